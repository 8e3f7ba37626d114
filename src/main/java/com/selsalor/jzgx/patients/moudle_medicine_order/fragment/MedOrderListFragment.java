/*
 * Shows one tab of the user's online medicine orders as a paged, pull-to-refresh list and lets the
 * user pay for, cancel or open an order. newInstance stores a type that loadData turns into two
 * filter values, which every list request sends. getListData fetches a page and either starts,
 * replaces or extends the records held in mMedOrderListEntity, which item clicks also read.
 * Cancelling goes through one reused CancelOrderDialog and the model's cancel call, whose success
 * posts a CancelOrderEvent. That event, along with pay and confirm events, makes fragments of the
 * matching types reload from page one.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.base.BaseRefreshFrameFragment;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.CancelOrderEvent;
import com.selsalor.jzgx.patients.common.entity.ConfirmOrderEvent;
import com.selsalor.jzgx.patients.common.entity.PaySuccessfulEvent;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.MedOrderIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.R;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedOrderListAdapter;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderApiService;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderListDetailEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderListEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.model.MedOrderListModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.utils.MedOrderEnum;
import com.selsalor.jzgx.patients.moudle_medicine_order.widget.dialog.CancelOrderDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MedOrderListFragment extends BaseRefreshFrameFragment {

    private RecyclerView moRvOrderList;
    private MedOrderListAdapter mMedOrderListAdapter;
    private CancelOrderDialog mCancelOrderDialog;
    private MedOrderListModel mModel;
    private MedOrderListEntity mMedOrderListEntity;
    /**
     * Tab type taken from the arguments. It stays -1 until loadData runs, so the event handlers
     * below, which only react to 0, 1, 3 or 4, ignore events that arrive earlier.
     */
    private int type = -1 ;
    /**
     * Filter pair for the list request. Only elements 0 and 1 are read, so getDsAndOs must return
     * at least two entries for every type given to newInstance.
     */
    private String[] dsAndOs;
    // 当前待取消的订单ID
    private String mCancelIdOrder;

    @Override
    protected void onRefresh() {
        getListData(false, true);
    }

    @Override
    protected void onLoadMore() {
        // pageNo was already bumped by BaseRefreshFrameFragment's load-more listener before this
        // call; it is rolled back on failure, so a failed load-more asks for the same page next
        // time.
        getListData(false, false);
    }

    /**
     * Puts the type in the arguments that loadData reads back. A fragment created without this
     * bundle would have no arguments to read there.
     */
    public static MedOrderListFragment newInstance(int type) {
        MedOrderListFragment frg = new MedOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.mo_fragment_med_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        moRvOrderList = (RecyclerView) findViewById(R.id.mo_rv_order_list);
        initRv();
    }

    @Override
    public void loadData() {
        // The model is created here, before any cancel can be triggered, and the first request
        // shows a loading dialog and starts from page one.
        mModel = new MedOrderListModel();
        type = getArguments().getInt("type");
        dsAndOs= MedOrderEnum.getDsAndOs(type);
        getListData(true, true);
    }

    private void initRv() {
        RecyclerViewUtils.initLinearV(mContext, moRvOrderList, R.color.COLOR_GRAY_F9F9F9, R.dimen.dip10);
        mMedOrderListAdapter = new MedOrderListAdapter();
        // When there are no records, this text and image take the list's place.
        mMedOrderListAdapter.setEmptyView(getEmptyView("暂无订单", R.drawable.bg_order_list_empty));
        moRvOrderList.setAdapter(mMedOrderListAdapter);

        initRefreshView((SmartRefreshLayout) findViewById(R.id.refreshLayout), mMedOrderListAdapter, moRvOrderList);
        mMedOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The position indexes the held records list, which is the list last given to
                // setAdapterData, so the adapter and that list must stay in the same order.
                MedOrderListDetailEntity entity = mMedOrderListEntity.getRecords().get(position);
                // 去支付
                if (view.getId() == R.id.tv_pay) {
                    // Sends the same order category string that the list request uses, along with
                    // this order's id and fee.
                    OrderIntent.openPayOrderActivity(entity.getIdOrder(), "", "netGyOrder", entity.getPayFee(), "", "在线购药", 1);
                }
                // 取消订单
                else if (view.getId() == R.id.tv_cancel) {
                    showCancelDialog(entity.getIdOrder(), "");
                }
            }
        });
        mMedOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MedOrderListDetailEntity entity = mMedOrderListEntity.getRecords().get(position);
                MedOrderIntent.openMedOrderDetail(entity.getIdOrder());

            }
        });
    }

    private List<MedOrderListEntity> makeTestData() {
        List<MedOrderListEntity> list = new ArrayList<>();
        list.add(new MedOrderListEntity());
        list.add(new MedOrderListEntity());
        list.add(new MedOrderListEntity());
        return list;
    }


    /**
     * isShowDialog only controls the loading dialog. isClearMkData marks a fresh first page:
     * pageNo goes back to 1 here and the held records are cleared on success, while false keeps
     * the page the load-more listener chose.
     */
    public void getListData(boolean isShowDialog, boolean isClearMkData) {
        if (isClearMkData) {
            pageNo = 1;
        }
        // A missing account id is sent as an empty string; the request still goes out.
        String idAccount = SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, "");
        MedOrderApiService apiService = MedOrderServiceUtils.createService();
        HttpReqHelper.reqHttpResBean(MedOrderListFragment.this, apiService.getMedOrderList(idAccount,"netGyOrder", pageNo, dsAndOs[0], dsAndOs[1],pageSize),
                new HttpReqCallback<MedOrderListEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        if (isShowDialog) {
                            showDialog();
                        }
                    }


                    @Override
                    public void onSuccess(MedOrderListEntity medOrderListEntity) {
                        // The first response is kept as the holder. Later responses are merged
                        // into it, after clearing it on a refresh, so a refresh replaces the list
                        // and a load-more appends to it.
                        if (mMedOrderListEntity == null) {
                            //第一次拉取数据
                            mMedOrderListEntity = medOrderListEntity;
                        } else {
                            if (mMedOrderListEntity.getRecords() != null) {
                                if (isClearMkData) {
                                    reSetData();
                                }
                                mMedOrderListEntity.getRecords().addAll(medOrderListEntity.getRecords());
                            }
                        }
                        setAdapterData(mMedOrderListEntity.getRecords());
                        // More pages are offered while the server total exceeds the held count.
                        // For example, with total 25 and pageSize 10, after two pages 25 > 20
                        // keeps load-more on, and after the third page 25 > 25 turns it off.
                        loadMoreStates(medOrderListEntity.getTotal() > mMedOrderListEntity.getRecords().size());


                    }

                    @Override
                    public void onFailure(String code, String msg, boolean isReLogin) {
                        // A refresh already set pageNo to 1, so there is nothing to undo in that
                        // case.
                        if (!isClearMkData) {
                            pageNo--;
                        }
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onComplete() {
                        // Clears both the loading dialog and the refresh or load-more indicator
                        // once the request ends.
                        super.onComplete();
                        dismissDialog();
                        finishRefresh();
                    }
                });

    }

    /**
     * Leaves the list itself alone. On success it posts a CancelOrderEvent, and subscribers of
     * type 0 or 1, this fragment included, reload page one.
     */
    private void cancelOrder(MedOrderCancelReq entity) {
        HttpReqHelper.reqHttpResBean(this, mModel.cancelOrder(entity), new HttpReqCallback<MedOrderCancelEntity>() {
            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(MedOrderCancelEntity medOrderCancelEntity) {
                EventBus.getDefault().post(new CancelOrderEvent(true));
            }

            @Override
            public void onFailure(String code, String msg, boolean isReLogin) {
                showToast(msg);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        });
    }

    private void showCancelDialog(String idOrder, String remark) {
        // The id goes into a field rather than into the callback because the dialog and its
        // callback are built once and reused; a captured parameter would keep the first order's
        // id.
        mCancelIdOrder = idOrder;
        if (mCancelOrderDialog == null) {
            mCancelOrderDialog = new CancelOrderDialog(mContext);
            mCancelOrderDialog.setCallback(new CancelOrderDialog.Callback() {
                @Override
                public void onCancelCommit() {
                    mCancelOrderDialog.dismiss();
                }

                @Override
                public void onConfirmCommit(String reasonDesc, int value) {
                    mCancelOrderDialog.dismiss();
                    MedOrderCancelReq req = new MedOrderCancelReq();
                    // The cancel type is fixed. The reason picked in the dialog travels both as
                    // its text and as its numeric value in string form.
                    req.setCancelType("1");
                    req.setDesc(reasonDesc);
                    req.setRefundReason(String.valueOf(value));
                    req.setIdOrder(mCancelIdOrder);
                    cancelOrder(req);
                }
            });
        }

        mCancelOrderDialog.show();
    }

    /**
     * Empties the held records in place so that the refresh response is appended to the same list.
     */
    private void reSetData() {
        pageNo = 1;//重置页码
        if (mMedOrderListEntity != null && mMedOrderListEntity.getRecords() != null) {
            mMedOrderListEntity.getRecords().clear();
        }
    }

    /**
     * Only types 0 and 1 reload after a payment, from page one, showing a dialog when the event
     * asks for one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(PaySuccessfulEvent event) {
        if(type == 0||type==1){
            getListData(event.showLoading, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cancelOrder(CancelOrderEvent event) {
        if(type == 0||type==1){
            getListData(event.showLoading, true);
        }
    }

    /**
     * A confirmation reloads types 0, 3 and 4 instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void confirmOrder(ConfirmOrderEvent event) {
        if(type == 0||type==3||type==4){
            getListData(event.showLoading, true);
        }
    }


    @Override
    protected boolean eventBusEnable() {
        return true;
    }
}
