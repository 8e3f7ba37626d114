/*
 * Adds no methods to IBaseView; the collected-doctor list needs only the base callbacks.
 */
package com.selsalor.jzgx.patients.moudle_me.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

public interface ICollectDoctorListView extends IBaseView {
}
