/*
 * Supplies the province list, where each entry may hold child regions, by asking RegionUtils with
 * the given Context. Nothing is cached here, so each call asks again.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.province;

import android.content.Context;

import com.selsalor.jzgx.patients.common.bean.RegionEntity;
import com.selsalor.jzgx.patients.common.mvp.IBaseModel;
import com.selsalor.jzgx.patients.common.utils.RegionUtils;

import java.util.List;

class ProvinceModel implements IBaseModel {
    public List<RegionEntity> getProvinceData(Context context) {
        List<RegionEntity> provinceCityList = RegionUtils.getProvinceCityList(context);
        return provinceCityList;
    }
}
