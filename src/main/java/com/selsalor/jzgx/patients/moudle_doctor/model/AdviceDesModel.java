/*
 * Implements IBaseModel and offers getAdviceDes, which takes no input and returns nothing.
 */
package com.selsalor.jzgx.patients.moudle_doctor.model;

import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

public class AdviceDesModel implements IBaseModel {

    public void getAdviceDes() {//医嘱要求

    }

}
