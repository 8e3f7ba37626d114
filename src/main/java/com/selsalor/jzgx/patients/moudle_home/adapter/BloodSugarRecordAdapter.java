/*
 * Lists blood sugar records grouped by measurement date. A row shows its date heading only when it
 * is the first row, or when its date differs from the row above. Each row also shows a result
 * arrow, the index label with its unit, the time and the value.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordEntity;

public class BloodSugarRecordAdapter extends BaseQuickAdapter<BloodSugarRecordEntity.RecordsBean, BaseViewHolder> {

    public BloodSugarRecordAdapter() {
        super(R.layout.item_blood_sugar_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, BloodSugarRecordEntity.RecordsBean item) {
        TextView tvDate = helper.getView(R.id.tv_date);
        TextView tvTime = helper.getView(R.id.tv_time);
        TextView tvIndex = helper.getView(R.id.tv_index);
        TextView tvNum = helper.getView(R.id.tv_num);
        TextView tvUnit = helper.getView(R.id.tv_unit);
        ImageView ivstate = helper.getView(R.id.iv_state);

        // The adapter position is used directly as an index into getData(), which matches only
        // while the adapter has no header views.
        if (helper.getAdapterPosition() == 0) {
            tvDate.setVisibility(View.VISIBLE);
            tvDate.setText(item.getChainMeasureDate());
        } else {
            // Rows are compared pairwise. If rows 4 and 5 carry the same date, row 5 hides its
            // heading; a new date on row 6 shows it again. This works only when records arrive
            // sorted so that equal dates sit together.
            if (TextUtils.equals(getData().get(helper.getAdapterPosition() - 1).getChainMeasureDate(), item.getChainMeasureDate())) {
                tvDate.setVisibility(View.GONE);
            } else {
                tvDate.setVisibility(View.VISIBLE);
                tvDate.setText(item.getChainMeasureDate());
            }
        }

        // The arrow drawable comes from the record's result code, and 0 means none. GONE lets the
        // row close up the space.
        int arrow = MeasureUtils.getSugarArrow(item.getCdResult());
        if (arrow == 0) {
            ivstate.setVisibility(View.GONE);
        } else {
            ivstate.setVisibility(View.VISIBLE);
            ivstate.setImageResource(arrow);
        }

        // Index type 1 prefixes the meal-time label to the index name and uses the record's unit.
        // Every other type shows the bare index name with a fixed "%" unit.
        if (item.getSdHealthrIndex() == 1) {
            tvIndex.setText(item.getNaSdTimeMeal() + item.getNaSdHealthrIndex());
            tvUnit.setText(item.getUnitHealthrIndex());
        } else {
            tvIndex.setText(item.getNaSdHealthrIndex());
            tvUnit.setText("%");
        }
        tvTime.setText(item.getMeasureTimeMDHM());
        tvNum.setText(item.getQuanIndex());
    }
}
