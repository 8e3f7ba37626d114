// Stand-in for com.haibin.calendarview (huanghaibin CalendarView): CalendarLayout, a vertical
// LinearLayout around a CalendarView that shows it expanded (the month) or shrunk (one week).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Switches month and week at once, with no animation or drag; the library's CalendarLayout
 * animates the change and follows drags.
 */
public class CalendarLayout extends LinearLayout {

    private boolean expanded = true;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void shrink() {
        setExpanded(false);
    }

    private void setExpanded(boolean expand) {
        expanded = expand;
        CalendarView calendarView = findCalendarView(this);
        if (calendarView != null) {
            calendarView.setWeekMode(!expand);
        }
    }

    private static CalendarView findCalendarView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CalendarView) return (CalendarView) child;
            if (child instanceof ViewGroup) {
                CalendarView found = findCalendarView((ViewGroup) child);
                if (found != null) return found;
            }
        }
        return null;
    }
}
