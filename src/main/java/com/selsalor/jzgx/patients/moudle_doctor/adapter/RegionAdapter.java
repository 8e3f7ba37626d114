/*
 * Shows the RegionEntity list given at construction. Each row displays only the entity's name in
 * tv_title, with no click handling or selection state in this adapter.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.moudle_doctor.R;

import java.util.List;

public class RegionAdapter extends BaseQuickAdapter<RegionEntity, BaseViewHolder> {

    public RegionAdapter(List<RegionEntity> list) {
        super(R.layout.item_recy_province_city_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RegionEntity item) {
        helper.setText(R.id.tv_title, item.getName());
    }
}
