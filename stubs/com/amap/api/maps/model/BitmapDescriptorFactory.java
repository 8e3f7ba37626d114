// Stand-in for Amap's map SDK (com.amap.api.maps): makes map icons from drawables. The app's
// resources are reached through the context each MapView hands over when it is made.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class BitmapDescriptorFactory {

    private static Context sContext;

    private BitmapDescriptorFactory() {
    }

    /** Called by the map view stand-in with the context it is made in. */
    public static void setContext(Context context) {
        sContext = context.getApplicationContext();
    }

    /** The drawable drawn at its own size (24 dp each way for a drawable without one). */
    public static BitmapDescriptor fromResource(int resId) {
        Drawable d = sContext.getResources().getDrawable(resId, sContext.getTheme());
        int fallback = Math.round(24 * sContext.getResources().getDisplayMetrics().density);
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : fallback;
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : fallback;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new Canvas(bitmap));
        return new BitmapDescriptor(bitmap);
    }
}
