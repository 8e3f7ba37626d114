/*
 * Shows course types as a selectable list, each row with the type name. A selected item marks its
 * text as selected and shows a check icon. Selection comes from each item's isSelect flag, so the
 * caller changes the flags and refreshes the list to move the selection.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.entity.TpDiseaseVo;

/**
 * @Description 病程类型数据
 */
public class CourseTypeAdapter extends BaseQuickAdapter<TpDiseaseVo, BaseViewHolder> {
    private Context mContext;

    public CourseTypeAdapter(Context mContext) {
        super(R.layout.item_course_type, null);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, TpDiseaseVo item) {
        TextView tvType = helper.getView(R.id.tvType);
        ImageView ivSelect = helper.getView(R.id.ivSelect);
        // An empty type clears the text, so a recycled row does not keep an earlier label.
        String type = item.getNaSdca();
        if (!TextUtils.isEmpty(type)) {
            tvType.setText(type);
        } else {
            tvType.setText("");
        }
        // Both branches set the selected state and the icon, so a recycled row never shows an
        // earlier selection.
        if (item.isSelect()) {
            tvType.setSelected(true);
            ivSelect.setVisibility(View.VISIBLE);
        } else {
            tvType.setSelected(false);
            ivSelect.setVisibility(View.GONE);
        }
    }
}
