/*
 * Renders the rows of a delivery tracking timeline. Each row shows one tracking entry's text and
 * time. Where the row sits in the list (first, last or middle) decides which markers and connector
 * lines are shown.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedDeliveryDetailEntity;

public class MedDeliveryDetailAdapter extends BaseQuickAdapter<MedDeliveryDetailEntity.ExpressDetailBean, BaseViewHolder> {

    public MedDeliveryDetailAdapter() {
        super(R.layout.mo_item_delivey_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedDeliveryDetailEntity.ExpressDetailBean item) {
        View moVSelect = holder.getView(R.id.mo_v_select);
        View moVUnSelect = holder.getView(R.id.mo_v_un_select);
        View moVt = holder.getView(R.id.mo_v_t);
        View moVB = holder.getView(R.id.mo_v_b);
        View moVVertical = holder.getView(R.id.mo_v_ver);
        TextView moTvState = (TextView) holder.getView(R.id.mo_tv_state);
        TextView moTvPosition = (TextView) holder.getView(R.id.mo_tv_detail);
        TextView moTvTime = (TextView) holder.getView(R.id.mo_tv_time);
        // Both flags come from the holder's adapter position. With a single item, both isFirst and
        // isLast are true.
        boolean isLast = holder.getAdapterPosition() == getItemCount() - 1;
        boolean isFirst = holder.getAdapterPosition() == 0;

        // The first row is checked before the last, so a list of one item takes this branch and
        // shows the selected marker with no connectors.
        if (isFirst) {
            moVSelect.setVisibility(View.VISIBLE);
            moVUnSelect.setVisibility(View.GONE);
            moVt.setVisibility(View.GONE);
            moVB.setVisibility(View.GONE);
        } else if (isLast) {
            moVSelect.setVisibility(View.GONE);
            moVUnSelect.setVisibility(View.VISIBLE);
            moVt.setVisibility(View.VISIBLE);
            moVB.setVisibility(View.GONE);
            // Only the last-row branch sets the vertical line's visibility. The other two branches
            // leave it as it was.
            moVVertical.setVisibility(View.GONE);
        } else {
            moVSelect.setVisibility(View.GONE);
            moVUnSelect.setVisibility(View.VISIBLE);
            moVt.setVisibility(View.VISIBLE);
            moVB.setVisibility(View.VISIBLE);
        }

        moTvState.setText(item.getContext());
        // The detail field is always blanked, so a recycled row never keeps text from another
        // entry.
        moTvPosition.setText("");
        moTvTime.setText(item.getReceiptTime());
    }
}
