/*
 * Lists hospitals for a region so the user can pick one, and delegates loading, paging and
 * selection to HospitalPresenter. The first load requests the current page with a loading dialog.
 * Pull-to-refresh resets the page to 1 and requests again with the refresh flag. The presenter
 * reads and advances the inherited currentPage and pageSize on this activity, and calls back
 * through IHospitalView to show errors or end the refresh.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.widget.CustomRefreshHeaderView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class HospitalActivity extends BaseActivity implements IHospitalView {

    private RecyclerView recycler_view;
    private SmartRefreshLayout refreshLayout;

    private HospitalPresenter hospitalPresenter;
    public boolean isUserInfo;
    /**
     * Region code sent as the cdRegn query parameter on every request, including the presenter's
     * load-more requests.
     */
    String cdRegn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hospital;
    }

    @Override
    public void initView(Bundle state) {
        setPageTitle("请选择医院");

        recycler_view = findViewById(R.id.recycler_view);
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);//可刷新
        refreshLayout.setRefreshHeader(new CustomRefreshHeaderView(this));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the presenter replace the list instead of appending.
                // The refresh flag also stops load-more and skips the loading dialog.
                currentPage = 1;
                hospitalPresenter.getHospitalData(cdRegn,currentPage,pageSize,false,true);
            }
        });

        RecyclerViewUtils.initLinearNotLineV(this, recycler_view);
        // The refresh callback and loadData both use hospitalPresenter, so it must be created and
        // its adapter attached before either runs.
        hospitalPresenter = new HospitalPresenter(this, this);
        View emptyView = getEmptyView("暂无医院数据", R.drawable.ic_empty);
        hospitalPresenter.setAdapter(recycler_view,cdRegn,emptyView);

    }

    @Override
    public void setListener() {
        // Ends any refresh or load-more state on the refresh layout and marks it as having no more
        // data. Paging runs through the adapter's load-more footer instead.
        refreshLayout.finishRefresh();//传入false表示刷新失败
        refreshLayout.finishLoadMore();//传入false表示加载失败
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * 请求数据
     */
    @Override
    public void loadData(){
        // With both flags false, this counts as a first load, so the presenter shows its
        // delay-close dialog.
        hospitalPresenter.getHospitalData(cdRegn,currentPage,pageSize,false,false);
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void refreshFinished() {
        refreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initView created the presenter.
        if (hospitalPresenter != null) {
            hospitalPresenter.onDetachedView();
        }
    }


}
