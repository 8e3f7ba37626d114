package com.selsalor.jzgx.patients.moudle_me.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.moudle_me.R;

/**
 * @Description 收藏的文章列表适配器
 */

public class CollectEssayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * convert binds nothing, so each row shows only what the layout itself defines.
     */
    public CollectEssayAdapter() {
        super(R.layout.item_recy_collect_essay_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }

}
