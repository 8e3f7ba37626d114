/*
 * Shows a pull-to-refresh list of past screening reports and hands fetching, paging and date
 * handling to ScreenHistoryReportPresenter. loadData builds the presenter, attaches the adapter,
 * sets the default one-year date range and requests the first page with the delay-close dialog.
 * Pulling down resets the inherited currentPage to 1 and requests again. Paging is driven by the
 * adapter, because the refresh layout's own load-more is turned off. The presenter is detached in
 * onDestroy.
 */
package com.selsalor.jzgx.patients.moudle_home.screen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ScreenHistoryReportActivity extends BaseActivity implements IScreenHistoryReportView {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mRefreshLayout;
    private ScreenHistoryReportPresenter mPresenter;

    /**
     * Set from the "screeningHomeVo" intent extra by the ARouter injector in this package. It is
     * package-private so that class can assign it directly.
     */
    String screeningHomeVo;

    @Override
    public void onClick(View v) {
        if (OneClickUtils.isFastClick()) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_screen_history_report;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRefreshLayout = findViewById(R.id.smartHistoryReport);
        mRecyclerView = findViewById(R.id.rvHistoryReport);
        parseClick(true, false, false, false);
        mRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mRefreshLayout.setRefreshHeader(new CustomRefreshHeaderView(this));//设置自定义刷新头
        // Further pages come from the adapter's load-more listener set up in the presenter.
        mRefreshLayout.setEnableLoadMore(false);//是否启用上拉加载功能
    }

    @Override
    public void setListener() {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With page 1 the presenter replaces the list through setNewData instead of
                // appending. Its isRefresh path then closes this header.
                currentPage = 1;
                if (mPresenter != null) {
                    mPresenter.screenHistoryReport(false, currentPage, pageSize, false, true);
                }
            }
        });
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void loadData() {
        setPageTitle(getString(R.string.screening_report_form));
        mPresenter = new ScreenHistoryReportPresenter(this, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.setAdapter(mRecyclerView);
        // This must run before the first request, because it fills the startDate and endDate that
        // the request sends.
        mPresenter.setDateTime();
        mPresenter.screenHistoryReport(true, currentPage, pageSize, false, true);
        AppUtils.mobclickAgent("hmtc_hzapp_24014");
    }

    @Override
    public void refreshFinished() {
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void updateTime(int type, String time) {
        TextUtils.isEmpty(time);
    }

    private void parseType(int type) {
        if (mPresenter != null) {
            mPresenter.setCurrentType(type);
        }
    }

    private void showSelectTimePop(int type) {
        if (mPresenter != null) {
            mPresenter.showSelectTimePop(type);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    private void parseClick(boolean tvRiskPrecautionFlag, boolean tvRiskPrecautionActivityFlag, boolean rbHealthPlanFlag, boolean rbPilotPlanFlag) {
    }
}
