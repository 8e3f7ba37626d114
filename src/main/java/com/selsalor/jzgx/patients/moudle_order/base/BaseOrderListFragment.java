/*
 * Shows one tab of the stored account's orders as a paged list, filtered by the status string that
 * each subclass returns from getOrStatus. initView builds the adapter that binds each OrderListVo
 * to a row and sets which buttons that row shows. setListener sends row taps to order details, and
 * button taps to rightBtnJump, the cancel dialogs or the evaluation screen. Every list load goes
 * through taskData, which uses the inherited pageNo and pageSize. taskData is called on the first
 * load, on refresh and load-more, after a successful cancel, and by the evaluation event handler
 * when it cannot update a row in place.
 */
package com.selsalor.jzgx.patients.moudle_order.base;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsalor.jzgx.patients.common.base.BaseRefreshFrameFragment;
import com.selsalor.jzgx.patients.common.bean.EvaluateFinishEvent;
import com.selsalor.jzgx.patients.common.constant.Globe;
import com.selsalor.jzgx.patients.common.entity.PagingOuterLayerVo;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.route.module.DoctorIntent;
import com.selsalor.jzgx.patients.common.route.module.MsgIntent;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.AppUtils;
import com.selsalor.jzgx.patients.common.utils.GlideUtils;
import com.selsalor.jzgx.patients.common.utils.RecyclerViewUtils;
import com.selsalor.jzgx.patients.common.utils.RxViewUtils;
import com.selsalor.jzgx.patients.common.utils.SharedPreferenceUtils;
import com.selsalor.jzgx.patients.common.utils.TcImUtils;
import com.selsalor.jzgx.patients.common.utils.TextViewUtils;
import com.selsalor.jzgx.patients.common.widget.dialog.CustomDialog;
import com.selsalor.jzgx.patients.moudle_order.R;
import com.selsalor.jzgx.patients.moudle_order.api.OrderApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderListVo;
import com.selsalor.jzgx.patients.moudle_order.bean.OrderPerformanceVo;
import com.selsalor.jzgx.patients.moudle_order.view.CancelOrderDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Subclasses only provide getOrStatus; layout, row binding, click handling and every request live
 * here.
 */
public abstract class BaseOrderListFragment extends BaseRefreshFrameFragment {
    protected RecyclerView rv_orderList;
    /**
     * Shared by convert, both click listeners, the evaluation handler and taskData's paging check.
     * It is created in initView, so setListener must run after initView or it dereferences null.
     */
    protected BaseQuickAdapter<OrderListVo, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_order_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        rv_orderList = findViewById(R.id.rv_orderList);
        RecyclerViewUtils.initLinearV(mContext, rv_orderList, R.color.COLOR_GRAY_F9F9F9, R.dimen.dip10);

