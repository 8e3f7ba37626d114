/*
 * Shows one doctor service per row: its name, a description with the 暂无 placeholder, a sign or
 * consult action label, the minimum price and a logo loaded through Glide.
 */
package com.selsalor.jzgx.patients.moudle_doctor.adapter;

import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.entity.DoctorInfoDetailEntity;
import com.selsalor.jzgx.patients.common.utils.FormatUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_doctor.R;

public class DoctorInfoServiceAdapter extends BaseQuickAdapter<DoctorInfoDetailEntity.ServiceConfigVoBean, BaseViewHolder> {

    public DoctorInfoServiceAdapter() {
        super(R.layout.item_recy_doctor_info_service);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorInfoDetailEntity.ServiceConfigVoBean item) {
        helper.setText(R.id.tv_service_name, item.getNmService());
        helper.setText(R.id.tv_service_desc, TextUtils.isEmpty(item.getDes()) ? "暂无" : item.getDes());

        TextView tvAction = helper.getView(R.id.tv_action);
        Pair<String, String> paidPrice = item.getMinPrice();
        // Signed services get the 去签约 label, and all others get 去咨询.
        if (item.isFgSigned()) {
            tvAction.setText("去签约");
        } else {
            tvAction.setText("去咨询");
        }
        // The price text is ¥ followed by the pair's first and then second part, with no
        // separator. getMinPrice must return a non-null pair, or this line throws.
        helper.setText(R.id.tv_service_prices, "¥" + paidPrice.first + paidPrice.second);
        final ImageView ivServiceLogo = helper.getView(R.id.iv_service_logo);
        String logoUrl = item.getGoodIconUrl();
        // The logo URL is run through FormatUtils.netImgFormat before loading, with
        // ic_image_default as the placeholder.
        GlideUtils.loadImg(mContext, FormatUtils.netImgFormat(logoUrl), ivServiceLogo, R.drawable.ic_image_default);
    }
}
