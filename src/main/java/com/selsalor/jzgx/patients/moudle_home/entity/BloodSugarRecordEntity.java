/*
 * Holds one page of blood sugar readings: paging counters plus a records list. Each record carries
 * a value, a result code and a measure time. getRecords never returns null. Each record's helpers
 * turn its float value into one-decimal text and its epoch-millisecond time into strings via
 * shared TimeUtils formatters. They also turn its cdResult into an arrow icon id through
 * MeasureUtils.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodSugarRecordEntity {

    private int current;
    private boolean hitCount;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public boolean isHitCount() {
        return hitCount;
    }

    public void setHitCount(boolean hitCount) {
        this.hitCount = hitCount;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * A null records field yields a new empty list on each call, so items added to that result are
     * not stored back in this object; use setRecords to keep them.
     */
    public List<RecordsBean> getRecords() {
        return records == null ? new ArrayList<RecordsBean>() : records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    public static class RecordsBean {

        private int cdResult;
        private String idIndex;
        private String idPern;
        private String measureDate;
        /**
         * Boxed, so a missing time stays null; getChainMeasureDate checks for that and returns ""
         * instead of formatting.
         */
        private Long measureTime;
        private String nmResult;//结果名称
        private float quanIndex;//血糖值大小
        private int resourceScr;//数据来源
        /**
         * Numeric counterpart of naSdHealthrIndex; the two are set independently and nothing here
         * keeps them in step.
         */
        private int sdHealthrIndex;//数字类型的测量时机
        private String naSdHealthrIndex;
        private String naSdTimeMeal;//名称
        private String unitHealthrIndex;

        public int getCdResult() {
            return cdResult;
        }

        public void setCdResult(int cdResult) {
            this.cdResult = cdResult;
        }

        public String getIdIndex() {
            return idIndex;
        }

        public void setIdIndex(String idIndex) {
            this.idIndex = idIndex;
        }

        public String getIdPern() {
            return idPern;
        }

        public void setIdPern(String idPern) {
            this.idPern = idPern;
        }

        public String getMeasureDate() {
            return measureDate;
        }

        public void setMeasureDate(String measureDate) {
            this.measureDate = measureDate;
        }

        public long getMeasureTime() {
            return measureTime;
        }

        public void setMeasureTime(long measureTime) {
            this.measureTime = measureTime;
        }

        public String getNmResult() {
            return nmResult;
        }

        public void setNmResult(String nmResult) {
            this.nmResult = nmResult;
        }

        /**
         * "#0.0" keeps at least one integer digit and exactly one decimal, rounding half-even:
         * 5.66 gives "5.7", and 0 gives "0.0". The decimal separator follows the default locale.
         */
        public String getQuanIndex() {
            String value = new DecimalFormat("#0.0").format(quanIndex);
            return value;
        }

        public void setQuanIndex(float quanIndex) {
            this.quanIndex = quanIndex;
        }

        public int getResourceScr() {
            return resourceScr;
        }

        public void setResourceScr(int resourceScr) {
            this.resourceScr = resourceScr;
        }

        public String getNaSdHealthrIndex() {
            return naSdHealthrIndex;
        }

        public void setNaSdHealthrIndex(String naSdHealthrIndex) {
            this.naSdHealthrIndex = naSdHealthrIndex;
        }

        public void setSdHealthrIndex(int sdHealthrIndex) {
            this.sdHealthrIndex = sdHealthrIndex;
        }

        public int getSdHealthrIndex() {
            return sdHealthrIndex;
        }

        public String getNaSdTimeMeal() {
            return naSdTimeMeal;
        }

        public void setNaSdTimeMeal(String naSdTimeMeal) {
            this.naSdTimeMeal = naSdTimeMeal;
        }

        public String getUnitHealthrIndex() {
            return unitHealthrIndex;
        }

        public void setUnitHealthrIndex(String unitHealthrIndex) {
            this.unitHealthrIndex = unitHealthrIndex;
        }

        /**
         * Date and time to the minute via the shared TimeUtils.YMDHMFormat.
         */
        public String getFormatTime() {
            return TimeUtils.YMDHMFormat.format(new Date(measureTime));
        }

        /**
         * The arrow resource id is chosen from cdResult only; quanIndex itself is not consulted.
         */
        public int getArrowIcon() {
            return MeasureUtils.getSugarArrow(cdResult);
        }

        /**
         * Returns a month key in "yyyy-MM" form, or "" when measureTime is null.
         */
        public String getChainMeasureDate() {//获取 yyyy-MM
            if (measureTime == null) return "";
            return DateUtils.formatDateByFormat(new Date(measureTime), "yyyy-MM");
        }

        /**
         * Month, day, hour and minute via TimeUtils.MDHMFormat, without the year.
         */
        public String getMeasureTimeMDHM() {
            return TimeUtils.MDHMFormat.format(new Date(measureTime));
        }
    }
}
