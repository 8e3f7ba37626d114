/*
 * Shows the result of a blood sugar entry in a full-width, centered dialog. The constructor stores
 * the select string and the entered value text, then initView builds everything. initView parses
 * the value to a float and passes it, together with select, to MeasureUtils.getEntrySugarResult.
 * That result supplies the status text, the description and the visibility of four indicator
 * images. Pressing the acknowledge button calls the listener set through setOnSaveListener.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

/**
 * 血糖录入结果弹窗
 */
public class BloodSugarEntryDialog extends Dialog {

    /**
     * The entered value as text: it is shown unchanged and also parsed for classification.
     */
    private String numerical;
    private String select;
    private OnSaveListener onSaveListener;

    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    /**
     * initView runs inside the constructor, so both fields are assigned before it.
     */
    public BloodSugarEntryDialog(Context context, String select, String numerical) {
        super(context, R.style.Fate_Dialog);
        this.select = select;
        this.numerical = numerical;
        initView();
    }

    private void initView() {

        setContentView(R.layout.dialog_blood_sugar_entry);
        TextView tv_number = findViewById(R.id.tv_number);//血糖值
        TextView tv_state = findViewById(R.id.tv_state);
        TextView tv_describe = findViewById(R.id.tv_describe);
        TextView tv_know = findViewById(R.id.tv_know);
        ImageView s1 = findViewById(R.id.iv_s1);//1-4状态
        ImageView s2 = findViewById(R.id.iv_s2);
        ImageView s3 = findViewById(R.id.iv_s3);
        ImageView s4 = findViewById(R.id.iv_s4);

        tv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSaveListener.onSave();
            }
        });
        tv_number.setText(numerical);
        // If numerical does not parse, for example when it is empty or null, the exception is
        // printed and 0 is used for classification while the original text stays on screen.
        float numer = 0;
        try {
            numer = Float.parseFloat(numerical);
        } catch (Exception e) {
            e.printStackTrace();
        }
        MeasureUtils.LocalEntryResult localEntryResult = MeasureUtils.getEntrySugarResult(select, numer);
        tv_state.setText(localEntryResult.state);
        tv_describe.setText(localEntryResult.desc);
        // Each iv*_visible value goes straight to setVisibility, so it must be a View visibility
        // constant.
        s1.setVisibility(localEntryResult.iv1_visible);
        s2.setVisibility(localEntryResult.iv2_visible);
        s3.setVisibility(localEntryResult.iv3_visible);
        s4.setVisibility(localEntryResult.iv4_visible);
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);

    }

    public interface OnSaveListener {
        void onSave();
    }
}
