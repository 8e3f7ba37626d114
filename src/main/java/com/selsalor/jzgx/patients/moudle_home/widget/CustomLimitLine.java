package com.selsalor.jzgx.patients.moudle_home.widget;

import com.velvoza.mikephil.charting.components.LimitLine;
import com.velvoza.mikephil.charting.utils.Utils;

/**
 * Limit line whose width is given in dp rather than px.
 */
public class CustomLimitLine extends LimitLine {

    /**
     * Constructor with limit value. Use the constructor with label parameter, if you want to
     * provide a label for the line.
     *
     * @param limit - the position (the value) on the y-axis (y-value) where this line should
     *              appear
     */
    public CustomLimitLine(float limit) {
        super(limit);
    }

    /**
     * Constructor with limit value and label. Use the empty constructor, if no label for the
     * line is required.
     *
     * @param limit - the position (the value) on the y-axis (y-value) where this line should
     *              appear
     * @param label - provide "" if no label is required
     */
    public CustomLimitLine(float limit, String label) {
        super(limit, label);
    }

    /**
     * 重新设置了此方法，所有使用时单位为dp而不是px
     *
     * @param width
     */
    @Override
    public void setLineWidth(float width) {
        // The stored width is in pixels after conversion, so callers must pass dp. Example: 1 dp
        // becomes 3 px at a density of 3. Unlike the base setter, no clamping is applied.
        mLineWidth = Utils.convertDpToPixel(width);
    }
}
