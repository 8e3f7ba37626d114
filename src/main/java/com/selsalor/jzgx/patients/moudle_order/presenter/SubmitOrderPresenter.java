/*
 * Drives the order-submission screen by sending two requests through HttpReqHelper, both tied to
 * the given LazyLoadFragment: one loads the address list to pick a default shipping address, the
 * other creates a service-package order. Address results go back through
 * ISubmitOrderView.updateAddressLayoutStatus, while a created order leads to navigation via
 * OrderIntent and then the host activity is finished. Each request shows a loading dialog in
 * onStart and dismisses it in both onSuccess and onFailure. The two models are created in the
 * constructor and cleared in onDetachedView, so requests may only be made between those calls.
 */
package com.selsalor.jzgx.patients.moudle_order.presenter;

import androidx.fragment.app.FragmentActivity;

import com.selsalor.jzgx.patients.common.base.LazyLoadFragment;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.mvp.BasePresenter;
import com.selsalor.jzgx.patients.common.mvp.address.AddressListModel;
import com.selsalor.jzgx.patients.common.route.module.OrderIntent;
import com.selsalor.jzgx.patients.common.utils.DoubleUtils;
import com.selsalor.jzgx.patients.moudle_order.bean.CreateServicePackageRequestEntity;
import com.selsalor.jzgx.patients.moudle_order.bean.CreateServicePackageResponseEntity;
import com.selsalor.jzgx.patients.moudle_order.model.SubmitOrderModel;
import com.selsalor.jzgx.patients.moudle_order.view.ISubmitOrderView;

import java.util.List;

/**
 * @ProjectName: jzgx_patients_android
 * @Description: 提交订单类
 */
public class SubmitOrderPresenter extends BasePresenter<SubmitOrderModel, ISubmitOrderView> {

    /**
     * Fragment that owns the requests, shows the loading dialogs and toasts, and gives access to
     * the host activity.
     */
    private LazyLoadFragment lazyLoadFragment;
    private ISubmitOrderView iSubmitOrderView;
    private SubmitOrderModel submitOrderModel;
    private AddressListModel addressListModel;

    public SubmitOrderPresenter(ISubmitOrderView iView, LazyLoadFragment lazyLoadFragment) {
        super(iView);
        this.iSubmitOrderView = iView;
        this.lazyLoadFragment = lazyLoadFragment;
        addressListModel = new AddressListModel();
        submitOrderModel = new SubmitOrderModel();
    }

    /**
     * 获取默认寄送地址
     */
    public void getAddressList() {
        // Every outcome reaches the view: the default address on a match, otherwise null,
        // including when the request fails.
        HttpReqHelper.reqHttpResBean(lazyLoadFragment,
                addressListModel.getAddressList(),
                new HttpReqCallback<List<AddressUpdateEntity>>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        lazyLoadFragment.showDelayCloseDialog();
                    }

                    @Override
                    public void onSuccess(List<AddressUpdateEntity> list) {
                        lazyLoadFragment.dismissDelayCloseDialog();
                        if (list != null && list.size() > 0) {
                            for (AddressUpdateEntity addressUpdateEntity : list) {
                                // The first entry flagged as default wins; e.g. with three
                                // addresses where the second and third are flagged, the second is
                                // shown and the loop returns.
                                if (addressUpdateEntity.isDefaultAddress()) {
                                    iSubmitOrderView.updateAddressLayoutStatus(addressUpdateEntity);
                                    return;
                                }
                            }
                        }
                        // Reached when the list is null, empty or has no entry flagged as default.
                        iSubmitOrderView.updateAddressLayoutStatus(null);
                    }

                    @Override
                    public void onFailure(String status, String message, boolean ok) {
                        lazyLoadFragment.dismissDelayCloseDialog();
                        iSubmitOrderView.updateAddressLayoutStatus(null);
                    }
                });

    }

    /**
     * 提交订单
     */
    public void submitOrder(CreateServicePackageRequestEntity requestEntity) {
        HttpReqHelper.reqHttpResBean(lazyLoadFragment,
                submitOrderModel.createServicePackageOrder(requestEntity),
                new HttpReqCallback<CreateServicePackageResponseEntity>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        lazyLoadFragment.showDialog();
                    }

                    @Override
                    public void onSuccess(CreateServicePackageResponseEntity createServicePackageResponseEntity) {
                        lazyLoadFragment.dismissDialog();
                        if (createServicePackageResponseEntity != null) {
                            String idOrder = createServicePackageResponseEntity.getIdOrder();
                            String noOrder = createServicePackageResponseEntity.getNoOrder();
                            String cdSvs = createServicePackageResponseEntity.getCdSvs();
                            String totalFee = createServicePackageResponseEntity.getTotalFee();
                            String nmOrder = createServicePackageResponseEntity.getNmOrder();
                            // Starts at zero, so a null or unparsable totalFee, whose exception is
                            // caught below, leaves fee at 0 and takes the no-payment path.
                            float fee = 0.0F;
                            try {
                                fee = Float.parseFloat(totalFee);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //金额为0的订单无需支付，直接进入支付成功页
                            if (DoubleUtils.compareTo(0.0, fee) == 0) {
                                OrderIntent.openOrderPaySuccessActivity(idOrder);
                            } else {
                                OrderIntent.openPayOrderActivity(idOrder, noOrder, cdSvs, totalFee, "", nmOrder);
                            }
                            // The submit screen is finished after either navigation; getActivity
                            // returns null once the fragment is detached, so the call is guarded.
                            FragmentActivity fragmentActivity = lazyLoadFragment.getActivity();
                            if (fragmentActivity != null) {
                                fragmentActivity.finish();
                            }
                        } else {
                            // A successful response with no body is still reported to the user as
                            // an order failure.
                            lazyLoadFragment.showToast("下单失败");
                        }
                    }

                    @Override
                    public void onFailure(String status, String message, boolean ok) {
                        // The message passed to onFailure is shown directly as a toast.
                        lazyLoadFragment.dismissDialog();
                        lazyLoadFragment.showToast(message);
                    }
                });
    }

    @Override
    public void onDetachedView() {
        // Clearing the models after the base detach means getAddressList and submitOrder must not
        // be called after this point.
        super.onDetachedView();
        addressListModel = null;
        submitOrderModel = null;
    }
}
