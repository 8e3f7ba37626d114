/*
 * County screen's view type, which adds nothing to IBaseView.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.county;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

interface ICountyView extends IBaseView {
}
