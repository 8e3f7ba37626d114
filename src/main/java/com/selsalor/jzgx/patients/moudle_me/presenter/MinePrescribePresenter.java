/*
 * Shows a paged list of the user's prescriptions and decides what happens when a row is tapped.
 * setAdapter must run before minePrescribe, because minePrescribe uses mAdapter without a null
 * check. minePrescribe sends currentPage and pageSize through the model. On success it replaces or
 * appends rows and moves the activity's currentPage forward only when a full page arrives, and the
 * adapter's load-more listener calls it again with that page. preValid asks the common service
 * about a prescription and, based on the returned flag, opens the buy plan or the order detail, or
 * shows a message.
 */
package com.selsalor.jzgx.patients.moudle_me.presenter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.bean.PreValidVo;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.route.module.MeIntent;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.moudle_me.R;
import com.selsalor.jzgx.patients.moudle_me.activity.MinePrescribeActivity;
import com.selsalor.jzgx.patients.moudle_me.adapter.MinePrescribeAdapter;
import com.selsalor.jzgx.patients.moudle_me.entity.MinePrescribeVo;
import com.selsalor.jzgx.patients.moudle_me.entity.RecordsVo;
import com.selsalor.jzgx.patients.moudle_me.model.MinePrescribeModel;
import com.selsalor.jzgx.patients.moudle_me.view.IMinePrescribeView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinePrescribePresenter extends BasePresenter<MinePrescribeModel, IMinePrescribeView> {

    private IMinePrescribeView mView;
    /**
     * Holds the paging state (currentPage, pageSize) that the load-more listener reads and
     * onSuccess increments; also used for dialogs.
     */
    private MinePrescribeActivity mContext;

    /**
     * Built in the constructor and supplies the request that minePrescribe sends.
     */
    private MinePrescribeModel mModel;

    /**
     * Stays null until setAdapter runs, so calling minePrescribe first would throw.
     */
    private MinePrescribeAdapter mAdapter;


    public MinePrescribePresenter(IMinePrescribeView baseView, MinePrescribeActivity context) {
        super(baseView);
        this.mView = baseView;
        this.mContext = context;
        mModel = new MinePrescribeModel();
    }

    /**
     * 设置 recyclerView
     */
    public void setAdapter(RecyclerView recyclerView, View emptyView) {
        // Reuses an existing adapter on a repeated call, so rows already loaded are kept.
        if (null == mAdapter) {
            mAdapter = new MinePrescribeAdapter(mContext);
        }

        mAdapter.setLoadMoreView(com.selsalor.jzgx.patients.common.widget.CustomLoadMoreView.getDefaultLoadMoreView(mAdapter, mContext));
        // Load-more starts disabled here, and minePrescribe disables it again on pull-to-refresh.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for mContext.currentPage, which onSuccess has already moved past the last
                // full page; isLoadMore true makes a failure call loadMoreFail.
                minePrescribe(mContext.currentPage, mContext.pageSize, true, false);
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<RecordsVo> data = adapter.getData();
                RecordsVo recordsVo = data.get(position);
                if (view.getId() == R.id.tv_check) {
                    // Only a row with fgValidity 1 and fgBuyMed 0 goes through the server check;
                    // every other row opens the prescription screen directly.
                    if (recordsVo.getFgValidity() == 1 && recordsVo.getFgBuyMed() == 0) {
                        preValid(mContext, recordsVo.getPresNo(), recordsVo.getDtmExpiry(), recordsVo.getUrlPres());
                    } else {
                        MeIntent.openElecPrescriptionActivity(recordsVo.getFgValidity(), recordsVo.getFgBuyMed(),
                                recordsVo.getDtmExpiry(), recordsVo.getUrlPres(), 1, recordsVo.getPresNo());
                    }
                } else if (view.getId() == R.id.rl_prescribe_status) {
                    // Tapping the status area always opens the prescription screen, whatever the
                    // row's flags are.
                    MeIntent.openElecPrescriptionActivity(recordsVo.getFgValidity(), recordsVo.getFgBuyMed(),
                            recordsVo.getDtmExpiry(), recordsVo.getUrlPres(), 1, recordsVo.getPresNo());
                }
            }
        });
    }

    /**
     * 我的处方查询
     *
     * @param currentPage 当前页
     * @param pageSize    分页条数
     * @param isLoadMore  是否是加载更多
     * @param isRefresh   是否是下拉刷新
     */
    public void minePrescribe(final int currentPage, final int pageSize, final boolean isLoadMore, final boolean isRefresh) {
        if (isRefresh) {//下拉刷新时设置加载更多不可见
            mAdapter.setEnableLoadMore(false);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("currentPage", currentPage);
        map.put("pageSize", pageSize);
        HttpReqHelper.reqHttpResBean(mContext, mModel.minePrescribe(map), new HttpReqCallback<MinePrescribeVo>() {
            @Override
            public void onSuccess(MinePrescribeVo minePrescribeVo) {
                // The delay dialog is dismissed on both success and failure.
                mContext.dismissDelayCloseDialog();
                List<RecordsVo> recordsVoList = minePrescribeVo.getRecords();
                if (null != recordsVoList) {
                    // Page 1 replaces the shown rows, so a refresh or first load never duplicates
                    // old data; later pages append.
                    if (currentPage == 1) {
                        mAdapter.setNewData(recordsVoList);
                    } else {
                        mAdapter.addData(recordsVoList);
                    }
                    //下拉刷新完成
                    if (isRefresh) {
                        mView.refreshFinished();
                    }
                    // With pageSize 10, receiving 10 rows calls loadMoreComplete and moves
                    // currentPage from 1 to 2; receiving 7 calls loadMoreEnd and leaves
                    // currentPage unchanged, so paging stops.
                    if (recordsVoList.size() < pageSize) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                        mContext.currentPage++;
                    }
                } else {
                    // A null record list ends paging and leaves the shown rows as they were.
                    mAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                mContext.dismissDelayCloseDialog();
                // A load-more failure puts the footer in its retry state, and a refresh failure
                // stops the refresh indicator; a first load that fails only closes the dialog.
                if (isLoadMore) {
                    mAdapter.loadMoreFail();
                } else if (isRefresh) {
                    mView.refreshFinished();
                }

            }
        });
    }


    /**
     * 处方有效性验证
     */
    private static void preValid(final BaseActivity baseActivity, final String idMedpres, final String dtmExpiry, final String urlPres) {
        // Static, so it works only through the activity passed in, which shows the dialog in
        // onStart and closes it in onComplete.
        HttpReqHelper.reqHttpResBean(baseActivity, CommonApiServiceUtils.createService().preValid(idMedpres), new HttpReqCallback<PreValidVo>() {
            @Override
            public void onStart() {
                super.onStart();
                baseActivity.showDialog();
            }

            @Override
            public void onSuccess(PreValidVo preValidVo) {
                // With no flag, the error code is shown as a toast and no screen is opened.
                if (null == preValidVo.getPresFlagDis()) {
                    baseActivity.showToast(preValidVo.getErrorCode());
                    return;
                }

                //有效并可以买药
                if (preValidVo.getPresFlagDis() == 1 && null == preValidVo.getIdOrder()) {
                    // Flag 1 with no order id opens the buy plan for this prescription.
                    MedOrderIntent.openBuyMedicinePlan(idMedpres, dtmExpiry, urlPres);
                } else if (preValidVo.getPresFlagDis() == 1 && null != preValidVo.getIdOrder()) {
                    // Flag 1 with an order id opens that existing order instead.
                    MedOrderIntent.openMedOrderDetail(preValidVo.getIdOrder());
                } else if (preValidVo.getPresFlagDis() == 2) {
                    ToastUtil.toastShortMessage("当前处方已完成购药");
                } else if (preValidVo.getPresFlagDis() == 3) {
                    // Flag 3 also opens the buy plan, the same as flag 1 without an order.
                    MedOrderIntent.openBuyMedicinePlan(idMedpres, dtmExpiry, urlPres);
                } else {
                    // Any other flag value ends here with the expired-prescription toast.
                    baseActivity.showToast("当前处方已失效");
                }
            }

            @Override
            public void onFailure(String code, String msg, boolean isNetError) {
                // An empty failure message shows nothing.
                if (!TextUtils.isEmpty(msg)) {
                    baseActivity.showToast(msg);
                }
            }

            @Override
            public void onComplete() {
                // Closes the dialog that onStart opened.
                baseActivity.dismissDialog();
                super.onComplete();
            }
        });
    }
}
