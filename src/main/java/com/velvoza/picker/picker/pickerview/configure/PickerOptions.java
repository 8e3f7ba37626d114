package com.velvoza.picker.picker.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;

import com.velvoza.picker.picker.pickerview.listener.CustomListener;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What TimePickerBuilder collects and TimePickerView is built from.
 */
public class PickerOptions {
    /**
     * Must be an Activity unless isDialog or decorView is set, because the content view is then
     * looked up through it.
     */
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public CustomListener customListener;
    /**
     * Has no default and is always inflated, so it must be set.
     */
    public int layoutRes;
    /**
     * Which wheels show: year, month, day, hour, minute, second.
     */
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    /**
     * Null opens at the current time, moved into the range.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * One per wheel, all zero unless setTextXOffset is called.
     */
    public int[] textXOffset = new int[6];
    public int textSizeContent = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean centerLabel = true;
    public boolean outSideCancelable = true;
    public boolean isDialog;
    /**
     * Where a non-dialog picker is added; the activity's content view when null.
     */
    public ViewGroup decorView;
}
