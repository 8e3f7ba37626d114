package com.selsalor.jzgx.patients.view;

import com.selsalor.jzgx.patients.common.mvp.IBaseView;

/**
 * 主页面（底部四个tab）的view
 */
public interface IHomeMainView extends IBaseView {
}
