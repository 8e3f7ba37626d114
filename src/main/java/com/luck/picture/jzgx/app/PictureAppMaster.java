package com.luck.picture.jzgx.app;

import android.content.Context;

import com.luck.picture.jzgx.engine.PictureSelectorEngine;

/**
 * 持有应用（Application 里 setApp）
 */
public class PictureAppMaster implements IApp {

    private static final PictureAppMaster INSTANCE = new PictureAppMaster();

    private IApp app;

    public static PictureAppMaster getInstance() {
        return INSTANCE;
    }

    public void setApp(IApp app) {
        this.app = app;
    }

    @Override
    public Context getAppContext() {
        return app == null ? null : app.getAppContext();
    }

    @Override
    public PictureSelectorEngine getPictureSelectorEngine() {
        return app == null ? null : app.getPictureSelectorEngine();
    }
}
