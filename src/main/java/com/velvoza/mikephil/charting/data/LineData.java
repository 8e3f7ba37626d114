package com.velvoza.mikephil.charting.data;

import com.velvoza.mikephil.charting.components.YAxis;
import com.velvoza.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * The data sets of a line chart and the range of their values. The list is kept, not copied.
 */
public class LineData {

    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        // A null list counts as no data sets.
        return mDataSets == null ? 0 : mDataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        // An index outside the sets gives null instead of throwing.
        return index >= 0 && index < getDataSetCount() ? mDataSets.get(index) : null;
    }

    /**
     * Smallest and largest x of all entries: {min, max}, or null without entries.
     */
    public float[] getXRange() {
        return range(null, true);
    }

    /**
     * Smallest and largest y of the entries on the given axis (of all entries when no set uses
     * that axis): {min, max}, or null without entries.
     */
    public float[] getYRange(YAxis.AxisDependency axis) {
        float[] range = range(axis, false);
        // With no set on that axis, all sets are used, so the axis still gets a range from the
        // data.
        return range != null ? range : range(null, false);
    }

    private float[] range(YAxis.AxisDependency axis, boolean x) {
        float[] range = null;
        for (int i = 0; i < getDataSetCount(); i++) {
            ILineDataSet set = mDataSets.get(i);
            // A null axis takes every set.
            if (axis != null && set.getAxisDependency() != axis) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float v = x ? e.getX() : e.getY();
                // The first value seeds both ends, so no sentinel is needed; sets without entries
                // add nothing.
                if (range == null) {
                    range = new float[]{v, v};
                } else {
                    range[0] = Math.min(range[0], v);
                    range[1] = Math.max(range[1], v);
                }
            }
        }
        return range;
    }
}
