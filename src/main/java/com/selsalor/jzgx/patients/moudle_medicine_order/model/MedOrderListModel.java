/*
 * Holds the list screen's single request, cancelling an order. It goes to the same service method
 * that MedOrderDetailModel uses for cancellation and returns its Observable unsubscribed.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelReq;

import io.reactivex.Observable;

public class MedOrderListModel extends BaseModel {

    public Observable<ResBean<MedOrderCancelEntity>> cancelOrder(MedOrderCancelReq req) {
        return MedOrderServiceUtils.createService().cancelOrder(req);
    }
}
