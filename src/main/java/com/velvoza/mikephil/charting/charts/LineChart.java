package com.velvoza.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.velvoza.mikephil.charting.components.XAxis;
import com.velvoza.mikephil.charting.components.YAxis;
import com.velvoza.mikephil.charting.data.Entry;
import com.velvoza.mikephil.charting.formatter.ValueFormatter;
import com.velvoza.mikephil.charting.highlight.Highlight;
import com.velvoza.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.velvoza.mikephil.charting.renderer.XAxisRenderer;
import com.velvoza.mikephil.charting.renderer.YAxisRenderer;
import com.velvoza.mikephil.charting.utils.Transformer;
import com.velvoza.mikephil.charting.utils.Utils;

/**
 * A line chart: each data set is drawn as a line through its entries with a circle at each. A tap
 * highlights the nearest entry (a vertical line and the marker); a second tap on it clears it.
 * Dragging pans the content when it is zoomed in, pinching zooms while scaling is enabled.
 */
public class LineChart extends Chart {

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer mLeftTransformer = new Transformer(mViewPortHandler);
    private final Transformer mRightTransformer = new Transformer(mViewPortHandler);
    private final YAxisRenderer mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftTransformer);
    private final YAxisRenderer mAxisRendererRight = new YAxisRenderer(mViewPortHandler, mAxisRight, mRightTransformer);
    private XAxisRenderer mXAxisRenderer = new XAxisRenderer(mViewPortHandler, mXAxis, mLeftTransformer);

    private final float mMinOffset = Utils.convertDpToPixel(10f);
    private boolean mDrawGridBackground;
    private final Paint mGridBackgroundPaint = new Paint();
    private final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueFormatter mPointFormatter = new ValueFormatter();
    private final Path mPath = new Path();

    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom;
    private final ScaleGestureDetector mScaleDetector;
    private final int mTouchSlop;
    private float mDownX, mDownY, mLastX, mLastY;
    private boolean mDragging, mScaled;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float f = detector.getScaleFactor();
                mViewPortHandler.zoom(f, mPinchZoom ? f : 1f, detector.getFocusX(), detector.getFocusY());
                mScaled = true;
                invalidate();
                return true;
            }
        });
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? mRightTransformer : mLeftTransformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        mXAxisRenderer = renderer;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundPaint.setColor(color);
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * If true, a pinch zooms both axes alike; otherwise it zooms x only.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * Sets the smallest zoom of each axis and shows the content at it: a minimum of 2.5 on x
     * shows 1/2.5 of the x range, the rest is reached by dragging.
     */
    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScale(scaleX, scaleY);
        invalidate();
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        float[] x = mData.getXRange();
        float[] left = mData.getYRange(YAxis.AxisDependency.LEFT);
        float[] right = mData.getYRange(YAxis.AxisDependency.RIGHT);
        mXAxis.calculate(x == null ? 0f : x[0], x == null ? 0f : x[1]);
        mAxisLeft.calculate(left == null ? 0f : left[0], left == null ? 0f : left[1]);
        mAxisRight.calculate(right == null ? 0f : right[0], right == null ? 0f : right[1]);
        calculateOffsets();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        calculateOffsets();
    }

    /**
     * Places the content rectangle inside the axis labels and offsets, then maps the axes' ranges
     * onto it.
     */
    private void calculateOffsets() {
        mViewPortHandler.setChartDimens(getWidth(), getHeight());
        float left = mExtraLeftOffset + mAxisRendererLeft.getRequiredWidth();
        float right = mAxisRendererRight.getRequiredWidth();
        float top = 0f;
        float bottom = mExtraBottomOffset;
        if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
            bottom += mXAxisRenderer.getRequiredHeight();
        } else {
            top += mXAxisRenderer.getRequiredHeight();
        }
        mViewPortHandler.restrainViewPort(Math.max(mMinOffset, left), Math.max(mMinOffset, top),
                Math.max(mMinOffset, right), Math.max(mMinOffset, bottom));
        mLeftTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisLeft.mAxisRange, mAxisLeft.mAxisMinimum);
        mRightTransformer.prepareMatrixValuePx(mXAxis.mAxisMinimum, mXAxis.mAxisRange, mAxisRight.mAxisRange, mAxisRight.mAxisMinimum);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawNoData(canvas)) {
            return;
        }
        calculateOffsets();
        if (mDrawGridBackground) {
            canvas.drawRect(mViewPortHandler.getContentRect(), mGridBackgroundPaint);
        }
        mXAxisRenderer.computeAxis();
        mAxisRendererLeft.computeAxis();
        mAxisRendererRight.computeAxis();
        mXAxisRenderer.renderAxisLine(canvas);
        mAxisRendererLeft.renderAxisLine(canvas);
        mAxisRendererRight.renderAxisLine(canvas);
        mXAxisRenderer.renderGridLines(canvas);
        mAxisRendererLeft.renderGridLines(canvas);
        mAxisRendererRight.renderGridLines(canvas);
        if (mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }

        // Lines are cut at the content's edges; the circles of the entries in view are drawn whole.
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawLine(canvas, mData.getDataSetByIndex(i));
        }
        float[] highlighted = highlightedPixel();
        if (highlighted != null) {
            drawHighlightLine(canvas, mData.getDataSetByIndex(mHighlight.getDataSetIndex()), highlighted[0]);
        }
        canvas.restoreToCount(save);
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawCircles(canvas, mData.getDataSetByIndex(i));
        }

        if (!mAxisLeft.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererLeft.renderLimitLines(canvas);
        }
        if (!mAxisRight.isDrawLimitLinesBehindDataEnabled()) {
            mAxisRendererRight.renderLimitLines(canvas);
        }
        mXAxisRenderer.renderAxisLabels(canvas);
        mAxisRendererLeft.renderAxisLabels(canvas);
        mAxisRendererRight.renderAxisLabels(canvas);
        drawLegend(canvas);

        if (highlighted != null && mMarker != null) {
            Entry e = highlightedEntry();
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, highlighted[0], highlighted[1]);
        }
    }

    private float[] pixels(ILineDataSet set) {
        float[] pts = new float[set.getEntryCount() * 2];
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            pts[i * 2] = e.getX();
            pts[i * 2 + 1] = e.getY();
        }
        getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
        return pts;
    }

    private void drawLine(Canvas c, ILineDataSet set) {
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float[] pts = pixels(set);
        mPath.reset();
        mPath.moveTo(pts[0], pts[1]);
        for (int i = 2; i < pts.length; i += 2) {
            mPath.lineTo(pts[i], pts[i + 1]);
        }
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(mPath);
            fill.lineTo(pts[pts.length - 2], mViewPortHandler.contentBottom());
            fill.lineTo(pts[0], mViewPortHandler.contentBottom());
            fill.close();
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setPathEffect(null);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setAlpha(set.getFillAlpha());
            c.drawPath(fill, mRenderPaint);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        c.drawPath(mPath, mRenderPaint);
    }

    private void drawCircles(Canvas c, ILineDataSet set) {
        if (set == null || set.getEntryCount() == 0) {
            return;
        }
        float[] pts = pixels(set);
        mRenderPaint.setStyle(Paint.Style.FILL);
        mRenderPaint.setPathEffect(null);
        mValuePaint.setColor(set.getColor());
        float radius = set.getCircleRadius();
        for (int i = 0; i < pts.length; i += 2) {
            if (!mViewPortHandler.isInBoundsX(pts[i])) {
                continue;
            }
            mRenderPaint.setColor(set.getCircleColor());
            c.drawCircle(pts[i], pts[i + 1], radius, mRenderPaint);
            if (set.isDrawCircleHoleEnabled()) {
                mRenderPaint.setColor(Color.WHITE);
                c.drawCircle(pts[i], pts[i + 1], radius / 2f, mRenderPaint);
            }
            if (set.isDrawValuesEnabled()) {
                String text = mPointFormatter.getPointLabel(set.getEntryForIndex(i / 2));
                c.drawText(text, pts[i], pts[i + 1] - radius - mValuePaint.descent(), mValuePaint);
            }
        }
    }

    private void drawHighlightLine(Canvas c, ILineDataSet set, float x) {
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setColor(set.getHighLightColor());
        mRenderPaint.setStrokeWidth(set.getHighlightLineWidth());
        mRenderPaint.setPathEffect(set.getDashPathEffectHighlight());
        mPath.reset();
        mPath.moveTo(x, mViewPortHandler.contentTop());
        mPath.lineTo(x, mViewPortHandler.contentBottom());
        c.drawPath(mPath, mRenderPaint);
    }

    /**
     * A colour square and the label of each data set that has a label, in a row above the content.
     */
    private void drawLegend(Canvas c) {
        if (!mLegend.isEnabled()) {
            return;
        }
        mValuePaint.setTextSize(mLegend.getTextSize());
        mValuePaint.setTextAlign(Paint.Align.LEFT);
        float size = mLegend.getTextSize();
        float x = mViewPortHandler.contentLeft();
        float y = Math.max(size, mViewPortHandler.contentTop() - mLegend.getYOffset());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            ILineDataSet set = mData.getDataSetByIndex(i);
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            mRenderPaint.setStyle(Paint.Style.FILL);
            mRenderPaint.setColor(set.getColor());
            c.drawRect(x, y - size, x + size, y, mRenderPaint);
            mValuePaint.setColor(mLegend.getTextColor());
            c.drawText(set.getLabel(), x + size * 1.5f, y, mValuePaint);
            x += size * 3f + mValuePaint.measureText(set.getLabel());
        }
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setTextSize(Utils.convertDpToPixel(9f));
    }

    private Entry highlightedEntry() {
        ILineDataSet set = mHighlight == null ? null : mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null) {
            return null;
        }
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == mHighlight.getX() && e.getY() == mHighlight.getY()) {
                return e;
            }
        }
        return null;
    }

    /**
     * Pixel of the highlighted entry, or null when nothing is highlighted or it is out of view.
     */
    private float[] highlightedPixel() {
        Entry e = highlightedEntry();
        if (e == null) {
            return null;
        }
        float[] pt = {e.getX(), e.getY()};
        getTransformer(mData.getDataSetByIndex(mHighlight.getDataSetIndex()).getAxisDependency()).pointValuesToPixel(pt);
        return mViewPortHandler.isInBoundsX(pt[0]) ? pt : null;
    }

    /**
     * The entry in view nearest to a pixel point: nearest in x first, then in y among entries at
     * that x. Null when the point is outside the content or no entry is in view.
     */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || !mViewPortHandler.isInBounds(x, y)) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            float[] pts = pixels(set);
            for (int i = 0; i < pts.length; i += 2) {
                if (!mViewPortHandler.isInBoundsX(pts[i])) {
                    continue;
                }
                float dx = Math.abs(pts[i] - x);
                float dy = Math.abs(pts[i + 1] - y);
                if (dx < bestDx - 0.5f || (dx <= bestDx + 0.5f && dy < bestDy)) {
                    Entry e = set.getEntryForIndex(i / 2);
                    best = new Highlight(e.getX(), e.getY(), s);
                    bestDx = dx;
                    bestDy = dy;
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        if (mScaleEnabled) {
            mScaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = event.getX();
                mDownY = mLastY = event.getY();
                mDragging = false;
                mScaled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || mScaled) {
                    break;
                }
                if (!mDragging && mDragEnabled
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) > mTouchSlop) {
                    mDragging = true;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    mViewPortHandler.translate(event.getX() - mLastX, event.getY() - mLastY);
                    invalidate();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (!mDragging && !mScaled
                        && Math.hypot(event.getX() - mDownX, event.getY() - mDownY) <= mTouchSlop) {
                    Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
                    mHighlight = h != null && h.equalTo(mHighlight) ? null : h;
                    invalidate();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
