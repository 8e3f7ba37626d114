/*
 * Binds each blood pressure monitoring record to one row showing its formatted time, pressure
 * text, rate text and an optional state arrow whose drawable id comes from the record.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodPressureMonitoringRecordEntity;

public class BloodPressureMonitoringAdapter extends BaseQuickAdapter<BloodPressureMonitoringRecordEntity, BaseViewHolder> {

    public BloodPressureMonitoringAdapter() {
        super(R.layout.item_blood_pressure_monitoring);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodPressureMonitoringRecordEntity item) {
        TextView tvLeft = helper.getView(R.id.tv_left);
        TextView tvCenter = helper.getView(R.id.tv_center);
        TextView tvRight = helper.getView(R.id.tv_right);
        ImageView ivState = helper.getView(R.id.iv_state);

        tvLeft.setText(item.getFormatTime());
        tvCenter.setText(item.getPressureText());
        tvRight.setText(item.getRateText());

        // An arrow id of 0 means no icon. INVISIBLE, unlike GONE, keeps the icon's space, so the
        // text columns line up across rows.
        if (item.getArrow() == 0) {
            ivState.setVisibility(View.INVISIBLE);
        } else {
            ivState.setVisibility(View.VISIBLE);
            ivState.setImageResource(item.getArrow());
        }
    }
}
