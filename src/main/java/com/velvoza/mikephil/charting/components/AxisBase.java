package com.velvoza.mikephil.charting.components;

import android.graphics.Color;

import com.velvoza.mikephil.charting.formatter.ValueFormatter;
import com.velvoza.mikephil.charting.utils.Utils;

/**
 * An axis: its range (from the data unless set by hand), where its labels go and how they read.
 */
public abstract class AxisBase extends ComponentBase {

    protected ValueFormatter mValueFormatter;

    protected int mAxisLineColor = Color.GRAY;
    protected float mAxisLineWidth = Utils.convertDpToPixel(1f);
    protected int mGridColor = Color.GRAY;
    protected float mGridLineWidth = Utils.convertDpToPixel(1f);

    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mDrawLabels = true;

    protected int mLabelCount = 6;
    protected boolean mForceLabels;
    protected float mGranularity = 1f;
    protected boolean mGranularityEnabled;

    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    public float mAxisMinimum;
    public float mAxisMaximum;
    public float mAxisRange;

    /**
     * Values at which labels (and grid lines) are drawn, for the range now in view.
     */
    public float[] mEntries = new float[0];

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        mDrawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return mDrawLabels;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    public int getGridColor() {
        return mGridColor;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /**
     * Smallest step between two labels, in values.
     */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
        mGranularityEnabled = true;
    }

    /**
     * How many labels to aim for; with force, exactly that many, evenly spread over the range.
     */
    public void setLabelCount(int count, boolean force) {
        // Kept between 2 and 25; forced labels divide by count - 1, so fewer than 2 would divide
        // by zero. For example 1 becomes 2 and 40 becomes 25.
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
        // Uses the other end as it is now; calculate keeps this end and works the range out again.
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setAxisMaximum(float max) {
        mCustomAxisMax = true;
        mAxisMaximum = max;
        mAxisRange = Math.abs(mAxisMaximum - mAxisMinimum);
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            // Made on first use, so this never returns null; setting null brings back the default
            // on the next call.
            mValueFormatter = new ValueFormatter();
        }
        return mValueFormatter;
    }

    /**
     * Part of the data's range added beyond each end the axis is free to choose.
     */
    protected float getSpaceFraction() {
        return 0f;
    }

    /**
     * Sets the range from the data's smallest and largest value, keeping the ends set by hand.
     */
    public void calculate(float dataMin, float dataMax) {
        // The room comes from the data's range even when one end is set by hand. For example, with
        // fraction 0.1 and data 0..50, space is 5, giving -5..55.
        float space = (dataMax - dataMin) * getSpaceFraction();
        float min = mCustomAxisMin ? mAxisMinimum : dataMin - space;
        float max = mCustomAxisMax ? mAxisMaximum : dataMax + space;
        // One value, or all values equal, would give a range of 0. Each end not set by hand moves
        // 1 outwards, so 3..3 becomes 2..4. Two equal ends both set by hand stay a range of 0.
        if (min == max) {
            if (!mCustomAxisMin) {
                min -= 1f;
            }
            if (!mCustomAxisMax) {
                max += 1f;
            }
        }
        mAxisMinimum = min;
        mAxisMaximum = max;
        mAxisRange = Math.abs(max - min);
    }

    /**
     * Fills {@link #mEntries} for the values from min to max: about the label count of them, at a
     * step of 1, 2 or 5 times a power of ten and never finer than the granularity.
     */
    public void computeEntries(float min, float max) {
        double range = max - min;
        // An empty, inverted, NaN or infinite range gives no entries; this also keeps log10 away
        // from 0 below.
        if (range <= 0 || Double.isNaN(range) || Double.isInfinite(range)) {
            mEntries = new float[0];
            return;
        }
        if (mForceLabels) {
            mEntries = new float[mLabelCount];
            // Uses count - 1 gaps so the first and last entries land exactly on min and max. For
            // example 0..10 with 6 labels gives a step of 2.
            double step = range / (mLabelCount - 1);
            for (int i = 0; i < mLabelCount; i++) {
                mEntries[i] = (float) (min + i * step);
            }
            return;
        }
        double interval = range / mLabelCount;
        if (mGranularityEnabled && interval < mGranularity) {
            interval = mGranularity;
        }
        // Rounds the interval up to 1, 2, 5 or 10 times a power of ten. For example, 0..37 with 6
        // labels gives 6.17, magnitude 1 and digit 6.17, so the interval is 10 and the entries are
        // 0, 10, 20, 30.
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double digit = interval / magnitude;
        interval = (digit <= 1 ? 1 : digit <= 2 ? 2 : digit <= 5 ? 5 : 10) * magnitude;
        // First is the smallest multiple of the interval not below min. The 1e-3 (in intervals)
        // stops float error in min from skipping a multiple it sits on.
        double first = Math.ceil(min / interval - 1e-3) * interval;
        // The same tolerance keeps max when it falls on a multiple; a first entry past max gives
        // none.
        int count = first > max ? 0 : (int) Math.floor((max - first) / interval + 1e-3) + 1;
        mEntries = new float[count];
        for (int i = 0; i < count; i++) {
            mEntries[i] = (float) (first + i * interval);
        }
    }

    /**
     * The text of the label at the given entry, through the value formatter.
     */
    public String getFormattedLabel(int index) {
        // An index outside the entries gives empty text instead of throwing.
        if (index < 0 || index >= mEntries.length) {
            return "";
        }
        return getValueFormatter().getAxisLabel(mEntries[index], this);
    }
}
