/*
 * Sets up a lazily loaded tab that shows a vertical list backed by a commodity adapter, with an
 * empty-state view positioned lower on the screen. All the work happens in initView. loadData and
 * setListener are empty, so this class never gives the adapter any items, and the list shows the
 * empty view.
 */
package com.selsalor.jzgx.patients.moudle_me.fragment.collect;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.ScreenUtils;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.adapter.CollectCommodityAdapter;

public class CollectCommodityFragment extends LazyLoadFragment {
    public static CollectCommodityFragment getInstance() {
        return new CollectCommodityFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_commodity;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
        CollectCommodityAdapter adapter = new CollectCommodityAdapter();
        View emptyView = getEmptyView("暂无商品", R.drawable.ic_collect_empty_comm);
        // The cast expects the empty view's params to be FrameLayout params. When no params are
        // set yet, full-width, wrap-content ones are built so the margin below can still be
        // applied.
        FrameLayout.LayoutParams emptyLp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (emptyLp == null) {
            emptyLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        emptyLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The raw 115 goes through ScreenUtils.dp2px with the context before it is used as the top
        // margin, so the offset is not a fixed pixel count.
        emptyLp.topMargin = ScreenUtils.dp2px(mContext, 115);
        emptyView.setLayoutParams(emptyLp);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        // This cast requires the empty text's parent in the empty layout to be a LinearLayout; any
        // other parent would throw a ClassCastException here.
        LinearLayout.LayoutParams textLp = (LinearLayout.LayoutParams) emptyText.getLayoutParams();
        textLp.topMargin = ScreenUtils.dp2px(mContext, 20);
        emptyText.setLayoutParams(textLp);
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListener() {
    }
}
