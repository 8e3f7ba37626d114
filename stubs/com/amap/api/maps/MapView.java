// Stand-in for Amap's map SDK (com.amap.api.maps): the map view is a renderer. This plain view
// keeps the camera and the markers of its AMap and draws them on a plain grid (no tiles): the
// device's location in its accuracy circle, the markers, and the enabled buttons. A drag moves the
// camera (its end is a camera change finish), the buttons zoom or go to the device's location.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public class MapView extends View {

    private static final String STATE_CAMERA = "com.amap.api.maps.MapView.camera";

    private final AMap mMap;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mPanning;
    private boolean mLoaded;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BitmapDescriptorFactory.setContext(context);
        mDensity = getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mMap = new AMap(this);
    }

    public AMap getMap() {
        return mMap;
    }

    public void onCreate(Bundle savedInstanceState) {
        double[] c = savedInstanceState == null ? null : savedInstanceState.getDoubleArray(STATE_CAMERA);
        if (c != null) {
            mMap.restoreCamera(new CameraPosition(new LatLng(c[0], c[1]), (float) c[2], (float) c[3], (float) c[4]));
        }
    }

    public void onResume() {
        mMap.onResume();
    }

    public void onPause() {
        mMap.onPause();
    }

    public void onDestroy() {
        mMap.onDestroy();
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition c = mMap.getCameraPosition();
        outState.putDoubleArray(STATE_CAMERA, new double[]{c.target.latitude, c.target.longitude, c.zoom, c.tilt, c.bearing});
    }

    /** The map is loaded once the view has its size. */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (!mLoaded && w > 0 && h > 0) {
            mLoaded = true;
            mMap.postMapLoaded();
        }
    }

    private RectF zoomInButton() {
        float size = 40 * mDensity;
        float margin = 12 * mDensity;
        return new RectF(getWidth() - margin - size, getHeight() / 2f - size - 2 * mDensity,
                getWidth() - margin, getHeight() / 2f - 2 * mDensity);
    }

    private RectF zoomOutButton() {
        RectF r = zoomInButton();
        r.offset(0, r.height() + 4 * mDensity);
        return r;
    }

    private RectF myLocationButton() {
        float size = 40 * mDensity;
        float margin = 12 * mDensity;
        return new RectF(margin, getHeight() - margin - size, margin + size, getHeight() - margin);
    }

    /**
     * The camera's bearing and tilt are never applied when drawing, unlike Amap, whose map view
     * rotates and tilts with the camera.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.rgb(238, 240, 230));
        Projection projection = mMap.getProjection();
        drawGrid(canvas, projection);

        if (mMap.mMyLocation != null) {
            LatLng here = new LatLng(mMap.mMyLocation.getLatitude(), mMap.mMyLocation.getLongitude());
            Point p = projection.toScreenLocation(here);
            float radius = (float) (mMap.mMyLocation.getAccuracy() / projection.metersPerPixel(here.latitude));
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mMap.mMyLocationStyle.getRadiusFillColor());
            canvas.drawCircle(p.x, p.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(mMap.mMyLocationStyle.getStrokeWidth());
            mPaint.setColor(mMap.mMyLocationStyle.getStrokeColor());
            canvas.drawCircle(p.x, p.y, radius, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            BitmapDescriptor icon = mMap.mMyLocationStyle.getMyLocationIcon();
            if (icon != null) {
                canvas.drawBitmap(icon.getBitmap(), p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, mPaint);
            } else {
                mPaint.setColor(Color.rgb(3, 145, 255));
                canvas.drawCircle(p.x, p.y, 6 * mDensity, mPaint);
            }
        }

        List<Marker> markers = new ArrayList<>(mMap.mMarkers);
        markers.sort((a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        mPaint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers) {
            marker.draw(canvas, mPaint);
        }

        if (mMap.getUiSettings().isZoomControlsEnabled()) {
            drawButton(canvas, zoomInButton(), "+");
            drawButton(canvas, zoomOutButton(), "−");
        }
        if (mMap.getUiSettings().isMyLocationButtonEnabled()) {
            drawButton(canvas, myLocationButton(), "◎");
        }
    }

    /** Lines every 128 dp of the map, moving with it. */
    private void drawGrid(Canvas canvas, Projection projection) {
        float step = 128 * mDensity;
        Point origin = projection.toScreenLocation(new LatLng(0, 0));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.rgb(214, 217, 204));
        for (float x = ((origin.x % step) + step) % step; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), mPaint);
        }
        for (float y = ((origin.y % step) + step) % step; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, mPaint);
        }
    }

    private void drawButton(Canvas canvas, RectF r, String text) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(r, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(Color.GRAY);
        canvas.drawRect(r, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        mPaint.setTextSize(20 * mDensity);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text, r.centerX(), r.centerY() - (mPaint.ascent() + mPaint.descent()) / 2f, mPaint);
    }

    /**
     * Only a one-finger drag and taps on the drawn buttons are handled, with no pinch or
     * double-tap zoom, unlike Amap's map view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mPanning = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mPanning && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mPanning = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mPanning) {
                    CameraPosition c = mMap.getCameraPosition();
                    Point centre = new Point(Math.round(getWidth() / 2f - (event.getX() - mLastX)),
                            Math.round(getHeight() / 2f - (event.getY() - mLastY)));
                    LatLng target = mMap.getProjection().fromScreenLocation(centre);
                    mMap.moveCamera(new CameraPosition(target, c.zoom, c.tilt, c.bearing), false);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mPanning) {
                    mMap.finishCameraChange();
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        UiSettings ui = mMap.getUiSettings();
        if (ui.isZoomControlsEnabled() && zoomInButton().contains(x, y)) {
            mMap.moveCamera(CameraUpdateFactory.zoomBy(1f));
        } else if (ui.isZoomControlsEnabled() && zoomOutButton().contains(x, y)) {
            mMap.moveCamera(CameraUpdateFactory.zoomBy(-1f));
        } else if (ui.isMyLocationButtonEnabled() && myLocationButton().contains(x, y) && mMap.mMyLocation != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(mMap.mMyLocation.getLatitude(), mMap.mMyLocation.getLongitude()),
                    mMap.getCameraPosition().zoom));
        }
    }
}
