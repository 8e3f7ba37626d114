/*
 * Shows map POI results as rows, each with an icon, a bold title and a description line built from
 * the city, district and snippet. The row at adapter position 0 is styled as the current location,
 * and every other row uses the plain style.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_me.R;

/**
 * @Description 高德地图poi列表数据适配器（即地址列表适配器）
 */
public class AddressLocationPOIAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {

    public AddressLocationPOIAdapter() {
        super(R.layout.item_recy_address_location_poi_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        int adapterPosition = helper.getAdapterPosition();
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        TextView txtTitle = helper.getView(R.id.tv_title);

        TextViewUtils.setTextViewBold(txtTitle);

        //第一条使用定位图标和蓝色标题突出显示
        if (adapterPosition == 0) {
            ivIcon.setImageResource(R.drawable.ic_me_address_location);
            txtTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLUE_4A8EF4));
        } else {
            ivIcon.setImageResource(R.drawable.bg_solid_circle_efefef_r4);
            txtTitle.setTextColor(mContext.getResources().getColor(R.color.COLOR_BLACK_333333));
        }

        helper.setText(R.id.tv_title, item.getTitle());
        // City, district and snippet are joined with no separator and empty parts are dropped, so
        // a POI with only a snippet shows the snippet alone.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCityName())) sb.append(item.getCityName());
        if (!TextUtils.isEmpty(item.getAdName())) sb.append(item.getAdName());
        if (!TextUtils.isEmpty(item.getSnippet())) sb.append(item.getSnippet());
        helper.setText(R.id.tv_desc, sb.toString());
    }
}
