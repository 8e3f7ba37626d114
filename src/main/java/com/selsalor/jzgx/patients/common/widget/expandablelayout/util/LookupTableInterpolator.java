package com.selsalor.jzgx.patients.common.widget.expandablelayout.util;

import android.view.animation.Interpolator;

/**
 * Lookup table interpolator.
 * During interpolation we treat our array as a range from 0.0 to 1.0.
 * I pick a linear segment out of the range and interpolate.
 */

abstract class LookupTableInterpolator implements Interpolator {
    private final float[] mValues;
    private final float mStepSize;

    public LookupTableInterpolator(final float[] values) {
        mValues = values;
        // The table must hold at least two values. Its entries are spread evenly over 0..1, so
        // with 5 values the step is 0.25.
        mStepSize = 1f / (mValues.length - 1);
    }

    @Override
    public float getInterpolation(final float input) {
        // Inputs at or beyond the ends return exactly 0 or 1, whatever the first and last table
        // entries are.
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // clamp so that position + 1 stays inside the array.
        int position = Math.min((int) (input * (mValues.length - 1)), mValues.length - 2);
        // For example, with 5 values and input 0.6: position is 2, quantized is 0.5 and weight is
        // 0.4. The result is values[2] + 0.4 × (values[3] − values[2]).
        float quantized = position * mStepSize;
        float difference = input - quantized;
        float weight = difference / mStepSize;
        return mValues[position] + weight * (mValues[position + 1] - mValues[position]);
    }
}
