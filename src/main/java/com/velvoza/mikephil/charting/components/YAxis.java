package com.velvoza.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical axis, left or right of the content, with its limit lines.
 */
public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    /**
     * Fixed at construction; an axis never changes sides.
     */
    private final AxisDependency mAxisDependency;
    private final List<LimitLine> mLimitLines = new ArrayList<>();
    private boolean mDrawLimitLinesBehindData;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void addLimitLine(LimitLine limitLine) {
        mLimitLines.add(limitLine);
    }

    public void removeAllLimitLines() {
        mLimitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        // The list itself, not a copy; adding through it acts like addLimitLine.
        return mLimitLines;
    }

    /**
     * If true, limit lines are drawn before the data, so the data covers them.
     */
    public void setDrawLimitLinesBehindData(boolean enabled) {
        mDrawLimitLinesBehindData = enabled;
    }

    public boolean isDrawLimitLinesBehindDataEnabled() {
        return mDrawLimitLinesBehindData;
    }

    /**
     * A y range taken from the data gets a tenth of it as room above and below.
     */
    @Override
    protected float getSpaceFraction() {
        // Only ends not set by hand get this room. For example, data 10..30 gives 8..32.
        return 0.1f;
    }
}
