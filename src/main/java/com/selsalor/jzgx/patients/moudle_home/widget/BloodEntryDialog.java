/*
 * Dialog showing one entered reading with its assessment, in one of two modes picked by the
 * constructor used. The int constructor shows "high/low" with mmHg and the pressure section. The
 * string constructor shows the entered text with mmol/L and the sugar section, and parses the text
 * for MeasureUtils together with select. In both modes the state text, description and image
 * visibility flags come from a MeasureUtils result. The window is sized to the screen width and
 * centred. Tapping tv_know forwards to the listener registered through setOnSaveListener.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

/**
 * @类功能描述：血糖或血压录入结果
 */
public class BloodEntryDialog extends Dialog {

    private TextView tv_number;
    private TextView tv_unit;
    private TextView tv_state;
    private TextView tv_describe;
    private TextView tv_know;
    private ImageView iv_1;
    private ImageView iv_2;
    private ImageView iv_3;
    private ImageView iv_4;
    private ImageView iv_5;
    private ImageView iv_6;
    private LinearLayout ll_pressure, ll_sugar;
    private ImageView iv_s1;
    private ImageView iv_s2;
    private ImageView iv_s3;
    private ImageView iv_s4;

    /**
     * Both stay 0 when the string constructor is used, which routes initView to the sugar branch.
     */
    private int high;
    private int low;

    /**
     * Both stay null when the int constructor is used; only the sugar branch reads them.
     */
    private String select;
    private String numerical;

    private OnSaveListener onSaveListener;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public interface OnSaveListener {
        void onSave();
    }


    /**
     * Fields are assigned before initView because initView reads them to choose the mode.
     */
    public BloodEntryDialog(Context context, int high, int low) {
        super(context, R.style.Fate_Dialog);
        this.high = high;
        this.low = low;
        initView();
    }

    public BloodEntryDialog(Context context, String select, String numerical) {
        super(context, R.style.Fate_Dialog);
        this.select = select;
        this.numerical = numerical;
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_blood_entry);
        tv_number = findViewById(R.id.tv_number);
        tv_unit = findViewById(R.id.tv_unit);
        tv_state = findViewById(R.id.tv_state);
        tv_describe = findViewById(R.id.tv_describe);
        tv_know = findViewById(R.id.tv_know);

        iv_1 = findViewById(R.id.iv_1);
        iv_2 = findViewById(R.id.iv_2);
        iv_3 = findViewById(R.id.iv_3);
        iv_4 = findViewById(R.id.iv_4);
        iv_5 = findViewById(R.id.iv_5);
        iv_6 = findViewById(R.id.iv_6);

        ll_pressure = findViewById(R.id.ll_pressure);
        ll_sugar = findViewById(R.id.ll_sugar);

        iv_s1 = findViewById(R.id.iv_s1);
        iv_s2 = findViewById(R.id.iv_s2);
        iv_s3 = findViewById(R.id.iv_s3);
        iv_s4 = findViewById(R.id.iv_s4);

        // The listener field is read at click time, so setOnSaveListener may be called after
        // construction.
        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSaveListener.onSave();
            }
        });

        // Both values must be nonzero: (120, 80) takes the pressure branch, while (120, 0) falls
        // into the sugar branch with numerical still null.
        if (high != 0 && low != 0) {
            ll_sugar.setVisibility(View.GONE);
            ll_pressure.setVisibility(View.VISIBLE);

            // For example, 120 and 80 display as "120/80".
            tv_number.setText(new StringBuffer("").append(high).append("/").append(low));
            tv_unit.setText("mmHg");

            // The visibility flags are passed straight to setVisibility, so they must be View
            // visibility constants.
            MeasureUtils.LocalEntryResult pressureResult = MeasureUtils.getEntryPressureResult(high
                    , low);
            tv_state.setText(pressureResult.state);
            tv_describe.setText(pressureResult.desc);
            iv_1.setVisibility(pressureResult.iv1_visible);
            iv_2.setVisibility(pressureResult.iv2_visible);
            iv_3.setVisibility(pressureResult.iv3_visible);
            iv_4.setVisibility(pressureResult.iv4_visible);
            iv_5.setVisibility(pressureResult.iv5_visible);
            iv_6.setVisibility(pressureResult.iv6_visible);

        } else {
            ll_sugar.setVisibility(View.VISIBLE);
            ll_pressure.setVisibility(View.GONE);

            tv_unit.setText("mmol/L");
            tv_number.setText(numerical);

            // If parsing fails, f stays 0 and the stack trace is printed: "6.5" gives 6.5, "abc"
            // or null gives 0.
            float f = 0;
            try {
                f = Float.parseFloat(numerical);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // tv_number already shows the raw text, even when it could not be parsed.
            MeasureUtils.LocalEntryResult sugarResult = MeasureUtils.getEntrySugarResult(select, f);
            tv_state.setText(sugarResult.state);
            tv_describe.setText(sugarResult.desc);
            iv_s1.setVisibility(sugarResult.iv1_visible);
            iv_s2.setVisibility(sugarResult.iv2_visible);
            iv_s3.setVisibility(sugarResult.iv3_visible);
            iv_s4.setVisibility(sugarResult.iv4_visible);
        }

        // Only the width is changed; the modified attributes are written back with setAttributes
        // after the gravity is set.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
    }

}
