/*
 * Shows a date-picker dialog built on MaterialCalendarView, with its own header, month arrows and
 * confirm button, plus a panel of morning, afternoon and evening slots taken from a duty schedule.
 * The constructor inflates the layout, configures the calendar and its allowed range, then
 * registers the dialog as the calendar's date, month and range listener. setDataTemp stores the
 * schedule and puts dots on matching days, and a month change puts the dots again from the new
 * page. Selecting a day or a range refreshes the slot panel through setTime. Confirming turns each
 * selected day into a yyyy-MM-dd string and passes the list to the OnRangeTimesListener, if one is
 * set.
 */
package com.velvoza.picker.materialCalendarview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoza.picker.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;
import com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 日历控件dialog
 */

public class MaterialCalendarViewDialog extends Dialog implements OnDateSelectedListener,
    OnMonthChangedListener, OnRangeSelectedListener {

  protected MaterialCalendarView  mcv_calendar;
  protected LinearLayout          llScheduling;
  // 按时间排序用
  private CalendarDay             calendarDay;
  // 时间选择点击确定按钮接口监听用
  private OnRangeTimesListener    listener;
  /**
   * Holds the formatted result. This same list instance goes to the listener and is cleared and
   * refilled on the next selection or confirm, so a listener that keeps it sees it change.
   */
  private List<String>            listResult   = new ArrayList<>();
  // 被标记为个性化时间的天数集合
  private ArrayList<CalendarDay>  dates        = null;
  // 值班表
  private List<Scheduling>        dataTemp;
  private TextView                tv_timeDay;
  private TextView                tv_morning;
  private TextView                tv_afternoon;
  private TextView                tv_evening;
  private TextView                tv_year;
  private TextView                tv_time;
  private TextView                tv_month;
  private ImageView               iv_determine;
  private ImageView               iv_next;
  private ImageView               iv_previous;

  /**
   * 实例化此类必须被提供设置日历控件最大最小日期，listener可为空。
   */
  public MaterialCalendarViewDialog(Context context,
                                    OnRangeTimesListener listener, Calendar maxDate, Calendar minDate) {
    super(context);
    this.listener = listener;
    setContentView(R.layout.lib_picker_material_calendar_view);
    mcv_calendar = findViewById(R.id.mcv_calendar);
    llScheduling = findViewById(R.id.llScheduling);
    tv_timeDay = findViewById(R.id.tv_timeDay);// 时间
    tv_morning = findViewById(R.id.tv_morning);// 上午
    tv_afternoon = findViewById(R.id.tv_afternoon);// 下午
    tv_evening = findViewById(R.id.tv_evening);//晚上
    tv_year = findViewById(R.id.tv_year);
    tv_time = findViewById(R.id.tv_time);
    tv_month = findViewById(R.id.tv_month);
    iv_determine = findViewById(R.id.iv_determine);
    iv_next = findViewById(R.id.iv_next);
    iv_previous = findViewById(R.id.iv_previous);
    // 单/多选模式
    mcv_calendar.setSelectionMode(MaterialCalendarView.SELECTION_MODE_RANGE);
    // 设置星期字样
    mcv_calendar.setWeekDayFormatter(new ArrayWeekDayFormatter
        (getContext().getResources().getTextArray(R.array.lib_picker_material_calendar_view_chinese_week_string_array)));
    // 隐藏顶部
    mcv_calendar.setTopbarVisible(false);
    // 设置选择点击的颜色
    mcv_calendar.setSelectionColor(getContext().getResources().getColor(R.color.lib_picker_pickerview_blue_4A8EF4));
    //初始化头部日期
    Calendar instance = Calendar.getInstance();
    // The header starts at the current date, not at any selection. MONTH is zero-based, so month
    // index 2 and date 9 show "3/9" followed by the weekday character from getWeek.
    instance.setTimeInMillis(System.currentTimeMillis());
    tv_year.setText(String.valueOf(instance.get(Calendar.YEAR)));
    tv_time.setText(new StringBuffer(String.valueOf(instance.get(Calendar.MONTH) + 1)).append("/")
        .append(instance.get(Calendar.DATE)).append("   ").append(getWeek(instance.get(Calendar.DAY_OF_WEEK))));
    tv_month.setText(new StringBuffer(String.valueOf(instance.get(Calendar.MONTH) + 1)).append("月"));

    // setMaxDate pushes the maximum to the end of the month three months later, while the minimum
    // is just the given day. Both limits go into one commit.
    mcv_calendar.state().edit()
        .setMaximumDate(setMaxDate(maxDate))
        .setMinimumDate(setMinDate(minDate)).commit();
    // 添加监听
    addListener();
  }

  /**
   * 单选模式，隐藏时间段视图
   */
  public static MaterialCalendarViewDialog getSingleMaterialCalendarViewDialog(Context context) {
    // Returns null instead of a dialog when there is no context, so callers must check the result.
    if (context == null) {
      return null;
    }
    // The range passed in runs from tomorrow to ten years ahead, and the constructor then moves
    // the top end to the last day of the month three months after that.
    Calendar maxDate = Calendar.getInstance();
    maxDate.setTime(new Date());
    maxDate.add(Calendar.YEAR, 10);
    Calendar minDate = Calendar.getInstance();
    minDate.setTime(new Date());
    minDate.add(Calendar.DATE, 1);
    MaterialCalendarViewDialog materialCalendarViewDialog = new MaterialCalendarViewDialog(context, null, maxDate, minDate);
    // INVISIBLE hides the slot panel but keeps its space in the layout. Single mode is set after
    // construction because the constructor always sets range mode.
    materialCalendarViewDialog.getSchedulingView().setVisibility(View.INVISIBLE);
    materialCalendarViewDialog.setSelectionMode(MaterialCalendarView.SELECTION_MODE_SINGLE);
    return materialCalendarViewDialog;
  }


  public LinearLayout getSchedulingView() {
    return llScheduling;
  }

  /**
   * Replaces the range mode set in the constructor; mode must be one of the library's
   * SelectionMode constants.
   */
  public void setSelectionMode(@MaterialCalendarView.SelectionMode int mode) {
    mcv_calendar.setSelectionMode(mode);
  }

  /**
   * 设置listener
   */
  public void setListener(OnRangeTimesListener listener) {
    this.listener = listener;
  }

  /**
   * 设置值班表，并根据值班表标记日期
   */
  public void setDataTemp(List<Scheduling> dataTemp) {
    // A new schedule puts its dots from today onward, not from the month on screen.
    this.dataTemp = dataTemp;
    // 根据值班表标记
    setRedDot(Calendar.getInstance());
  }

  /**
   * 根据值班表标记
   */
  private void setRedDot(Calendar calendar) {
    // With a null or empty schedule, all decorators are removed, so no dots remain.
    if (dataTemp != null && dataTemp.size() > 0) {
      // The list is created once and reused. Clearing it does not affect a decorator already
      // added, because EventDecorator keeps its own copy.
      if (dates == null) {
        dates = new ArrayList<>();
      } else {
        dates.clear();
      }
      // 添加个性化时间
      for (int i = 0; i < 30; i++) {
        CalendarDay day = CalendarDay.from(calendar);
        // Converts Calendar's Sunday-first numbering to the schedule's Monday-first one:
        // DAY_OF_WEEK 1 (Sunday) becomes 7, 2 (Monday) becomes 1 and 7 (Saturday) becomes 6.
        int cdWeekday = day.getCalendar().get(Calendar.DAY_OF_WEEK) == 1 ? 7 : day.getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
        // A day is added once for each selected entry on its weekday, so a day with both morning
        // and afternoon selected is added twice. The decorator's set removes the repeat.
        for (Scheduling scheduling : dataTemp) {
          if (scheduling.getCdWeekday() == cdWeekday) {
            if (scheduling.isSelect()) {
              dates.add(day);
            }
          }
        }
        calendar.add(Calendar.DATE, 1);
      }
      // Removing first keeps a single dot decorator on the calendar, rather than adding another on
      // every call.
      mcv_calendar.removeDecorators();
      mcv_calendar.addDecorator(new EventDecorator(Color.RED, dates));
    } else {
      // 清空
      mcv_calendar.removeDecorators();
    }
  }

  // 在给定月份基础上后延三个月，取该月最后一天
  protected Calendar setMaxDate(Calendar calendar) {
    CalendarDay from = CalendarDay.from(calendar);
    Calendar calendar1 = from.getCalendar();
    // Calendar is lenient by default, so a month past December rolls into the next year. Month
    // index 10 plus 3 sets 13, which becomes index 1 of the following year, and the next line
    // moves to that month's last day.
    calendar1.set(Calendar.MONTH, calendar.get(Calendar.MONTH) + 3);
    calendar1.set(Calendar.DATE, calendar1.getActualMaximum(Calendar.DAY_OF_MONTH));
    return calendar1;
  }

  /**
   * Keeps only year, month and day from the argument.
   */
  protected CalendarDay setMinDate(Calendar calendar) {
    return CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
  }

  /**
   * Needs the views found in the constructor, so it runs last there.
   */
  private void addListener() {
    mcv_calendar.setOnDateChangedListener(this);
    mcv_calendar.setOnMonthChangedListener(this);
    mcv_calendar.setOnRangeSelectedListener(this);
    iv_previous.setOnClickListener(v -> mcv_calendar.goToPrevious());
    iv_next.setOnClickListener(v -> mcv_calendar.goToNext());
    iv_determine.setOnClickListener(v -> {
      // 处理结果
      listResult.clear();
      // The result is rebuilt from the calendar's current selection on each confirm, replacing
      // what onDateSelected stored. With nothing selected, the listener gets an empty list.
      if (mcv_calendar.getSelectedDates().size() > 0) {
        for (CalendarDay calendarDay : mcv_calendar.getSelectedDates()) {
          String s = formatData(calendarDay);
          listResult.add(s);
        }
      }
      // Nothing here dismisses the dialog; without a listener, confirm only rebuilds the list.
      if (listener != null) {
        listener.OnRangeTimes(listResult);
      }
    });
  }

  // 处理日期格式 2022-01-05
  private String formatData(CalendarDay date) {
    // Zero-pads month and day to two digits: year Y, month index 8 and day 7 give Y-09-07, while
    // month index 10 and day 21 give Y-11-21.
    StringBuilder builder = new StringBuilder();
    builder.append(date.getYear());
    builder.append("-");
    // CalendarDay 的月份从0开始
    int month = date.getMonth() + 1;
    if (month < 10) {
      builder.append("0");
    }
    builder.append(month);
    builder.append("-");
    if (date.getDay() < 10) {
      builder.append("0");
    }
    builder.append(date.getDay());
    return builder.toString();
  }

  @Override
  public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
    // Deselection is ignored, so the slot panel and the result keep the last selected day.
    if (!selected) return;
    tv_timeDay.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_scheduling_time));
    // Stored so that onRangeSelected can compare a range's last day against it.
    this.calendarDay = date;
    listResult.clear();
    listResult.add(formatData(this.calendarDay));
    // 设置时间段
    setTime(date);
  }

  @Override
  public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
    // Year, month and day are saved because setRedDot advances this Calendar by 30 days. The final
    // set moves it back to the reported date.
    Calendar calendar = date.getCalendar();
    int year = date.getYear();
    int month = date.getMonth();
    int day = date.getDay();
    // Only the year and month labels follow the page; the M/D weekday label keeps the value set in
    // the constructor.
    tv_year.setText(String.valueOf(calendar.get(Calendar.YEAR)));
    tv_month.setText(new StringBuffer(String.valueOf(calendar.get(Calendar.MONTH) + 1)).append("月"));
    setRedDot(calendar);
    calendar.set(year, month, day);
  }

  @Override
  public void onRangeSelected(MaterialCalendarView widget, List<CalendarDay> dates) {
    tv_timeDay.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_scheduling_time));
    // Shows the slots for the range's last day if it comes after the day stored by onDateSelected,
    // otherwise for its first day.
    if (dates.get(dates.size() - 1).isAfter(calendarDay)) {
      setTime(dates.get(dates.size() - 1));
    } else {
      setTime(dates.get(0));
    }
  }

  /**
   * 设置时间段
   */
  private void setTime(CalendarDay date) {
    // All three labels are first reset to their default text and gray, so a slot stays highlighted
    // only if the new day's weekday has it selected. With no schedule, the reset is all that
    // happens.
    tv_morning.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_morning));
    tv_afternoon.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_afternoon));
    tv_evening.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_evening));
    tv_morning.setTextColor(getContext().getResources().getColor(R.color.lib_picker_pickerview_gray_999999));
    tv_afternoon.setTextColor(getContext().getResources().getColor(R.color.lib_picker_pickerview_gray_999999));
    tv_evening.setTextColor(getContext().getResources().getColor(R.color.lib_picker_pickerview_gray_999999));
    if (dataTemp == null) {
      return;
    }
    // Uses the same Monday-first conversion as setRedDot, so Sunday becomes 7.
    int cdWeekday = date.getCalendar().get(Calendar.DAY_OF_WEEK) == 1 ? 7 : date.getCalendar().get(Calendar.DAY_OF_WEEK) - 1;
    for (Scheduling scheduling : dataTemp) {
      if (scheduling.getCdWeekday() == cdWeekday) {
        // Slot codes are compared as the strings "1", "2" and "3". An entry with any other code,
        // or one not selected, changes nothing.
        if ("1".equals(scheduling.getFgDateslot()) && scheduling.isSelect()) {
          tv_morning.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_morning_2));
          tv_morning.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_picker_pickerview_blue_4A8EF4));
        } else if ("2".equals(scheduling.getFgDateslot()) && scheduling.isSelect()) {
          tv_afternoon.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_afternoon_2));
          tv_afternoon.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_picker_pickerview_blue_4A8EF4));
        } else if ("3".equals(scheduling.getFgDateslot()) && scheduling.isSelect()) {
          tv_evening.setText(getContext().getResources().getString(R.string.lib_picker_material_calendar_view_evening_2));
          tv_evening.setTextColor(ContextCompat.getColor(getContext(), R.color.lib_picker_pickerview_blue_4A8EF4));
        }
      }
    }
  }

  // 星期
  private String getWeek(int dayForWeek) {
    // Takes Calendar's DAY_OF_WEEK, from 1 for Sunday to 7 for Saturday, and returns one Chinese
    // weekday character. Any other value gives an empty string.
    String week = "";
    switch (dayForWeek) {
      case 1:
        week = "日";
        break;
      case 2:
        week = "一";
        break;
      case 3:
        week = "二";
        break;
      case 4:
        week = "三";
        break;
      case 5:
        week = "四";
        break;
      case 6:
        week = "五";
        break;
      case 7:
        week = "六";
        break;
    }
    return week;
  }

  /**
   * Called by the confirm button with zero or more yyyy-MM-dd strings.
   */
  public interface OnRangeTimesListener {
    void OnRangeTimes(List<String> dates);
  }
}
