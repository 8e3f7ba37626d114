/*
 * Shows the result of a blood pressure entry in a full-width, centered dialog. The constructor
 * stores the readings, the result code, the texts and the level options, then builds the whole
 * view at once through initView. The result code picks the color of the reading and the background
 * of the result label. Each option becomes one equal-width bar segment in a row, with an arrow
 * shown only over the segment whose level code equals the result code. Pressing the acknowledge
 * button calls the listener set through setOnSaveListener.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomRoundImageView;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureEntryEntity;

import java.util.List;

/**
 * 血压录入结果弹窗
 */
public class BloodPressureEntryDialog extends Dialog {
    private int high;
    private int low;
    /**
     * Level code of the measured result; MeasureUtils maps it to colors and drawables, and
     * addRuleView compares it with each option's level code to place the arrow.
     */
    private int cdResult;
    private String resultName;
    private String resultDesc;
    private List<BloodPressureEntryEntity.OptionBean> optionList;
    private OnSaveListener onSaveListener;
    /**
     * Kept for resource lookups and for inflating option items in addRuleView.
     */
    private Context context;
    /**
     * Held as a field because addRuleView appends one inflated item per option to this row.
     */
    private LinearLayout ll_pressure;

    /**
     * Must be set before the acknowledge button is pressed, because the click handler calls the
     * listener directly.
     */
    public void setOnSaveListener(OnSaveListener onSaveListener) {
        this.onSaveListener = onSaveListener;
    }

    public BloodPressureEntryDialog(Context context, int high, int low, int cdResult, String resultName, String resultDesc,
                                    List<BloodPressureEntryEntity.OptionBean> optionList) {
        super(context, R.style.Fate_Dialog);
        this.context = context;
        this.high = high;
        this.low = low;
        this.cdResult = cdResult;
        this.resultName = resultName;
        this.resultDesc = resultDesc;
        this.optionList = optionList;
        // initView runs inside the constructor and reads every field above, so all of them are
        // assigned first.
        initView();
    }

    private void initView() {

        setContentView(R.layout.dialog_blood_pressure_entry);

        TextView tv_number = findViewById(R.id.tv_number);//血压值
        FrameLayout fl_result_desc_bg = findViewById(R.id.fl_result_desc_bg);//结果的背景
        TextView tv_result_desc = findViewById(R.id.tv_result_desc);//结果

        ll_pressure = findViewById(R.id.ll_pressure);

        TextView tv_describe = findViewById(R.id.tv_describe);//描述
        TextView tv_know = findViewById(R.id.tv_know);
        tv_know.setOnClickListener(v -> onSaveListener.onSave());

        StringBuffer stringBuffer = new StringBuffer("");
        // A zero reading is shown as "--"; for example, high 135 and low 0 gives "135/--".
        tv_number.setText(stringBuffer.
                append(high == 0 ? "--" : high).
                append("/").
                append(low == 0 ? "--" : low));
        // getColor receives a color resource id here, so the MeasureUtils helper returns a
        // resource id, not a packed color.
        tv_number.setTextColor(context.getResources().getColor(MeasureUtils.getPressureResultColorIdByCdResult(cdResult)));
        fl_result_desc_bg.setBackgroundResource(MeasureUtils.getPressureResultResIdByCdResult(cdResult));
        // Null texts become empty strings so the views never show the word null.
        tv_result_desc.setText(resultName == null ? "" : resultName);
        tv_describe.setText(resultDesc == null ? "" : resultDesc);
        TextViewUtils.setTextViewBold(tv_describe);
        // Options are added in list order, which addRuleView relies on to round the outer ends of
        // the bar; a null list leaves the row empty.
        if (optionList != null) for (int i = 0; i < optionList.size(); i++) addRuleView(optionList.get(i), i);

        // The width is set to the full screen width, and the attributes are written back to the
        // window after its gravity is set.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext());

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setAttributes(attributes);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);

    }

    /**
     * 添加一个血压等级条目到 ll_pressure
     */
    private void addRuleView(BloodPressureEntryEntity.OptionBean optionBean, int index) {
        // Inflated without a parent, so its layout params are set explicitly below.
        View inflate = View.inflate(context, R.layout.dialog_blood_pressure_entry_item, null);
        ImageView iv_arrow = inflate.findViewById(R.id.iv_arrow);
        CustomRoundImageView iv_line = inflate.findViewById(R.id.iv_line);
        TextView tv_text = inflate.findViewById(R.id.tv_text);
        // Zero width with weight 1 gives each option an equal share of the row; with four options,
        // each gets a quarter.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // The first item gets a 5dp radius in its first and fourth corner arguments, and the last
        // item gets it in its second and third; middle items stay square. With a single option,
        // only the first branch runs.
        if (index == 0) {
            iv_line.setRoundRadius(ScreenUtils.dp2px(context, 5), 0, 0, ScreenUtils.dp2px(context, 5));
        } else if (index == optionList.size() - 1) {
            iv_line.setRoundRadius(0, ScreenUtils.dp2px(context, 5), ScreenUtils.dp2px(context, 5), 0);
        } else {
            iv_line.setRoundRadius(0, 0, 0, 0);
        }
        iv_line.setImageDrawable(context.getResources().getDrawable(MeasureUtils.getPressureResultLineByCdResult(optionBean.getLevelCode())));
        // The arrow appears only on the option matching the result code. INVISIBLE rather than
        // GONE keeps its space, so all bars stay aligned.
        if (cdResult == optionBean.getLevelCode()) {
            iv_arrow.setVisibility(View.VISIBLE);
            iv_arrow.setBackgroundResource(MeasureUtils.getPressureResultArrowByCdResult(optionBean.getLevelCode()));
        } else {
            iv_arrow.setVisibility(View.INVISIBLE);
        }
        tv_text.setText(optionBean.getLevelName());
        ll_pressure.addView(inflate);
    }


    public interface OnSaveListener {
        void onSave();
    }
}
