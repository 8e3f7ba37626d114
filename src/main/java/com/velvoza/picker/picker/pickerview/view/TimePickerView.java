package com.velvoza.picker.picker.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.velvoza.picker.R;
import com.velvoza.picker.picker.contrarywind.adapter.WheelAdapter;
import com.velvoza.picker.picker.contrarywind.view.WheelView;
import com.velvoza.picker.picker.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * A date/time picker of up to six wheels (year, month, day, hour, minute, second) kept inside
 * the range start..end: each wheel offers only the values that stay in range given the wheels
 * above it. Shown over the activity's content, or in a dialog.
 */
public class TimePickerView {

    /**
     * FIELDS, LABELS and WHEEL_IDS share one index 0..5, and so do options.type and
     * options.textXOffset.
     */
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};
    private static final int[] WHEEL_IDS = {R.id.year, R.id.month, R.id.day, R.id.hour, R.id.min, R.id.second};

    private final PickerOptions options;
    private final ViewGroup rootView;
    private final ViewGroup contentContainer;
    private final WheelView[] wheels = new WheelView[6];
    private ViewGroup decorView;
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
        Context context = options.context;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (options.isDialog) {
            rootView = (ViewGroup) inflater.inflate(R.layout.lib_picker_base_pickerview, null, false);
            rootView.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = rootView.findViewById(R.id.lib_picker_content_container);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) contentContainer.getLayoutParams();
            // 30dp converted at the device density, e.g. 90 px at density 3.0.
            params.leftMargin = params.rightMargin = (int) (30 * context.getResources().getDisplayMetrics().density);
            params.gravity = Gravity.CENTER;
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        } else {
            decorView = options.decorView != null ? options.decorView
                    : (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
            // decorView is passed only so the root gets matching layout params; show() attaches
            // it.
            rootView = (ViewGroup) inflater.inflate(R.layout.lib_picker_base_pickerview, decorView, false);
            contentContainer = rootView.findViewById(R.id.lib_picker_content_container);
        }
        if (options.outSideCancelable) {
            rootView.setOnClickListener(v -> dismiss());
        }
        View content = inflater.inflate(options.layoutRes, contentContainer, false);
        contentContainer.addView(content);
        // customLayout runs before the wheels are styled, so the settings below override anything
        // it set on them.
        if (options.customListener != null) {
            options.customListener.customLayout(content);
        }
        for (int i = 0; i < wheels.length; i++) {
            WheelView wheel = content.findViewById(WHEEL_IDS[i]);
            wheel.setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
            wheel.setLabel(LABELS[i]);
            wheel.isCenterLabel(options.centerLabel);
            wheel.setTextSize(options.textSizeContent);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setDividerColor(options.dividerColor);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setTextXOffset(options.textXOffset[i]);
            // Any change re-bounds every wheel, because a new year or month can change which lower
            // values are allowed.
            wheel.setOnItemSelectedListener(index -> setRanges(currentValues()));
            wheels[i] = wheel;
        }
        // A date outside the range opens at the nearer end of it.
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        if (date.before(options.startDate)) {
            date = options.startDate;
        } else if (date.after(options.endDate)) {
            date = options.endDate;
        }
        int[] values = new int[FIELDS.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = value(date, i);
        }
        // Hidden wheels start at the clamped date's fields too, and returnData uses them.
        setRanges(values);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        } else if (rootView.getParent() == null) {
            decorView.addView(rootView);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // dismiss is also the outside-click handler, so it can run while the root is already
            // attached or not.
            decorView.removeView(rootView);
        }
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : rootView.getParent() != null;
    }

    /**
     * The box holding the picker's layout; its parameters are FrameLayout's.
     */
    public ViewGroup getDialogContainerLayout() {
        return contentContainer;
    }

    /**
     * The dialog of a picker built with isDialog(true), otherwise null.
     */
    public Dialog getDialog() {
        return dialog;
    }

    /**
     * Hands the wheels' time to the OnTimeSelectListener: as a Date, and as text, the year in four
     * digits and the other fields in two ("2024", "03", "05", "08", "30", "00"). Hidden wheels
     * keep the initial date's fields.
     */
    public void returnData() {
        if (options.timeSelectListener == null) {
            return;
        }
        int[] v = currentValues();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Wheel months are 1-based and Calendar months 0-based. clear() first leaves milliseconds
        // at zero.
        calendar.set(v[0], v[1] - 1, v[2], v[3], v[4], v[5]);
        // The listener is called twice per selection: first with a Date, then with text fields.
        options.timeSelectListener.onTimeSelect(calendar.getTime(), null);
        options.timeSelectListener.onTimeSelect(String.valueOf(v[0]), twoDigits(v[1]), twoDigits(v[2]),
                twoDigits(v[3]), twoDigits(v[4]), twoDigits(v[5]), null);
    }

    private int[] currentValues() {
        int[] values = new int[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            // Items are the field values themselves, not indexes.
            values[i] = (Integer) wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
        }
        return values;
    }

    /**
     * Fills each wheel, from the year down, with the values in range and selects the given value,
     * moved into range. A field is bounded by the start date only while every field above it
     * equals the start date's, and likewise by the end date.
     */
    private void setRanges(int[] values) {
        boolean atStart = true;
        boolean atEnd = true;
        for (int i = 0; i < wheels.length; i++) {
            // Without the start bound, month and day begin at 1 and time fields at 0.
            int min = atStart ? value(options.startDate, i) : (i == 1 || i == 2 ? 1 : 0);
            // The day bound uses the year and month already clamped in this pass: 2024 and 2 give
            // 29.
            int max = atEnd ? value(options.endDate, i) : largest(i, values);
            // Clamp into min..max: with 3..10, 12 becomes 10.
            values[i] = Math.max(min, Math.min(values[i], max));
            wheels[i].setAdapter(new NumericWheelAdapter(min, max));
            // The index is the offset from min: with min 3, value 5 is index 2.
            wheels[i].setCurrentItem(values[i] - min);
            // Once a field leaves the start's value, lower fields lose the start bound. With start
            // 2020-05-10 and month 6 chosen in 2020, days start at 1.
            atStart = atStart && values[i] == value(options.startDate, i);
            atEnd = atEnd && values[i] == value(options.endDate, i);
        }
    }

    /**
     * A field's largest value with nothing above it at the end date; months count from 1.
     */
    private static int largest(int field, int[] values) {
        switch (field) {
            case 1:
                return 12;
            case 2:
                Calendar month = Calendar.getInstance();
                month.clear();
                // Day 1 keeps a lenient Calendar from rolling into the next month.
                month.set(values[0], values[1] - 1, 1);
                // E.g. February 2023 gives 28.
                return month.getActualMaximum(Calendar.DAY_OF_MONTH);
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int value(Calendar calendar, int field) {
        // Calendar.MONTH is 0-based; adding 1 makes wheels and results show 1..12.
        return calendar.get(FIELDS[field]) + (field == 1 ? 1 : 0);
    }

    private static String twoDigits(int value) {
        // 5 gives "05", 12 gives "12".
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private static class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int min;
        private final int max;

        NumericWheelAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public int getItemsCount() {
            // Both ends are inclusive: 1..12 gives 12 items.
            return max - min + 1;
        }

        @Override
        public Integer getItem(int index) {
            return min + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o - min;
        }
    }
}
