package com.selsalor.jzgx.patients.moudle_me.model;

import com.selsalor.jzgx.patients.common.mvp.BaseModel;

/**
 * <p>标题: 意见反馈 详情 model</p>
 */
public class FeedbackDetailsModel extends BaseModel {
}
