/*
 * Converts between epoch milliseconds, Date objects and date strings written in SimpleDateFormat
 * patterns. It also answers calendar questions relative to the device clock: today, yesterday and
 * the day before, day and month offsets, and the Monday-to-Sunday week that contains a date. Each
 * method builds its own formatter or Calendar, except dateCompare, which parses with the shared
 * YMDFormat. A failed parse is handled differently per method: some return null, some return the
 * input, some return false, and the isToday family passes ParseException to the caller.
 * getTimeFormatText chains formatStringByLong, isToday and isYesterday to turn a timestamp string
 * into a short display label.
 */
package com.selsalor.jzgx.patients.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间转换
 *
 */
public class DateUtils {
	/**
	 * This formatter is a single public static instance shared by every caller, and dateCompare
	 * parses with it.
	 */
	public static SimpleDateFormat YMDFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

	/**
	 * 格式化时间
	 * 
	 * @param dateFormat
	 *            输出的目标格式
	 * @param formatTime
	 *            毫秒时间戳
	 * @return
	 */
	public static String getFormatTime(String dateFormat, String formatTime) {

		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);

		// Long.valueOf throws NumberFormatException for non-numeric text. format accepts the boxed
		// Long as epoch milliseconds, so "86400000" with "yyyy-MM-dd" gives 1970-01-02 in UTC, and
		// the result depends on the default time zone.
		String data = formatter.format(Long.valueOf(formatTime));

