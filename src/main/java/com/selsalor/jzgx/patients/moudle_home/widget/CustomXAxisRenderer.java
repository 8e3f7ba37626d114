/*
 * Draws x-axis labels for a chart, splitting any label that contains a newline into lines stacked
 * downward. Empty labels and single-line labels are drawn unchanged by the base renderer.
 */
package com.selsalor.jzgx.patients.moudle_home.widget;

import android.graphics.Canvas;

import com.velvoza.mikephil.charting.components.XAxis;
import com.velvoza.mikephil.charting.renderer.XAxisRenderer;
import com.velvoza.mikephil.charting.utils.MPPointF;
import com.velvoza.mikephil.charting.utils.Transformer;
import com.velvoza.mikephil.charting.utils.Utils;
import com.velvoza.mikephil.charting.utils.ViewPortHandler;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;

public class CustomXAxisRenderer extends XAxisRenderer {
    public CustomXAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, xAxis, trans);
    }

    @Override
    protected void drawLabel(Canvas c, String formattedLabel, float x, float y, MPPointF anchor, float angleDegrees) {
        if (EmptyUtils.isEmpty(formattedLabel)) {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
        } else if (formattedLabel.contains("\n")) {
            String[] strings = formattedLabel.split("\n");
            for (int i = 0; i < strings.length; i++) {
                float labelHeight = mAxisLabelPaint.getTextSize();
                float v = i * labelHeight;
                Utils.drawXAxisValue(c, strings[i], x, y + v, mAxisLabelPaint, anchor, angleDegrees);
            }
        } else {
            super.drawLabel(c, formattedLabel, x, y, anchor, angleDegrees);
        }

    }
}
