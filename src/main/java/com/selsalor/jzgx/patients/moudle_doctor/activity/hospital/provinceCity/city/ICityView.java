/*
 * City screen's view type, which adds nothing to IBaseView.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.city;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

interface ICityView extends IBaseView {
}
