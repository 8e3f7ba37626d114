/*
 * Lists what a line renderer reads from one data set: its entries by index and count, its label
 * and the y axis it plots against, then the style of its line, point circles, value text, fill and
 * highlight line.
 */
package com.velvoza.mikephil.charting.interfaces.datasets;

import android.graphics.DashPathEffect;

import com.velvoza.mikephil.charting.components.YAxis;
import com.velvoza.mikephil.charting.data.Entry;

/**
 * What the line chart reads of a data set to draw it.
 */
public interface ILineDataSet {

    int getEntryCount();

    Entry getEntryForIndex(int index);

    String getLabel();

    YAxis.AxisDependency getAxisDependency();

    int getColor();

    float getLineWidth();

    DashPathEffect getDashPathEffect();

    int getCircleColor();

    float getCircleRadius();

    boolean isDrawCircleHoleEnabled();

    boolean isDrawValuesEnabled();

    boolean isDrawFilledEnabled();

    int getFillAlpha();

    boolean isHighlightEnabled();

    int getHighLightColor();

    float getHighlightLineWidth();

    DashPathEffect getDashPathEffectHighlight();
}
