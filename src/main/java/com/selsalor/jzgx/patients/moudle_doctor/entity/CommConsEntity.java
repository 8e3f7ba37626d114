package com.selsalor.jzgx.patients.moudle_doctor.entity;

public class CommConsEntity {
    /**
     * cdLabel : 0501--视遥远，听清楚
     * nmLabel : 医生推荐
     */

    public String cdLabel;
    /**
     * Public fields are mapped directly by Gson. The sample shows the label code and text joined
     * in cdLabel.
     */
    public String nmLabel;
}
