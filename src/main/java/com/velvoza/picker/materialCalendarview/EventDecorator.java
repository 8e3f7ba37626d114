/*
 * Draws a dot under each day in a fixed set of days. shouldDecorate picks days by set membership,
 * and decorate adds a radius-5 DotSpan in the given color.
 */
package com.velvoza.picker.materialCalendarview;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.Collection;
import java.util.HashSet;

/**
 * 描述	      装饰器：给指定日期加小圆点
 */
class EventDecorator implements DayViewDecorator {

    private int color;
    private HashSet<CalendarDay> dates;

    public EventDecorator(int color, Collection<CalendarDay> dates) {
        this.color = color;
        // Copies the collection into a hash set. Later changes to the caller's list do not reach
        // the decorator, and a day listed more than once counts once.
        this.dates = new HashSet<>(dates);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(5, color));
    }
}
