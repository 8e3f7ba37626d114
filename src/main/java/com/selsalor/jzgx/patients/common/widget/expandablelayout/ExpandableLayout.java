/*
 * Keeps an open fraction and derives the layout's height from it. setExpansion either applies the
 * target at once or runs a ValueAnimator whose every frame goes through updateExpansion.
 * updateExpansion stores the fraction and state, requests a layout and tells the update listener.
 * onMeasure then measures the content at its natural height and scales between the collapsed and
 * full heights. Only one animator is kept at a time: a new call cancels the old one, and the
 * finished listener fires only for an animation that reached its end.
 */
package com.selsalor.jzgx.patients.common.widget.expandablelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.selsalor.jzgx.patients.common.widget.expandablelayout.util.FastOutSlowInInterpolator;

/**
 * A layout that opens and closes vertically over its content. Its height goes from the collapsed
 * height (0 unless set) at expansion 0 to the content's full height at expansion 1; changes may
 * be animated.
 */
public class ExpandableLayout extends FrameLayout {

    public static final int COLLAPSED = 0;
    public static final int COLLAPSING = 1;
    public static final int EXPANDING = 2;
    public static final int EXPANDED = 3;

    private static final int DURATION = 300;

    private float expansion;
    private int state = COLLAPSED;
    private int collapsedHeight;
    private ValueAnimator animator;
    private OnExpansionUpdateListener onExpansionUpdateListener;
    private OnAnimationFinishedListener onAnimationFinishedListener;

    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures with an unspecified height, so the content reports its full height whatever the
        // parent allows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int full = getMeasuredHeight();
        // A collapsed height larger than the content is clamped to the content's height.
        int from = Math.min(collapsedHeight, full);
        // Example: collapsed 40, full 200 and expansion 0.25 give 40 + round(160 × 0.25) = 80 px.
        int height = from + Math.round((full - from) * expansion);
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    public boolean isExpanded() {
        // The layout counts as expanded while it is still opening.
        return state == EXPANDING || state == EXPANDED;
    }

    /**
     * The height shown when collapsed, in px.
     */
    public void setCollapsedHeight(int collapsedHeight) {
        this.collapsedHeight = collapsedHeight;
        requestLayout();
    }

    /**
     * Opens (1) or closes (0) the layout, or anything between.
     */
    public void setExpansion(float target, boolean animate) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate || target == expansion) {
            // Any target other than exactly 0 ends in EXPANDED, including a partial one such as
            // 0.5.
            updateExpansion(target, target == 0 ? COLLAPSED : EXPANDED);
            return;
        }
        // The direction is fixed from the starting value, and every frame reports this state until
        // the end.
        final int moving = target > expansion ? EXPANDING : COLLAPSING;
        final float end = target;
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(expansion, target);
        valueAnimator.setInterpolator(new FastOutSlowInInterpolator());
        valueAnimator.setDuration(DURATION);
        valueAnimator.addUpdateListener(a -> updateExpansion((float) a.getAnimatedValue(), moving));
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A cancelled animator still gets onAnimationEnd; the flag keeps it from clearing
                // the field or overwriting the state that a newer call set.
                if (canceled) return;
                animator = null;
                // Applies the target again so that the moving state is replaced by COLLAPSED or
                // EXPANDED.
                updateExpansion(end, end == 0 ? COLLAPSED : EXPANDED);
                if (onAnimationFinishedListener != null) {
                    onAnimationFinishedListener.onAnimationFinished();
                }
            }
        });
        animator = valueAnimator;
        valueAnimator.start();
    }

    private void updateExpansion(float expansion, int state) {
        this.expansion = expansion;
        this.state = state;
        requestLayout();
        if (onExpansionUpdateListener != null) {
            onExpansionUpdateListener.onExpansionUpdate(expansion, state);
        }
    }

    public void setOnExpansionUpdateListener(OnExpansionUpdateListener listener) {
        this.onExpansionUpdateListener = listener;
    }

    /**
     * Called when an animated change has ended (not when it was replaced by another).
     */
    public void setOnAnimationFinishedListener(OnAnimationFinishedListener listener) {
        this.onAnimationFinishedListener = listener;
    }

    public interface OnExpansionUpdateListener {
        /**
         * @param state COLLAPSED, COLLAPSING, EXPANDING or EXPANDED
         */
        void onExpansionUpdate(float expansionFraction, int state);
    }

    public interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }
}
