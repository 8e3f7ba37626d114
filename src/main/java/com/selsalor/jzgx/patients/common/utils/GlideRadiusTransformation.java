/*
 * Glide transformation that center-crops an image to the target size and then paints it with
 * rounded corners. Equality, hash and disk-cache key all combine the class name with the pixel
 * radius, so Glide caches each radius separately.
 */
package com.selsalor.jzgx.patients.common.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.security.MessageDigest;

/**
 * 圆角
 */

public class GlideRadiusTransformation extends BitmapTransformation {

    private float radius;

    /**
     * Uses the runtime class name, so a subclass would get its own cache identity.
     */
    private final String ID = GlideRadiusTransformation.this.getClass().getName();

    public GlideRadiusTransformation(int dp) {
        // Converts dp to pixels with the system density and truncates, so 4 dp at density 2.75
        // gives 11.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * dp);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // A reused bitmap from Glide's pool avoids a new allocation. The null check falls back to
        // creating one.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader maps the source pixels onto the rounded rect, and CLAMP only matters at the
        // edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0, 0, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRadiusTransformation && ((GlideRadiusTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return Util.hashCode(ID.hashCode(), Util.hashCode(radius));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(CHARSET));
    }
}
