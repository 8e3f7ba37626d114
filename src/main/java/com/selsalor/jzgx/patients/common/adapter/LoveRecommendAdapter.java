/*
 * Binds recommended goods to list rows with a rounded product image, a bold name and a discounted
 * price. The original price is struck through and shown only when the item has a discount. The
 * recommend and share buttons are passed to the adapter's child click listener.
 */
package com.selsalor.jzgx.patients.common.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.R;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;

/**
 * 相关推荐 adapter
 */
public class LoveRecommendAdapter extends BaseQuickAdapter<LoveRecommendEntity.RecordsBean, BaseViewHolder> {

    public LoveRecommendAdapter() {
        super(R.layout.item_recy_love_recommend_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoveRecommendEntity.RecordsBean item) {

        // 商品图片
        ImageView ivIcon = helper.getView(R.id.iv_icon);
        // The icon URL is run through FormatUtils before loading, with a default drawable for the
        // image.
        GlideUtils.loadImageRoundNoBorder(mContext, FormatUtils.netGoodsMsgFormat(item.getGoodIconUrl()), ivIcon, R.drawable.ic_love_recommend_default);
        // 商品名称
        TextView tvDesc = helper.getView(R.id.tv_desc);
        TextViewUtils.setTextViewBold(tvDesc);
        tvDesc.setText(item.getNmSvs());
        // 商品价格
        String format = mContext.getString(R.string.commodity_price);
        // The same commodity_price format string is used for both the discounted and the original
        // price.
        helper.setText(R.id.tv_price, String.format(format, item.getPriceDiscount()));

        // 点击事件
        helper.addOnClickListener(R.id.tv_recommend, R.id.tv_share);

        TextView tvPriceOriginal = helper.getView(R.id.tv_price_original);
        // Only discounted items show the struck-through original price. It is hidden otherwise so
        // a reused row shows no stale value.
        if (item.hasDiscount()) {
            tvPriceOriginal.setVisibility(View.VISIBLE);
            tvPriceOriginal.setText(String.format(format, item.getPriceSvset()));
            tvPriceOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tvPriceOriginal.setVisibility(View.GONE);
        }
    }

}
