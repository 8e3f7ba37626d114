/*
 * Shows a patient's blood pressure and heart rate for a chosen day, week or month as a line chart,
 * with baseline limit lines taken from the server response. Tab clicks and the left/right arrows
 * set dayWeekMonthType and move the matching offset. The dispose methods then turn that offset
 * into the query range, kept in tv_time's hint and in the weeksTime and monthTime arrays.
 * taskTrendChart reads that range, calls the day endpoint or the week/month endpoint, and hands
 * the records to setDataChart. setDataChart rebuilds the limit lines, data sets, x labels and
 * marker; loadData configures the chart before the first request.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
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
import com.selsalor.jzgx.patients.moudle_home.entity.BPTrendChartVo;
import com.selsalor.jzgx.patients.moudle_home.widget.BPSMarkerView;
import com.selsalor.jzgx.patients.moudle_home.widget.CustomLimitLine;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 血压趋势图
 */
public class BPTrendChartActivity extends BaseActivity {

    /**
     * Filled from the intent extra of the same name by the generated ARouter injector, and sent as
     * the patient id on every trend request.
     */
    @Autowired
    String idPern;

    private TextView tv_empty;
    private LineChart lc_bp;
    private LinearLayout ll_day, ll_week, ll_month;
    private TextView tv_day, tv_week, tv_month, tv_time;
    private View v_day, v_week, v_month;
    private ImageView iv_left, iv_right;

    /**
     * 高压辅助虚线
     */
    private int highDottedLineColor = -1089440;
    /**
     * 常理取值线
     */
    private int centreDottedLineColor = -929744;
    /**
     * 低压辅助虚线
     */
    private int lowDottedLineColor = -10498428;
    /**
     * 低压与高压之间的线
     */
    private int lowHeightDistanceLineColor = -1837320;
    /**
     * 心率辅助虚线
     */
    private int heartRateDottedLineColor = -2365188;
    /**
     * 高压点
     */
    private int highColor = -11890956;
    /**
     * 低压点
     */
    private int lowColor = -419557;
    /**
     * 心率
     */
    private int heartRateColor = -10628165;
    /**
     * cur_point(当前点击)垂直线
     */
    private int verticalLineColor = -6710887;
    /**
     * 背景色
     */
    private int backgroundColor = -459777;

    /**
     * The y range is split: blood pressure is drawn in the upper part, and heart rate is shifted
     * down by 200 into the lower part, so 240 and -200 bound both.
     */
    private float yAxisMaximum = 240;
    private float yAxisMinimum = -200;

    /**
     * Rebuilt on every load; setDataChart clears it before adding the high, low and rate sets, in
     * that order.
     */
    private ArrayList<ILineDataSet> dataSets;
    /**
     * These three lists are reused in place across loads, and the marker view is handed the same
     * instances that back the data sets.
     */
    private ArrayList<Entry> hightList;
    private ArrayList<Entry> lowList;
    private ArrayList<Entry> rateList;

    /**
     * Selects which dispose method, request endpoint and x-label getter are used; it is set only
     * by the three tab listeners.
     */
    private int dayWeekMonthType = 0;// 0代表日 1代表周 2代表月
    /**
     * Offsets from the current period, each starting at 0 and kept separately, so switching tabs
     * returns to the offset last used in that mode. day and week count days (week moves by 7), and
     * month counts months.
     */
    private int day, week, month;
    /**
     * Start and end of the shown week, filled by disposeWeek and read as startDate and endDate in
     * week mode.
     */
    private String[] weeksTime;
    /**
     * Month range from DateUtils.getLastAndNowMonth, read by taskTrendChart as startDate and
     * endDate in month mode.
     */
    private String[] monthTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bp_trend_chart;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setPageTitle("血压趋势");
        tv_empty = findViewById(R.id.tv_empty);
        lc_bp = findViewById(R.id.lc_bp);

        ll_day = findViewById(R.id.ll_day);
        ll_week = findViewById(R.id.ll_week);
        ll_month = findViewById(R.id.ll_month);

