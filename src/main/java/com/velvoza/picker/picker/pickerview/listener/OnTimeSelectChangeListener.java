/*
 * Callback receiving the new Date each time the selected time changes.
 */
package com.velvoza.picker.picker.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