        adapter = new BaseQuickAdapter<OrderListVo, BaseViewHolder>(R.layout.item_rv_order_list) {
            @Override
            protected void convert(BaseViewHolder helper, OrderListVo item) {
                TextView tv_orderName = helper.getView(R.id.tv_orderName);
                TextView tv_state = helper.getView(R.id.tv_state);
                ImageView iv_head = helper.getView(R.id.iv_head);
                TextView tv_docInfo = helper.getView(R.id.tv_docInfo);
                TextView tv_payMoney = helper.getView(R.id.tv_payMoney);
                TextView tv_createOrder = helper.getView(R.id.tv_createOrder);
                TextView tv_cancelOrder = helper.getView(R.id.tv_cancelOrder);
                TextView tv_evaluate = helper.getView(R.id.tv_evaluate);
                TextView tv_rightBtn = helper.getView(R.id.tv_rightBtn);
                LinearLayout ll_doctor = helper.getView(R.id.ll_doctor);

                TextViewUtils.setTextViewBold(tv_orderName);

                tv_orderName.setText(item.nmOrder);

                // Hidden first because rows are recycled, so a row without provider info never
                // keeps a doctor block from an earlier order.
                ll_doctor.setVisibility(View.GONE);
                if (item.orderProviderBaseInfo != null) {
                    ll_doctor.setVisibility(View.VISIBLE);

                    tv_docInfo.setText(item.orderProviderBaseInfo.getDocInfo());

                    GlideUtils.loadDoctorHeaderImg(mContext, item.orderProviderBaseInfo.avator, iv_head);
                }

                // The fee string is parsed as HTML, so getPayFee may carry markup such as styled
                // spans.
                tv_payMoney.setText(Html.fromHtml(item.getPayFee()));

                tv_createOrder.setText(item.getDtmOr());

                /* State: text color and label */
                Pair<Integer, String> statePair = item.getState();
                if (statePair != null) {
                    tv_state.setTextColor(mContext.getResources().getColor(statePair.first));
                    tv_state.setText(statePair.second);
                }

                /* Right button: background and label text resource */
                Pair<Integer, Integer> justOperate = item.getJustOperate();
                if (justOperate != null) {
                    tv_rightBtn.setBackgroundResource(justOperate.first);
                    // Unlike the state pair, the second value here is a string resource id that is
                    // resolved to text on this line.
                    tv_rightBtn.setText(getResources().getString(justOperate.second));
                }

                /* Button visibility depends on the order state */
                if (item.isWait()) {
                    tv_cancelOrder.setVisibility(View.VISIBLE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_rightBtn.setVisibility(View.VISIBLE);
                } else if (item.isPayComplete()) {
                    // A paid order can still be cancelled until it is accepted; after acceptance
                    // only the right button stays.
                    tv_cancelOrder.setVisibility(item.isAccept() ? View.GONE : View.VISIBLE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_rightBtn.setVisibility(View.VISIBLE);
                } else if (item.isOrderComplete()) {
                    tv_cancelOrder.setVisibility(View.GONE);

                    if (item.commentResultVO != null) {
                        // A commentState of 0 means not yet evaluated, so the evaluate button
                        // shows. onEventEvaluateFinished sets the state to 1, which hides it on
                        // rebind.
                        if (item.commentResultVO.commentState == 0) {
                            tv_evaluate.setVisibility(View.VISIBLE);
                        } else {
                            tv_evaluate.setVisibility(View.GONE);
                        }
                    }
                    tv_rightBtn.setVisibility(View.VISIBLE);
                } else if (item.isOrderCancel()) {
                    tv_cancelOrder.setVisibility(View.GONE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_rightBtn.setVisibility(View.VISIBLE);
                } else if (item.isRefundSuccessful()) {
                    tv_cancelOrder.setVisibility(View.GONE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_rightBtn.setVisibility(View.VISIBLE);
                } else if (item.isRefunding()) {
                    tv_cancelOrder.setVisibility(View.GONE);
                    tv_evaluate.setVisibility(View.GONE);
                    // While a refund is running, the row offers no action at all.
                    tv_rightBtn.setVisibility(View.GONE);
                } else {
                    // Any state not matched above hides all three buttons.
                    tv_cancelOrder.setVisibility(View.GONE);
                    tv_evaluate.setVisibility(View.GONE);
                    tv_rightBtn.setVisibility(View.GONE);
                }

                // Registering these ids is what routes taps on the three buttons to
                // setOnItemChildClickListener rather than to the row click.
                helper.addOnClickListener(R.id.tv_cancelOrder);
                helper.addOnClickListener(R.id.tv_rightBtn);
                helper.addOnClickListener(R.id.tv_evaluate);
            }
        };

        rv_orderList.setAdapter(adapter);

        SmartRefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        initRefreshView(refreshLayout, adapter, rv_orderList);

        String emptyHint = "\u60a8\u8fd8\u6ca1\u6709\u76f8\u5173\u8ba2\u5355";
        // The placeholder view with this hint and the empty-order icon replaces the list whenever
        // the adapter holds no rows.
        adapter.setEmptyView(getEmptyView(emptyHint, R.drawable.icon_order_null));
    }

    @Override
    public void setListener() {
        // A tap anywhere else on the row opens the order details for that position's idOrder.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            RxViewUtils.setOnClickListener(view, () -> {
                OrderIntent.openOrderDetailsActivity(adapter.getData().get(position).idOrder);
            });
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Written as this.adapter because the lambda's own adapter parameter shadows the
            // field.
            OrderListVo vo = this.adapter.getData().get(position);
            if (view.getId() == R.id.tv_rightBtn) {
                RxViewUtils.setOnClickListener(view, () -> {
                    rightBtnJump(vo);
                });
            } else if (view.getId() == R.id.tv_cancelOrder) {
                RxViewUtils.setOnClickListener(view, () -> {
                    // If the order reports that it cannot be cancelled, the tap does nothing.
                    if (vo.isCancelOrder()) {
                        if (vo.isWait()) {/* Unpaid: confirm, then cancel without a reason */
                            AppUtils.mobclickAgent("hmtc_hzapp_70004");
                            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                            builder.setNegativeText("\u518d\u60f3\u60f3");
                            builder.setPositiveButton("\u53d6\u6d88\u8ba2\u5355", (dialog, which) -> {
                                dialog.dismiss();
                                // An unpaid cancel sends an empty refund reason.
                                taskCancel(vo.idOrder, "");
                            });
                            builder.hintDoubleBtnNoTitleDialog("\u786e\u5b9a\u53d6\u6d88\u8be5\u8ba2\u5355\u5417\uff1f", R.color.COLOR_RED_F04848)
                                    .show();
                        } else {/* Otherwise ask for a cancel reason */
                            // The dialog receives the TW flag and this fragment, and hands the
                            // chosen reason to taskCancel.
                            new CancelOrderDialog(mContext, vo.isTw(), this, reason -> {
                                taskCancel(vo.idOrder, reason);
                            }).show();
                        }
                    }
                });
            } else if (view.getId() == R.id.tv_evaluate) {
                OrderListVo.OrderProviderBaseInfoBean emp = vo.orderProviderBaseInfo;
                // The evaluation screen needs the provider's id, name and department, so a row
                // without provider info does nothing.
                if (emp == null) return;
                // The row position and noOrder sent here are what onEventEvaluateFinished later
                // compares against event.position and event.idCommRef.
                DoctorIntent.openWriteEvaluateActivity(emp.idEmp, emp.avator, emp.nmEmp, emp.naSdDept2, emp.naSdTitle, emp.naCdHospital, "order", vo.noOrder, vo.tpOrder, position, vo.nmSvs);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventEvaluateFinished(EvaluateFinishEvent event) {
        int position = event.position;
        // Every order tab gets the event. Only a tab whose row at the position is the evaluated
        // order marks it; a position of -1, or a row of another order, reloads the list from page 1.
        if (event.position != -1 && position < adapter.getData().size()
                && TextUtils.equals(adapter.getData().get(position).noOrder, event.idCommRef)) {/* Mark the evaluated item as commented */
            // For example, if row 3 holds order number N and the event carries position 3 with
            // idCommRef N, row 3 gets commentState 1 and is rebound with the evaluate button
            // hidden.
            OrderListVo orderInfo = adapter.getData().get(position);
            OrderListVo.CommentResultVO commentResultVO = new OrderListVo.CommentResultVO();
            commentResultVO.commentState = 1;
            orderInfo.commentResultVO = commentResultVO;
            adapter.notifyItemChanged(position);
        } else {
            // Reset so the reload asks for the first page rather than the last page loaded.
            pageNo = 1;
            taskData(false);
        }
    }

    @Override
    protected boolean eventBusEnable() {
        // Returns true so that the base class can register this fragment for the
        // EvaluateFinishEvent delivered to the handler above.
        return true;
    }

    /**
     * Sent as orStatus in every list request, and it decides which orders this tab lists.
     */
    public abstract String getOrStatus();


    @Override
    public void loadData() {
        // Only the first load passes true and shows the blocking dialog; refresh and load-more
        // rely on the refresh layout's own indicator.
        taskData(true);
    }

    @Override
    protected void onRefresh() {
        taskData(false);
    }

    @Override
    protected void onLoadMore() {
        taskData(false);
    }

    private void rightBtnJump(OrderListVo vo) {
        // The three checks below are independent ifs, not else-ifs, so every predicate that holds
        // runs its branch.
        if (vo.isWait()) {
            AppUtils.mobclickAgent("hmtc_hzapp_70003");
            // TW orders pay through the screen that also needs the provider's IM identity;
            // service-package orders use the plain pay screen; any other type only logs the event.
            if (vo.isTw()) {
                OrderIntent.openTWPayOrderActivity(vo.idOrder, vo.noOrder, vo.cdSvs, vo.totalFee, vo.orderProviderBaseInfo.nmEmp, vo.orderProviderBaseInfo.idEmp, vo.orderProviderBaseInfo.imUserIdentifier, vo.orderProviderBaseInfo.getLevel(), vo.orderProviderBaseInfo.naCdHospital, vo.orderProviderBaseInfo.avator);
            } else if (vo.isFilialPiety()) {
                OrderIntent.openPayOrderActivity(vo.idOrder, vo.noOrder, vo.cdSvs, vo.totalFee, vo.orderProviderBaseInfo != null ? vo.orderProviderBaseInfo.nmEmp : "", vo.nmSvs);
            }
        }
        if (vo.isPayComplete()) {
            // Paid TW orders fetch the performance record before opening chat; other paid orders
            // open the rights screen.
            if (vo.isTw()) {
                AppUtils.mobclickAgent("hmtc_hzapp_70005");
                taskOrderPerformance(vo.idOrder, vo.orderProviderBaseInfo.idEmp, vo.orderProviderBaseInfo.nmEmp, vo.orderProviderBaseInfo.imUserIdentifier, vo.orderProviderBaseInfo.getLevel(), vo.orderProviderBaseInfo.naCdHospital, vo.orderProviderBaseInfo.avator);
            } else {
                DoctorIntent.openMyRightsActivity(0);
            }
        }
        if (vo.isBuyAgain()) {
            AppUtils.mobclickAgent("hmtc_hzapp_70002");
            // Buying again opens the doctor page for TW orders, or the package details for
            // service-package orders.
            if (vo.isTw()) {
                DoctorIntent.openDoctorInfoActivity(vo.orderProviderBaseInfo.idEmp);
            } else if (vo.isFilialPiety()) {
                DoctorIntent.openServicePackageDetailsActivity(vo.idSvs);
            }
        }
    }



    /***************************Work********************************/

    protected void taskData(boolean loadStatus) {
        // When the fragment is detached, getActivity is null and no request is sent, so the
        // callbacks never touch a missing UI.
        if (getActivity() == null) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // An empty id is sent when no account id is stored.
        map.put("idAccount", SharedPreferenceUtils.getString(Globe.SP_IDACCOUNT, ""));
        // current is the page index and size is the page length, both kept by the base refresh
        // fragment.
        map.put("current", pageNo);
        map.put("orStatus", getOrStatus());
        map.put("size", pageSize);
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderList(map), new HttpReqCallback<PagingOuterLayerVo<OrderListVo>>() {

            @Override
            public void onStart() {
                super.onStart();
                if (loadStatus)
                    showDialog();
            }

            @Override
            public void onSuccess(PagingOuterLayerVo<OrderListVo> data) {
                // Called before the null check, so the refresh indicator stops even when the body
                // is empty.
                finishRefresh();
                if (loadStatus)
                    dismissDialog();
                // A null body leaves both the rows and the load-more state unchanged.
                if (data == null) return;
                setAdapterData(data.records);
                // More pages exist while the server total exceeds the rows held. With a total of
                // 25, after 20 rows it is true; after 25 rows it is false.
                loadMoreStates(data.total > adapter.getData().size());
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, boolean integrationEntity) {
                if (loadStatus)
                    dismissDialog();
                showToast(errorMessage);
            }
        });
    }

    private void taskCancel(String idOrder, String reason) {
        Map<String, String> map = new ArrayMap<>();
        // Both cancel paths send the same cancelType and differ only in the reason.
        map.put("cancelType", "1");
        map.put("idOrder", idOrder);
        map.put("refundReason", reason);
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderCancel(map), new HttpReqCallback<OrderPerformanceVo>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(OrderPerformanceVo vo) {
                dismissDialog();
                // The reload reuses the current pageNo and shows no blocking dialog, so the row's
                // new state appears without a full reset.
                taskData(false);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, boolean integrationEntity) {
                dismissDialog();
                showToast(errorMessage);
            }
        });
    }

