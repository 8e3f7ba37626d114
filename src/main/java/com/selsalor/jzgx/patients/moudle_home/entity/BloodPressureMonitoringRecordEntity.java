/*
 * Holds one blood pressure measurement (high, low, rate, measure time, reminder text, result code
 * and traffic light) and derives its display strings. The text getters join values with their
 * units, format measureTime through the TimeUtils formats and map cdResult to an arrow through
 * MeasureUtils.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.util.Date;

public class BloodPressureMonitoringRecordEntity {

    private int high;
    private int low;
    private int rate;
    private String remind;
    private String measureDate;
    private long measureTime;
    private int cdResult;
    private int trafficLight;

    public int getHigh() {
        return high;
    }

    /**
     * A high of 0 is treated as no reading and shown as --, while 135 shows as 135.
     */
    public String getHighStr() {
        return high == 0 ? "--" : String.valueOf(this.high);
    }

    public void setHigh(int high) {
        this.high = high;
    }

    public int getLow() {
        return low;
    }

    public String getLowStr() {
        return low == 0 ? "--" : String.valueOf(this.low);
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
     * Unlike getHighStr and getLowStr, a rate of 0 is returned as 0, not --.
     */
    public String getRate() {
        return String.valueOf(rate);
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    /**
     * measureTime is in epoch milliseconds; an unset value of 0 formats as the epoch start instead
     * of being blanked.
     */
    public String getFormatTime() {
        return TimeUtils.MDHMFormat.format(new Date(measureTime));
    }

    public String getPressureText() {
        // There is no zero check here: high 120 and low 80 give 120/80mmHg, and an unset pair
        // gives 0/0mmHg.
        return high + "/" + low + "mmHg";
    }

    public String getRateText() {
        return rate + "次/分钟";
    }

    public String getTime() {
        return "最近一次更新数据：" + TimeUtils.YMDHMFormat.format(new Date(measureTime));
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
     * 获取血压箭头
     */
    public int getArrow() {
        return MeasureUtils.getPressureArrowByCdResult(cdResult);
    }
}
