package com.selsalor.jzgx.patients.common.widget.expandablelayout.util;

/**
 * The material "fast out, slow in" curve: the cubic Bezier through (0,0), (0.4,0), (0.2,1) and
 * (1,1), sampled into a lookup table of 201 values.
 */
public class FastOutSlowInInterpolator extends LookupTableInterpolator {

    /**
     * 201 samples put the x values 0.005 apart.
     */
    private static final float[] VALUES = sample(0.4f, 0f, 0.2f, 1f, 201);

    public FastOutSlowInInterpolator() {
        super(VALUES);
    }

    /**
     * The curve's y at n evenly spaced x from 0 to 1; x(t) rises with t, so t is found by
     * bisection.
     */
    private static float[] sample(float x1, float y1, float x2, float y2, int n) {
        float[] values = new float[n];
        for (int i = 0; i < n; i++) {
            // Dividing by n − 1 makes the first sample x = 0 and the last x = 1, so n must be at
            // least 2.
            double x = i / (double) (n - 1);
            double lo = 0, hi = 1, t = x;
            // 40 halvings narrow t to within 2^-40, which is far below float precision.
            for (int step = 0; step < 40; step++) {
                t = (lo + hi) / 2;
                if (bezier(t, x1, x2) < x) {
                    lo = t;
                } else {
                    hi = t;
                }
            }
            values[i] = (float) bezier(t, y1, y2);
        }
        return values;
    }

    private static double bezier(double t, double p1, double p2) {
        double u = 1 - t;
        // This is the cubic Bezier with its end points fixed at 0 and 1, so the first term drops
        // out and the last term is t³.
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }
}
