/*
 * Callback that hands a MedicPlanBean and its list position to the handler that stops that plan.
 */
package com.selsalor.jzgx.patients.moudle_doctor.callback;

import com.selsalor.jzgx.patients.moudle_doctor.entity.MedicPlanBean;

public interface MedicPlanCallback {
    void stopPlan(MedicPlanBean bean, int position);
}
