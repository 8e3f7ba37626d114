/*
 * Shows search tips from the map search service, one row per tip, with the tip's name as the title
 * and its district as the description line.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.text.TextUtils;

import com.amap.api.services.help.Tip;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_me.R;

/**
 * @Description 高德地图api搜索列表的数据适配器
 */
public class AddressLocationSearchAdapter extends BaseQuickAdapter<Tip, BaseViewHolder> {

    public AddressLocationSearchAdapter() {
        super(R.layout.item_recy_address_location_search_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, Tip item) {
        helper.setText(R.id.tv_title, item.getName());
        // An empty or null district shows the fixed placeholder text instead of a blank line.
        helper.setText(R.id.tv_desc, TextUtils.isEmpty(item.getDistrict()) ? "暂无位置信息" : item.getDistrict());
    }
}
