/*
 * Runs the same refresh and paged load-more scheme as BaseRefreshFrameActivity, on top of
 * LazyLoadFragment. pageNo is reset to 1 on refresh and raised by one before each onLoadMore.
 * setAdapterData replaces the list on page 1 and appends on later pages. Subclasses close each
 * round with finishRefresh and loadMoreStates.
 */
package com.selsalor.jzgx.patients.common.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * desc   : 列表刷新控件封装
 */
public abstract class BaseRefreshFrameFragment extends LazyLoadFragment {
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;
    protected int pageNo = 1;
    protected int pageSize = 20;

    protected void initRefreshView(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        // Both the refresh layout and the adapter are required. If either is null, nothing is
        // stored, and every helper below then returns without acting.
        if (refreshLayout == null || adapter == null) return;
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;

        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext));
        this.refreshLayout.setOnRefreshListener(refresh -> {
            pageNo = 1;
            onRefresh();
        });
        if (recyclerView != null) {
            adapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(adapter, mContext));
            adapter.setEnableLoadMore(false);
            this.adapter.setOnLoadMoreListener(() -> {
                // Raised before the request, so onLoadMore fetches the new page number.
                pageNo++;
                onLoadMore();
            }, recyclerView);
        }
    }

    protected abstract void onRefresh();

    protected abstract void onLoadMore();

    protected <T> void setAdapterData(List<T> data) {
        if (adapter == null) return;
        if (pageNo == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    protected void finishRefresh() {
        if(refreshLayout==null)return;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * true keeps load-more open for the next page; false shows that the list has ended.
     */
    protected void loadMoreStates(boolean isCompleted) {
        if(adapter==null)return;
        if (isCompleted) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
