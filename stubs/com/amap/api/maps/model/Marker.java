// Stand-in for Amap's map SDK (com.amap.api.maps): a marker the map view draws, at a point on the
// map or, once set by pixels, at a fixed point of the view while the map moves under it.
package com.amap.api.maps.model;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.animation.LinearInterpolator;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.animation.Animation;
import com.amap.api.maps.model.animation.TranslateAnimation;

public class Marker {

    private final AMap mMap;
    private LatLng mPosition;
    private Point mScreenPosition;
    private final float mAnchorU;
    private final float mAnchorV;
    private final BitmapDescriptor mIcon;
    private float mZIndex;
    private Animation mAnimation;
    private ValueAnimator mRunning;
    private float mOffsetX;
    private float mOffsetY;

    public Marker(AMap map, MarkerOptions options) {
        mMap = map;
        mPosition = options.mPosition;
        mAnchorU = options.mAnchorU;
        mAnchorV = options.mAnchorV;
        mIcon = options.mIcon;
    }

    /** The point on the map under the marker; null if it has no position yet. */
    public LatLng getPosition() {
        return mScreenPosition != null ? mMap.getProjection().fromScreenLocation(mScreenPosition) : mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
        mScreenPosition = null;
        mMap.invalidate();
    }

    /** Pins the marker to a pixel of the view: it stays there while the map moves. */
    public void setPositionByPixels(int x, int y) {
        mScreenPosition = new Point(x, y);
        mMap.invalidate();
    }

    public void setZIndex(float zIndex) {
        mZIndex = zIndex;
        mMap.invalidate();
    }

    public float getZIndex() {
        return mZIndex;
    }

    public void setAnimation(Animation animation) {
        mAnimation = animation;
    }

    /** Runs the animation set last: the marker moves by the curve's part of the way to the point. */
    public void startAnimation() {
        LatLng from = getPosition();
        // Only a TranslateAnimation moves the marker here; the SDK's other marker animations, such
        // as alpha, scale or rotate, do nothing.
        if (!(mAnimation instanceof TranslateAnimation) || from == null) {
            return;
        }
        cancelAnimation();
        TranslateAnimation translate = (TranslateAnimation) mAnimation;
        Point start = mMap.getProjection().toScreenLocation(from);
        Point end = mMap.getProjection().toScreenLocation(translate.getTarget());
        float dx = end.x - start.x;
        float dy = end.y - start.y;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(translate.getDuration());
        animator.addUpdateListener(a -> {
            float part = translate.getInterpolator().getInterpolation(a.getAnimatedFraction());
            mOffsetX = dx * part;
            mOffsetY = dy * part;
            mMap.invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                float part = translate.getInterpolator().getInterpolation(1f);
                if (mScreenPosition != null) {
                    mScreenPosition.offset(Math.round(dx * part), Math.round(dy * part));
                } else {
                    mPosition = mMap.getProjection().fromScreenLocation(
                            new Point(Math.round(start.x + dx * part), Math.round(start.y + dy * part)));
                }
                mOffsetX = 0f;
                mOffsetY = 0f;
                mRunning = null;
                mMap.invalidate();
            }
        });
        mRunning = animator;
        animator.start();
    }

    /** Stops a running animation where it is. */
    public void cancelAnimation() {
        if (mRunning != null) {
            mRunning.cancel();
        }
    }

    /** Draws the icon (or a red dot without one) with its anchor on the marker's pixel. */
    public void draw(Canvas canvas, Paint paint) {
        Point p = mScreenPosition != null ? mScreenPosition
                : mPosition != null ? mMap.getProjection().toScreenLocation(mPosition) : null;
        if (p == null) {
            return;
        }
        float x = p.x + mOffsetX;
        float y = p.y + mOffsetY;
        if (mIcon != null) {
            canvas.drawBitmap(mIcon.getBitmap(), x - mIcon.getWidth() * mAnchorU, y - mIcon.getHeight() * mAnchorV, paint);
        } else {
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 12f, paint);
        }
    }
}
