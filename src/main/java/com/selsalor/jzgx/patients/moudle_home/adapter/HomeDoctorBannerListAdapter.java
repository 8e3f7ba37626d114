/*
 * Fills a horizontal banner of doctor cards, where view type 0 is a doctor card and type 1 is a
 * narrow "look more" tile. Each card's width is set from the screen width, leaving room for the
 * next card to peek in when there is more than one entry. Missing text fields become empty
 * strings, and the charge-doctor tag shows only for flagged doctors.
 */
package com.selsalor.jzgx.patients.moudle_home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.entity.DoctorAdviceEntity;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.moudle_home.R;

public class HomeDoctorBannerListAdapter extends BaseMultiItemQuickAdapter<DoctorAdviceEntity.RecordsBean, BaseViewHolder> {

    public HomeDoctorBannerListAdapter() {
        super(null);
        addItemType(0, R.layout.item_recy_doctor_list_layout);
        addItemType(1, R.layout.item_recy_doctor_list_more_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceEntity.RecordsBean item) {
        int itemViewType = helper.getItemViewType();
        if (itemViewType == 0) {
            RelativeLayout rootView = helper.getView(R.id.rootView);
            RelativeLayout rlDocMsg = helper.getView(R.id.rl_doc_msg);
            ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
            int width = ScreenUtils.getScreenWidth(mContext);

            int whellWidth;
            // The count includes the "more" tile, so one doctor plus that tile already takes the
            // narrower width. For example, where 65dp comes to 195px, a 1080px-wide screen gives
            // 885px cards.
            if (getData().size() > 1) {
                whellWidth = width - ScreenUtils.dp2px(mContext, 65);//65为右侧预览的距离
            } else {
                whellWidth = width - ScreenUtils.dp2px(mContext, 23);
            }
            layoutParams.width = whellWidth;
            rootView.setLayoutParams(layoutParams);
            // The background is set on every bind instead of being left to the layout, so all
            // doctor cards look the same.
            rlDocMsg.setBackgroundResource(R.drawable.bg_solid_fafafa_r6);
            ImageView ivDocHeader = helper.getView(R.id.iv_doc_header);
            TextView tvDocName = helper.getView(R.id.tv_doc_name);
            TextViewUtils.setTextViewBold(tvDocName);
            TextView tvDepTitle = helper.getView(R.id.tv_dep_title);
            TextView tvHospital = helper.getView(R.id.tv_hospital);
            TextView tvTag = helper.getView(R.id.tv_tag);


            String urlPic = item.getAvatarUrl();
            // A null avatar URL is turned into an empty string before it reaches the loader.
            GlideUtils.loadDoctorHeaderImg(mContext, TextUtils.isEmpty(urlPic) ? "" : urlPic, ivDocHeader);
            String nmEmp = item.getNmEmp();
            tvDocName.setText(TextUtils.isEmpty(nmEmp) ? "" : nmEmp);
            String naSdDept = item.getNaSdDept();
            String naSdTitle = item.getNaSdTitle();
            // Builds "title dept" with a single space between them. If only the department is
            // present the text is just the department; if only the title is present it keeps a
            // trailing space.
            StringBuilder stringBuilder = new StringBuilder();
            if (!TextUtils.isEmpty(naSdTitle)) {
                stringBuilder.append(naSdTitle);
                stringBuilder.append(" ");
            }
            if (!TextUtils.isEmpty(naSdDept)) {
                stringBuilder.append(naSdDept);
            }
            tvDepTitle.setText(stringBuilder.toString());


            String naCdHospital = item.getNaCdHospital();
            tvHospital.setText(TextUtils.isEmpty(naCdHospital) ? "" : naCdHospital);
            tvTag.setVisibility(item.isChargeDoctor() ? View.VISIBLE : View.GONE);

        } else {
            RelativeLayout rlmoreRoot = helper.getView(R.id.rl_more_root);
            ViewGroup.LayoutParams layoutParams = rlmoreRoot.getLayoutParams();
            // The "more" tile has a fixed width of 42dp, whatever the screen width.
            layoutParams.width = ScreenUtils.dp2px(mContext, 42);
            rlmoreRoot.setLayoutParams(layoutParams);
            TextView tvLookMoreDoc = helper.getView(R.id.tv_lookMore_doc);
            tvLookMoreDoc.setBackgroundResource(R.drawable.bg_solid_eef6ff_r6);
            tvLookMoreDoc.setVisibility(View.VISIBLE);
        }
    }
}
