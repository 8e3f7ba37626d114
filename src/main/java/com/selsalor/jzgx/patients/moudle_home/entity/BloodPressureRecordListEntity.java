/*
 * Models one day of blood pressure readings as an AbstractExpandableItem. The outer object carries
 * the day's timestamp and three averages (overall, daytime and night), and ListBean holds each
 * single reading. The outer item reports item type 0 and level 0, while every ListBean reports
 * item type 1, so an adapter can pick a layout per row. Display helpers on both beans turn raw
 * ints into text, treating zero as "no value", and map trafficLight codes to image resource ids
 * through MeasureUtils.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.util.Date;
import java.util.List;

/**
 * Function:血压三级列表结构
 */

public class BloodPressureRecordListEntity extends AbstractExpandableItem<BloodPressureRecordListEntity.ListBean> implements MultiItemEntity {
    /**
     * Epoch milliseconds: getFormatDate passes it straight to new Date, so an unset value of 0
     * formats as the epoch day.
     */
    private long date;//时间
    private JsonDayAvgBean jsonAvg;//平均数
    private JsonDayAvgBean jsonDayAvg;//白天平均数
    private JsonDayAvgBean jsonNightAvg;//晚上平均数
    /**
     * Nothing in this class copies this list into the sub-item list kept by
     * AbstractExpandableItem.
     */
    private List<ListBean> list;//list数组

    public long getDate() {
        return date;
    }

    /**
     * Uses the shared TimeUtils.YMDFormat instance, so the output pattern follows whatever that
     * formatter is set to.
     */
    public String getFormatDate() {
        return TimeUtils.YMDFormat.format(new Date(date));
    }

    public void setDate(long date) {
        this.date = date;
    }

    public JsonDayAvgBean getJsonAvg() {
        return jsonAvg;
    }

    public void setJsonAvg(JsonDayAvgBean jsonAvg) {
        this.jsonAvg = jsonAvg;
    }

    public JsonDayAvgBean getJsonDayAvg() {
        return jsonDayAvg;
    }

    public void setJsonDayAvg(JsonDayAvgBean jsonDayAvg) {
        this.jsonDayAvg = jsonDayAvg;
    }

    public JsonDayAvgBean getJsonNightAvg() {
        return jsonNightAvg;
    }

    public void setJsonNightAvg(JsonDayAvgBean jsonNightAvg) {
        this.jsonNightAvg = jsonNightAvg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One type serves all three averages, so its helpers treat a zero pressure as missing in each
     * case.
     */
    public static class JsonDayAvgBean {
        private int high;//高压
        private int low;//低压
        private String remind;//提示
        private int cdResult; //测量结果
        private int trafficLight; //测量结果交通灯

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
        }

        /**
         * Each side becomes "-" on its own when it is zero: high 135 with low 0 gives "135/-", and
         * both zero gives "-/-".
         */
        public String getBloodPressureText() {
            String h = high == 0 ? "-" : String.valueOf(high);
            String l = low == 0 ? "-" : String.valueOf(low);
            return h + "/" + l;
        }

        /**
         * True only when both sides are zero; a reading of 120 over 0 is not empty and renders as
         * "120/-".
         */
        public boolean isEmpty() {
            return high == 0 && low == 0;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public int getCdResult() {
            return cdResult;
        }

        public void setCdResult(int cdResult) {
            this.cdResult = cdResult;
        }

        public int getTrafficLight() {
            return trafficLight;
        }

        public void setTrafficLight(int trafficLight) {
            this.trafficLight = trafficLight;
        }

        /**
         * Both image getters return resource ids chosen from trafficLight alone; cdResult and
         * remind play no part.
         */
        public int getLogoImage() {
            return MeasureUtils.getResultStatusImageByTrafficLight(trafficLight);
        }

        public int getBgImage() {
            return MeasureUtils.getPressureCircleImageByTrafficLight(trafficLight);
        }
    }

    /**
     * Type 0 marks the day row, and ListBean returns 1 for its reading rows.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * Level 0 places the day group at the top of the expand hierarchy.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    public static class ListBean implements MultiItemEntity {
        private String idIndex;//id
        private int high;//高压
        private int low;//低压
        private int rate;//心率
        private String gear;//档位
        private String measureDate;//测量时间
        private long measureTime;//测量时间
        private String remind;//提示
        private int cdResult;//测量结果code
        private int trafficLight;//测量结果方块code
        private int resourceScr;//数据来源 1=手动录入 4=智能终端上传
        private String endFormatDate;//多彩显示的结束时间

        public int getHigh() {
            return high;
        }

        public void setHigh(int high) {
            this.high = high;
        }

        public String getIdIndex() {
            return idIndex;
        }

        public void setIdIndex(String idIndex) {
            this.idIndex = idIndex;
        }

        public int getLow() {
            return low;
        }

        public void setLow(int low) {
            this.low = low;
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

        /**
         * Returns text rather than the stored int, with 0 shown as "-"; for example, rate 72 gives
         * "72".
         */
        public String getRate() {
            return rate == 0 ? "-" : String.valueOf(rate);
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public int getResourceScr() {
            return resourceScr;
        }

        public void setResourceScr(int resourceScr) {
            this.resourceScr = resourceScr;
        }

        public String getGear() {
            return gear;
        }

        public void setGear(String gear) {
            this.gear = gear;
        }

        public String getRemind() {
            return remind;
        }

        public void setRemind(String remind) {
            this.remind = remind;
        }

        public int getCdResult() {
            return cdResult;
        }

        public void setCdResult(int cdResult) {
            this.cdResult = cdResult;
        }

        public int getTrafficLight() {
            return trafficLight;
        }

        public void setTrafficLight(int trafficLight) {
            this.trafficLight = trafficLight;
        }

        public boolean isEmpty() {
            return high == 0 && low == 0;
        }

        /**
         * Unlike the average bean, zeros are printed as they are, so 0 and 0 give "0/0"; check
         * isEmpty first when that matters.
         */
        public String getBloodPressureText() {
            return high + "/" + low;
        }

        /**
         * Only codes 1 and 4 have fixed labels. Every other code falls to the home-monitor label,
         * with "-" and gear appended when gear is non-empty: code 2 with gear "A" gives "家庭血压计-A",
         * and a null or empty gear gives "家庭血压计".
         */
        public String getResourceScrName() {
            String name;
            switch (resourceScr) {
                case 1:
                    //手动录入
                    name = "手动录入";
                    break;
                case 4:
                    name = "智能终端上传";
                    break;
                default:
                    name = "家庭血压计" + (TextUtils.isEmpty(gear) ? "" : "-" + gear);
                    break;
            }
            return name;
        }

        public void setEndFormatDate(String endFormatDate) {
            this.endFormatDate = endFormatDate;
        }

        public String getEndFormatDate() {
            return endFormatDate;
        }

        /**
         * True for every resourceScr other than 4, including the default 0 and manual entry 1;
         * false only for 4.
         */
        public boolean isDel() {
            return resourceScr != 4;
        }

        public int getLogoImage() {
            return MeasureUtils.getResultStatusImageByTrafficLight(trafficLight);
        }

        /**
         * Reading rows always use type 1, distinct from the day row's 0.
         */
        @Override
        public int getItemType() {
            return 1;
        }
    }
}
