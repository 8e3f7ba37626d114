package com.velvoza.mikephil.charting.formatter;

import com.velvoza.mikephil.charting.components.AxisBase;
import com.velvoza.mikephil.charting.data.Entry;

import java.text.DecimalFormat;

/**
 * Turns values into the texts of axis labels and point values. By default a value reads with up
 * to two decimals ("3", "2.5"); subclasses override {@link #getFormattedValue(float)}.
 */
public class ValueFormatter {

    /**
     * Rounds to at most two decimals and drops trailing zeros: 2.499 reads "2.5". The separator
     * follows the default locale, so it may be a comma.
     */
    private final DecimalFormat mFormat = new DecimalFormat("0.##");

    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }

    public String getAxisLabel(float value, AxisBase axis) {
        // The axis goes unused here; subclasses may read it to tell axes apart.
        return getFormattedValue(value);
    }

    public String getPointLabel(Entry entry) {
        return getFormattedValue(entry.getY());
    }
}
