/*
 * Adds pull-to-refresh and paged load-more to BaseActivity around a single pageNo counter. A
 * refresh sets pageNo to 1 and calls onRefresh; a load-more raises it by one and calls onLoadMore.
 * The subclass fetches that page and passes it to setAdapterData. It then reports the outcome
 * through finishRefresh, loadMoreStates or loadMoreFailed.
 */
package com.selsalor.jzgx.patients.common.base;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseRefreshFrameActivity extends BaseActivity {

    protected int pageNo = 1;
    /**
     * Page size of 20 for this class and its subclasses; BaseActivity keeps its own pageSize
     * field, set to 10.
     */
    protected int pageSize = 20;
    private SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter adapter;

    //状态初始化
    protected void initRefreshView(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.adapter = adapter;
        // Either the refresh layout or the RecyclerView may be null; the matching half of the
        // wiring is then skipped.
        if (refreshLayout != null) {
            refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext));
            this.refreshLayout.setOnRefreshListener(refresh -> {
                pageNo = 1;
                onRefresh();
            });
        }

        if (recyclerView != null) {
            adapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(adapter, mContext));
            adapter.setEnableLoadMore(false);
            this.adapter.setOnLoadMoreListener(() -> {
                // Incremented before the request; loadMoreFailed steps it back if the load fails.
                pageNo++;
                onLoadMore();
            }, recyclerView);
        }
    }

    //刷新加载数据
    protected abstract void onRefresh();

    //加载更多（分页加载）
    protected abstract void onLoadMore();

    protected <T> void setAdapterData(List<T> data) {
        if (adapter == null) return;
        // Page 1 replaces the list, and any later page is appended. Example: after two load-mores
        // pageNo is 3, so the third page goes at the end.
        if (pageNo == 1) {
            adapter.setNewData(data);
        } else {
            adapter.addData(data);
        }
    }

    protected void finishRefresh() {
        if (refreshLayout == null) return;
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
    }

    /**
     * A failed load-more: pageNo goes back to the page that failed, so a retry asks for it again,
     * and the footer shows the failure.
     */
    protected void loadMoreFailed() {
        if (adapter == null) return;
        // Example: if page 3 fails, pageNo drops back to 2, and the next load-more raises it to 3
        // again.
        pageNo--;
        adapter.loadMoreFail();
    }

    /**
     * true ends the current load and keeps load-more available; false marks that no more pages
     * exist.
     */
    protected void loadMoreStates(boolean isCompleted) {
        if (adapter == null) return;
        if (isCompleted) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }
    }
}
