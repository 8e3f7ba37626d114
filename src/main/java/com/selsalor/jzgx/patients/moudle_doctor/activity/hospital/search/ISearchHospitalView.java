/*
 * Callbacks through which the hospital search presenter reports the outcome of a search back to
 * its screen.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.search;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

interface ISearchHospitalView extends IBaseView {
    void onSuccess();
    void onFail(String msg);
    void onError(String msg);

}
