/*
 * Builds the network call that creates a service-package order: the request entity becomes JSON
 * and goes to the order API service, and the resulting Observable is what SubmitOrderPresenter
 * hands to HttpReqHelper.
 */
package com.selsalor.jzgx.patients.moudle_order.model;

import com.velvoza.http.bean.ResBean;
import com.velvoza.http.helper.RxPartMapUtils;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.common.utils.GsonUtils;
import com.selsalor.jzgx.patients.moudle_order.api.OrderApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_order.bean.CreateServicePackageRequestEntity;
import com.selsalor.jzgx.patients.moudle_order.bean.CreateServicePackageResponseEntity;

import io.reactivex.Observable;

public class SubmitOrderModel implements IBaseModel {
    public Observable<ResBean<CreateServicePackageResponseEntity>> createServicePackageOrder(CreateServicePackageRequestEntity createServicePackageRequestEntity) {
        // Serializes with the shared GsonUtils instance, then wraps the JSON string as a request
        // body.
        return OrderApiServiceUtils.createService().createServicePackageOrder(RxPartMapUtils.toRequestBodyOfString(GsonUtils.getInstance().toJson(createServicePackageRequestEntity)));
    }
}
