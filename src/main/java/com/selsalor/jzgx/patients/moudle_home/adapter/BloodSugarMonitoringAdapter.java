/*
 * Binds blood sugar records to monitoring rows showing the time, meal-time label, value with unit,
 * and an optional state arrow.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordEntity;

public class BloodSugarMonitoringAdapter extends BaseQuickAdapter<BloodSugarRecordEntity.RecordsBean, BaseViewHolder> {

    public BloodSugarMonitoringAdapter() {
        super(R.layout.item_blood_sugar_monitoring);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodSugarRecordEntity.RecordsBean item) {
        TextView tvLeft = helper.getView(R.id.tv_left);
        TextView tvCenter = helper.getView(R.id.tv_center);
        TextView tvRight = helper.getView(R.id.tv_right);
        ImageView ivState = helper.getView(R.id.iv_state);

        tvLeft.setText(item.getFormatTime());
        tvCenter.setText(item.getNaSdTimeMeal());
        // Index type 2 forces a percent sign, so a value of "6.5" shows "6.5%". Any other type
        // appends the unit string carried by the record.
        if (item.getSdHealthrIndex() == 2) {
            tvRight.setText(item.getQuanIndex() + "%");
        } else {
            tvRight.setText(item.getQuanIndex() + item.getUnitHealthrIndex());
        }


        // An arrow id of 0 hides the icon but keeps its space, so the columns stay aligned.
        if (item.getArrowIcon() == 0) {
            ivState.setVisibility(View.INVISIBLE);
        } else {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(item.getArrowIcon());
        }
    }
}
