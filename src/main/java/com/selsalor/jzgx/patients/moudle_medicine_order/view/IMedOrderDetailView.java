/*
 * Declares the screen operations for a medicine order's detail page, each taking preformatted
 * strings or flags: page type, goods list, remark, fees, bill, order timeline, address, delivery,
 * cancellation and refund information.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicinePlanDetailAdapter;

public interface IMedOrderDetailView extends IBaseView {
    void updatePageType(int titleViewType, boolean showSuccessPay);

    void updateGoodsList(MedicinePlanDetailAdapter adapter);

    void updateRemark(String remark);

    void updateOrderFee(String totalFee, String freight, String discount, String payFee);

    void updateBill(String bill);

    void updateOrderDetail(String orderNo, String orderStatus, String orderTime, String payTime, String deliveryTime);

    void updateAddress(String receiverName, String receiverPhone, boolean showDefault, String receiverAddress);

    /**
     * Unlike the boolean flags elsewhere in this interface, the delivery number's visibility is
     * passed as an int.
     */
    void updateDelivery(String deliveryCompanyName, int deliveryNumTextViewVisibility, String deliveryNum);

    void updateCancelInfo(String cancelReason, String cancelTime);

    void updateRefundInfo(String refundAmount, String refundTime, String refundDesc);
}
