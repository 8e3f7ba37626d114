/*
 * Gives the selector library its image loader, returning the shared Glide engine on each request.
 */
package com.luck.utils;

import com.luck.picture.jzgx.engine.ImageEngine;
import com.luck.picture.jzgx.engine.PictureSelectorEngine;

public class PictureSelectorEngineImp implements PictureSelectorEngine {

    @Override
    public ImageEngine createEngine() {
        return GlideEngine.createGlideEngine();
    }
}
