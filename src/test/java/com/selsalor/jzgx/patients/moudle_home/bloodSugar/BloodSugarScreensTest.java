/*
 * Exercises the blood sugar and glycated haemoglobin screens under Robolectric against the backend
 * from AppTestSupport.backend(). Each test logs in a new user and either enters a value on the
 * entry screen or seeds values through HomeModel.saveBloodSugar. It then opens the monitoring
 * screen, its record list and its trend chart through HomeIntent and reads what they show. The
 * helpers find the monitoring screen's page fragments, type into fields keystroke by keystroke,
 * and read chart points, limit lines and list row texts.
 */
package com.selsalor.jzgx.patients.moudle_home.bloodSugar;

import static com.selsalor.jzgx.patients.AppTestSupport.click;
import static com.selsalor.jzgx.patients.AppTestSupport.startedDrawnFirst;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.selsalor.jzgx.patients.AppTestSupport;
import com.selsalor.jzgx.patients.common.route.module.HomeIntent;
import com.selsalor.jzgx.patients.common.utils.TimeUtils;
import com.selsalor.jzgx.patients.moudle_home.R;
import com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment.HemoglobinFragment;
import com.selsalor.jzgx.patients.moudle_home.bloodSugar.fragment.SugarValueFragment;
import com.selsalor.jzgx.patients.moudle_home.home.HomeModel;
import com.selsalor.jzgx.patients.moudle_home.widget.BloodSugarEntryDialog;
import com.velvoza.mikephil.charting.charts.LineChart;
import com.velvoza.mikephil.charting.components.LimitLine;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Blood sugar and glycated haemoglobin as the home tab opens them: entry, the monitoring screen
 * with its two pages, the records and the trend chart, answered by the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodSugarScreensTest {
    /**
     * Static so the count runs across the per-test instances; with the 1391802 prefix and
     * four-digit padding, the first test logs in as 13918020001.
     */
    private static int users;
    private String idPern;

    @Before
    public void logIn() {
        idPern = AppTestSupport.login("1391802" + String.format("%04d", ++users), "pwd123456").getIdPern();
    }

    @Test
    public void anEntrySavesTheValueAndShowsItsState() {
        HomeIntent.openBloodSugarEntryActivity();
        BloodSugarEntryActivity entry = startedDrawnFirst(BloodSugarEntryActivity.class);

        click(entry.findViewById(R.id.rl_time_frame));
        RecyclerView periods = ShadowDialog.getLatestDialog().findViewById(R.id.rv_list);
        // Child 0 of the period dialog's list is the pre-meal period, as the next check confirms.
        click(periods.getChildAt(0));
        assertEquals("餐前", text(entry.findViewById(R.id.tv_time_frame)));
        type(entry.findViewById(R.id.et_sugar_num), "7.5");
        click(entry.findViewById(R.id.tv_save));

        List<JsonObject> saved = sugars();
        assertEquals(1, saved.size());
        // The pre-meal period is stored as sdTimeMeal 6, the code getSdTimeMeal returns, and the
        // value is stored as a number.
        assertEquals("6", Store.text(saved.get(0), "sdTimeMeal"));
        assertEquals(7.5, saved.get(0).get("quanIndex").getAsDouble(), 0.001);
        BloodSugarEntryDialog dialog = (BloodSugarEntryDialog) ShadowDialog.getLatestDialog();
        assertEquals("7.5", text(dialog.findViewById(R.id.tv_number)));
        // 7.5 before a meal is in the top state, matching BloodRulesTest.
        assertEquals("血糖极高", text(dialog.findViewById(R.id.tv_state)));
        click(dialog.findViewById(R.id.tv_know));
        assertEquals(BloodSugarEntryActivity.SUGAR_ENTRY_RESULT_CODE, shadowOf(entry).getResultCode());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void aValueAbove25IsRefusedAndASecondDecimalIsNotTaken() {
        HomeIntent.openBloodSugarEntryActivity();
        BloodSugarEntryActivity entry = startedDrawnFirst(BloodSugarEntryActivity.class);
        EditText value = entry.findViewById(R.id.et_sugar_num);

        // The field keeps one decimal, so the second 5 after the point is dropped as it is typed,
        // leaving 5.5.
        type(value, "5.55");
        assertEquals("5.5", value.getText().toString());
        // Clearing first means 26 is typed into an empty field; the field accepts 26, and it is
        // refused only on save.
        value.setText("");
        type(value, "26");
        click(entry.findViewById(R.id.tv_save));

        assertEquals("血糖最大值不超过25mmol/L", ShadowToast.getTextOfLatestToast());
        // Nothing reaches the backend when the range check fails.
        assertTrue(sugars().isEmpty());
    }

    @Test
    public void recordedValuesShowOnTheMonitoringAndRecordScreens() {
        // Index 1 with meal 6 is a pre-meal sugar; index 2 with no meal is a haemoglobin value,
        // saved without the sdTimeMeal key.
        save("07:30", "1", "6", "6.5");
        save("08:00", "2", null, "6.5");

        HomeIntent.openBloodSugarMonitoringActivity(true, 1);
        BloodSugarMonitoringActivity monitoring = startedDrawnFirst(BloodSugarMonitoringActivity.class);
        // The monitoring screen holds one fragment per page. page() returns each fragment's view
        // so fields sharing the same ids are read from the right page.
        View sugarPage = page(monitoring, SugarValueFragment.class);
        assertEquals("6.5", text(sugarPage.findViewById(R.id.tv_numerical)));
        assertEquals("mmol/L", text(sugarPage.findViewById(R.id.tv_unit)));
        assertEquals("餐前", text(sugarPage.findViewById(R.id.tv_timeFrame)));
        // 6.5 before a meal lies between 6.05, which is already high, and 7.5, which is in the top
        // state.
        assertEquals("偏高", text(sugarPage.findViewById(R.id.tv_state)));
        View hemoglobinPage = page(monitoring, HemoglobinFragment.class);
        assertEquals("6.5", text(hemoglobinPage.findViewById(R.id.tv_numerical)));
        assertEquals("%", text(hemoglobinPage.findViewById(R.id.tv_unit)));
        assertEquals("偏高", text(hemoglobinPage.findViewById(R.id.tv_state)));
        RecyclerView latest = monitoring.findViewById(R.id.rv_record);
        // The 08:00 haemoglobin value is listed before the 07:30 sugar, newest first, each with
        // its unit appended.
        assertEquals(Arrays.asList("6.5%", "6.5mmol/L"), texts(latest, R.id.tv_right));

        click(monitoring.findViewById(R.id.ll_record));
        BloodSugarRecordActivity records = startedDrawnFirst(BloodSugarRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        // The record list keeps the same order, with index name, unit and number in separate
        // views.
        assertEquals(Arrays.asList("糖化血红蛋白", "餐前血糖"), texts(list, R.id.tv_index));
        assertEquals(Arrays.asList("%", "mmol/L"), texts(list, R.id.tv_unit));
        assertEquals(Arrays.asList("6.5", "6.5"), texts(list, R.id.tv_num));
    }

    @Test
    public void theTrendChartPlotsTheValuesByDayWeekAndMonthForEachMealPeriod() {
        // Two pre-meal values plus one after-meal value at 12:00, which stays out of the pre-meal
        // chart.
        save("07:00", "1", "6", "5.0");
        save("09:00", "1", "6", "7.0");
        save("12:00", "1", "7", "9.0");
        HomeIntent.openBloodSugarMonitoringActivity(true, 0);
        BloodSugarMonitoringActivity monitoring = startedDrawnFirst(BloodSugarMonitoringActivity.class);

        click(monitoring.findViewById(R.id.ll_trend));
        BSTrendChartActivity trend = startedDrawnFirst(BSTrendChartActivity.class);
        LineChart chart = trend.findViewById(R.id.lc_bs);
        Date today = new Date();
        // The chart opens on pre-meal values by day, one point per value in time order.
        assertPoints(chart, 5.0f, 7.0f);
        assertEquals("07:00", chart.getXAxis().getValueFormatter().getFormattedValue(1));
        assertEquals("09:00", chart.getXAxis().getValueFormatter().getFormattedValue(2));
        // The pre-meal limit lines are 7.0, 6.0 and 3.9, in that order; the after-meal view swaps
        // in 11.0, 7.7 and 3.9.
        assertEquals(Arrays.asList(7.0f, 6.0f, 3.9f), limits(chart));

        click(trend.findViewById(R.id.tv_week));
        // Week and month views average the day's pre-meal values: (5.0 + 7.0) / 2 = 6.0.
        assertPoints(chart, 6.0f);
        assertEquals(new SimpleDateFormat("MM-dd").format(today), chart.getXAxis().getValueFormatter().getFormattedValue(1));

        click(trend.findViewById(R.id.tv_month));
        assertPoints(chart, 6.0f);
        // The month label puts two line breaks between the day number and its suffix, as in
        // BloodRulesTest.
        assertEquals(new SimpleDateFormat("dd").format(today) + "\n\n日", chart.getXAxis().getValueFormatter().getFormattedValue(1));

        click(trend.findViewById(R.id.ll_eatAfter));
        // Switching the meal period replots the chart with the only after-meal value.
        assertPoints(chart, 9.0f);
        assertEquals(Arrays.asList(11.0f, 7.7f, 3.9f), limits(chart));
    }

    /** Saves a reading of today through the app's model: sdHealthrIndex 1 blood sugar, 2 glycated haemoglobin. */
    private void save(String time, String index, String meal, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("measureDate", TimeUtils.YMDFormat.format(new Date()));
        params.put("measureTime", time);
        params.put("quanIndex", value);
        params.put("resourceScr", "1");
        params.put("sdHealthrIndex", index);
        if (meal != null) {
            params.put("sdTimeMeal", meal);
        }
        // blockingFirst waits for the save, so the value exists before any screen opens, and a
        // failed save stops the test here.
        assertTrue(HomeModel.saveBloodSugar(params).blockingFirst().isSuccess());
    }

    private List<JsonObject> sugars() {
        // Only this user's records count, so values from earlier tests don't leak in.
        return AppTestSupport.backend().store.where("bloodSugars", x -> idPern.equals(Store.text(x, "idPern")));
    }

    private static View page(BloodSugarMonitoringActivity monitoring, Class<? extends Fragment> type) {
        // The first attached fragment of the given class is used; its view is null if the fragment
        // has not created it yet.
        for (Fragment fragment : monitoring.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Types text at the cursor one character at a time, as a keyboard does. */
    private static void type(EditText field, String text) {
        // Focus and a cursor at the end make each insert land after the previous character, where
        // a typed key would go. Inserting through the Editable runs the field's input filters once
        // per character.
        field.requestFocus();
        field.setSelection(field.length());
        for (char c : text.toCharArray()) {
            field.getText().insert(field.getSelectionEnd(), String.valueOf(c));
        }
    }

    /**
     * Only the single data set is checked, with a small tolerance for float values.
     */
    private static void assertPoints(LineChart chart, float... values) {
        assertEquals(1, chart.getData().getDataSetCount());
        assertEquals(values.length, chart.getData().getDataSetByIndex(0).getEntryCount());
        for (int i = 0; i < values.length; i++) {
            assertEquals(values[i], chart.getData().getDataSetByIndex(0).getEntryForIndex(i).getY(), 0.001);
        }
    }

    /**
     * Returns the limits in the order the left axis holds its lines.
     */
    private static List<Float> limits(LineChart chart) {
        List<Float> limits = new ArrayList<>();
        for (LimitLine line : chart.getAxisLeft().getLimitLines()) {
            limits.add(line.getLimit());
        }
        return limits;
    }

    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Rows lacking the view, such as headers, are skipped, so the result lists only rows that
        // have it.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null) {
                texts.add(text(view));
            }
        }
        return texts;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
