/*
 * Shows the user's blood sugar records as a paged list with pull-to-refresh and load-more.
 * setListener binds the list, the refresh header and the adapter. loadData makes the first request
 * behind a blocking dialog, onRefresh resets currentPage to 1 and requests again, and the
 * adapter's load-more callback asks for whatever page currentPage holds. All three paths go
 * through getSugarRecord, whose callbacks replace or append rows and advance currentPage, the one
 * piece of state these paths share.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.BloodSugarRecordAdapter;
import com.selsalor.jzgx.patients.moudle_home.entity.BloodSugarRecordEntity;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

/**
 * 血糖记录
 */

public class BloodSugarRecordActivity extends BaseActivity implements OnRefreshListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private BloodSugarRecordAdapter bloodSugarRecordAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_blood_sugar_record;
    }

    @Override
    public void initView(Bundle extraBundle) {
        setPageTitle("血糖记录");
    }

    @Override
    public void setListener() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        RecyclerViewUtils.initLinearHaveLineV(mContext, recyclerView);
        bloodSugarRecordAdapter = new BloodSugarRecordAdapter();
        recyclerView.setAdapter(bloodSugarRecordAdapter);
        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(mContext));
        refreshLayout.setOnRefreshListener(this);

        // The adapter shows this placeholder in place of rows while it holds no data, so a first
        // load that returns nothing shows it.
        bloodSugarRecordAdapter.setEmptyView(getEmptyView("暂无血糖记录", R.drawable.ic_empty));
        bloodSugarRecordAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(bloodSugarRecordAdapter, mContext));
        bloodSugarRecordAdapter.setEnableLoadMore(false);
        bloodSugarRecordAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getSugarRecord(false, true);
            }
        }, recyclerView);
    }

    @Override
    public void loadData() {
        getSugarRecord(false, false);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resetting here makes the request below carry page 1, so its response replaces the list
        // instead of appending to it.
        currentPage = 1;
        getSugarRecord(true, false);
    }

    /**
     * isRefresh marks a pull-to-refresh call and isLoadMore a load-more call; both false means the
     * initial load, which is the only case that opens and closes the blocking dialog.
     */
    private void getSugarRecord(final boolean isRefresh, final boolean isLoadMore) {
        HashMap<String, Object> map = new HashMap<>();
        // The page is captured before sending, so a refresh that resets currentPage while this
        // request is in flight doesn't change how this response is placed or which page follows
        // it.
        final int requestPage = currentPage;
        map.put("currentPage", requestPage);
        map.put("pageSize", pageSize);
        HttpReqHelper.reqHttpResBean(this, HomeModel.getBloodSugarRecord(map), new HttpReqCallback<BloodSugarRecordEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (!isRefresh && !isLoadMore) {
                    showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(BloodSugarRecordEntity result) {
                if (!isRefresh && !isLoadMore) {
                    dismissDelayCloseDialog();
                }
                // The refresh header is stopped on every success, with or without records.
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                // An empty result ends load-more and only shows a toast, so rows already in the
                // adapter stay in place, even after a refresh.
                if (result != null && result.getRecords().size() > 0) {
                    List<BloodSugarRecordEntity.RecordsBean> list = result.getRecords();
                    // The page captured when the request was sent decides whether the list is
                    // replaced or appended.
                    if (requestPage == 1) {
                        bloodSugarRecordAdapter.setNewData(list);
                    } else {
                        bloodSugarRecordAdapter.addData(list);
                    }
                    // A page shorter than pageSize is taken as the last one. With a pageSize of
                    // 10, a first page of 10 rows moves currentPage to 2, and a second page of 4
                    // rows is appended and ends load-more while currentPage stays 2.
                    if (list.size() < pageSize) {
                        bloodSugarRecordAdapter.loadMoreEnd();
                    } else {
                        bloodSugarRecordAdapter.loadMoreComplete();
                        currentPage = requestPage + 1;
                    }
                } else {
                    bloodSugarRecordAdapter.loadMoreEnd();
                    showToast("暂无血糖记录");
                }
            }

            @Override
            public void onFailure(String code, String errorMsg, boolean isNetError) {
                showToast(errorMsg);
                if (!isRefresh && !isLoadMore) {
                    dismissDelayCloseDialog();
                }
                if (refreshLayout.isRefreshing()) refreshLayout.finishRefresh();
                // Only a load-more failure marks the footer as failed; currentPage is left
                // unchanged on failure, so a retry asks for the same page.
                if (isLoadMore) {
                    bloodSugarRecordAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
