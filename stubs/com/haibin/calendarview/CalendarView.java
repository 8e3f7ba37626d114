// Stand-in for com.haibin.calendarview (huanghaibin CalendarView): CalendarView, a month grid
// (weeks from Sunday) under a row of weekday names, or one week of it when its CalendarLayout is
// shrunk; a tap selects a day within the range, scheme days carry a dot, and it turns a month (a
// week) at a time.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Draws one plain grid itself, with no swiping between months or weeks; the library's CalendarView
 * holds paged month and week views that the user can swipe through.
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    /**
     * Fixed labels with weeks always starting on Sunday here, whereas the library lets a layout
     * attribute or a setter start the week on Sunday, Monday or Saturday.
     */
    private static final String[] WEEKDAYS = {"日", "一", "二", "三", "四", "五", "六"};

    // Days as yyyymmdd numbers.
    private int minKey = 19710101;
    private int maxKey = 20551231;
    private int selectedKey;
    private final Set<Integer> schemes = new HashSet<>();
    // The day whose month (or week, in week mode) is shown.
    private java.util.Calendar focus = today();
    private boolean weekMode;

    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthListener;
    private OnViewChangeListener viewListener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float barHeight;
    private final float rowHeight;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = dp(32);
        rowHeight = dp(44);
        textPaint.setTextAlign(Paint.Align.CENTER);
        selectedKey = key(focus);
    }

    public void setRange(int minYear, int minYearMonth, int minYearDay, int maxYear, int maxYearMonth, int maxYearDay) {
        minKey = minYear * 10000 + minYearMonth * 100 + minYearDay;
        maxKey = maxYear * 10000 + maxYearMonth * 100 + maxYearDay;
        int focusKey = key(focus);
        if (focusKey < minKey) {
            setFocus(day(minKey));
        } else if (focusKey > maxKey) {
            setFocus(day(maxKey));
        }
        invalidate();
    }

    /**
     * Shows today and selects it when it is within the range.
     */
    public void scrollToCurrent() {
        java.util.Calendar today = today();
        setFocus(today);
        int todayKey = key(today);
        if (todayKey >= minKey && todayKey <= maxKey) {
            selectedKey = todayKey;
            invalidate();
            if (selectListener != null) {
                selectListener.onCalendarSelect(toCalendar(today), false);
            }
        }
    }

    /**
     * smoothScroll is ignored in this stub: the month or week changes at once, while the library
     * animates the page turn when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        java.util.Calendar next;
        if (weekMode) {
            next = firstShownDay();
            next.add(java.util.Calendar.DATE, 7);
        } else {
            next = (java.util.Calendar) focus.clone();
            next.set(java.util.Calendar.DATE, 1);
            next.add(java.util.Calendar.MONTH, 1);
        }
        if (key(next) <= maxKey) {
            setFocus(next);
        }
    }

    /**
     * smoothScroll is ignored here too.
     */
    public void scrollToPre(boolean smoothScroll) {
        java.util.Calendar pre;
        java.util.Calendar lastOfPre;
        if (weekMode) {
            pre = firstShownDay();
            pre.add(java.util.Calendar.DATE, -7);
            lastOfPre = (java.util.Calendar) pre.clone();
            lastOfPre.add(java.util.Calendar.DATE, 6);
        } else {
            pre = (java.util.Calendar) focus.clone();
            pre.set(java.util.Calendar.DATE, 1);
            pre.add(java.util.Calendar.MONTH, -1);
            lastOfPre = (java.util.Calendar) pre.clone();
            lastOfPre.set(java.util.Calendar.DATE, pre.getActualMaximum(java.util.Calendar.DATE));
        }
        if (key(lastOfPre) >= minKey) {
            setFocus(pre);
        }
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthListener = listener;
    }

    /**
     * Told when the CalendarLayout around the view expands (month view) or shrinks (week view).
     */
    public void setOnViewChangeListener(OnViewChangeListener listener) {
        viewListener = listener;
    }

    /**
     * Only the date is kept and every scheme day gets the same fixed dot, while the library hands
     * the scheme's own data to its month view to draw.
     */
    public void addSchemeDate(Calendar calendar) {
        schemes.add(calendar.getYear() * 10000 + calendar.getMonth() * 100 + calendar.getDay());
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }

    void setWeekMode(boolean week) {
        if (weekMode == week) return;
        weekMode = week;
        if (week && selectedKey / 100 == key(focus) / 100) {
            // The selected day's week when it is in the month shown.
            setFocus(day(selectedKey));
        }
        requestLayout();
        invalidate();
        if (viewListener != null) {
            viewListener.onViewChange(!week);
        }
    }

    private void setFocus(java.util.Calendar day) {
        boolean monthChanged = day.get(java.util.Calendar.YEAR) != focus.get(java.util.Calendar.YEAR)
                || day.get(java.util.Calendar.MONTH) != focus.get(java.util.Calendar.MONTH);
        focus = day;
        requestLayout();
        invalidate();
        if (monthChanged && monthListener != null) {
            monthListener.onMonthChange(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH) + 1);
        }
    }

    // ---- the grid ----

    /**
     * The Sunday the grid starts on.
     */
    private java.util.Calendar firstShownDay() {
        java.util.Calendar start = (java.util.Calendar) focus.clone();
        if (!weekMode) {
            start.set(java.util.Calendar.DATE, 1);
        }
        start.add(java.util.Calendar.DATE, java.util.Calendar.SUNDAY - start.get(java.util.Calendar.DAY_OF_WEEK));
        return start;
    }

    private int rows() {
        if (weekMode) return 1;
        java.util.Calendar first = (java.util.Calendar) focus.clone();
        first.set(java.util.Calendar.DATE, 1);
        int offset = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        return (offset + first.getActualMaximum(java.util.Calendar.DATE) + 6) / 7;
    }

    /**
     * The day in a cell, or null for a cell of another month in the month view.
     */
    private java.util.Calendar cellDay(int index) {
        java.util.Calendar day = firstShownDay();
        day.add(java.util.Calendar.DATE, index);
        // Days of other months leave blank cells that ignore taps; the library by default shows
        // them and lets a tap select them.
        if (!weekMode && day.get(java.util.Calendar.MONTH) != focus.get(java.util.Calendar.MONTH)) {
            return null;
        }
        return day;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (7 * rowHeight), widthMeasureSpec);
        int height = resolveSize((int) (barHeight + rows() * rowHeight), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        textPaint.setTextSize(sp(12));
        textPaint.setColor(0xFF999999);
        for (int c = 0; c < 7; c++) {
            canvas.drawText(WEEKDAYS[c], cellWidth * (c + 0.5f), barHeight / 2 - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        int todayKey = key(today());
        textPaint.setTextSize(sp(14));
        for (int i = 0; i < rows() * 7; i++) {
            java.util.Calendar day = cellDay(i);
            if (day == null) continue;
            int dayKey = key(day);
            float cx = cellWidth * (i % 7 + 0.5f);
            float cy = barHeight + rowHeight * (i / 7 + 0.5f);
            boolean selected = dayKey == selectedKey;
            if (selected) {
                fillPaint.setColor(0xFF4A8EF4);
                canvas.drawCircle(cx, cy, Math.min(cellWidth, rowHeight) * 0.4f, fillPaint);
            }
            if (selected) {
                textPaint.setColor(0xFFFFFFFF);
            } else if (dayKey < minKey || dayKey > maxKey) {
                textPaint.setColor(0xFFCCCCCC);
            } else if (dayKey == todayKey) {
                textPaint.setColor(0xFF4A8EF4);
            } else {
                textPaint.setColor(0xFF333333);
            }
            canvas.drawText(String.valueOf(day.get(java.util.Calendar.DATE)), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
            if (schemes.contains(dayKey)) {
                fillPaint.setColor(selected ? 0xFFFFFFFF : 0xFFFF7A45);
                canvas.drawCircle(cx, cy + dp(11), dp(2), fillPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) return true;
        if (event.getActionMasked() != MotionEvent.ACTION_UP || event.getY() < barHeight) return false;
        int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
        int row = (int) ((event.getY() - barHeight) / rowHeight);
        if (row >= rows()) return false;
        java.util.Calendar day = cellDay(row * 7 + column);
        if (day == null) return false;
        int dayKey = key(day);
        if (dayKey < minKey || dayKey > maxKey) {
            if (selectListener != null) selectListener.onCalendarOutOfRange(toCalendar(day));
            return true;
        }
        selectedKey = dayKey;
        setFocus(day);
        performClick();
        if (selectListener != null) selectListener.onCalendarSelect(toCalendar(day), true);
        return true;
    }

    // ---- days ----

    private static java.util.Calendar today() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH), today.get(java.util.Calendar.DATE));
        return day;
    }

    private static java.util.Calendar day(int key) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(key / 10000, key / 100 % 100 - 1, key % 100);
        return day;
    }

    private static int key(java.util.Calendar day) {
        return day.get(java.util.Calendar.YEAR) * 10000 + (day.get(java.util.Calendar.MONTH) + 1) * 100 + day.get(java.util.Calendar.DATE);
    }

    private static Calendar toCalendar(java.util.Calendar day) {
        Calendar calendar = new Calendar();
        calendar.setYear(day.get(java.util.Calendar.YEAR));
        calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
        calendar.setDay(day.get(java.util.Calendar.DATE));
        return calendar;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }
}
