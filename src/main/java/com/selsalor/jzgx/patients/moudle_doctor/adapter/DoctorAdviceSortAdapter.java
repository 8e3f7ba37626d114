/*
 * Binds a single-column list of sort options for doctor's advice, marking the selected entry with
 * a check icon and coloured text. The text colour comes from a ColorStateList built for each item,
 * so a pressed row shows white text whether or not it is selected.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.BaseDataEntity;

public class DoctorAdviceSortAdapter extends BaseQuickAdapter<BaseDataEntity.DataEntity, BaseViewHolder> {

    public DoctorAdviceSortAdapter() {
        super(R.layout.item_recy_doctor_advice_double_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseDataEntity.DataEntity item) {
        TextView tvSring = helper.getView(R.id.tv_string);
        ImageView ivPitchOn = helper.getView(R.id.iv_pitchOn);
        LinearLayout llBg = helper.getView(R.id.ll_bg);
        // The left marker line is always hidden in this list.
        helper.getView(R.id.view_left_line).setVisibility(View.INVISIBLE);
        llBg.setBackgroundResource(R.drawable.selector_doctor_advice_double_list);

        if (item.isSelected()) {
            ivPitchOn.setVisibility(View.VISIBLE);
            tvSring.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
        } else {
            ivPitchOn.setVisibility(View.INVISIBLE);
            tvSring.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLACK_333333));
        }

        // Replaces the plain colour set just above with a press-aware one, so a selected item
        // reads blue and an unselected one black while not pressed.
        tvSring.setTextColor(createColorSelector(item.isSelected()));

        tvSring.setText(item.getNaSdca());
    }

    private ColorStateList createColorSelector(boolean selected) {
        // The two state sets exclude each other, so exactly one colour applies. For example,
        // selected and unpressed gives COLOR_BLUE_59A9FF, and pressed gives COLOR_WHITE_FFFFFF.
        int[][] states = new int[2][];
        // unpressed
        states[0] = new int[]{-android.R.attr.state_pressed};
        // pressed
        states[1] = new int[]{android.R.attr.state_pressed};
        // 新建ColorStateList
        ColorStateList myColorStateList;
        // 指定每个状态颜色值
        if (selected) {
            int colors[] = new int[]{mContext.getResources().getColor(R.color.COLOR_BLUE_59A9FF), mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF)};
            myColorStateList = new ColorStateList(states, colors);
        } else {
            int colors[] = new int[]{mContext.getResources().getColor(R.color.COLOR_BLACK_333333), mContext.getResources().getColor(R.color.COLOR_WHITE_FFFFFF)};

            myColorStateList = new ColorStateList(states, colors);
        }
        // 返回
        return myColorStateList;

    }
}
