/*
 * Declares a model with no requests of its own that only implements IBaseModel.
 */
package com.selsalor.jzgx.patients.moudle_me.model;

import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

public class CourseDetailModel implements IBaseModel {
}
