/*
 * Shows a paged list of service packages for one category code and handles taps on each row.
 * initRecyclerView must run first because it creates the adapter that every later callback uses.
 * getServicePackageList requests the page held in currentPage. Page 1 replaces the adapter's data
 * and any later page appends to it. The page number then advances after each non-null response.
 * Row taps open the package details screen. Child taps on the recommend and share buttons hand the
 * row's record to SharedUtils.
 */
package com.selsalor.jzgx.patients.moudle_doctor.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.selsalor.jzgx.patients.common.adapter.LoveRecommendAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.LoveRecommendEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.OneClickUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedUtils;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_doctor.R;
import com.selsalor.jzgx.patients.moudle_doctor.model.ServicePackageModel;
import com.selsalor.jzgx.patients.moudle_doctor.view.IServicePackageView;

import java.util.List;

/**
 * 服务包列表页
 */
public class ServicePackagePresenter extends BasePresenter<ServicePackageModel, IServicePackageView> {
    private final ServicePackageModel servicePackageModel;
    private LoveRecommendAdapter loveRecommendAdapter;
    /**
     * A 1-based page cursor that is only ever incremented. Its value decides whether a response
     * replaces the list (page 1) or is appended to it.
     */
    private int currentPage = 1;
    /**
     * Used both as the request size and as the threshold for deciding that no further page exists.
     */
    private int pageSize = 10;
    private BaseActivity baseActivity;
    /**
     * Sent unchanged with every list request as the category filter.
     */
    private String cdSvsca;

    public ServicePackagePresenter(IServicePackageView iServicePackageView, BaseActivity baseActivity, String cdSvsca) {
        super(iServicePackageView);
        this.baseActivity = baseActivity;
        this.cdSvsca = cdSvsca;
        this.servicePackageModel = new ServicePackageModel();
    }

    /**
     * Assigns loveRecommendAdapter, which getServicePackageList's callbacks dereference, so this
     * has to run before the first request.
     */
    public void initRecyclerView(RecyclerView recyclerView) {
        RecyclerViewUtils.initLinearHaveLineV(baseActivity, recyclerView);
        loveRecommendAdapter = new LoveRecommendAdapter();
        loveRecommendAdapter.setEmptyView(baseActivity.getEmptyView("暂无服务包", R.drawable.ic_love_recommend_list_empty));
        loveRecommendAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(loveRecommendAdapter, baseActivity));
        // Load-more starts disabled, so the listener below fires only after something enables it
        // on the adapter.
        loveRecommendAdapter.setEnableLoadMore(false);
        // Pages fetched by scrolling pass false, so they never open the blocking dialog.
        loveRecommendAdapter.setOnLoadMoreListener(() -> getServicePackageList(false), recyclerView);
        loveRecommendAdapter.setOnItemClickListener((adapter, view, position) -> {
            // A tap is dropped when isFastClick returns true, so rapid repeat taps open the
            // details screen at most once.
            if (OneClickUtils.isFastClick()) {
                return;
            }

            // position indexes the adapter's current data, which the request callbacks replace or
            // extend.
            LoveRecommendEntity.RecordsBean recordsBean = loveRecommendAdapter.getData().get(position);
            DoctorIntent.openServicePackageDetailsActivity(recordsBean.getIdSvs());

            // Sends a fixed event id through AppUtils.mobclickAgent after navigation starts.
            AppUtils.mobclickAgent("hmtc_hzapp_19002");
        });

        // The row's recommend and share buttons (registered by the adapter).
        loveRecommendAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (OneClickUtils.isFastClick()) {
                return;
            }
            LoveRecommendEntity.RecordsBean recordsBean = loveRecommendAdapter.getData().get(position);
            // Only the two known button ids act; a child click from any other view does nothing.
            if (view.getId() == R.id.tv_recommend) {
                SharedUtils.servicePackageRecommend(baseActivity, recordsBean);
            } else if (view.getId() == R.id.tv_share) {
                SharedUtils.showServicePackageShared(baseActivity, recordsBean);
            }
        });

        recyclerView.setAdapter(loveRecommendAdapter);
    }

    /**
     * isShowLoading only controls the dialog in onStart; the dialog is dismissed on every
     * response, whether or not it was shown.
     */
    public void getServicePackageList(boolean isShowLoading) {
        HttpReqHelper.reqHttpResBean(baseActivity, servicePackageModel.getServicePackageList(cdSvsca, currentPage, pageSize), new HttpReqCallback<LoveRecommendEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                if (isShowLoading) {
                    baseActivity.showDelayCloseDialog();
                }
            }

            @Override
            public void onSuccess(LoveRecommendEntity data) {
                baseActivity.dismissDelayCloseDialog();

                // A null body returns early without touching the adapter or advancing currentPage,
                // so the next call asks for the same page again.
                if (data == null) {
                    return;
                }

                List<LoveRecommendEntity.RecordsBean> records = data.getRecords();
                if (records != null && records.size() > 0) {
                    if (currentPage == 1) {
                        loveRecommendAdapter.setNewData(records);
                    } else {
                        loveRecommendAdapter.addData(records);
                    }
                    // A short page means the server has run out. For example, with pageSize 10, a
                    // page of 7 records ends loading, while a page of exactly 10 allows another
                    // load-more.
                    if (records.size() < pageSize) {
                        loveRecommendAdapter.loadMoreEnd();
                    } else {
                        loveRecommendAdapter.loadMoreComplete();
                    }
                } else {
                    // An empty or null record list also ends loading. On page 1 it leaves the
                    // adapter's existing data, and therefore its empty view, in place.
                    loveRecommendAdapter.loadMoreEnd();
                }

                // Runs for empty pages as well, so after an empty page the cursor points one past
                // it.
                currentPage++;
            }

            @Override
            public void onFailure(String code, String msg, boolean empty) {
                baseActivity.dismissDelayCloseDialog();
                baseActivity.showToast(msg);

                // currentPage is not advanced on failure, so a retried load-more requests the same
                // page.
                loveRecommendAdapter.loadMoreFail();
            }
        });
    }
}
