// Stand-in for com.willy.ratingbar (willy BaseRatingBar): a row of stars drawn as shapes, filled up
// to the rating; a tap (when clickable) or a drag (when scrollable) sets whole stars.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * setRating keeps the rating between mMinimumStars and mNumStars and returns early when it is
 * unchanged; otherwise it sets the content description from the title map by whole stars, redraws
 * and notifies the listener. onDraw clips star i's filled paint to mRating - i of its width, so
 * 2.5 fills two stars and half of the third. A drag or tap maps x to a whole star in ratingAt,
 * rounding up over star-plus-gap widths, and then calls setRating with fromUser true.
 */
public class BaseRatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private int mNumStars = 5;
    private float mRating;
    private float mMinimumStars;
    private boolean mScrollable = true;
    private boolean mClearRatingEnabled = true;
    private Map<Integer, String> mTitleMap;
    private OnRatingChangeListener mListener;

    private final Paint filledPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float defaultStarSize;
    private final float gap;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    /**
     * attrs reach only View here: the library's srb_ attributes (star count, rating, sizes,
     * drawables) are not read.
     */
    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filledPaint.setColor(0xFFFFB400);
        emptyPaint.setColor(0xFFDDDDDD);
        defaultStarSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        gap = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setClickable(true);
    }

    public void setNumStars(int numStars) {
        if (numStars <= 0) return;
        mNumStars = numStars;
        setRating(mRating);
        requestLayout();
    }

    public float getRating() {
        return mRating;
    }

    /**
     * Kept within the minimum and the number of stars; the listener hears of a change.
     */
    public void setRating(float rating) {
        setRating(rating, false);
    }

    private void setRating(float rating, boolean fromUser) {
        rating = Math.max(mMinimumStars, Math.min(mNumStars, rating));
        if (rating == mRating) return;
        mRating = rating;
        if (mTitleMap != null) {
            setContentDescription(mTitleMap.get((int) rating));
        }
        invalidate();
        if (mListener != null) {
            mListener.onRatingChange(this, mRating, fromUser);
        }
    }

    public void setMinimumStars(float minimumStars) {
        mMinimumStars = Math.max(0, Math.min(mNumStars, minimumStars));
        setRating(mRating);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    /**
     * Whether a tap on the star already rated clears the rating back to the minimum.
     */
    public void setClearRatingEnabled(boolean enabled) {
        mClearRatingEnabled = enabled;
    }

    /**
     * Titles by whole-star rating, given as the bar's content description; null for none.
     */
    public void setTitleMap(Map<Integer, String> titleMap) {
        mTitleMap = titleMap;
        setContentDescription(titleMap == null ? null : titleMap.get((int) mRating));
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mNumStars * defaultStarSize + (mNumStars - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) defaultStarSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float starSize() {
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - (mNumStars - 1) * gap) / mNumStars;
        return Math.max(0, Math.min(byHeight, byWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = starSize();
        if (size <= 0) return;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        for (int i = 0; i < mNumStars; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            buildStar(left, top, size);
            canvas.drawPath(star, emptyPaint);
            float fill = Math.max(0, Math.min(1, mRating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, filledPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        float cx = left + size / 2, cy = top + size / 2 + size * 0.05f;
        float outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y);
            else star.lineTo(x, y);
        }
        star.close();
    }

    private float ratingAt(float x) {
        float size = starSize();
        if (size <= 0) return mRating;
        return (float) Math.ceil((x - getPaddingLeft()) / (size + gap));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || (!isClickable() && !mScrollable)) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrollable) setRating(ratingAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_UP:
                if (isClickable()) {
                    float rating = ratingAt(event.getX());
                    if (mClearRatingEnabled && rating == mRating) {
                        rating = mMinimumStars;
                    }
                    setRating(rating, true);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }
}
