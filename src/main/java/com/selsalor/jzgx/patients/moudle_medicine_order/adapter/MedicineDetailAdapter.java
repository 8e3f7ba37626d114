/*
 * Shows label and description pairs of a medicine's details, one pair per row, using the layout
 * and list given by the caller.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedicineDesBean;

import java.util.List;

/**
 * 药品详情
 */
public class MedicineDetailAdapter extends BaseQuickAdapter<MedicineDesBean,BaseViewHolder> {

    /**
     * The layout passed in must contain mo_tv_detail_label and mo_tv_detail, since convert looks
     * up both ids.
     */
    public MedicineDetailAdapter(int layoutId,List<MedicineDesBean> data) {
        super(layoutId,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedicineDesBean item) {
        View convertView = helper.itemView;
        TextView tv_detail_label = convertView.findViewById(R.id.mo_tv_detail_label);
        TextView tv_detail = convertView.findViewById(R.id.mo_tv_detail);
        tv_detail_label.setText(item.getLabel());
        // Each row's label and description text are written as given.
        tv_detail.setText(item.getDes());
    }
}
