/*
 * Serializable holder for a page of blood pressure trend-chart records, with paging counts kept as
 * strings plus the record list. Each record carries high, low and rate values and baseline
 * thresholds in a nested object. Its helpers turn dayId (yyyyMMdd) or the date millis into axis
 * and display labels, and each helper returns an empty string when its source is missing.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class BPTrendChartVo implements Serializable {

    public String total;
    public String size;
    public String current;
    public String searchCount;
    public String pages;
    public String hitCount;
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {

        public String dtmEdt;
        public Long dtmCrt;
        public String verNo;
        public String idPern;
        public String cdTet;
        public String cdBdmd;
        public int high;
        public int low;
        public int rate;
        public String idIndex;
        public String sdTpStatistics;
        public String countStatistics;
        public String sdTimeMeal;
        public BpBaseLineNum bpBaseLineNum;
        public Long date;
        public String dayId;

        public static class BpBaseLineNum implements Serializable {

            public int bloodPressureHighIndex;
            public int bloodPressureMidIndex;
            public int bloodPressureMidIndexH;
            public int bloodPressureLowIndex;
            public int rateIndex;
            public Float bloodSugarHighIndex;
            public Float bloodSugarLowIndex;
            public Float bloodSugarMidIndex;
        }

        /**
         * The day view uses dayId unchanged.
         */
        public String getXDayDate() {
            if (!EmptyUtils.isEmpty(dayId))
                return dayId;
            return "";
        }

        public String getXWeekDate() {
            if (!EmptyUtils.isEmpty(dayId)) {
                // dayId is parsed with the yyyyMMdd pattern into a millisecond value and then
                // re-formatted; the week label keeps only month and day, such as 03-15.
                Date d = new Date(DateUtils.formatStringByLong(dayId, "yyyyMMdd"));
                String date = DateUtils.formatDateByFormat(d, "MM-dd");
                return date;
            }
            return "";
        }

        public String getXMonthDate() {
            if (!EmptyUtils.isEmpty(dayId)) {
                Date d = new Date(DateUtils.formatStringByLong(dayId, "yyyyMMdd"));
                // Month labels keep only the two-digit day and add 日, so the fifth of a month
                // becomes 05日.
                String date = DateUtils.formatDateByFormat(d, "dd");
                return date + "日";
            }
            return "";
        }

        public String getDate() {
            // date is a boxed Long, so a missing value returns an empty string before it could be
            // unboxed into a Date.
            if (this.date == null) return "";
            Date dayDate = new Date(this.date);
            return DateUtils.formatDateByFormat(dayDate, "yyyy-MM-dd");
        }
    }
}
