package com.velvoza.share;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Bitmaps for WeChat shares: thumbnails drawn from views, images and drawables, and their bytes.
 */
public class WechatSharedBitmapUtils {

    /**
     * Draws the view as it is laid out; a view not laid out yet is measured at its wanted size.
     */
    public static Bitmap createBitmapFromView(View view) {
        // Zero size means the view is not laid out. UNSPECIFIED lets it take its content size,
        // which may exceed the screen.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // createBitmap throws on a zero width or height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A width by height mini-program card on white with bmp scaled to fit in the middle.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bmp, int width, int height) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        drawCentered(canvas, bmp, width, height);
        return result;
    }

    /**
     * The same card with background stretched over the whole card under bmp.
     */
    public static Bitmap drawWXMiniBitmap(Bitmap bmp, int width, int height, Bitmap background) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // A null source rect draws the whole background, stretched to the card without keeping its
        // aspect.
        canvas.drawBitmap(background, null, new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        drawCentered(canvas, bmp, width, height);
        return result;
    }

    private static void drawCentered(Canvas canvas, Bitmap bmp, int width, int height) {
        // Fits inside the card and keeps aspect: 300x150 in 500x400 scales by 5/3 to 500x250,
        // drawn from top 75.
        float scale = Math.min((float) width / bmp.getWidth(), (float) height / bmp.getHeight());
        float w = bmp.getWidth() * scale;
        float h = bmp.getHeight() * scale;
        RectF dst = new RectF((width - w) / 2, (height - h) / 2, (width + w) / 2, (height + h) / 2);
        // Bitmap filtering smooths the scaled pixels.
        canvas.drawBitmap(bmp, null, dst, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    public static Bitmap drawable2Bitmap(Drawable drawable) {
        // Drawables without an intrinsic size report -1, such as a ColorDrawable; they are drawn
        // at 1x1.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The bitmap's pixel memory in KB, an upper bound of its encoded size.
     */
    public static long getBitmapSize(Bitmap bitmap) {
        // Width times height times bytes per pixel: 500x400 ARGB_8888 is 800,000 bytes, 781 KB.
        return bitmap.getByteCount() / 1024;
    }

    /**
     * PNG bytes of the bitmap.
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value is ignored.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * JPEG bytes of the bitmap, at the best quality (in steps of 10) that stays within maxBytes,
     * 10 at worst.
     *
     * @param needRecycle recycle the bitmap once encoded
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, boolean needRecycle, long maxBytes) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // At most ten encodes, at quality 100, 90 … 10. The result can still exceed maxBytes at
        // 10.
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            // reset keeps the buffer's capacity for the next encode.
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        if (needRecycle) {
            // The caller must not use the bitmap again once it is recycled.
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
