/*
 * Robolectric tests, with native graphics, of the line chart configured as the trend screens use
 * it. RecordingCanvas is a real bitmap-backed canvas that also records, in call order, each drawn
 * text and each path's bounds and colour or circle's centre. chart() builds a laid-out 1000×500
 * chart with one data set and only the bottom x axis labelled, so the recorded texts are the x
 * labels and limit-line labels alone. The tests compare recorded labels and draw positions with
 * values mapped through the chart's transformer, and drive drags and taps with synthetic touch
 * events.
 */
package com.velvoza.mikephil.charting.charts;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.velvoza.mikephil.charting.components.LimitLine;
import com.velvoza.mikephil.charting.components.MarkerView;
import com.velvoza.mikephil.charting.components.XAxis;
import com.velvoza.mikephil.charting.components.YAxis;
import com.velvoza.mikephil.charting.data.Entry;
import com.velvoza.mikephil.charting.data.LineData;
import com.velvoza.mikephil.charting.data.LineDataSet;
import com.velvoza.mikephil.charting.formatter.ValueFormatter;
import com.velvoza.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The line chart as the trend screens set it up: x labels read through the value formatter for the
 * part of the axis in view, limit lines at their values, and a tap that puts the marker on the
 * nearest entry.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LineChartTest {

    /** Records what the chart draws, in order. */
    static class RecordingCanvas extends Canvas {
        /**
         * Texts in the order drawText received them.
         */
        final List<String> texts = new ArrayList<>();
        /**
         * Each entry is {"path", bounds, colour} or {"circle", x, y}; the radius is not kept.
         */
        final List<Object[]> ops = new ArrayList<>();

        RecordingCanvas() {
            // The bitmap behind the canvas lets the super calls really draw.
            super(Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            super.drawText(text, x, y, paint);
        }

        @Override
        public void drawPath(Path path, Paint paint) {
            RectF bounds = new RectF();
            // The exact bounds (true) are computed, so a horizontal limit line's centre is its y.
            path.computeBounds(bounds, true);
            ops.add(new Object[]{"path", bounds, paint.getColor()});
            super.drawPath(path, paint);
        }

        @Override
        public void drawCircle(float cx, float cy, float radius, Paint paint) {
            ops.add(new Object[]{"circle", cx, cy});
            super.drawCircle(cx, cy, radius, paint);
        }
    }

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Axis 0..xMax with granularity 1 and up to ten unforced labels; legend, right axis, drawn
     * values and left labels are off, so the only texts drawn come from the x axis or limit lines.
     */
    private LineChart chart(List<Entry> entries, float xMax) {
        LineChart chart = new LineChart(context);
        chart.getLegend().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        XAxis x = chart.getXAxis();
        x.setPosition(XAxis.XAxisPosition.BOTTOM);
        x.setGranularity(1);
        x.setAxisMinimum(0);
        x.setAxisMaximum(xMax);
        x.setLabelCount(10, false);
        ArrayList<ILineDataSet> sets = new ArrayList<>();
        LineDataSet set = new LineDataSet(entries, "");
        set.setDrawValues(false);
        set.setDrawCircleHole(false);
        sets.add(set);
        chart.getAxisLeft().setDrawLabels(false);
        chart.setData(new LineData(sets));
        // Measuring and laying out before any draw gives the chart its content rectangle and
        // viewport.
        chart.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        chart.layout(0, 0, 1000, 500);
        return chart;
    }

    private static void touch(View v, int action, float x, float y) {
        // Down time and event time are the same instant, with meta state 0; the event is recycled
        // once dispatched.
        long now = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void xLabelsComeFromTheFormatterForThePartInViewAndFollowADrag() {
        List<Entry> entries = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // Twenty entries at x 1..20 with y = 2x.
            entries.add(new Entry(i, i * 2));
        }
        LineChart chart = chart(entries, 20);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                return "d" + (int) value;
            }
        });
        // 20 points at a minimum zoom of 2: half the axis is in view, one label per point.
        chart.setScaleMinima(2f, 1f);
        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);
        List<String> expected = new ArrayList<>();
        for (int i = 0; i <= 10; i++) {
            expected.add("d" + i);
        }
        assertEquals(expected, canvas.texts);

        // A drag further than the content is wide stops at the axis's end.
        touch(chart, MotionEvent.ACTION_DOWN, 980, 250);
        touch(chart, MotionEvent.ACTION_MOVE, 500, 250);
        touch(chart, MotionEvent.ACTION_MOVE, -200, 250);
        touch(chart, MotionEvent.ACTION_UP, -200, 250);
        canvas = new RecordingCanvas();
        chart.draw(canvas);
        expected.clear();
        for (int i = 10; i <= 20; i++) {
            expected.add("d" + i);
        }
        assertEquals(expected, canvas.texts);
    }

    @Test
    public void limitLinesSitAtTheirValuesAndATapPutsTheMarkerOnTheNearestEntry() {
        List<Entry> entries = new ArrayList<>();
        entries.add(new Entry(1, 120));
        entries.add(new Entry(2, 140));
        entries.add(new Entry(3, 130));
        LineChart chart = chart(entries, 5);
        YAxis left = chart.getAxisLeft();
        // The y range -200..240 spans 440; 20 lies 220 below the top, which is exactly half the
        // range.
        left.setAxisMinimum(-200);
        left.setAxisMaximum(240);
        left.setDrawLabels(false);
        left.setDrawAxisLine(false);
        left.setDrawGridLines(false);
        // The limit line is drawn before the data, so its path is op 0.
        left.setDrawLimitLinesBehindData(true);
        LimitLine line = new LimitLine(20, "20");
        line.setLineColor(0xFF123456);
        left.addLimitLine(line);
        List<float[]> marked = new ArrayList<>();
        MarkerView marker = new MarkerView(context, android.R.layout.simple_list_item_1) {
            @Override
            public void draw(Canvas canvas, float posX, float posY) {
                marked.add(new float[]{posX, posY});
            }
        };
        chart.setMarker(marker);

        RecordingCanvas canvas = new RecordingCanvas();
        chart.draw(canvas);
        // The y range -200..240 fills the content rectangle: 20 sits at half its height.
        RectF content = chart.getViewPortHandler().getContentRect();
        // The limit line's colour and vertical centre are read from op 0.
        Object[] limit = canvas.ops.get(0);
        assertEquals(0xFF123456, limit[2]);
        assertEquals(content.top + content.height() / 2f, ((RectF) limit[1]).centerY(), 0.5f);
        assertTrue(canvas.texts.contains("20"));
        // Behind the data: the line's path comes first, then the data line and its circles.
        float[] second = {2, 140};
        // Maps the value (2, 140) to pixels in place, so the array now holds the point's screen
        // position.
        chart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(second);
        // Ops 0 to 3 are the limit line, the data line's path, the first entry's circle and the
        // second entry's circle.
        Object[] circle = canvas.ops.get(3);
        assertEquals("circle", circle[0]);
        assertEquals(second[0], (float) circle[1], 0.01f);
        assertEquals(second[1], (float) circle[2], 0.01f);

        // A tap 3 px right of and 40 px below the second entry still highlights it (x = 2), the
        // nearest entry.
        touch(chart, MotionEvent.ACTION_DOWN, second[0] + 3, second[1] + 40);
        touch(chart, MotionEvent.ACTION_UP, second[0] + 3, second[1] + 40);
        assertEquals(2f, chart.getHighlighted().getX(), 0f);
        // The marker is drawn with the next draw, once, at the highlighted entry's pixel position.
        chart.draw(new RecordingCanvas());
        assertEquals(1, marked.size());
        assertArrayEquals(second, marked.get(0), 0.01f);
    }
}