        tv_day = findViewById(R.id.tv_day);
        tv_week = findViewById(R.id.tv_week);
        tv_month = findViewById(R.id.tv_month);
        tv_time = findViewById(R.id.tv_time);

        v_day = findViewById(R.id.v_day);
        v_week = findViewById(R.id.v_week);
        v_month = findViewById(R.id.v_month);

        iv_left = findViewById(R.id.iv_left);
        iv_right = findViewById(R.id.iv_right1);
    }

    @Override
    public void setListener() {
        // Each tab only changes the mode; initTitle then recomputes the range for that mode's kept
        // offset and reloads.
        ll_day.setOnClickListener(view -> {
            dayWeekMonthType = 0;
            initTitle();
        });
        ll_week.setOnClickListener(view -> {
            dayWeekMonthType = 1;
            initTitle();
        });
        ll_month.setOnClickListener(view -> {
            dayWeekMonthType = 2;
            initTitle();
        });
        iv_left.setOnClickListener(view -> leftClick());
        iv_right.setOnClickListener(view -> rightClick());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * initLineChart must run before initTitle, because initTitle starts the first request, and its
     * result is drawn on the configured chart.
     */
    @Override
    public void loadData() {
        initLineChart();
        initTitle();
    }

    /**
     * Highlights the selected tab, then calls the dispose method with -1, which leaves the offset
     * unchanged and only recomputes the range and label. This must happen before taskTrendChart,
     * which reads the range those methods store.
     */
    private void initTitle() {
        if (dayWeekMonthType == 0) {
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            v_day.setVisibility(View.VISIBLE);
            v_week.setVisibility(View.GONE);
            v_month.setVisibility(View.GONE);
            disposeDay(-1);
        } else if (1 == dayWeekMonthType) {
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            v_day.setVisibility(View.GONE);
            v_week.setVisibility(View.VISIBLE);
            v_month.setVisibility(View.GONE);
            disposeWeek(-1);
        } else if (2 == dayWeekMonthType) {
            tv_day.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            tv_week.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_GRAY_999999));
            tv_month.setTextColor(ContextCompat.getColor(mContext, R.color.COLOR_BLUE_4A8EF4));
            v_day.setVisibility(View.GONE);
            v_week.setVisibility(View.GONE);
            v_month.setVisibility(View.VISIBLE);
            disposeMonth(-1);
        }
        showRightImg();
        taskTrendChart();
    }

    /**
     * 左滑
     */
    private void leftClick() {
        // The offset is moved first so that taskTrendChart queries the new range; showRightImg
        // reads only the offsets, so its position after the request does not matter.
        if (dayWeekMonthType == 0) {
            disposeDay(0);
        } else if (1 == dayWeekMonthType) {
            disposeWeek(0);
        } else if (2 == dayWeekMonthType) {
            disposeMonth(0);
        }
        taskTrendChart();
        showRightImg();
    }

    /**
     * 右滑
     */
    private void rightClick() {
        if (dayWeekMonthType == 0) {
            disposeDay(1);
        } else if (1 == dayWeekMonthType) {
            disposeWeek(1);
        } else if (2 == dayWeekMonthType) {
            disposeMonth(1);
        }
        taskTrendChart();
        showRightImg();
    }

    /**
     * 日视图
     */
    private void disposeDay(int type) {
        // Any other type, such as -1 from initTitle, keeps the offset and only refreshes the label
        // and the stored date.
        if (type == 0) {// 左滑
            day--;
        } else if (1 == type) {// 右滑
            day++;
        }
        // The label shows a relative word for the nearest three days and the raw date string
        // otherwise; the date string itself goes into the hint either way.
        String date = DateUtils.getOldDate(day);
        try {
            if (DateUtils.isToday(date)) {
                tv_time.setText("今天");
            } else if (DateUtils.isYesterday(date)) {
                tv_time.setText("昨天");
            } else if (DateUtils.isBeforeYesterday(date)) {
                tv_time.setText("前天");
            } else {
                tv_time.setText(date);
            }
            // taskTrendChart reads this hint back as the day query's startDate. If a
            // ParseException is thrown, the hint keeps the previous date.
            tv_time.setHint(date);// 保存查询日期
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * 周视图
     */
    private void disposeWeek(int type) {
        if (type == 0) {// 左滑
            // Moving by 7 days shifts the date passed to getOneAndSeven by one week. For example,
            // two left clicks give -14.
            week = week - 7;
        } else if (1 == type) {// 右滑
            week = week + 7;
        }
        String date = DateUtils.getOldDate(week);
        tv_time.setHint(date);// 保存查询天
        // The label is updated only when a range comes back; otherwise it keeps the previous text.
        weeksTime = DateUtils.getOneAndSeven(date);
        if (weeksTime != null) {
            String timeWeek = weeksTime[0] + "至" + weeksTime[1];
            tv_time.setText(timeWeek);
        }
    }

    /**
     * 月视图
     */
    private void disposeMonth(int type) {
        if (type == 0) {// 左滑
            month -= 1;
        } else if (1 == type) {// 右滑
            month += 1;
        }
        String date = DateUtils.getOldMonth(month);
        // Unlike the day and week modes, the month mode does not write the hint; the query range
        // comes only from monthTime.
        monthTime = DateUtils.getLastAndNowMonth(date, "yyyy-MM");
        tv_time.setText(date);
    }

    /**
     * 右侧图片显示
     */
    private void showRightImg() {
        // The right arrow is hidden when the current mode's offset is 0. An invisible view
        // receives no clicks, so the window cannot be moved forward past the current period.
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

    private void initLineChart() {
        // The grid background is filled with backgroundColor, and the empty-data text is blank
        // because tv_empty is shown instead when there are no records.
        lc_bp.setDrawGridBackground(true);// 设置是否显示表格颜色
        lc_bp.getDescription().setEnabled(false);
        lc_bp.setTouchEnabled(true);// 设置是否可以触摸
        lc_bp.setDragEnabled(true);// 是否可以拖拽
        lc_bp.setScaleEnabled(false);// 是否可以缩放
        lc_bp.setPinchZoom(true);// 设置X轴和Y轴能否同时缩放
        lc_bp.setNoDataText("");
        // 设置右边轴不显示
        lc_bp.getAxisRight().setEnabled(false);
        lc_bp.getAxisRight().setDrawGridLines(false);
        lc_bp.getLegend().setEnabled(false);
        // 表格背景色
        lc_bp.setGridBackgroundColor(backgroundColor);
        lc_bp.setDragOffsetX(0.5f);// 设置最大滑动偏移
        lc_bp.setExtraBottomOffset(45);
        lc_bp.setExtraLeftOffset(1);
        // The axes are configured once here; setDataChart later changes only the x maximum, the
        // formatter, the zoom minimum and the limit lines.
        setXAxis();
        setYAxis();
    }

    /**
     * 设置x轴
     */
    private void setXAxis() {
        XAxis xAxis = lc_bp.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);// 是否绘制网格线
        xAxis.setDrawLabels(true);
        // A granularity of 1 keeps labels on whole x values. The formatter maps these to dates by
        // truncating to an index.
        xAxis.setGranularity(1);
        xAxis.setAxisMinimum(0);// 设置x轴的最小值
        xAxis.setLabelCount(10, false);
        xAxis.setAvoidFirstLastClipping(false);
    }

    /**
     * 设置y轴
     */
    private void setYAxis() {
        // Limit lines are added on every load; they are cleared here once from initLineChart and
        // again in setDataChart before each load adds its own.
        YAxis yAxis = lc_bp.getAxisLeft();
        yAxis.removeAllLimitLines();
        yAxis.setAxisMaximum(yAxisMaximum);
        yAxis.setAxisLineColor(0xFFFFFF);
        yAxis.setAxisMinimum(yAxisMinimum);
        // Value labels are hidden because the lower half holds heart rate shifted by 200; the
        // readings appear as limit-line labels instead.
        yAxis.setTextSize(0f);
        yAxis.setTextColor(Color.WHITE);
        yAxis.setEnabled(true);
        yAxis.setDrawLabels(false);
        yAxis.setDrawGridLines(false);// 是否绘制Y轴上的网格线
        yAxis.setDrawLimitLinesBehindData(true);// 限制线绘制在图的底层
    }

    /**
     * @param limit           值
     * @param label           标题
     * @param color           颜色
     * @param lineWidth       宽
     * @param enableDashedLine 是否是虚线
     */
    private LimitLine addLimitLine(float limit, String label, int color, float lineWidth, boolean enableDashedLine) {
        // Each call builds a new CustomLimitLine with its label at the bottom left. Text and line
        // share the same color, and a dashed line uses a 10-unit dash with a 10-unit gap.
        LimitLine limitLine = new CustomLimitLine(limit, label);
        limitLine.setLineWidth(lineWidth);// 设置宽度
        limitLine.setXOffset(0);
        if (enableDashedLine) {// 启用虚线
            limitLine.enableDashedLine(10, 10, 0);
        } else {
            limitLine.disableDashedLine();
        }
        limitLine.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
        limitLine.setEnabled(true);
        limitLine.setLineColor(color);
        limitLine.setTextSize(12f);
        limitLine.setTextColor(color);
        limitLine.setTextStyle(Paint.Style.FILL);// 样式
        return limitLine;
    }

    /**
     * 初始化LineDataSet
     */
    private LineDataSet addDateSet(ArrayList<Entry> yValues, int color) {
        // All three series share this styling and differ only in color. The dash gap is 0, so the
        // line still draws solid. Value text and fill are turned off, and the highlight line uses
        // verticalLineColor.
        LineDataSet dataSet = new LineDataSet(yValues, "");
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        dataSet.setFillAlpha(65);
        dataSet.setHighlightEnabled(true);
        dataSet.enableDashedLine(10f, 0, 0);
        dataSet.setColor(color);
        dataSet.setLineWidth(1.5f);
        dataSet.enableDashedHighlightLine(10f, 0f, 0f);
        dataSet.setHighLightColor(verticalLineColor);
        dataSet.setHighlightLineWidth(2);
        dataSet.setCircleColor(color);
        dataSet.setCircleRadius(4.5f);
        dataSet.setDrawCircleHole(false);
        dataSet.setDrawValues(false);
        dataSet.setDrawFilled(false);
        return dataSet;
    }

    private void setDataChart(List<BPTrendChartVo.RecordsBean> be) {
        // The data sets are cleared before the empty check, so an empty result leaves no stale
        // sets behind while the chart itself is cleared.
        if (dataSets == null) {
            dataSets = new ArrayList<>();
        } else {
            dataSets.clear();
        }
        if (EmptyUtils.isEmpty(be)) {
            lc_bp.clear();
            tv_empty.setVisibility(View.VISIBLE);
            return;
        } else {
            tv_empty.setVisibility(View.GONE);
        }
        // Baselines come only from the first record's bpBaseLineNum; the other records' baselines
        // are ignored.
        int mHigh = be.get(0).bpBaseLineNum.bloodPressureHighIndex;// 高压常理值
        int mCentre = be.get(0).bpBaseLineNum.bloodPressureMidIndex;// 中值
        int mLow = be.get(0).bpBaseLineNum.bloodPressureLowIndex;// 低压常理值
        int mLowHeight = be.get(0).bpBaseLineNum.bloodPressureMidIndexH;// 低压与高压之间的线
        int mHeartRate = be.get(0).bpBaseLineNum.rateIndex;// 心率
        // Old lines are removed first, because each load adds a full new set and they would
        // otherwise pile up.
        lc_bp.getAxisLeft().removeAllLimitLines();
        // The band is drawn as one thick solid line centered between mLow and mLowHeight, with
        // width scaled to the gap. For example, mLow 60 and mLowHeight 90 give result 30, so the
        // band is at 75 with width 24.
        if (mLowHeight > mLow) {
            float result = mLowHeight - mLow;
            lc_bp.getAxisLeft().addLimitLine(addLimitLine(((result / 2) + mLow), "", lowHeightDistanceLineColor, 0.8f * result, false));
        }
        lc_bp.getAxisLeft().addLimitLine(addLimitLine(mHigh, mHigh + "", highDottedLineColor, 1, true));
        lc_bp.getAxisLeft().addLimitLine(addLimitLine(mCentre, mCentre + "", centreDottedLineColor, 1, true));
        // The extra dashed line at mLowHeight is added only when that value is positive.
        if (mLowHeight > 0) {
            lc_bp.getAxisLeft().addLimitLine(addLimitLine(mLowHeight, mLowHeight + "", lowDottedLineColor, 1, true));
        }
        lc_bp.getAxisLeft().addLimitLine(addLimitLine(mLow, mLow + "", lowDottedLineColor, 1, true));
        // The heart-rate baseline is shifted by yAxisMinimum (-200), the same shift getRateList
        // applies to each reading. A baseline of 75 therefore sits at -125, while its label still
        // reads 75.
        lc_bp.getAxisLeft().addLimitLine(addLimitLine((mHeartRate + yAxisMinimum), mHeartRate + "(心率)", heartRateDottedLineColor, 1, false));
        float distance = 1;
        // With 10 or more records, the minimum x zoom grows with the count. For example, 25
        // records give 25/10 + 1 = 3.5, so the chart opens zoomed in and can be dragged. Fewer
        // records keep a zoom of 1.
        if (be.size() >= 10) {
            distance = be.size() / 10f + 1f;
        }
        // Points sit at x = 1 to size and the axis starts at 0. With one or two records the
        // maximum is raised to 5, so the points are not stretched across the full width.
        lc_bp.getXAxis().setAxisMaximum(be.size() <= 2 ? 5 : be.size());// 保证所有数据可以绘制在图表中
        lc_bp.setDragEnabled(true);
        lc_bp.setScaleMinima(distance, 1f);
        /** 高压线的数据 填充数据 */
        dataSets.add(addDateSet(getHightList(be), highColor));
        /** 低压线的数据 填充数据 */
        dataSets.add(addDateSet(getLowList(be), lowColor));
        /** 心率线的数据 填充数据 */
        dataSets.add(addDateSet(getRateList(be), heartRateColor));

        // Index 0 is a blank label, so list index i + 1 lines up with the entry at x = i + 1.
        // Indexes beyond the list, up to the padded axis maximum of 5, get an empty label.
        final ArrayList<String> dateList = getDateList(be);
        lc_bp.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                int index = (int) value;
                if (index < dateList.size()) {
                    return dateList.get(index);
                } else {
                    return "";
                }
            }
        });
        // The marker is given the same list instances the data sets were built from, so it can
        // look up all three readings for a highlighted x.
        BPSMarkerView bpsMarkerView = new BPSMarkerView(mContext, 2);
        bpsMarkerView.setChartView(lc_bp);
        bpsMarkerView.setHightList(hightList);
        bpsMarkerView.setLowList(lowList);
        bpsMarkerView.setRateList(rateList);
        lc_bp.setMarker(bpsMarkerView);
        // create a data object with the data sets
        LineData data = new LineData(dataSets);
        lc_bp.setData(data);
        lc_bp.notifyDataSetChanged();
        lc_bp.invalidate();
    }

    /**
     * A leading "" fills x = 0, which has no point. Each record's label getter is chosen by the
     * current mode.
     */
    private ArrayList<String> getDateList(List<BPTrendChartVo.RecordsBean> be) {
        ArrayList<String> dateList = new ArrayList<>();
        dateList.add("");
        for (int i = 0; i < be.size(); i++) {
            if (dayWeekMonthType == 0) {
                dateList.add(be.get(i).getXDayDate());
            } else if (dayWeekMonthType == 1) {
                dateList.add(be.get(i).getXWeekDate());
            } else if (dayWeekMonthType == 2) {
                dateList.add(be.get(i).getXMonthDate());
            }
        }
        return dateList;
    }

    /**
     * Each record i becomes the point (i + 1, high), using the same x numbering as the date
     * labels.
     */
    public ArrayList<Entry> getHightList(List<BPTrendChartVo.RecordsBean> be) {
        if (hightList == null) {
            hightList = new ArrayList<>();
        } else {
            hightList.clear();
        }
        for (int i = 0; i < be.size(); i++) {
            hightList.add(new Entry(i + 1, be.get(i).high));
        }
        return hightList;
    }

    public ArrayList<Entry> getLowList(List<BPTrendChartVo.RecordsBean> be) {
        if (lowList == null) {
            lowList = new ArrayList<>();
        } else {
            lowList.clear();
        }
        for (int i = 0; i < be.size(); i++) {
            lowList.add(new Entry(i + 1, be.get(i).low));
        }
        return lowList;
    }

    public ArrayList<Entry> getRateList(List<BPTrendChartVo.RecordsBean> be) {
        if (rateList == null) {
            rateList = new ArrayList<>();
        } else {
            rateList.clear();
        }
        for (int i = 0; i < be.size(); i++) {
            // 心率绘制在y轴下半区，整体下移200
            rateList.add(new Entry(i + 1, be.get(i).rate - 200));
        }
        return rateList;
    }

    /**
     * Only the first page is requested, with a page size of 100. In the day mode, startDate comes
     * from the hint written by disposeDay. In the week and month modes, tpStatistics is "2" or "3"
     * and both ends of the range are sent.
     */
    private void taskTrendChart() {
        Map<String, Object> params = new HashMap<>();
        params.put("idPern", idPern);
        params.put("currentPage", "1");
        if (dayWeekMonthType == 0) {
            params.put("startDate", DateUtils.formatStringByLong(tv_time.getHint().toString(), "yyyy-MM-dd"));
        } else if (1 == dayWeekMonthType) {
            params.put("tpStatistics", "2");
            params.put("startDate", DateUtils.formatStringByLong(weeksTime[0], "yyyy-MM-dd"));
            params.put("endDate", DateUtils.formatStringByLong(weeksTime[1], "yyyy-MM-dd"));
        } else if (2 == dayWeekMonthType) {
            params.put("tpStatistics", "3");
            params.put("startDate", DateUtils.formatStringByLong(monthTime[0], "yyyy-MM-dd"));
            params.put("endDate", DateUtils.formatStringByLong(monthTime[1], "yyyy-MM-dd"));
        }
        params.put("pageSize", "100");
        // The dialog is dismissed in both the success and failure callbacks of either request.
        showDialog();
        if (dayWeekMonthType == 0) {
            // The day endpoint returns the record list directly. An empty list is handled here,
            // while a non-empty list goes to setDataChart.
            HttpReqHelper.reqHttpResBean(BPTrendChartActivity.this, HomeApiServiceUtils.createService().getBPTrendChartDay(params), new HttpReqCallback<List<BPTrendChartVo.RecordsBean>>() {
                @Override
                public void onSuccess(List<BPTrendChartVo.RecordsBean> er) {
                    dismissDialog();
                    if (EmptyUtils.isEmpty(er)) {
                        lc_bp.clear();
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        setDataChart(er);
                    }
                }

                @Override
                public void onFailure(String code, String message, boolean b) {
                    lc_bp.clear();
                    tv_empty.setVisibility(View.VISIBLE);
                    dismissDialog();
                }
            });
        } else {
            // The week and month endpoint wraps records in BPTrendChartVo. Only a null wrapper is
            // handled here; an empty records list is caught by setDataChart's own empty check.
            HttpReqHelper.reqHttpResBean(BPTrendChartActivity.this, HomeApiServiceUtils.createService().getBPTrendChartWeekMonth(params), new HttpReqCallback<BPTrendChartVo>() {
                @Override
                public void onSuccess(BPTrendChartVo er) {
                    dismissDialog();
                    if (er == null) {
                        lc_bp.clear();
                        tv_empty.setVisibility(View.VISIBLE);
                    } else {
                        setDataChart(er.records);
                    }
                }

                @Override
                public void onFailure(String code, String message, boolean b) {
                    lc_bp.clear();
                    tv_empty.setVisibility(View.VISIBLE);
                    dismissDialog();
                }
            });
        }
    }
}
