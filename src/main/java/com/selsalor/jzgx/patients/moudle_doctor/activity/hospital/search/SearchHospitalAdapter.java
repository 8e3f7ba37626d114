/*
 * Binds each hospital record from a search result to a list row that shows only the hospital name
 * in tv_title.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.search;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.entity.SearchHospitalEntity;

class SearchHospitalAdapter extends BaseQuickAdapter<SearchHospitalEntity.RecordsBean, BaseViewHolder> {
    public SearchHospitalAdapter() {
        // Every record uses this one row layout, so the adapter has no multiple view types.
        super(R.layout.item_pop_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchHospitalEntity.RecordsBean item) {
        helper.setText(R.id.tv_title,item.getNmHospital());
    }
}