		return data;
	}

	/**
	 * 获取现在时间 -- yyyy-MM-dd HH:mm:ss
	 */
	public static String getNowTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
		String str = sdf.format(new Date());
		return str;
	}
	
	/**
	 * 获取现在时间
	 */
	public static String getNowTime(String str) {
		SimpleDateFormat sdf = new SimpleDateFormat(str,Locale.CHINA);
		String nowTime = sdf.format(new Date());
		return nowTime;
	}

	/**
	 * 获取现在日期 -- yyyy-MM-dd
	 * 
	 */
	public static String getNowDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
		String str = sdf.format(new Date());
		return str;
	}

	/**
	 * 格式化日期
	 * 
	 * @param str1
	 *            源格式
	 * @param str2
	 *            目标格式
	 * @param dateTime
	 * @return
	 */
	public static String formatDate(String str1, String str2, String dateTime) {
		DateFormat df1 = new SimpleDateFormat(str1,Locale.CHINA);// 源格式
		DateFormat df2 = new SimpleDateFormat(str2,Locale.CHINA);// 目标格式
		try {
			// dateTime is replaced only when parsing succeeds. On a ParseException the original
			// string is returned unchanged, so callers cannot tell success from failure by the
			// type of the result.
			dateTime = df2.format(df1.parse(dateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateTime;
	}

	/**
	 * 按指定格式格式化日期
	 */
	public static String formatDateByFormat(Date date, String str) {
		SimpleDateFormat sdf = new SimpleDateFormat(str);
		String newtime = sdf.format(date);
		return newtime;
	}

	public static Long formatStringByLong(String str, String format) {
		SimpleDateFormat sdr = new SimpleDateFormat(format);
		Date date;
		try {
			date = sdr.parse(str);
			long l = date.getTime();
			return l;
		} catch (ParseException e) {
			e.printStackTrace();
			// A failed parse returns null instead of a number, which is why the result is a boxed
			// Long. getTimeFormatText checks for this null.
			return null;
		}
	}

	/**
	 * 计算两个月份间月份差 返回正数
	 */
	public static int differMonth(Long diffTime) {

		Calendar curDate = Calendar.getInstance();

		Calendar diffDate = Calendar.getInstance();
		curDate.setTime(new Date());
		diffDate.setTime(new Date(diffTime));
		// The day of the month is ignored and only month boundaries are counted, with MONTH
		// zero-based. Example: now in March (2) and diffTime in November (10) of the previous year
		// gives 1*12 + (2 - 10) = 4.
		int curMonth = (curDate.get(Calendar.YEAR) - diffDate.get(Calendar.YEAR)) * 12
				+ (curDate.get(Calendar.MONTH) - diffDate.get(Calendar.MONTH));

		System.out.println(Math.abs(curMonth));

		// The absolute value drops the direction, so dates four months ahead and four months back
		// both return 4.
		return Math.abs(curMonth);
	}

	/**
	 * 把long转化为日期 "yyyy-MM-dd HH:mm"
	 * 
	 * @param times
	 *            毫秒时间戳
	 * @return
	 */
	public static String getDateToString(long times) {
		Date d = new Date(times);
		SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sf.format(d);
	}

	public static Date strToDateLong(String strDate) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		ParsePosition pos = new ParsePosition(0);
		// Parsing with a ParsePosition returns null on failure instead of throwing. It also
		// ignores any text after the date, so "yyyy-MM-dd HH:mm" input still parses.
		Date strtodate = formatter.parse(strDate, pos);
		return strtodate;
	}

	/**
	 * 获取近几天的日期 返回String类型，format格式化好以后
	 * 
	 * @param day
	 * @return
	 */
	public static String getOldDate(int day) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date Date = new Date();
		Calendar calendar = Calendar.getInstance();

		calendar.setTime(Date);
		// Calendar is lenient, so a day-of-month past the month's end rolls forward. For example,
		// day 30 plus 5 in a 31-day month becomes the 4th of the next month. A negative day moves
		// back in the same way.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + day);
		Date date = null;
		try {
			date = format.parse(format.format(calendar.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return format.format(date);
	}

	/**
	 * 获取输入时间的几天前或几天后时间 返回String类型，format格式化好以后
	 * 
	 * @param day
	 * @return
	 */
	public static String getOldDate(String definDate, int day, String format) {
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd");
		Date mDate = null;
		try {
			// definDate must always be in yyyy-MM-dd form. The format argument applies only to the
			// output, and an unparseable input returns null.
			mDate = format2.parse(definDate);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
		java.util.Calendar cal = java.util.Calendar.getInstance();
		cal.setTime(mDate);
		cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH) + day);
		Date date = null;
		try {
			date = sdf.parse(sdf.format(cal.getTime()));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		System.out.println("" + day + "" + sdf.format(date));
		return sdf.format(date);

	}

	/**
	 * 判断输入时间 是否为 今天
	 * 
	 * @param definDate
	 * @return
	 */
	public static boolean isToday(String definDate) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);
		Calendar cal = Calendar.getInstance();
		// The yyyy-MM-dd parse stops after the date, so a full timestamp string is accepted and
		// its time part is ignored. A string that does not start with a date throws ParseException
		// to the caller.
		cal.setTime(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).parse(definDate));

		// Days are compared by DAY_OF_YEAR only inside one calendar year, so only dates in the
		// current year can match. The same holds for isYesterday and isBeforeYesterday.
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

			if (diffDay == 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断输入时间 是否为 昨天
	 * 
	 * @param definDate
	 * @return
	 */
	public static boolean isYesterday(String definDate) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal = Calendar.getInstance();
		cal.setTime(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).parse(definDate));
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);

			if (diffDay == -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 判断输入时间 是否为 前天
	 * 
	 * @param definDate
	 * @return
	 */
	public static boolean isBeforeYesterday(String definDate) throws ParseException {
		Calendar pre = Calendar.getInstance();
		Date predate = new Date(System.currentTimeMillis());
		pre.setTime(predate);

		Calendar cal = Calendar.getInstance();
		cal.setTime(new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA).parse(definDate));
		if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
			int diffDay = cal.get(Calendar.DAY_OF_YEAR) - pre.get(Calendar.DAY_OF_YEAR);
			if (diffDay == -2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 求给出日期的星期 1-日期 2-日期
	 * 
	 * 
	 * 日-六 返回给出日期时间内的星期1和星期7日期
	 * 
	 * @param definDate
	 * @return
	 */
	public static String[] getOneAndSeven(String definDate) {
		String[] date = new String[2];
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			c.setTime(sdf.parse(definDate));
			System.out.println("要计算日期为:" + sdf.format(c.getTime())); // 输出要计算日期
			// A Sunday is stepped back one day, so it counts as the last day of the Monday-started
			// week instead of the first day of a Sunday-started week.
			if (Calendar.SUNDAY == c.get(Calendar.DAY_OF_WEEK)) {
				c.add(Calendar.DAY_OF_MONTH, -1);
			}
			c.setFirstDayOfWeek(Calendar.MONDAY);
			int day = c.get(Calendar.DAY_OF_WEEK);
			// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so adding MONDAY(2) minus day lands on
			// Monday. Example: a Wednesday (4) moves by -2. A Sunday, already moved to Saturday
			// (7), moves by -5, and the +6 below brings it back to that Sunday.
			c.add(Calendar.DATE, c.getFirstDayOfWeek() - day);
			System.out.println("所在周星期一的日期：" + sdf.format(c.getTime()));
			System.out.println(c.getFirstDayOfWeek() + "-" + day + "+6=" + (c.getFirstDayOfWeek() - day + 6));
			date[0] = sdf.format(c.getTime());
			c.add(Calendar.DATE, 6);
			date[1] = sdf.format(c.getTime());
			System.out.println("所在周星期日的日期：" + sdf.format(c.getTime()));
			return date;
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

	}

	/**
	 * 求当前日期的几月前几月后
	 * 
	 * @param month
	 * @return String yyyy-MM
	 */
	public static String getOldMonth(int month) {
		Calendar c = Calendar.getInstance();
		c.setTime(new Date());
		c.getTime();
		// Adding months clamps the day to the target month's length, and only year and month reach
		// the output. A negative argument gives an earlier month.
		c.add(Calendar.MONTH, month);
		Date y = c.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
		return sdf.format(y);
	}

	/**
	 * 获取定义月份的开始和结束日期
	 * 
	 * @return
	 * 
	 */
	public static String[] getLastAndNowMonth(String definDate, String yearMonth) {
		String[] mString = new String[2];
		Calendar cal = Calendar.getInstance();
		ParsePosition pos = new ParsePosition(0);
		// definDate is parsed with the caller's pattern. With "yyyy-MM", the day defaults to 1, so
		// the pair is the first day of that month and the first day of the next month, both as
		// yyyy-MM-dd.
		cal.setTime(new SimpleDateFormat(yearMonth).parse(definDate, pos));
		Date firstDate = cal.getTime();
		cal.add(Calendar.MONTH, 1);
		Date lastDate = cal.getTime();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		System.out.println(format.format(firstDate));
		System.out.println(format.format(lastDate));
		mString[0] = format.format(firstDate);
		mString[1] = format.format(lastDate);
		return mString;
	}

	/**
	 * 换取日期的年月日
	 */

	public static String getDateYMD(long msec, String dateFormat) {

		Date date = new Date(msec);

		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat, Locale.CHINA);

		String data = formatter.format(date);

		return data;

	}

	/**
	 * 格式化当前时间
	 */
	public static String getTime() {
		return new SimpleDateFormat("", Locale.getDefault()).format(new Date());
	}

	/**
	 * 把秒转换成时间
	 * 
	 * @return
	 */
	public static String getTime(long second) {
		// Example traces: 5 gives "05", 45 gives "45", and 125 gives i=2 and s=5, so "2:05". In
		// the hours branch no part is zero-padded, so 7384 gives h=2, i=3 and s=4, which is
		// "2:3:4".
		if (second <= 1) {
			return "";
		}
		long h = second / 3600;
		if (h > 1) {
			long i, s;
			s = second - h * 3600;
			i = s / 60;
			s = s % 60;
			return h + ":" + i + ":" + s;
		}
		long i;
		i = second / 60;
		if (i < 1) {
			long s = (long) (second % 60);
			if (s < 10) {
				return "0" + s + "";
			} else {
				return s + "";
			}
		}
		long s = (long) (second % 60);
		if (s < 10) {
			return i + ":" + "0" + s + "";
		} else {
			return (i + ":" + s);
		}

	}

	public static boolean dateCompare(String startData, String endData) {
		Date startDate = null, endDate = null;
		try {
			startDate = YMDFormat.parse(startData);
			endDate = YMDFormat.parse(endData);
		} catch (ParseException e) {
			e.printStackTrace();
			return false;
		}
		// The result is true only when the start date is strictly after the end date. Equal dates,
		// an earlier start and a parse failure all give false.
		if (startDate.compareTo(endDate) > 0) {
			return true;

		} else if (startDate.compareTo(endDate) < 0) {
			return false;

		} else if (startDate.compareTo(endDate) == 0) {
			return false;
		}
		return false;
	}

	public static String getTimeFormatText(String date) {
		Long time = DateUtils.formatStringByLong(date, "yyyy-MM-dd HH:mm:ss");
		if (time == null) {
			return "";
		}
		Date reqest = new Date(time);
		Calendar mToday = Calendar.getInstance();
		// Today's day index and year are read before mToday is moved to the requested time,
		// because the same Calendar is reused for both.
		int todayIndex = mToday.get(Calendar.DAY_OF_YEAR);
		int todayYear = mToday.get(Calendar.YEAR);
		mToday.setTime(reqest);
		int reqestYear = mToday.get(Calendar.YEAR);
		int reqestIndex = mToday.get(Calendar.DAY_OF_YEAR);
		int reqestMinute = mToday.get(Calendar.MINUTE);

		// The hour is not padded but the minute is, so 9:05 stays "9:05".
		String hour_ = mToday.get(Calendar.HOUR_OF_DAY) + ":";

		String minute_;
		if (reqestMinute < 10) {
			minute_ = hour_ + "0" + reqestMinute;
		} else {

			minute_ = hour_ + reqestMinute;
		}

		int sYear = mToday.get(Calendar.YEAR);
		int sMonth = mToday.get(Calendar.MONTH) + 1;
		int sDay = mToday.get(Calendar.DAY_OF_MONTH);

		try {
			// isToday and isYesterday reparse the same string with yyyy-MM-dd, which reads only
			// its date part.
			if (isToday(date)) {
				return minute_;
			} else if (isYesterday(date)) {
				return "";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}

		if (todayIndex == reqestIndex) {
			return minute_;
		} else if (todayIndex - reqestIndex == 1 && todayYear == reqestYear) {
			return "" + minute_;
		} else if (todayIndex - reqestIndex > 1 && todayYear == reqestYear) {
			// Dates earlier in the current year give month-day without zero padding, such as
			// "3-7". Dates in any other year also get a leading year.
			return new StringBuffer().append(sMonth).append("-").append(sDay).toString().trim();
		} else {
			return new StringBuffer().append(sYear).append("-").append(sMonth).append("-").append(sDay).toString()
					.trim();
		}

	}
}
