/*
 * Callbacks the hospital presenter uses to report errors and to end pull-to-refresh on screen.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

 interface IHospitalView extends IBaseView{
     void onFail(String msg);
     void onSuccess();
     void refreshFinished();
}