    /**
     * Looks up the performance record of a paid TW order, makes sure the IM login is done, then
     * opens chat with the provider details that rightBtnJump passed in.
     */
    private void taskOrderPerformance(String idOrder, String idEmp, String nmEmp, String imUserIdentifier, String levelEmp, String naCdHospital, String avator) {
        HttpReqHelper.reqHttpResBean(this, OrderApiServiceUtils.createService().orderPerformance(idOrder), new HttpReqCallback<OrderPerformanceVo>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(OrderPerformanceVo vo) {
                dismissDialog();
                // A null record closes the dialog and opens nothing.
                if (vo == null) return;
                TcImUtils.checkLoginState(getActivity(), new TcImUtils.OnLoginListener() {
                    @Override
                    public void onSuccess() {
                        // The last argument reduces to !vo.unfinished(): both terms need
                        // !unfinished(), one with isAccept() true and one with it false, so
                        // acceptance has no effect on it.
                        MsgIntent.openChatActivity(idEmp, nmEmp, imUserIdentifier, vo.idPerform, levelEmp, naCdHospital, avator, vo.isAccept() && !vo.unfinished() || !vo.isAccept() && !vo.unfinished());
                    }

                    @Override
                    public void onFail(int code, String errorInfo) {
                        // An IM login failure shows a fixed message from the common module instead
                        // of the SDK's errorInfo.
                        showToast(getResources().getString(com.selsalor.jzgx.patients.common.R.string.tc_im_login_error));
                    }
                });
            }

            @Override
            public void onFailure(String errorCode, String errorMessage, boolean integrationEntity) {
                dismissDialog();
                showToast(errorMessage);
            }
        });
    }

}
