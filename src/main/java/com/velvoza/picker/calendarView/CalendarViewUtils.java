/*
 * Wires a haibin CalendarView. It sets the visible range and forwards month, selection and view
 * changes to an OnCalendarListener. It also marks scheme days from "yyyy-MM-dd" strings and
 * formats timestamps. The two formatters are static and shared by every call.
 */
package com.velvoza.picker.calendarView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarViewUtils {

    private static final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());

    private static final SimpleDateFormat format2 = new SimpleDateFormat("yyyy年MM月dd日",Locale.getDefault());

    /**
     * 设置日历控件配置信息
     * 跟进任务当前日期前1个月至后两个月
     */
    public static void setFollowupTaskCalendarViewConfig(CalendarView calendarView, final OnCalendarListener onCalendarListener) {

        // The range runs from the first day of last month to the last day of next month. With
        // today in month 3, the start is month 2 day 1. The end is the day before month 5 day 1,
        // which is the last day of month 4.
        Calendar nowTime = Calendar.getInstance();
        nowTime.setTime(new Date());


        // Calendar.add carries into the year, so month 1 steps back to month 12 of the previous
        // year.
        nowTime.add(Calendar.MONTH, -1);

        int startYear = nowTime.get(Calendar.YEAR);
        // setRange takes one-based months, so one is added here and taken off again when the
        // Calendar is reset to day 1.
        int startMonth = nowTime.get(Calendar.MONTH) + 1;

        nowTime.set(startYear, startMonth - 1, 1);
        nowTime.add(Calendar.MONTH, 3);
        nowTime.add(Calendar.DATE, -1);

        int endYear = nowTime.get(Calendar.YEAR);
        int endMonth = nowTime.get(Calendar.MONTH) + 1;
        int endDay = nowTime.get(Calendar.DATE);
        setCalendarViewConfig(startYear, startMonth, 1, endYear, endMonth, endDay, calendarView, onCalendarListener);
    }

    /**
     * A null view returns before any range or listener is set, so no callback will ever fire.
     */
    public static void setCalendarViewConfig(int startYear, int startMonth, int startDay, int endYear, int endMonth, int endDay, CalendarView calendarView, OnCalendarListener onCalendarListener) {
        if (calendarView == null)
            return;

        calendarView.setRange(startYear, startMonth, startDay, endYear, endMonth, endDay);
        calendarView.scrollToCurrent();

        calendarView.setOnMonthChangeListener((year, month) -> {
            // Builds the first day of the new month with a two-digit month, e.g. month 3 of year y
            // gives "y-03-01".
            String firstDayOfMonth = year + "-" + getFormatZero(month) + "-" + "01";
            if (onCalendarListener != null) {
                onCalendarListener.onMonthChange(firstDayOfMonth, year, month);
            }
        });
        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            // Out-of-range taps are ignored and not forwarded.
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                //选中日历 选中时间的
                long timeInMillis = calendar.getTimeInMillis();
                if (onCalendarListener != null) {
                    onCalendarListener.onCalendarSelect(timeInMillis);
                }
            }
        });
        calendarView.setOnViewChangeListener(isMonthView -> {
            if (onCalendarListener != null) {
                onCalendarListener.onViewChange(isMonthView);
            }

        });
    }

    public  interface OnCalendarListener{
        void onMonthChange(String firstDayOfMonth, int year, int month);

        void onViewChange(boolean isExpand);

        void onCalendarSelect(long timeInMillis);
    }

    /**
     * Pads single-digit months: 3 gives "03", while 12 stays "12".
     */
    private static String getFormatZero(int month) {
        if (month < 10) {
            return "0" + month;
        }
        return month + "";
    }

    public static void scrollToNext(CalendarView calendarView) {
        if (calendarView != null) {
            calendarView.scrollToNext(false);
        }

    }

    public static void scrollToPre(CalendarView calendarView) {
        if (calendarView != null) {
            calendarView.scrollToPre(false);
        }

    }

    /**
     * Toggles the layout: an expanded one shrinks and a shrunk one expands; the layout must not be
     * null.
     */
    public static void expandCalendarLayout(CalendarLayout layout) {
        if (layout.isExpand()) {
            layout.shrink();
        } else {
            layout.expand();
        }

    }

    public static void setSchemeDate(CalendarView calendarView, List<String> data) {
        if (calendarView != null && data != null) {
            // Existing marks are cleared first, so the list replaces them rather than adding to
            // them.
            calendarView.clearSchemeDate();
            for (String item : data) {
                Calendar start = Calendar.getInstance();
                start.setTimeInMillis(getTimeMillsByDate(item));
                com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
                calendar.setDay(start.get(Calendar.DATE));
                calendar.setYear(start.get(Calendar.YEAR));
                // Calendar months are zero-based, so one is added for the scheme date.
                calendar.setMonth(start.get(Calendar.MONTH) + 1);
                calendarView.addSchemeDate(calendar);
            }
        }
    }

    /*
     * 将时间转换为时间戳
     */
    private static long getTimeMillsByDate(String date) {
        try {
            Date d = format.parse(date);
            return d.getTime();
        } catch (ParseException e) {
            // An unparsable string falls back to the current time, so that entry marks today.
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

    /**
     * Formats in the default time zone, with year, month and day labels.
     */
    public static String getDataByTimeMills(long data){
        Date date = new Date(data);

        return format2.format(date);
    }

}
