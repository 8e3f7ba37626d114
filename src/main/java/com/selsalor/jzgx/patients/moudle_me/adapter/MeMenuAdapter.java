/*
 * Binds each menu entry of the user centre to a row. The entry's name, held as a string resource
 * id, is resolved through the context, and its icon is loaded with Glide.
 */
package com.selsalor.jzgx.patients.moudle_me.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.MePresenter;

/**
 * @Description : 用户中心菜单 适配器
 */
public class MeMenuAdapter extends BaseQuickAdapter<MePresenter.MeMenuItem, BaseViewHolder> {

    public MeMenuAdapter() {
        super(R.layout.item_recy_me_menu_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, MePresenter.MeMenuItem item) {
        helper.setText(R.id.tv_name, mContext.getString(item.getMenuName()));

        ImageView view = helper.getView(R.id.iv_icon);
        GlideUtils.loadImg(mContext, item.getMenuIcon(), view);
    }
}
