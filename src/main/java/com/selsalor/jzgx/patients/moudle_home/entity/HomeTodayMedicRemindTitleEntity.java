/*
 * Pairs a date string and a time string with an epoch-millisecond value computed once in the
 * constructor. The two strings are joined and parsed by TimeUtils.YMDHMFormat. If parsing returns
 * null or throws, currentTime becomes the system clock at construction. setTime and setDate don't
 * recompute currentTime; after construction only setCurrentTime changes it.
 */
package com.selsalor.jzgx.patients.moudle_home.entity;

import com.selsalor.jzgx.patients.common.utils.TimeUtils;

import java.util.Date;

public class HomeTodayMedicRemindTitleEntity {

    private String time;

    private String date;

    private long currentTime;

    public HomeTodayMedicRemindTitleEntity(String time, String date) {
        this.time = time;
        this.date = date;

        try {
            // Puts date first, then one space, then time, so the combined text must match the
            // pattern of YMDHMFormat or the fallback branch runs.
            Date dd = TimeUtils.YMDHMFormat.parse(date + " " + time);
            if(dd != null) {
                currentTime = dd.getTime();
            } else {
                currentTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            currentTime = System.currentTimeMillis();
        }
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }
}
