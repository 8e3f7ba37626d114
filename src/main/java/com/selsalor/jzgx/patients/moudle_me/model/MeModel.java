package com.selsalor.jzgx.patients.moudle_me.model;

import com.selsalor.jzgx.patients.common.mvp.BaseModel;

/**
 * <p>标题: 个人中心 model</p>
 */
public class MeModel extends BaseModel {
}
