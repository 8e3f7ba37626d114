/*
 * Time selection callback in two forms: a Date, or separate year-to-second strings, each with a
 * View.
 */
package com.velvoza.picker.picker.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date , View v);
    void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v);
}
