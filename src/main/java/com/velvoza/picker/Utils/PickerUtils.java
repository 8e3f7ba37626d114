/*
 * Shows preconfigured time-picker dialogs from one shared instance. Each showPicker method sets
 * the spacer weight and chooses which of the six wheels appear. It then builds the picker through
 * getTimePickerBuilder, stores it in pvCustomTime and shows it. The builder attaches a
 * MyCustomListener, which copies the weight when it is created. Its finish and cancel buttons act
 * on whatever pvCustomTime holds at click time. So weight must be set before building, and each
 * new picker becomes the target of those buttons.
 */
package com.velvoza.picker.Utils;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvoza.picker.R;
import com.velvoza.picker.picker.contrarywind.view.WheelView;
import com.velvoza.picker.picker.pickerview.builder.TimePickerBuilder;
import com.velvoza.picker.picker.pickerview.listener.CustomListener;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.velvoza.picker.picker.pickerview.view.TimePickerView;

import java.util.Calendar;

public class PickerUtils {

    /**
     * Spacer weight given to both side views; each showPicker method sets it before building, from
     * 2.0 with two wheels down to 0.0 with six.
     */
    private float weight;

    /**
     * Most recently built picker, shared by every caller of the singleton; the finish and cancel
     * handlers read this field when clicked.
     */
    private TimePickerView pvCustomTime;

    /**
     * The holder class is initialized on the first call, so the instance is created lazily and
     * only once.
     */
    public static PickerUtils getInstance() {
        return Builder.mInstance;
    }

    private static class Builder {
        private static PickerUtils mInstance = new PickerUtils();
    }

    public TimePickerView showPickerHS(Context context, OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        weight = 2.0f;
        // Six flags for setType; only the fourth and fifth wheels are enabled.
        boolean[] type = new boolean[]{false, false, false, true, true, false};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }

    public TimePickerView showPickerYM(Context context, OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        weight = 2.0f;
        boolean[] type = new boolean[]{true, true, false, false, false, false};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }

    public TimePickerView showPickerYMD(Context context, OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        weight = 1.5f;
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }
    public TimePickerView showPickerYMD(Context context,FrameLayout rootView,OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        weight = 1.5f;
        boolean[] type = new boolean[]{true, true, true, false, false, false};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        // Attaches the picker inside the supplied FrameLayout rather than leaving the decor view
        // unset.
        builder.setDecorView(rootView);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }

    public TimePickerView showPickerYMDHM(Context context, OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        weight = 0.5f;
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }


    /**
     * Same weight and flags as showPickerYMDHM, so both show the same five wheels.
     */
    public TimePickerView showPickerYMDHS(Context context, OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        weight = 0.5f;
        boolean[] type = new boolean[]{true, true, true, true, true, false};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }

    public TimePickerView showPickerYMDHSS(Context context, OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate) {
        // Zero weight with all six wheels: a newly created spacer gets width 0 and no share of
        // extra space.
        weight = 0.0f;
        boolean[] type = new boolean[]{true, true, true, true, true, true};
        TimePickerBuilder builder = getTimePickerBuilder(context, onTimeSelectListener, selectedDate, startDate, endDate, R.layout.lib_picker_simple_pickerview_custom_time, null, type);
        pvCustomTime = builder.build();
        show();
        return pvCustomTime;
    }

    private void show() {
        if (pvCustomTime != null) {
            pvCustomTime.show();
        }
    }

    public TimePickerBuilder getTimePickerBuilder(Context context, final OnTimeSelectListener onTimeSelectListener, Calendar selectedDate, Calendar startDate, Calendar endDate, int layoutRes, CustomListener customListener, boolean[] type) {
        // Each null argument gets a default before the builder is configured; a null selection
        // becomes the current moment.
        if (selectedDate == null) {
            selectedDate = Calendar.getInstance();
        }
        if (startDate == null) {
            startDate = Calendar.getInstance();
            // Calendar months are zero-based, so month index 1 here means February, and the
            // current time of day is kept.
            startDate.set(2010, 1, 1);
        }
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2050, 1, 1);
        }
        // A null type shows all six wheels.
        if (type == null)
            type = new boolean[]{true, true, true, true, true, true};
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(context, onTimeSelectListener);
        // When no custom listener is given, a MyCustomListener is created here using the weight
        // current at this moment.
        timePickerBuilder.setDividerColor(context.getResources().getColor(R.color.lib_picker_pickerview_blue_2B98ED))
                .setDividerType(WheelView.DividerType.FILL)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setLineSpacingMultiplier(1.8f)
                .setDate(selectedDate)// 如果不设置的话，默认是系统时间
                .setOutSideCancelable(true)
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLayoutRes(layoutRes, customListener == null ? getCustomListener() : customListener)
                .setContentTextSize(18)//滚轮文字大小
                .setType(type)//默认全部显示
                .setTextXOffset(0, 0, 0, 0, 0, 0)
                .isCenterLabel(true);
        return timePickerBuilder;
    }

    /**
     * Copies the current weight into the listener, so later changes to the field do not affect it.
     */
    private CustomListener getCustomListener() {
        return new MyCustomListener(weight);
    }

    /**
     * Non-static inner class so its click handlers can reach the outer pvCustomTime.
     */
    public class MyCustomListener implements CustomListener {

        private float weight;

        public MyCustomListener(float weight) {
            this.weight = weight;
        }

        @Override
        public void customLayout(View v) {
            // The layout given as layoutRes must contain these four ids; a missing one leaves a
            // null that makes the calls below throw.
            final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
            View viewStart = v.findViewById(R.id.view_start);
            View viewEnd = v.findViewById(R.id.view_end);
            // The cast assumes LinearLayout params on viewStart; when it has none, new params with
            // width 0 and height 1 carry the weight.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewStart.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LinearLayout.LayoutParams(0, 1, weight);
            } else {
                layoutParams.weight = weight;
            }
            // One params object is shared by both spacers, so they always get equal width and
            // weight.
            viewStart.setLayoutParams(layoutParams);
            viewEnd.setLayoutParams(layoutParams);
            // Finish calls returnData on the picker held at click time, then dismisses it; cancel
            // only dismisses.
            tvFinish.setOnClickListener(v1 -> {
                if (pvCustomTime != null) {
                    pvCustomTime.returnData();
                    pvCustomTime.dismiss();
                }
            });
            tvCancel.setOnClickListener(v12 -> {
                        if (pvCustomTime != null) {
                            pvCustomTime.dismiss();
                        }
                    }
            );

        }
    }
}
