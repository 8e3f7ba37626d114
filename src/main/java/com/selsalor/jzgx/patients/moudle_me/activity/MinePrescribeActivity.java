/*
 * Prescription list screen with pull-to-refresh. initView turns refresh on and load-more off.
 * loadData creates the presenter, gives it the list and an empty-state view, shows a loading
 * dialog and requests the current page, and each pull resets to page 1 and requests again. The
 * presenter reports back through refreshFinished and loadMoreFinished, which close the refresh
 * indicator or clear the no-more-data state.
 */
package com.selsalor.jzgx.patients.moudle_me.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.presenter.MinePrescribePresenter;
import com.selsalor.jzgx.patients.moudle_me.view.IMinePrescribeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * @Description: 我的处方
 */
public class MinePrescribeActivity extends BaseActivity implements IMinePrescribeView {


    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;


    private MinePrescribePresenter minePrescribePresenter;

    @Override
    public void setListener() {

        // Ends any refresh or load-more state the layout may already show before the listener is
        // attached.
        mRefreshLayout.finishRefresh();//假装加载结束
        mRefreshLayout.finishLoadMore();//假装加载结束


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull always restarts paging at page 1, using the same page size as the first
                // load.
                currentPage = 1;
                // The presenter is created in loadData, so a pull before then does nothing instead
                // of failing.
                if (minePrescribePresenter != null)
                    minePrescribePresenter.minePrescribe(currentPage, pageSize, false, true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_prescribe;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView = findViewById(R.id.rv_history);
        mRefreshLayout = findViewById(R.id.refreshLayout);//刷新

        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeaderView(this));

        // Load-more stays off here, so only the first load and pull-to-refresh send requests.
        mRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.recipe));

        minePrescribePresenter = new MinePrescribePresenter(this, this);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        View emptyView = getEmptyView(getString(R.string.null_recipe), R.drawable.ic_null_recipe);

        minePrescribePresenter.setAdapter(mRecyclerView, emptyView);

        // The delayed-close dialog covers the first request; pulls rely on the layout's own
        // refresh header instead.
        showDelayCloseDialog();
        minePrescribePresenter.minePrescribe(currentPage, pageSize, false, true);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void refreshFinished() {//假装加载结束
        mRefreshLayout.finishRefresh();//假装加载结束

    }

    @Override
    public void loadMoreFinished() {
        mRefreshLayout.setNoMoreData(false);//取消没有更多数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (minePrescribePresenter != null) {
            minePrescribePresenter.onDetachedView();
        }
    }

}
