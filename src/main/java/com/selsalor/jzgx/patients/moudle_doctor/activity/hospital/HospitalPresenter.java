/*
 * Loads paged hospital lists for a region into HospitalAdapter and returns the hospital the user
 * taps. For each request, the loadMore and loadRefresh flags choose the UI feedback: a first load
 * shows the delay-close dialog, a refresh ends the pull animation, and load-more drives the
 * adapter footer. The page counter lives on the activity, and the presenter advances it only after
 * receiving a full page. setAdapter must run before getHospitalData, because the request path
 * dereferences hospitalAdapter.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.utils.event.EventBusUtils;
import com.selsalor.jzgx.patients.common.utils.event.MessageEvent;
import com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView;
import com.selsalor.jzgx.patients.moudle_doctor.entity.HospitalEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

 class HospitalPresenter extends BasePresenter<HospitalModel, IHospitalView> implements BaseQuickAdapter.OnItemClickListener{
    /**
     * The activity serves as the dialog host, the result target and the owner of the shared
     * currentPage and pageSize.
     */
    private HospitalActivity context;
    private IHospitalView iHospitalView;
    private HospitalAdapter hospitalAdapter;
    private final HospitalModel hospitalModel;

    public HospitalPresenter(IHospitalView iBaseView,HospitalActivity context) {
        super(iBaseView);
        this.iHospitalView = iBaseView;
        this.context = context;
        hospitalModel = new HospitalModel();
    }

    public void setAdapter(RecyclerView recyclerView, String cdRegn,View noDataView) {
        // A later call reuses the existing adapter, so its data and listeners are reattached
        // rather than rebuilt.
        if (hospitalAdapter == null) {
            hospitalAdapter = new HospitalAdapter();
        }
        recyclerView.setNestedScrollingEnabled(false);
        hospitalAdapter.setLoadMoreView(CustomLoadMoreView.getDefaultLoadMoreView(hospitalAdapter,context));
        hospitalAdapter.setEnableLoadMore(false);
        hospitalAdapter.setEmptyView(noDataView);
        recyclerView.setAdapter(hospitalAdapter);

        hospitalAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The listener keeps the cdRegn passed to setAdapter and reads the page from the
                // activity, so it requests the page the last full result advanced to.
                getHospitalData(cdRegn,context.currentPage,context.pageSize,true,false);
            }
        }, recyclerView);


        hospitalAdapter.setOnItemClickListener(this);
    }

    public void getHospitalData(String cdRegn,int currentPage,int pageSize,boolean loadMore,boolean loadRefresh){
        if (loadRefresh){
            // Load-more is switched off while a refresh replaces the list, so the footer cannot
            // fire a second request at the same time.
            hospitalAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("cdRegn", cdRegn);
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        HttpReqHelper.reqHttpResBean(context, hospitalModel.getHospitalData(map), new HttpReqCallback<HospitalEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only a first load shows the blocking dialog, because refresh and load-more have
                // their own indicators.
                if (!loadMore && !loadRefresh) {
                    context.showDelayCloseDialog();
                }
            }


            @Override
            public void onSuccess(HospitalEntity data) {
                if (!loadMore && !loadRefresh) {
                    context.dismissDelayCloseDialog();
                }
                if (data != null) {
                    List<HospitalEntity.RecordsBean> records = data.getRecords();
                    if (records != null) {
                        // currentPage here is the parameter captured at request time, not the
                        // activity field, so a page-1 result always replaces the list.
                        if (currentPage == 1) {
                            hospitalAdapter.setNewData(records);
                        } else {
                            hospitalAdapter.addData(records);
                        }
                        if (loadRefresh){
                            iHospitalView.refreshFinished();
                        }
                        // A short page marks the end. For example, with pageSize 10, a page of 7
                        // calls loadMoreEnd and keeps the page number. A page of exactly 10
                        // completes the load and moves context.currentPage from 1 to 2, so the
                        // next load-more asks for page 2.
                        if (records.size() < pageSize) {
                            hospitalAdapter.loadMoreEnd();
                        } else {
                            hospitalAdapter.loadMoreComplete();
                            context.currentPage++;//将请求页码 + 1
                        }
                    } else {
                        // A missing record list is treated as the end of data rather than as an
                        // error.
                        hospitalAdapter.loadMoreEnd();
                        if (loadRefresh){
                            iHospitalView.refreshFinished();
                        }
                    }
                } else {
                    // A missing body ends load-more, finishes any refresh, and shows the "数据异常"
                    // message through onFail.
                    hospitalAdapter.loadMoreEnd();
                    if (loadRefresh){
                        iHospitalView.refreshFinished();
                    }
                    iHospitalView.onFail("数据异常");
                }

            }

            @Override
            public void onFailure(String resultCode, String resultMsg, boolean isNetError) {
                if (!loadMore && !loadRefresh) {
                    context.dismissDelayCloseDialog();
                }
                // Every failure shows the server message. Load-more then marks the footer failed
                // so it can be retried, a refresh only ends its animation, and a first load only
                // closes the dialog.
                iHospitalView.onFail(resultMsg);
                if (loadMore){
                    hospitalAdapter.loadMoreFail();
                }else if (loadRefresh){
                    iHospitalView.refreshFinished();
                }

            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which holds every page loaded so far.
        HospitalEntity.RecordsBean recordsBean = hospitalAdapter.getData().get(position);
        String cdHospital = recordsBean.getCdHospital();
        String nmHospital = recordsBean.getNmHospital();
        // The hospital code and name go out as event 1002 to any subscriber. Result 2001 is set
        // before finish() so the caller receives it.
        EventBusUtils.post(new MessageEvent(1002, cdHospital, nmHospital));
        context.setResult(2001);
        context.finish();
    }
}
