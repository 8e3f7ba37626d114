/*
 * Passes its width measure spec for both dimensions, so its height is measured under the same
 * constraint as its width; with an exact width the view comes out square, for example 300px wide
 * gives 300px tall.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class WidthHeightFrameLayout extends FrameLayout {
    public WidthHeightFrameLayout(Context context) {
        super(context);
    }

    public WidthHeightFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WidthHeightFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
