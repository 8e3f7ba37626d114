/*
 * Empty model, because city data arrives through the Intent instead.
 */
package com.selsalor.jzgx.patients.moudle_doctor.activity.hospital.provinceCity.city;

import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

class CityModel implements IBaseModel {

}
