/*
 * Renders one medicine line inside a purchase plan card. It shows the image, a combined name,
 * price, origin, and either the quantity or an out-of-stock notice. Tapping the row opens the
 * medicine's detail page with its channel id and icon.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;

public class MedicinePlanDetailAdapter extends BaseQuickAdapter<MedPlanEntity.PayMedcinelDetailVosBean, BaseViewHolder> {

    public MedicinePlanDetailAdapter() {
        super(R.layout.mo_item_medicine_detail);
    }


    @Override
    protected void convert(BaseViewHolder holder, MedPlanEntity.PayMedcinelDetailVosBean item) {
        View convertView = holder.itemView;

        ImageView moIvMedicine = convertView.findViewById(R.id.mo_iv_medicine);
        TextView moTvMedicineName = convertView.findViewById(R.id.mo_tv_medicine_name);
        TextView moTvMedicinePrice = convertView.findViewById(R.id.mo_tv_medicine_price);
        TextView moTvUnit = convertView.findViewById(R.id.mo_tv_unit);
        TextView moTvOrigin = convertView.findViewById(R.id.mo_tv_origin);

        GlideUtils.loadImg(mContext, item.getIcon(), moIvMedicine, R.drawable.ic_default_good);
        // A non-empty trade name is put first. For example, trade name "A", name "B" and spec
        // "10mg" give "A B 10mg", and an empty trade name gives "B 10mg".
        moTvMedicineName.setText((item.getTrname() != null && !item.getTrname().isEmpty() ? item.getTrname() + " " : "") + item.getDrname() + " " + item.getStandardDesc());
        moTvMedicinePrice.setText("￥" + item.getPrice());
        // Only the value "01" switches the unit field to the red out-of-stock text. A null or any
        // other value shows the count and unit in dark grey, for example "×2盒".
        if (item.getIfDisappear() != null) {
            if (item.getIfDisappear().equals("01")) {
                moTvUnit.setText("无库存");
                moTvUnit.setTextColor(Color.parseColor("#FD3D3D"));
            } else {
                moTvUnit.setText("×" + item.getCount() + item.getDrunit());
                moTvUnit.setTextColor(Color.parseColor("#333333"));
            }
        } else {
            moTvUnit.setText("×" + item.getCount() + item.getDrunit());
            moTvUnit.setTextColor(Color.parseColor("#333333"));
        }
        moTvOrigin.setText(item.getOrgName());
        // The whole row is the click target. It uses the same channel id and icon URL as
        // MedConfirmAdapter's rows.
        RxViewUtils.setRxOnClickListener(convertView, new RxViewUtils.OnClickListener() {
            @Override
            public void onClick() {
                MedOrderIntent.openMedicineDetailPlan(item.getIdMedicineChannel(), item.getIcon());
            }
        });
    }
}
