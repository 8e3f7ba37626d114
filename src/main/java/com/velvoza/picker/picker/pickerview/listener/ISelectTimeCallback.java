package com.velvoza.picker.picker.pickerview.listener;

/**
 * TimePicker Selection Callback
 */
public interface ISelectTimeCallback {

    /**
     * Called when the selected time of a TimePicker changes.
     */
    void onTimeSelectChanged();
}
