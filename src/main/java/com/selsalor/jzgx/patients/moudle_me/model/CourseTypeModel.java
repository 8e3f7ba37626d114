package com.selsalor.jzgx.patients.moudle_me.model;

import com.selsalor.jzgx.patients.common.mvp.IBaseModel;

/**
 * <p>标题: 课程类别 页面相关的接口</p>
 */
public class CourseTypeModel implements IBaseModel {
}
