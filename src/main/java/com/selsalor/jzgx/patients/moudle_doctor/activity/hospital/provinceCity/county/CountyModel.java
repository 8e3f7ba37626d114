/*
 * Empty model, because county data arrives through the Intent instead.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.county;

import com.selsalor.jzgx.patients.common.mvp.BaseModel;

class CountyModel extends BaseModel {

}
