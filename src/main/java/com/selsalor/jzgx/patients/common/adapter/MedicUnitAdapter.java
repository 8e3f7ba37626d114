/*
 * Binds dictionary entries to the rows of a unit picker, showing each entry's name with a divider
 * line.
 */
package com.selsalor.jzgx.patients.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.bean.DicChildVo;

public class MedicUnitAdapter extends BaseQuickAdapter<DicChildVo, BaseViewHolder> {

    private Context mContext;

    public MedicUnitAdapter(Context mContext) {
        // Starts with no data; items are supplied later through the base adapter.
        super(R.layout.pop_medic_unit_item, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, DicChildVo item) {
        int position = helper.getAdapterPosition();

        TextView tvUnit = helper.getView(R.id.tvUnit);
        View viewLine = helper.getView(R.id.viewLine);

        String naSdca = item.getNaSdca();
        if (!TextUtils.isEmpty(naSdca)) {
            tvUnit.setText(naSdca);
        }

        // The divider is hidden only when the adapter position equals the number of data items;
        // every other position shows it.
        if (position == getData().size()){
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }

}
