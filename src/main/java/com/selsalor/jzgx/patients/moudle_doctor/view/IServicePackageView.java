/*
 * View contract that adds nothing to IBaseView.
 */
package com.selsalor.jzgx.patients.moudle_doctor.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface IServicePackageView extends IBaseView {

}
