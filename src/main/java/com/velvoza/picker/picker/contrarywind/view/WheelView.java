/*
 * Shows adapter items as a vertical wheel of five visible rows, with the row on the centre line
 * drawn in the centre paint between two dividers. Item i is drawn at the centre plus (i −
 * initPosition) rows minus totalScrollY, so dragging changes only totalScrollY, and setCurrentItem
 * resets it to zero. Drags move the wheel on the main thread. Flings and the snap to the nearest
 * item run as repeating tasks on one shared background thread, which update totalScrollY and post
 * messages to the handler for redraws and selection. Each new task cancels the wheel's previous
 * one first.
 */
package com.velvoza.picker.picker.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.velvoza.picker.picker.contrarywind.adapter.WheelAdapter;
import com.velvoza.picker.picker.contrarywind.interfaces.IPickerViewData;
import com.velvoza.picker.picker.contrarywind.listener.OnItemSelectedListener;
import com.velvoza.picker.picker.contrarywind.timer.InertiaTimerTask;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * A vertical wheel of items. Scroll state is the selected index at rest (initPosition) plus the
 * pixels scrolled since then (totalScrollY); a fling runs InertiaTimerTask off the main thread,
 * which reports back through this view's handler: 1000 redraw, 2000 settle, 3000 item selected.
 */
public class WheelView extends View {

    /**
     * FILL, the only type the app uses: the two dividers span the whole wheel.
     */
    public enum DividerType {
        FILL
    }

    private static final int MSG_INVALIDATE = 1000;
    private static final int MSG_SETTLE = 2000;
    private static final int MSG_SELECTED = 3000;
    /**
     * Rows visible at once; the measured height is this many item heights.
     */
    private static final int VISIBLE_ROWS = 5;

