package com.velvoza.mikephil.charting.components;

import com.velvoza.mikephil.charting.utils.Utils;

/**
 * The horizontal axis, with its labels above or below the content.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        TOP, BOTTOM
    }

    /**
     * Labels go above the content unless set otherwise.
     */
    private XAxisPosition mPosition = XAxisPosition.TOP;
    private boolean mAvoidFirstLastClipping;

    public XAxis() {
        // Replaces ComponentBase's 5dp y offset with 4dp; the superclass initializers have already
        // run by this point.
        mYOffset = Utils.convertDpToPixel(4f);
    }

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }

    /**
     * If true, the first and last label are moved inwards so they are not cut at the content's edges.
     */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }
}
