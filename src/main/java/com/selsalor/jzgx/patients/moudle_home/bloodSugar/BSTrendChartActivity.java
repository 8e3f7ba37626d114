/*
 * Shows a patient's blood sugar trend as a line chart for one day, one week or one month, for
 * readings before or after meals. Tapping a meal tab or a period tab updates eatType or
 * dayWeekMonthType, restyles the tabs and requests data again; the left and right arrows shift a
 * signed offset for the current period and also refetch. The dispose methods turn that offset into
 * the label in tv_time and store the request dates, either in that view's hint (day) or in
 * weeksTime and monthTime (week, month), which the request methods read afterwards. Each
 * successful response goes to setChartData, which rebuilds the single data set, the threshold
 * lines and the x labels.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar;

import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velvoza.mikephil.charting.charts.LineChart;
import com.velvoza.mikephil.charting.components.LimitLine;
import com.velvoza.mikephil.charting.components.XAxis;
import com.velvoza.mikephil.charting.components.YAxis;
import com.velvoza.mikephil.charting.data.Entry;
import com.velvoza.mikephil.charting.data.LineData;
import com.velvoza.mikephil.charting.data.LineDataSet;
import com.velvoza.mikephil.charting.formatter.ValueFormatter;
import com.velvoza.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.selsalor.jzgx.patients.common.base.BaseActivity;
import com.selsalor.jzgx.patients.common.http.reqHelper.HttpReqHelper;
import com.selsalor.jzgx.patients.common.http.reqHelper.callback.HttpReqCallback;
import com.selsalor.jzgx.patients.common.utils.DateUtils;
import com.selsalor.jzgx.patients.common.utils.EmptyUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.api.HomeApiServiceUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.BSTrendChartVo;
import com.selsalor.jzgx.patients.moudle_home.widget.BPSMarkerView;
import com.selsalor.jzgx.patients.moudle_home.widget.CustomXAxisRenderer;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血糖趋势图
 * */
public class BSTrendChartActivity extends BaseActivity {

    private ImageView iv_left;                              //左切换
    private ImageView iv_right;                             //右切换
    private TextView tv_day;                                //按日切换
    private TextView tv_week;                               //按周切换
    private TextView tv_month;                              //按月切换
    private TextView tv_time;                               //时间

    private TextView tv_eatBefore;                          //餐前
    private TextView tv_eatAfter;                           //餐后
    private View v_eatBefore;
    private View v_eatAfter;
    private TextView tv_empty;                               //没有数据显示

    private LineChart lc_bs;
    private LinearLayout ll_eatBefore;
    private LinearLayout ll_eatAfter;
    /**
     * Threshold indexes taken from the first item of the latest non-empty response and read by
     * setEatLimit.
     */
    private Float bloodSugarHighIndex;
    private Float bloodSugarMidIndex;
    private Float bloodSugarLowIndex;

    /**
     * Entry list reused by getRateList; the current data set holds this same list.
     */
    private ArrayList<Entry> bsList;

    /**
     * Colours are packed ARGB ints, which is why they are negative.
     */
    private int highColor = -11890956;//血糖折线颜色
    private int highDottedLineColor = -19788;//高线颜色
    private int centreDottedLineColor = -6496034;//中线颜色
    private int lowDottedLineColor = -7027478;//低线颜色
    private int backgroundColor = -854017;//血糖格子背景颜色
    private int verticalLineColor = -13421773;//移动线的颜色
    private int eatType = 0;                                //0-餐前 1-餐后

    private int dayWeekMonthType = 0;                       //0-按日 1-按周 2-按月
    /**
     * Signed offsets from the current period, one per mode; they stay at 0 or below. week is
     * counted in days and moves in steps of 7.
     */
    private int day;//按日点击次数
    private int week;//按周点击次数
    private int month;//按月点击次数
    /**
     * Start and end dates at indices 0 and 1, filled by disposeWeek and disposeMonth and read by
     * taskBsWeekMonthData.
     */
    private String weeksTime[];
    private String monthTime[];


    /**
     * Reused and cleared on each load in setChartData.
     */
    private ArrayList<ILineDataSet> dataSets = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_bs_trend_chart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("血糖趋势");

