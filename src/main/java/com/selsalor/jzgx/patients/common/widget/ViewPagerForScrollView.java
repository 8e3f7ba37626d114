package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager inside a scroll view: it is as tall as the page it shows (the tallest page before its
 * pages are laid out), so callers call requestLayout when the page changes.
 */
public class ViewPagerForScrollView extends ViewPager {

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This is the width a page gets, which is used below to find which slot a child sits in.
        int pageWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // Each page reports its natural height, not one limited by the pager's own height spec.
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int tallest = 0;
        int current = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(widthMeasureSpec, unspecified);
            int height = child.getMeasuredHeight();
            tallest = Math.max(tallest, height);
            // The pager lays page n out at n page widths from its left edge.
            if (pageWidth > 0 && child.getWidth() > 0
                    && Math.round((child.getLeft() - getPaddingLeft()) / (float) pageWidth) == getCurrentItem()) {
                // For example, with a page width of 1080 and a child whose left edge is at 2160,
                // the child is page 2. A child that has not been laid out yet (width 0) never
                // matches, so the tallest page is used.
                current = height;
            }
        }
        int height = (current >= 0 ? current : tallest) + getPaddingTop() + getPaddingBottom();
        // An EXACTLY spec makes ViewPager take this height instead of whatever height the scroll
        // view offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
