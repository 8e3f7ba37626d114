/*
 * View contract whose one own method, finishActivity, takes no arguments.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ISaveMedicView extends IBaseView {
    void finishActivity();
}
