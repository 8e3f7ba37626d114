/*
 * Binds each service item of a chosen package spec into one row of the submit-order goods list: a
 * name, a rounded network icon and a quantity label. BaseQuickAdapter inflates the row layout
 * given to the constructor and calls convert once for each item as its row is bound.
 */
package com.selsalor.jzgx.patients.moudle_order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.bean.ServicePackageDetailsEntity;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_order.R;

/**
 * 服务包包含服务列表
 */

public class SubmitOrderGoodsListAdapter extends BaseQuickAdapter<ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean, BaseViewHolder> {

    public SubmitOrderGoodsListAdapter() {
        super(R.layout.item_recy_submit_order_goods_list_layout);
    }

    @Override
    protected void convert(BaseViewHolder holder, ServicePackageDetailsEntity.DhmtcSvsSpecVOListBean.DhmtcSvSetVOListBean dhmtcSvSetVOListBean) {
        holder.setText(R.id.tv_goodsName, dhmtcSvSetVOListBean.getNmSv());

        ImageView goodsIcon = holder.getView(R.id.iv_goodsIcon);
        // The raw icon URL is normalized by FormatUtils.netImgFormat before GlideUtils loads it
        // into the recycled ImageView.
        GlideUtils.loadImageRoundNoBorder(mContext, FormatUtils.netImgFormat(dhmtcSvSetVOListBean.getGoodIconUrl()), goodsIcon);

        TextView totalGoodsNum = holder.getView(R.id.tv_goodsNum);
        // Rows are recycled, so both branches must set visibility; a count of 3 shows "x      3",
        // while 0 or less hides the label with GONE so it takes no space.
        if (dhmtcSvSetVOListBean.getNoCount() > 0) {
            totalGoodsNum.setVisibility(View.VISIBLE);
            totalGoodsNum.setText("x      " + dhmtcSvSetVOListBean.getNoCount());
        } else {
            totalGoodsNum.setVisibility(View.GONE);
        }
    }

}
