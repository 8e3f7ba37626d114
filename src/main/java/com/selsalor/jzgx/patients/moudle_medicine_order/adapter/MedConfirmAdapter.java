/*
 * Binds each medicine line of a chosen purchase plan into a row of the order confirmation list.
 * Each row shows the item's image, name, price, count with unit, origin and spec, and a tap on the
 * row opens that medicine's detail page.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;

public class MedConfirmAdapter extends BaseQuickAdapter<MedPlanEntity.PayMedcinelDetailVosBean, BaseViewHolder> {

    public MedConfirmAdapter() {
        // The adapter inflates this single row layout for every item. The view ids looked up in
        // convert must exist in it.
        super(R.layout.mo_item_med_order_confirm_good);
    }

    @Override
    protected void convert(BaseViewHolder holder, MedPlanEntity.PayMedcinelDetailVosBean item) {
        ImageView moMedicine = (ImageView) holder.getView(R.id.mo_iv_medicine);
        TextView moTvName = (TextView) holder.getView(R.id.mo_tv_medicine_name);
        TextView moTvMedicineUnit = (TextView) holder.getView(R.id.mo_tv_medicine_unit);
        TextView moTvMedicinePrice = (TextView) holder.getView(R.id.mo_tv_price);
        TextView moTvMedicineSpecs = (TextView) holder.getView(R.id.mo_tv_medicine_spec);
        TextView moTvOrigin = (TextView) holder.getView(R.id.mo_tv_origin);
        TextViewUtils.setTextViewBold(moTvName);
        GlideUtils.loadImg(mContext, item.getIcon(), moMedicine, R.drawable.ic_default_good);
        moTvName.setText(item.getDrname());
        // The price is appended as it arrives, so a price of 12.5 shows as "￥12.5".
        moTvMedicinePrice.setText("￥" + item.getPrice());
        // Count and unit are joined with no space, so a count of 2 and a unit of "盒" show as
        // "x2盒".
        moTvMedicineUnit.setText("x" + item.getCount() + item.getDrunit());
        moTvOrigin.setText(item.getOrgName());
        moTvMedicineSpecs.setText(item.getStandardDesc());
        RxViewUtils.setRxOnClickListener(holder.itemView, new RxViewUtils.OnClickListener() {
            @Override
            public void onClick() {
                // The tap passes the item's channel id and the same icon URL shown in the row.
                MedOrderIntent.openMedicineDetailPlan(item.getIdMedicineChannel(), item.getIcon());
            }
        });
    }


}
