/*
 * Holds one blood-pressure reading: high and low values, a rate, the measure time, a result code
 * and a service-data flag. It derives display strings from these fields.
 */
package com.selsalor.jzgx.patients.common.bluetooth;

import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.util.Date;

public class DHmtcHealthrBloodPressureBOBean {
    private int high;

    private int low;

    private String measureDate;

    private long measureTime;

    private int rate;

    private boolean isServiceData;

    private int cdResult;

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

    public String getRate() {
        // The int is turned into text, so a rate that was never set shows as "0", not as an empty
        // string.
        return String.valueOf(rate);
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public String getPressureText() {
        // Joins the two values with a slash: high 120 and low 80 give "120/80".
        return high + "/" + low;
    }

    public  String getTimeFormat(){
        // Date reads measureTime as epoch milliseconds, so an unset time of 0 formats as the epoch
        // instant instead of failing, and the fixed label is placed in front.
        return "最近一次更新数据：" + TimeUtils.YMDHMFormat.format(new Date(measureTime));
    }

    public boolean isServiceData() {
        return isServiceData;
    }

    public void setServiceData(boolean serviceData) {
        isServiceData = serviceData;
    }

    public int getCdResult() {
        return cdResult;
    }

    public void setCdResult(int cdResult) {
        this.cdResult = cdResult;
    }
}
