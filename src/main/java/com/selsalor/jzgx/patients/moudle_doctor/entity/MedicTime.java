/*
 * Holds one medication time as a plain HH:mm string with a getter and a setter that does not check
 * the format.
 */
package com.selsalor.jzgx.patients.moudle_doctor.entity;

import java.io.Serializable;

/**
 * 用药时间 HH:mm
 */
public class MedicTime implements Serializable {
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
