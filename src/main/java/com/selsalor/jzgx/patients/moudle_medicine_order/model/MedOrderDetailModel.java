/*
 * Wraps three order-detail requests: loading an order's information by its number, cancelling the
 * order and confirming receipt. Each is a direct call on a newly created order service. Nothing is
 * cached; every method returns the service's Observable for the caller to subscribe to and handle.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedInfoEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCancelReq;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderConfirmRecReq;

import io.reactivex.Observable;

public class MedOrderDetailModel extends BaseModel {

    public Observable<ResBean<MedInfoEntity>> getMedOrderDetail(String orderNo) {
        return MedOrderServiceUtils.createService().getMedInfo(orderNo);
    }


    public Observable<ResBean<MedOrderCancelEntity>> cancelOrder(MedOrderCancelReq req) {
        return MedOrderServiceUtils.createService().cancelOrder(req);
    }

    public Observable<ResBean<Boolean>> confirmOrderRec(MedOrderConfirmRecReq req) {
        return MedOrderServiceUtils.createService().confirmOrderRec(req);
    }
}
