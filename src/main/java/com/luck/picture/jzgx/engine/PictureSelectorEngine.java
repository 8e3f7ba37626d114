package com.luck.picture.jzgx.engine;

/**
 * 应用提供的引擎；页面在进程被回收后重建时用它重新取得图片加载引擎
 */
public interface PictureSelectorEngine {

    ImageEngine createEngine();
}
