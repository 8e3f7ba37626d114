package com.selsalor.jzgx.patients.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A pager inside another pager: it keeps horizontal drags to itself while it has pages that way,
 * and lets the outer pager take the drag at its first and last page.
 */
public class ChildViewPager extends ViewPager {

    private float downX;

    public ChildViewPager(Context context) {
        super(context);
    }

    public ChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                // The pager claims the gesture at once so the parent cannot intercept it before
                // the direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // dx is measured from the down point, not from the last move, so reversing within
                // one drag decides again.
                float dx = ev.getX() - downX;
                // Dragging right shows earlier pages, dragging left later ones.
                boolean canGo = dx > 0 ? canScrollHorizontally(-1) : dx < 0 ? canScrollHorizontally(1) : true;
                // false hands the drag to the parent at this pager's edge. A move with no
                // horizontal distance keeps the drag here.
                getParent().requestDisallowInterceptTouchEvent(canGo);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
