/*
 * Builds a lazily loaded tab holding a vertical list backed by an essay adapter, with an
 * empty-state view pushed down from the top. Only initView does anything. loadData and setListener
 * are empty, so no items are supplied here, and the list falls back to the empty view.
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
import com.selsalor.jzgx.patients.moudle_me.adapter.CollectEssayAdapter;

public class CollectEssayFragment extends LazyLoadFragment {
    public static CollectEssayFragment getInstance() {
        return new CollectEssayFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collect_essay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        RecyclerViewUtils.initLinearNotLineV(mContext, recyclerView);
        CollectEssayAdapter adapter = new CollectEssayAdapter();
        View emptyView = getEmptyView("暂无文章", R.drawable.ic_collect_empty_ess);
        // The cast assumes the empty view carries FrameLayout params. If it has none yet,
        // full-width, wrap-content params are made so a top margin can still be set.
        FrameLayout.LayoutParams emptyLp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
        if (emptyLp == null) {
            emptyLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        emptyLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The number 115 is passed to ScreenUtils.dp2px with the context rather than being used as
        // pixels directly.
        emptyLp.topMargin = ScreenUtils.dp2px(mContext, 115);
        emptyView.setLayoutParams(emptyLp);
        TextView emptyText = emptyView.findViewById(R.id.tv_empty);
        // This cast depends on the empty text sitting inside a LinearLayout in the empty layout;
        // another parent type would throw a ClassCastException.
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
