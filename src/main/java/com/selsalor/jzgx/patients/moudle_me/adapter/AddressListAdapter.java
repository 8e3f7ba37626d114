/*
 * Binds each saved address entity to a list row: the name in bold, the phone, one address line
 * joined from its parts, and a default badge. Clicks on the pencil icon go to the adapter's
 * child-click listener, which the screen owning the list sets.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;

/**
 * @Description: 地址列表
 */
public class AddressListAdapter extends BaseQuickAdapter<AddressUpdateEntity, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_recy_address_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressUpdateEntity item) {
        helper.setText(R.id.tv_name, item.getNmPern());
        helper.setText(R.id.tv_phone, item.getPhone());
        // Parts are joined with no separator, and empty or null parts are skipped. For example,
        // province "A", an empty city, county "C" and address "D" give "ACD".
        StringBuilder addressText = new StringBuilder();

        TextViewUtils.setTextViewBold((TextView) helper.getView(R.id.tv_name));

        //依次拼接省、市、区县、社区和详细地址
        String nmProvince = item.getNmProvince();
        if (!TextUtils.isEmpty(nmProvince)) addressText.append(nmProvince);

        String nmCity = item.getNmCity();
        if (!TextUtils.isEmpty(nmCity)) addressText.append(nmCity);

        String nmCounty = item.getNmCounty();
        if (!TextUtils.isEmpty(nmCounty)) addressText.append(nmCounty);

        String community = item.getCommunity();
        if (!TextUtils.isEmpty(community)) addressText.append(community);

        String address = item.getAddress();
        if (!TextUtils.isEmpty(address)) addressText.append(address);

        helper.setText(R.id.tv_address, addressText.toString());

        TextView tvDefault = helper.getView(R.id.tv_default_address);
        // Both branches set visibility, so a recycled row never keeps the badge from an earlier
        // default address.
        if (item.isDefaultAddress()) {
            tvDefault.setVisibility(View.VISIBLE);
        } else {
            tvDefault.setVisibility(View.GONE);
        }

        // Registers iv_update so that taps reach the adapter's item child click listener along
        // with this row's position.
        helper.addOnClickListener(R.id.iv_update);
    }
}
