/*
 * Exercises the blood pressure screens under Robolectric against the backend from
 * AppTestSupport.backend(). Each test logs in a new user, seeds readings through
 * HomeModel.saveBloodPressure or the entry screen, opens screens through HomeIntent, and reads the
 * values, chart entries and list rows they show. Saved readings are checked in the store's
 * bloodPressures collection, filtered by the user's idPern. save() blocks on the model's
 * observable so the data exists before a screen loads it.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodPressure;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.settle;
import static com.selsalor.jzgx.patients.AppTestSupport.startedDrawnFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.bean.BloodPressureReportListEntity;
import com.selsalor.jzgx.patients.common.mvp.bloodPressureReport.BloodPressureReportPresenter;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.common.widget.rulerView.DrawUtil;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.adapter.BpReportAdapter;
import com.selsalor.jzgx.patients.moudle_home.bloodPressureReport.BPReportActivity;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.widget.BloodPressureEntryDialog;
import com.velvoza.mikephil.charting.charts.LineChart;
import com.velvoza.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/**
 * Blood pressure as the home tab opens it: entry, the monitoring screen with its records, trend
 * chart and report list, answered by the backend stand-in from what was recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureScreensTest {
    /**
     * Counts logins across the class so each test gets a distinct phone number; it is static
     * because JUnit makes a new instance for every test.
     */
    private static int users;
    private String idPern;

    @Before
    public void logIn() {
        // The fourth test, for example, logs in as 13918010004, because the count is padded to
        // four digits.
        idPern = AppTestSupport.login("1391801" + String.format("%04d", ++users), "pwd123456").getIdPern();
    }

    @Test
    public void anEntrySavesTheReadingAndShowsItsLevel() {
        HomeIntent.openBloodPressureEntryActivity(idPern);
        BloodPressureEntryActivity entry = startedDrawnFirst(BloodPressureEntryActivity.class);

        // The rulers start at 130 / 90 / 75.
        click(entry.findViewById(R.id.tv_save));

        // Filtering by idPern keeps readings from other tests' users out of the count.
        List<JsonObject> saved = AppTestSupport.backend().store.where("bloodPressures", x -> idPern.equals(Store.text(x, "idPern")));
        assertEquals(1, saved.size());
        assertEquals("130/90/75", Store.text(saved.get(0), "high") + "/" + Store.text(saved.get(0), "low") + "/" + Store.text(saved.get(0), "rate"));
        BloodPressureEntryDialog dialog = (BloodPressureEntryDialog) ShadowDialog.getLatestDialog();
        assertEquals("130/90", text(dialog.findViewById(R.id.tv_number)));
        // 130/90 gets this level from its diastolic value: 90 is above the 84 that still allowed
        // the lower level in BloodRulesTest, and 130 alone would not reach it.
        assertEquals("轻度高血压", text(dialog.findViewById(R.id.tv_result_desc)));
        click(dialog.findViewById(R.id.tv_know));
        // Dismissing the dialog sets the result code for the caller and finishes the entry screen.
        assertEquals(BloodPressureEntryActivity.PRESSURE_ENTRY_RESULT_CODE, shadowOf(entry).getResultCode());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aSystolicNotAboveTheDiastolicIsRefused() {
        HomeIntent.openBloodPressureEntryActivity(idPern);
        BloodPressureEntryActivity entry = startedDrawnFirst(BloodPressureEntryActivity.class);

        // Drag the systolic ruler from 130 down to 90, the diastolic's value.
        drag(entry.findViewById(R.id.dsrv_systolic), 40 * DrawUtil.dip2px(35.0F));
        // The drag covers 40 times 35 dp, which the ruler turns into 40 units, so 130 lands on 90,
        // equal to the diastolic value.
        assertEquals("90", text(entry.findViewById(R.id.tv_systolic)));
        click(entry.findViewById(R.id.tv_save));

        // Equal values are refused too, and the refusal comes before any request, since the store
        // stays empty.
        assertEquals("舒张压不能大于或等于收缩压", ShadowToast.getTextOfLatestToast());
        assertTrue(AppTestSupport.backend().store.where("bloodPressures", x -> idPern.equals(Store.text(x, "idPern"))).isEmpty());
    }

    @Test
    public void aRecordedReadingShowsOnTheMonitoringAndRecordScreens() {
        save("08:00", 125, 82, 70);

        HomeIntent.openBloodPressureMonitoringActivity(true, 3);
        BloodPressureMonitoringActivity monitoring = startedDrawnFirst(BloodPressureMonitoringActivity.class);
        assertEquals("125", text(monitoring.findViewById(R.id.tv_systolic_pressure)));
        assertEquals("82", text(monitoring.findViewById(R.id.tv_diastolic_pressure)));
        assertEquals("70", text(monitoring.findViewById(R.id.tv_heartbeat)));
        assertEquals("正常高值", text(monitoring.findViewById(R.id.tv_result)));
        RecyclerView readings = monitoring.findViewById(R.id.recyclerView);
        // One row means only this user's single reading is listed.
        assertEquals(1, readings.getChildCount());
        assertEquals("125/82mmHg", text(readings.getChildAt(0).findViewById(R.id.tv_center)));
        assertEquals("70次/分钟", text(readings.getChildAt(0).findViewById(R.id.tv_right)));

        click(monitoring.findViewById(R.id.tv_pressure_record));
        BloodPressureRecordActivity records = startedDrawnFirst(BloodPressureRecordActivity.class);
        // A day with its average, opened on its reading.
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // Row 0 is the day header with that day's average, which for one reading equals the
        // reading itself; row 1 is the reading with its entry way and time.
        assertEquals(TimeUtils.YMDFormat.format(new Date()), text(list.getChildAt(0).findViewById(R.id.tv_date)));
        assertEquals("125/82", text(list.getChildAt(0).findViewById(R.id.tv_pressAll)));
        assertEquals("正常高值", text(list.getChildAt(0).findViewById(R.id.tv_allStates)));
        assertEquals("125/82", text(list.getChildAt(1).findViewById(R.id.tv_bloodNum)));
        assertEquals("手动录入", text(list.getChildAt(1).findViewById(R.id.tv_way)));
        assertEquals("08:00", text(list.getChildAt(1).findViewById(R.id.tv_time)));
    }

    @Test
    public void theTrendChartPlotsTheReadingsByDayWeekAndMonth() {
        save("07:00", 120, 80, 70);
        save("20:00", 140, 90, 80);
        HomeIntent.openBloodPressureMonitoringActivity(true, 4);
        BloodPressureMonitoringActivity monitoring = startedDrawnFirst(BloodPressureMonitoringActivity.class);

        click(monitoring.findViewById(R.id.tv_pressure_statistical));
        BPTrendChartActivity trend = startedDrawnFirst(BPTrendChartActivity.class);
        LineChart chart = trend.findViewById(R.id.lc_bp);
        // The day view has one point per reading in time order, with sets for systolic, diastolic
        // and then heart rate, so heart rates 70 and 80 plot as -130 and -120.
        Date today = new Date();
        // Heart rate is drawn 200 lower, under the pressures.
        assertPoints(chart, new float[][]{{120, 140}, {80, 90}, {-130, -120}});
        // Labels are looked up by x, which starts at 1, so x=1 is the 07:00 reading.
        assertEquals("07:00", chart.getXAxis().getValueFormatter().getFormattedValue(1));
        assertEquals("20:00", chart.getXAxis().getValueFormatter().getFormattedValue(2));

        click(trend.findViewById(R.id.ll_week));
        // Week and month views average the day at x=1: (120+140)/2 = 130, (80+90)/2 = 85, and
        // (70+80)/2 - 200 = -125.
        assertPoints(chart, new float[][]{{130}, {85}, {-125}});
        assertEquals(new SimpleDateFormat("MM-dd").format(today), chart.getXAxis().getValueFormatter().getFormattedValue(1));

        click(trend.findViewById(R.id.ll_month));
        assertPoints(chart, new float[][]{{130}, {85}, {-125}});
        assertEquals(new SimpleDateFormat("dd").format(today) + "日", chart.getXAxis().getValueFormatter().getFormattedValue(1));
    }

    @Test
    public void theReportScreenListsTheReports() {
        save("08:00", 135, 85, 72);
        HomeIntent.openBloodPressureMonitoringActivity(true, 4);
        BloodPressureMonitoringActivity monitoring = startedDrawnFirst(BloodPressureMonitoringActivity.class);
        // The report is created through the presenter with the monitoring activity as its view,
        // and settle lets its response finish before the list screen asks for reports.
        new BloodPressureReportPresenter(monitoring, monitoring).createBloodPressureReport("", idPern, 2);
        settle();

        click(monitoring.findViewById(R.id.tv_pressure_report));
        BPReportActivity reports = startedDrawnFirst(BPReportActivity.class);
        BpReportAdapter adapter = (BpReportAdapter) ((RecyclerView) reports.findViewById(R.id.recycler_view)).getAdapter();
        assertEquals(1, adapter.getData().size());
        BloodPressureReportListEntity.DhmtcPressureReportPagesBean.RecordsBean report = adapter.getData().get(0);
        assertEquals("近7天血压报告", report.getTitle());
        // The period text must end with today's date; the assertion message shows the actual text
        // on failure.
        assertTrue(report.getEarePeriod(), report.getEarePeriod().endsWith("至" + TimeUtils.YMDFormat.format(new Date())));
    }

    /** Saves a reading of today through the app's model, as the entry screen sends it. */
    private void save(String time, int high, int low, int rate) {
        // These are the same keys the entry screen sends. resourceScr 1 is the source whose
        // entry-way text the record screen test expects.
        Map<String, String> params = new HashMap<>();
        params.put("idPern", idPern);
        params.put("high", String.valueOf(high));
        params.put("low", String.valueOf(low));
        params.put("rate", String.valueOf(rate));
        params.put("resourceScr", "1");
        params.put("measureDate", TimeUtils.YMDFormat.format(new Date()));
        params.put("measureTime", time);
        // blockingFirst waits for the model's response, so the reading is stored before the caller
        // opens a screen, and a failed save stops the test here.
        assertTrue(HomeModel.saveBloodPressure(params).blockingFirst().isSuccess());
    }

    /** Drags a view upwards by dy pixels and holds still before letting go. */
    private static void drag(View view, float dy) {
        // All events share one down time t, and their event times step 100 ms and then 400 ms
        // later.
        long t = SystemClock.uptimeMillis();
        // Starting at the bottom edge leaves the full height to drag upward through.
        float x = view.getWidth() / 2f, y = view.getHeight() - 1;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        // Repeating the move at the same point 300 ms later keeps the finger still before release,
        // so the release carries no motion and the ruler stays where the drag ended.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y - dy, 0));
        settle();
    }

    /**
     * Checks each data set's entry count, that x runs 1, 2 and so on, and each y with zero
     * tolerance, since every expected value is a whole number.
     */
    private static void assertPoints(LineChart chart, float[][] sets) {
        assertEquals(sets.length, chart.getData().getDataSetCount());
        for (int i = 0; i < sets.length; i++) {
            ILineDataSet set = chart.getData().getDataSetByIndex(i);
            assertEquals(sets[i].length, set.getEntryCount());
            for (int j = 0; j < sets[i].length; j++) {
                assertEquals(j + 1, set.getEntryForIndex(j).getX(), 0);
                assertEquals(sets[i][j], set.getEntryForIndex(j).getY(), 0);
            }
        }
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
