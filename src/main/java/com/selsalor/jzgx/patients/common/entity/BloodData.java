package com.selsalor.jzgx.patients.common.entity;

/**
 * 血压计的一次测量
 */
public class BloodData {
    private String high;        //收缩压
    private String low;         //舒张压
    private String rate;        //脉搏
    private String createtime;  //测量时间 yyyy-MM-dd HH:mm:ss
    private int inputMode;      //录入方式，1 设备

    public String getHigh() {
        return high;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setInputMode(int inputMode) {
        this.inputMode = inputMode;
    }
}
