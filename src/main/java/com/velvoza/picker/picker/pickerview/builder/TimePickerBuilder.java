/*
 * Collects the picker's settings into one PickerOptions through chained setters, and build() hands
 * that same object to a new TimePickerView. The view keeps the reference instead of a copy and
 * reads the range and listener again after construction. So setters called after build() still
 * change a built picker's range checks and result delivery.
 */
package com.velvoza.picker.picker.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.velvoza.picker.picker.contrarywind.view.WheelView;
import com.velvoza.picker.picker.pickerview.configure.PickerOptions;
import com.velvoza.picker.picker.pickerview.listener.CustomListener;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.velvoza.picker.picker.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {

    private final PickerOptions options = new PickerOptions();

    /**
     * The listener gets both onTimeSelect calls from TimePickerView.returnData; with null,
     * returnData returns without reporting.
     */
    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        options.context = context;
        options.timeSelectListener = listener;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        options.dividerColor = dividerColor;
        return this;
    }

    /**
     * FILL is the only divider type: the dividers span each wheel.
     */
    public TimePickerBuilder setDividerType(WheelView.DividerType dividerType) {
        return this;
    }

    public TimePickerBuilder setTextColorCenter(int textColorCenter) {
        options.textColorCenter = textColorCenter;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        options.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Null opens at the current time; a date before the range opens at its start and one after it
     * at its end.
     */
    public TimePickerBuilder setDate(Calendar date) {
        options.date = date;
        return this;
    }

    public TimePickerBuilder setOutSideCancelable(boolean cancelable) {
        options.outSideCancelable = cancelable;
        return this;
    }

    /**
     * Both ends are needed: TimePickerView reads every field from them to bound each wheel, with
     * no null check.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    /**
     * @param layoutRes      the picker's layout: a top bar and the wheels with ids year, month,
     *                       day, hour, min and second
     * @param customListener wires the layout's own views once it is inflated
     */
    public TimePickerBuilder setLayoutRes(int layoutRes, CustomListener customListener) {
        options.layoutRes = layoutRes;
        // TimePickerView calls this listener after inflating the layout but before it styles the
        // wheels, so wheel settings made there are replaced by these options.
        options.customListener = customListener;
        return this;
    }

    public TimePickerBuilder setContentTextSize(int textSizeContent) {
        options.textSizeContent = textSizeContent;
        return this;
    }

    /**
     * Needs at least six entries, in year, month, day, hour, minute, second order; a hidden wheel
     * keeps the starting date's value, which returnData still reports.
     */
    public TimePickerBuilder setType(boolean[] type) {
        options.type = type;
        return this;
    }

    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hour, int minute, int second) {
        options.textXOffset = new int[]{year, month, day, hour, minute, second};
        return this;
    }

    public TimePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    /**
     * With true the picker sits centred in a Dialog and decorView is ignored; with false and no
     * decorView the context must be an Activity.
     */
    public TimePickerBuilder isDialog(boolean isDialog) {
        options.isDialog = isDialog;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(options);
    }
}