        tv_empty = findViewById(R.id.tv_empty);
        lc_bs = findViewById(R.id.lc_bs);
        v_eatBefore = findViewById(R.id.v_eatBefore);
        v_eatAfter = findViewById(R.id.v_eatAfter);
        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right1);
        ll_eatBefore = findViewById(R.id.ll_eatBefore);
        ll_eatAfter = findViewById(R.id.ll_eatAfter);
        tv_eatBefore = findViewById(R.id.tv_eatBefore);
        tv_eatAfter = findViewById(R.id.tv_eatAfter);
        tv_day = findViewById(R.id.tv_day);
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
        tv_time = findViewById(R.id.tv_time);

    }

    @Override
    public void setListener() {
        // Switching the meal tab keeps the current period and offset and only refetches, using the
        // day request in day mode and the week/month request otherwise.
        ll_eatBefore.setOnClickListener(v -> {
            eatType = 0;
            initEat();
            if (dayWeekMonthType == 0) {
                taskBsDayData();
            } else {
                taskBsWeekMonthData();
            }
        });
        ll_eatAfter.setOnClickListener(v -> {
            eatType = 1;
            initEat();
            if (dayWeekMonthType == 0) {
                taskBsDayData();
            } else {
                taskBsWeekMonthData();
            }
        });

        // Period tabs go through initDayWeekMonth, which fetches itself; each period keeps its own
        // offset, so returning to a tab shows the period last viewed there.
        tv_day.setOnClickListener(v -> {
            dayWeekMonthType = 0;
            initDayWeekMonth();
        });
        tv_week.setOnClickListener(v -> {
            dayWeekMonthType = 1;
            initDayWeekMonth();
        });
        tv_month.setOnClickListener(v -> {
            dayWeekMonthType = 2;
            initDayWeekMonth();
        });
        iv_left.setOnClickListener(v -> {
            leftClick();
        });
        iv_right.setOnClickListener(v -> {
            rightClick();
        });
    }

    @Override
    public void loadData() {
        // Order matters: the chart is configured before the first request starts, and
        // initDayWeekMonth sets tv_time's hint and the range arrays before the request reads them.
        initEat();
        initLineChart();
        initDayWeekMonth();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 从某一个时间点向前滑动
    */
    private void leftClick() {
        // Each branch moves the offset one step back before fetching, because the fetch reads the
        // dates the dispose call just wrote; showRightImg then updates the right arrow for the new
        // offset.
        if (dayWeekMonthType == 0) {
            disposeDay(0);
            taskBsDayData();
        } else if (1 == dayWeekMonthType) {
            disposeWeek(0);
            taskBsWeekMonthData();
        } else if (2 == dayWeekMonthType) {
            disposeMonth(0);
            taskBsWeekMonthData();
        }
        showRightImg();
    }

    /**
     * 从某一时间点向后移动，前提是结束时间小于今天
     */
    private void rightClick() {
        // Only reachable while the offset is below zero, since showRightImg hides the arrow at
        // zero; a step forward from -1 returns to the current period.
        if (dayWeekMonthType == 0) {
            disposeDay(1);
            taskBsDayData();
        } else if (1 == dayWeekMonthType) {
            disposeWeek(1);
            taskBsWeekMonthData();
        } else if (2 == dayWeekMonthType) {
            disposeMonth(1);
            taskBsWeekMonthData();
        }
        showRightImg();
    }

    /**
     * type 0 moves one day back, 1 one day forward, and any other value (initDayWeekMonth passes
     * -1) leaves day unchanged and only redraws the label. The text shows today, yesterday or the
     * day before yesterday when the date matches, otherwise the date itself.
     */
    private void disposeDay(int type) {
        if (type == 0) {
            day -= 1;
        } else if (1 == type) {
            day += 1;
        }

        String oldDate = DateUtils.getOldDate(day);
        try {
            if (DateUtils.isToday(oldDate)) {
                tv_time.setText("今天");
            } else if (DateUtils.isYesterday(oldDate)) {
                tv_time.setText("昨天");
            } else if (DateUtils.isBeforeYesterday(oldDate)) {
                tv_time.setText("前天");
            } else {
                tv_time.setText(oldDate);
            }
            // The hint keeps the raw date even when the text shows a relative word, because
            // taskBsDayData builds queryTime from the hint; if parsing throws, the hint keeps its
            // previous date.
            tv_time.setHint(oldDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves by 7 days per tap, so two taps left give week = -14; the date for that offset goes to
     * DateUtils.getOneAndSeven, whose two entries become the shown range and the week request's
     * startTime and endTime.
     */
    private void disposeWeek(int type) {
        if (type == 0) {
            week -= 7;
        } else if (1 == type) {
            week += 7;
        }

        String oldDate = DateUtils.getOldDate(week);
        tv_time.setHint(oldDate);
        weeksTime = DateUtils.getOneAndSeven(oldDate);
        // When getOneAndSeven returns null the label is left as it was and weeksTime stays null.
        if (weeksTime != null) {
            tv_time.setText(weeksTime[0] + "至" + weeksTime[1]);
        }
    }

    /**
     * month counts whole months; monthTime receives the two dates sent as start and end by
     * taskBsWeekMonthData, and tv_time shows the month string itself.
     */
    private void disposeMonth(int type) {
        if (type == 0) {
            month -= 1;
        } else if (1 == type) {
            month += 1;
        }
        String oldMonth = DateUtils.getOldMonth(month);
        monthTime = DateUtils.getLastAndNowMonth(oldMonth, "yyyy-MM");
        tv_time.setText(oldMonth);
    }

    /**
     * Only restyles the tabs: the active one gets blue text and its underline view; an eatType
     * other than 0 or 1 leaves the styling unchanged.
     */
    private void initEat() {
        if (eatType == 0) {
            tv_eatBefore.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_eatAfter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            v_eatBefore.setVisibility(View.VISIBLE);
            v_eatAfter.setVisibility(View.GONE);
        } else if (1 == eatType) {
            tv_eatBefore.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            tv_eatAfter.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            v_eatBefore.setVisibility(View.GONE);
            v_eatAfter.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The right arrow is hidden as INVISIBLE, keeping its layout space, whenever the active
     * period's offset is 0; offsets start at 0 and only this arrow raises them, so they never
     * exceed 0.
     */
    private void showRightImg() {
        if (dayWeekMonthType == 0) {
            if (day == 0) {
                iv_right.setVisibility(View.INVISIBLE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        } else if (1 == dayWeekMonthType) {
            if (week == 0) {
                iv_right.setVisibility(View.INVISIBLE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        } else if (2 == dayWeekMonthType) {
            if (month == 0) {
                iv_right.setVisibility(View.INVISIBLE);
            } else {
                iv_right.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restyles the three tabs for the active period, then calls the matching dispose method with
     * -1, which recomputes the label and request dates without moving the offset, and fetches.
     */
    private void initDayWeekMonth() {
        if (dayWeekMonthType == 0) {
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_day.setBackgroundResource(R.drawable.bg_shape_4a8ef4_left_top_r5_left_bottom_r5);
            tv_week.setBackgroundResource(R.drawable.bg_ffffff_stroke_4a8ef4);
            tv_month.setBackgroundResource(R.drawable.bg_ffffff_bs_month_stroke_4a8ef4);

            disposeDay(-1);
            taskBsDayData();
        } else if (1 == dayWeekMonthType) {
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_day.setBackgroundResource(R.drawable.bg_ffffff_bs_day_stroke_4a8ef4);
            tv_week.setBackgroundResource(R.color.COLOR_BLUE_4A8EF4);
            tv_month.setBackgroundResource(R.drawable.bg_ffffff_bs_month_stroke_4a8ef4);

            disposeWeek(-1);
            taskBsWeekMonthData();
        } else if (2 == dayWeekMonthType) {
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tv_day.setBackgroundResource(R.drawable.bg_ffffff_bs_day_stroke_4a8ef4);
            tv_week.setBackgroundResource(R.drawable.bg_ffffff_stroke_4a8ef4);
            tv_month.setBackgroundResource(R.drawable.bg_shape_4a8ef4_right_top_r5_right_bottom_r5);

            disposeMonth(-1);
            taskBsWeekMonthData();
        }
        showRightImg();
    }

    private void initLineChart() {
        lc_bs.setDrawGridBackground(true);
        lc_bs.getDescription().setEnabled(false);
        lc_bs.setTouchEnabled(true);
        //可拖拽
        lc_bs.setDragEnabled(true);
        //不可缩放
        lc_bs.setScaleEnabled(false);
        lc_bs.setPinchZoom(true);

        // An empty no-data text leaves the empty state to tv_empty.
        lc_bs.setNoDataText("");

        //隐藏右下标
        lc_bs.getAxisRight().setEnabled(false);
        lc_bs.getAxisRight().setDrawGridLines(false);
        //隐藏图例
        lc_bs.getLegend().setEnabled(false);
        lc_bs.setGridBackgroundColor(backgroundColor);

        lc_bs.setDragOffsetX(0.5f);
        lc_bs.setExtraBottomOffset(45f);
        lc_bs.setExtraLeftOffset(1f);

        // The renderer gets the left-axis transformer because the data set is tied to the left
        // axis.
        lc_bs.setXAxisRenderer(new CustomXAxisRenderer(lc_bs.getViewPortHandler(), lc_bs.getXAxis(), lc_bs.getTransformer(YAxis.AxisDependency.LEFT)));

        setXAxis();
        setYAxis();
    }

    /**
     * dataSets is cleared rather than replaced, so the LineData built below holds exactly one set.
     */
    private void setChartData(List<BSTrendChartVo> voList) {
        if (dataSets == null) {
            dataSets = new ArrayList<>();

        } else {
            dataSets.clear();
        }

        // An empty or null result clears the chart and shows tv_empty; the stored thresholds and
        // axis settings stay from the previous load.
        if (EmptyUtils.isEmpty(voList)) {
            lc_bs.clear();
            tv_empty.setVisibility(View.VISIBLE);
            return;
        }
        tv_empty.setVisibility(View.GONE);

        // Threshold lines use only the first item's indexes; differing values in later items are
        // ignored.
        bloodSugarHighIndex = voList.get(0).bloodSugarHighIndex;
        bloodSugarMidIndex = voList.get(0).bloodSugarMidIndex;
        bloodSugarLowIndex = voList.get(0).bloodSugarLowIndex;

        setEatLimit();

        Log.e("TAG", "voList.size() ==" + voList.size());


        // With ten or more items the x axis is zoomed and the rest reached by dragging: 25 items
        // give 25 / 10 + 1 = 3.5, so the range is drawn at 3.5 times the view width.
        float scalex = 1f;
        if (voList.size() >= 10) {
            scalex = voList.size() / 10f + 1;
        }
        XAxis xAxis = lc_bs.getXAxis();
        // Points sit at x = 1 to size, so with more than two items the last point lands on the
        // right edge; with one or two the axis runs to 5, e.g. two points at x = 1 and 2 on a 0 to
        // 5 axis.
        xAxis.setAxisMaximum(voList.size() <= 2 ? 5 : voList.size());
        lc_bs.setDragEnabled(true);
        lc_bs.setScaleMinima(scalex, 1f);

        dataSets.add(addDateSet(getRateList(voList), highColor));
        List<String> xList = getXList(voList);
        // The formatter truncates x to an int and indexes xList, whose slot 0 is blank, so x = 3
        // shows the label of the third item; values past the list, such as 3 to 5 with two items,
        // show nothing.
        lc_bs.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if ((int) value < xList.size()) {
                    return xList.get((int) value);
                } else {
                    return "";
                }
            }
        });

        // The marker gets one time string per item in the same order as the entries.
        BPSMarkerView mv = new BPSMarkerView(mContext, 1);
        mv.setChartView(lc_bs);
        mv.setTimeList(getStringDate(voList));
        lc_bs.setMarker(mv);


        // notifyDataSetChanged makes the chart recompute its ranges from the new data before
        // invalidate redraws it.
        LineData data = new LineData(dataSets);
        lc_bs.setData(data);
        lc_bs.notifyDataSetChanged();
        lc_bs.invalidate();
    }

    /**
     * Existing lines are removed first so repeated loads do not stack them. Both meal branches
     * draw the same three lines, each labelled with the float's text form, e.g. 7.0 gives "7.0";
     * an eatType other than 0 or 1 leaves no lines.
     */
    private void setEatLimit() {
        lc_bs.getAxisLeft().removeAllLimitLines();
        if (eatType == 0) {
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarHighIndex, bloodSugarHighIndex + "", highDottedLineColor));//偏高限制线
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarMidIndex, bloodSugarMidIndex + "", centreDottedLineColor));//中间限制线
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarLowIndex, bloodSugarLowIndex + "", lowDottedLineColor));//偏低限制线
        } else if (1 == eatType) {
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarHighIndex, bloodSugarHighIndex + "", highDottedLineColor));//偏高限制线
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarMidIndex, bloodSugarMidIndex + "", centreDottedLineColor));//中间限制线
            lc_bs.getAxisLeft().addLimitLine(addLimitLine(bloodSugarLowIndex, bloodSugarLowIndex + "", lowDottedLineColor));//偏低限制线
        }
    }

    /**
     * Day mode uses each item's day mark; week and month append a tab and 日均 (daily average) to
     * the week/month mark.
     */
    private ArrayList<String> getStringDate(List<BSTrendChartVo> voList) {
        ArrayList<String> timeList = new ArrayList<>();
        for (int i = 0; i < voList.size(); i++) {
            if (dayWeekMonthType == 0) {
                timeList.add(voList.get(i).getDayShowMark());
            } else if (1 == dayWeekMonthType) {
                timeList.add(voList.get(i).getWeekMonthShowMark() + "\t日均");
            } else if (2 == dayWeekMonthType) {
                timeList.add(voList.get(i).getWeekMonthShowMark() + "\t日均");
            }
        }
        return timeList;
    }

    /**
     * Slot 0 is a blank label so that xList index k matches the entry at x = k built by
     * getRateList.
     */
    private ArrayList<String> getXList(List<BSTrendChartVo> voList) {
        ArrayList<String> xList = new ArrayList<>();
        xList.add("");
        for (int i = 0; i < voList.size(); i++) {
            if (dayWeekMonthType == 0) {
                xList.add(voList.get(i).getXDay());
            } else if (1 == dayWeekMonthType) {
                xList.add(voList.get(i).getXWeek());
            } else if (2 == dayWeekMonthType) {
                xList.add(voList.get(i).getXMonth());
            }
        }
        return xList;
    }

    /**
     * Each item's quanIndex becomes the y value at x = i + 1, leaving x = 0 empty; a
     * dayWeekMonthType outside 0 to 2 yields an empty list.
     */
    private ArrayList<Entry> getRateList(List<BSTrendChartVo> voList) {
        if (bsList == null) {
            bsList = new ArrayList<>();
        } else {
            bsList.clear();
        }
        for (int i = 0; i < voList.size(); i++) {
            if (dayWeekMonthType == 0) {
                bsList.add(new Entry(i + 1, voList.get(i).quanIndex.floatValue()));
            } else if (dayWeekMonthType == 1) {
                bsList.add(new Entry(i + 1, voList.get(i).quanIndex.floatValue()));
            } else if (dayWeekMonthType == 2) {
                bsList.add(new Entry(i + 1, voList.get(i).quanIndex.floatValue()));
            }
        }
        return bsList;
    }


    /**
     * 设置X轴的属性
     */
    private void setXAxis() {
        XAxis xAxis = lc_bs.getXAxis();

        //设置X轴位置
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        //启用X轴
        xAxis.setEnabled(true);
        //没有线条
        xAxis.setDrawAxisLine(false);
        //不画X轴内竖线
        xAxis.setDrawGridLines(false);
        //绘制X轴坐标
        xAxis.setDrawLabels(true);
        //设置标签的间隔
        xAxis.setGranularity(1f);
        // Minimum 0 with granularity 1 gives one label slot per integer x, the first being xList's
        // blank slot.
        xAxis.setAxisMinimum(0f);
        xAxis.setAvoidFirstLastClipping(false);
    }

    /**
     * 设置Y轴
     */
    private void setYAxis() {
        // The y range is fixed at 0 to 25 for every load; text size 0 and white text (-1 is opaque
        // white) keep the axis numbers out of view, leaving the limit-line labels to show values.
        YAxis leftAxis = lc_bs.getAxisLeft();
        leftAxis.removeAllLimitLines();
        leftAxis.setAxisMaximum(25f);
        leftAxis.setAxisMinimum(0f);
        //Y轴显示文字大小和颜色
        leftAxis.setTextSize(0f);
        leftAxis.setTextColor(-1);

        leftAxis.setEnabled(true);
        //不画网格线
        leftAxis.setDrawGridLines(false);
    }

    /**
     * 画限制线
     */
    private LimitLine addLimitLine(float value, String label, int color) {
        // Drawn dashed, 10 on and 10 off, with the label at the left below the line.
        LimitLine limitLine = new LimitLine(value, label);
        //线宽
        limitLine.setLineWidth(1f);
        //文字及偏移
        limitLine.setXOffset(0);
        limitLine.enableDashedLine(10f, 10f, 0f);
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine.setTextSize(10f);
        limitLine.setEnabled(true);
        limitLine.setLineColor(color);
        limitLine.setTextStyle(Paint.Style.FILL);
        return limitLine;
    }

    /**
     * A dash of 10 with a gap of 0 draws the series and its highlight line continuously; values
     * are not printed, and the highlight uses verticalLineColor.
     */
    private LineDataSet addDateSet(ArrayList<Entry> values, int color) {
        LineDataSet set = new LineDataSet(values, "");
        set.setAxisDependency(YAxis.AxisDependency.LEFT);
        set.setFillAlpha(65);
        set.setHighlightEnabled(true);
        set.enableDashedLine(10f, 0f, 0f);
        set.setColor(color);
        set.setLineWidth(1.5f);
        set.enableDashedHighlightLine(10f, 0f, 0f);
        set.setHighLightColor(verticalLineColor);
        set.setCircleColor(color);
        set.setCircleRadius(4.5f);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setDrawFilled(false);
        return set;
    }

    /**
     * sdTimeMeal is 6 before meals and 7 after. queryTime comes from tv_time's hint, so disposeDay
     * must have run first; DateUtils.formatStringByLong converts it with the yyyy-MM-dd pattern.
     */
    private void taskBsDayData() {
        Map<String, String> params = new HashMap<>();
        if (eatType == 0) {
            params.put("sdTimeMeal", "6");
        } else if (1 == eatType) {
            params.put("sdTimeMeal", "7");
        }
        params.put("queryTime", "" + DateUtils.formatStringByLong(tv_time.getHint().toString(), "yyyy-MM-dd"));

        // The dialog opens when the request starts and closes on both outcomes; a failure clears
        // the chart and shows the empty text without changing the offset or label.
        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().getBSTrendChartDay(params), new HttpReqCallback<List<BSTrendChartVo>>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(List<BSTrendChartVo> result) {
                dismissDialog();
                setChartData(result);

            }

            @Override
            public void onFailure(String code, String error, boolean netError) {
                lc_bs.clear();
                tv_empty.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        });
    }

    private void taskBsWeekMonthData() {

        Map<String, String> params = new HashMap<>();
        if (eatType == 0) {
            params.put("sdTimeMeal", "6");
        } else if (1 == eatType) {
            params.put("sdTimeMeal", "7");
        }


        // tpStatistics is 2 in week mode and 3 in month mode; start and end come from the arrays
        // filled by disposeWeek or disposeMonth, which must have run in the current mode first.
        if (1 == dayWeekMonthType) {
            params.put("tpStatistics", "2");
            params.put("startTime", "" + DateUtils.formatStringByLong(weeksTime[0], "yyyy-MM-dd"));
            params.put("endTime", "" + DateUtils.formatStringByLong(weeksTime[1], "yyyy-MM-dd"));
        } else if (2 == dayWeekMonthType) {
            params.put("tpStatistics", "3");
            params.put("startTime", "" + DateUtils.formatStringByLong(monthTime[0], "yyyy-MM-dd"));
            params.put("endTime", "" + DateUtils.formatStringByLong(monthTime[1], "yyyy-MM-dd"));
        }


        // Same dialog, success and failure handling as the day request.
        HttpReqHelper.reqHttpResBean(this, HomeApiServiceUtils.createService().getBSTrendChartWeekMonth(params), new HttpReqCallback<List<BSTrendChartVo>>() {

            @Override
            public void onStart() {
                super.onStart();
                showDialog();
            }

            @Override
            public void onSuccess(List<BSTrendChartVo> result) {
                dismissDialog();
                setChartData(result);

            }

            @Override
            public void onFailure(String code, String error, boolean netError) {
                lc_bs.clear();
                tv_empty.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        });
    }
}
