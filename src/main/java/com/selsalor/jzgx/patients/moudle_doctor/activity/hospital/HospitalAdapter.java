/*
 * Binds each hospital record to item_recy_hospital_layout, showing only the hospital name in
 * tv_title. Click handling and load-more are attached to it by HospitalPresenter.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.HospitalEntity;

 class HospitalAdapter extends BaseQuickAdapter<HospitalEntity.RecordsBean, BaseViewHolder> {

    public HospitalAdapter() {
        super(R.layout.item_recy_hospital_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, HospitalEntity.RecordsBean item) {
        helper.setText(R.id.tv_title, item.getNmHospital());
    }


}
