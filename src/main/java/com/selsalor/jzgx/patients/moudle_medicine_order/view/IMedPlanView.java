/*
 * Declares the purchase-plan screen contract: install the plan list adapter, and show the chosen
 * plan's picture URL and name.
 */
package com.selsalor.jzgx.patients.moudle_medicine_order.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;
import com.selsalor.jzgx.patients.moudle_medicine_order.adapter.MedicinePlanAdapter;

public interface IMedPlanView extends IBaseView {
    void initMedicineSellPlans(MedicinePlanAdapter adapter);

    void switchSelectedPlan(String headPicUrl, String planName);
}
