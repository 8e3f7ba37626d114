/*
 * View for the province screen, to which the presenter hands a ready adapter for display.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.province;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsalor.jzgx.patients.common.mvp.IBaseView;

interface IProvinceView extends IBaseView {
    void setProvinceData(BaseQuickAdapter adapter);
}
