/*
 * Fetches medicine sell plans for an agency and warehouse type by passing both strings unchanged
 * to a new order service, returning the unsubscribed Observable.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.model;

import com.velvoza.http.bean.ResBean;
import com.selsalor.jzgx.patients.common.mvp.BaseModel;
import com.selsalor.jzgx.patients.moudle_medicine_order.api.MedOrderServiceUtils;
import com.selsalor.jzgx.patients.moudle_medicine_order.bean.MedPlanEntity;

import io.reactivex.Observable;

import java.util.List;

public class MedOrderPlanModel extends BaseModel {

    public Observable<ResBean<List<MedPlanEntity>>> getMedicineSellPlans(String agencyId,String warehouseType) {
        return MedOrderServiceUtils.createService().getMedPlan(agencyId,warehouseType);
    }
}
