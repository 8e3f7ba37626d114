/*
 * Gives order confirmation two requests: the user's saved addresses from the shared common
 * service, and creation of a medicine order from the filled request through this module's service.
 * Each call builds its service anew and returns an unsubscribed Observable for the caller to run.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.entity.AddressUpdateEntity;
import com.selsalor.jzgx.patients.common.http.api.CommonApiServiceUtils;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCrtEntity;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedOrderCrtReq;

import io.reactivex.Observable;

import java.util.List;

public class MedOrderConfirmModel extends BaseModel {
    public Observable<ResBean<List<AddressUpdateEntity>>> getAddressList() {
        return CommonApiServiceUtils.createService().getAddressList();
    }

    public Observable<ResBean<MedOrderCrtEntity>> createMedOrder(MedOrderCrtReq req) {
        return MedOrderServiceUtils.createService().createMedOrder(req);
    }

}
