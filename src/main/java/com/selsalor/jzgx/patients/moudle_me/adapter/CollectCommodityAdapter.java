package com.selsalor.jzgx.patients.moudle_me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_me.R;

/**
 * @Description 收藏的商品列表适配器
 */

public class CollectCommodityAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * convert binds nothing, so rows show only the static content of the layout. It uses the same
     * layout as the article list.
     */
    public CollectCommodityAdapter() {
        super(R.layout.item_recy_collect_essay_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
