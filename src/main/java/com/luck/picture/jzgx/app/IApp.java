package com.luck.picture.jzgx.app;

import android.content.Context;

import com.luck.picture.jzgx.engine.PictureSelectorEngine;

/**
 * 应用交给图片选择库的东西：Context 和引擎
 */
public interface IApp {

    Context getAppContext();

    PictureSelectorEngine getPictureSelectorEngine();
}
