// Stand-in for com.lihang.ShadowLayout (lihangleo2): a FrameLayout on a white rounded card with a
// soft grey edge standing for the shadow, its content kept inside the edge.
package com.lihang;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context) {
        this(context, null);
    }

    /**
     * ShadowLayout's own attributes (shadow colour, corner radius, offsets) are ignored here; the
     * edge, radii and colours below are fixed.
     */
    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int edge = dp(4);
        setPadding(getPaddingLeft() + edge, getPaddingTop() + edge, getPaddingRight() + edge, getPaddingBottom() + edge);
        if (getBackground() == null) {
            GradientDrawable shadow = new GradientDrawable();
            shadow.setCornerRadius(dp(8));
            shadow.setColor(0x14000000);
            GradientDrawable card = new GradientDrawable();
            card.setCornerRadius(dp(6));
            card.setColor(0xFFFFFFFF);
            LayerDrawable background = new LayerDrawable(new Drawable[]{shadow, card});
            background.setLayerInset(1, edge / 2, edge / 2, edge / 2, edge);
            setBackground(background);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
