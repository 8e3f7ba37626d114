/*
 * Date helpers working on "yyyy-MM-dd" style strings: checks for today or yesterday, reformatting,
 * offsetting the current date and counting days between two times. The shared static formatters
 * are used by several methods at once, while the methods that take a pattern create their own
 * formatter per call.
 */
package com.selsalor.jzgx.patients.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static SimpleDateFormat YMDFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    public static SimpleDateFormat MDFormat = new SimpleDateFormat("MM-dd", Locale.CHINA);
    public static SimpleDateFormat YMDHMFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat MDHMFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public static SimpleDateFormat HMFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public static SimpleDateFormat CHAIN_YMDFORMAT = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);

    /**
     * Parses day and compares day-of-year with now inside the same year; an unparsable string is
     * logged and gives false.
     */
    public static boolean isToday(String day) { 
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        try {
            Date date = YMDFormat.parse(day);
            cal.setTime(date);

            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);

                if (diffDay == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same check as isToday with a difference of −1, so the first day of a year never matches the
     * last day of the previous year because the years differ.
     */
    public static boolean isYesterday(String day) { 
        Calendar pre = Calendar.getInstance();
        Date predate = new Date(System.currentTimeMillis());
        pre.setTime(predate);

        Calendar cal = Calendar.getInstance();
        try {
            Date date = YMDFormat.parse(day);
            cal.setTime(date);

            if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
                int diffDay = cal.get(Calendar.DAY_OF_YEAR)
                        - pre.get(Calendar.DAY_OF_YEAR);

                if (diffDay == -1) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Turns "yyyy-MM-dd" into "MM-dd"; returns null if parsing fails.
     */
    public static String getMonthAndDay(String day) {
        String dayformat = null;
        try {
            Date date = YMDFormat.parse(day);
            dayformat = MDFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dayformat;
    }

    /**
     * 获取当前的日期
     */
    public static String getNowData(String timePattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(timePattern);        //设置日期格式

        // 获取当前时间
        Date date = new Date();

        // 输出当前时间
        return sdf.format(date);
    }

    /**
     * Shifts today by dateNumer days, where a negative value goes back, and formats it with the
     * given pattern; Calendar rolls month and year over, so a day number past the month's end
     * moves into the next month.
     */
    public static String getOldDate(int dateNumer, String timePattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(timePattern);

        Date now = new Date();
        Date afterDate = null;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + dateNumer);
        try {
            // The format-then-parse round trip drops any fields the pattern does not hold before
            // the final format.
            afterDate = sdf.parse(sdf.format(calendar.getTime()));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return sdf.format(afterDate);
    }

    /**
     * Returns whole days from startTime to endTime, but never less than 1 when the gap is under a
     * day and 0 only when it is a day or more backwards; unparsable input returns 0.
     */
    public static long dateDiff(String startTime, String endTime,
                                String format) {
        // 按照传入的格式生成一个simpledateformate对象
        SimpleDateFormat sd = new SimpleDateFormat(format);
        long nd = 1000 * 24 * 60 * 60;// 一天的毫秒数
        long diff;
        long day = 0;
        try {
            Date endDate = sd.parse(endTime);
            Date startDate = sd.parse(startTime);
            if ((endDate != null) && (startDate != null)) {
                diff = endDate.getTime() - startDate.getTime();
                // Long division truncates toward zero: 36 hours gives 1, 5 hours gives 0, and −5
                // hours also gives 0, so all three of the last cases are told apart only below.
                day = diff / nd;// 计算差多少天
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        if (day >= 1) {
            return day;
        } else if (day == 0) {
            return 1;
        } else {
            return 0;
        }
    }
}
