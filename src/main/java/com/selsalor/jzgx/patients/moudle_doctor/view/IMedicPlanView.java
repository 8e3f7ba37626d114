/*
 * View contract whose only own method, updateNullView, takes one int.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IMedicPlanView extends IBaseView {

    void updateNullView(int list);
}