    /**
     * One daemon thread, shared by all wheels, runs every fling and snap task, so it does not keep
     * the process alive and tasks of different wheels run one after another.
     */
    private static final ScheduledExecutorService EXECUTOR = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "WheelView");
        thread.setDaemon(true);
        return thread;
    });

    /**
     * Handler on the main looper, so background tasks reach invalidate, the snap and the listener
     * on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_INVALIDATE) {
                invalidate();
            } else if (msg.what == MSG_SETTLE) {
                smoothScroll();
            } else if (msg.what == MSG_SELECTED && onItemSelectedListener != null) {
                // The listener gets the clamped index of the item nearest the centre.
                onItemSelectedListener.onItemSelected(getCurrentItem());
            }
        }
    };

    private final GestureDetector gestureDetector;
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private ScheduledFuture<?> future;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private String label;
    private boolean centerLabel = true;
    private float lineSpacingMultiplier = 1.6f;
    private int textXOffset;

    private int initPosition;
    /**
     * Pixels scrolled from initPosition, positive towards later items; volatile because background
     * tasks write it while onDraw reads it.
     */
    private volatile float totalScrollY;
    private float previousY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuter.setColor(0xFFA8A8A8);
        paintCenter.setColor(0xFF2A2A2A);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(18);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                cancelFuture();
                // Any running task is cancelled first; the inertia task gets the fling's vertical
                // speed and runs every 5 ms with no initial delay.
                future = EXECUTOR.scheduleWithFixedDelay(new InertiaTimerTask(WheelView.this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Resets scroll and selection to the first item of the new data.
        setCurrentItem(0);
        requestLayout();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        // Clamped into the data; with no items the upper bound is -1 and the result is 0.
        initPosition = Math.max(0, Math.min(index, getItemsCount() - 1));
        // Scroll restarts from the new item, so drawing and getCurrentItem measure from it.
        totalScrollY = 0;
        invalidate();
    }

    /**
     * The item nearest the centre line, kept inside the data.
     */
    public int getCurrentItem() {
        // Rounds the rows scrolled: item height 40 and 50 px scrolled give 1.25, so one item past
        // initPosition.
        int index = initPosition + Math.round(totalScrollY / getItemHeight());
        return Math.max(0, Math.min(index, getItemsCount() - 1));
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void isCenterLabel(boolean centerLabel) {
        this.centerLabel = centerLabel;
    }

    /**
     * @param size text size in sp
     */
    public void setTextSize(float size) {
        // Converts sp to pixels at the display's scale; item height follows the text, hence the
        // new layout.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        requestLayout();
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
    }

    public void setTextXOffset(int textXOffset) {
        this.textXOffset = textXOffset;
    }

    public void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            future.cancel(true);
            future = null;
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public boolean isLoop() {
        // No caller makes a wheel cyclic.
        return false;
    }

    public float getItemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Text line height times the spacing, e.g. 20 px text at 1.6 gives 32 px per row.
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Scrolls from wherever the wheel stopped to the nearest item inside the data, then reports
     * the selection.
     */
    private void smoothScroll() {
        cancelFuture();
        float itemHeight = getItemHeight();
        float top = -initPosition * itemHeight;
        float bottom = (getItemsCount() - 1 - initPosition) * itemHeight;
        // The target is the nearest whole row, kept between the first item (top, negative) and the
        // last (bottom): height 40, initPosition 2, five items and 70 px scrolled give round(1.75)
        // = 2 rows, 80 px, within -80..80.
        final float target = Math.max(top, Math.min(Math.round(totalScrollY / itemHeight) * itemHeight, bottom));
        future = EXECUTOR.scheduleWithFixedDelay(() -> {
            float rest = target - totalScrollY;
            if (Math.abs(rest) <= 1) {
                totalScrollY = target;
                cancelFuture();
                handler.sendEmptyMessage(MSG_INVALIDATE);
                handler.sendEmptyMessage(MSG_SELECTED);
            } else {
                // Every 10 ms the wheel moves a quarter of what remains, at least 1 px, and snaps
                // exactly within 1 px, then redraws and reports the selection: 10 px left moves
                // 2.5, then 1.875.
                totalScrollY += rest > 0 ? Math.max(1, rest / 4) : Math.min(-1, rest / 4);
                handler.sendEmptyMessage(MSG_INVALIDATE);
            }
        }, 0, 10, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // An empty wheel leaves touches to other views.
        if (getItemsCount() == 0) {
            return false;
        }
        // A fling is consumed here, so its up event does not start a snap; the inertia task drives
        // the wheel instead.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                previousY = event.getRawY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float itemHeight = getItemHeight();
                // Moving the finger up lowers raw y and scrolls towards later items.
                float scrolled = totalScrollY + previousY - event.getRawY();
                previousY = event.getRawY();
                // Clamped so the first and last items cannot pass the centre line.
                totalScrollY = Math.max(-initPosition * itemHeight,
                        Math.min(scrolled, (getItemsCount() - 1 - initPosition) * itemHeight));
                invalidate();
                break;
            default:
                // Up, cancel and any other action snap to the nearest item.
                smoothScroll();
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (getItemHeight() * VISIBLE_ROWS));
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintDivider);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintDivider);
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        // One read of the volatile field, so every row of this frame uses the same scroll.
        float scrollY = totalScrollY;
        // first and offset split the scroll into whole rows and a remainder; the cast and % both
        // truncate toward zero, so -1.5 rows gives first one item back and offset -0.5 rows, still
        // placing each item at its true position.
        int first = initPosition + (int) (scrollY / itemHeight);
        float offset = scrollY % itemHeight;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        float textMiddle = (fm.ascent + fm.descent) / 2;
        float widest = 0;
        // A centre label sits right of the items, the two centred together.
        float labelWidth = centerLabel && label != null ? paintCenter.measureText(label) : 0;
        // One extra row above and below the five visible ones covers rows partly in view.
        for (int row = -VISIBLE_ROWS / 2 - 1; row <= VISIBLE_ROWS / 2 + 1; row++) {
            int index = first + row;
            if (index < 0 || index >= count) {
                continue;
            }
            String text = getContentText(adapter.getItem(index));
            if (!centerLabel && label != null) {
                text += label;
            }
            float rowCenter = centerY + row * itemHeight - offset;
            // The row within half an item of the centre line gets the centre paint.
            Paint paint = Math.abs(rowCenter - centerY) < itemHeight / 2 ? paintCenter : paintOuter;
            float width = paint.measureText(text);
            widest = Math.max(widest, width);
            // Centres the item and the centre label together as one block; subtracting the text
            // middle centres glyphs on the row.
            canvas.drawText(text, (getWidth() - width - labelWidth) / 2 + textXOffset, rowCenter - textMiddle, paint);
        }
        if (centerLabel && label != null) {
            // The label starts right after the widest item drawn, on the centre row.
            canvas.drawText(label, (getWidth() + widest - labelWidth) / 2 + textXOffset, centerY - textMiddle, paintCenter);
        }
    }

    private String getContentText(Object item) {
        if (item instanceof IPickerViewData) {
            return ((IPickerViewData) item).getPickerViewText();
        }
        if (item instanceof Integer) {
            // Integers are padded to two digits, e.g. 7 reads "07".
            return String.format("%02d", (Integer) item);
        }
        return String.valueOf(item);
    }
}
