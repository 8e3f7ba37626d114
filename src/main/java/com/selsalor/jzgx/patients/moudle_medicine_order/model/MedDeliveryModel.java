/*
 * Requests the delivery records of one order. The order id is placed in a single-entry map under
 * the key idOrder, converted to a request body and sent through a newly created order service. The
 * returned Observable does nothing until the caller subscribes.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderDeliveryEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class MedDeliveryModel extends BaseModel {
    public Observable<ResBean<List<MedOrderDeliveryEntity>>> getDeliveryList(String idOrder) {
        Map<String, String> map = new HashMap<>();
        map.put("idOrder", idOrder);
        RequestBody body = RxPartMapUtils.toRequestBodyOfMap(map);

        return MedOrderServiceUtils.createService().getDelivery(body);
    }

}
