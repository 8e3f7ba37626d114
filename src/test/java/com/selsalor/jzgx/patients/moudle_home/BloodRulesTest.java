/*
 * Checks, with no screen involved, the rules that MeasureUtils and the two trend chart value
 * objects apply. These are the level text of a blood pressure pair, the state and meal code of a
 * blood sugar value, and the x-axis labels built from a record's dayId or measureTime. Each
 * assertion compares a fixed input with the exact text the screens show, so a changed threshold or
 * label format fails here first.
 */
package com.selsalor.jzgx.patients.moudle_home;

import static org.junit.Assert.assertEquals;

import com.selsalor.jzgx.patients.common.utils.MeasureUtils;
import com.selsalor.jzgx.patients.moudle_home.entity.BPTrendChartVo;
import com.selsalor.jzgx.patients.moudle_home.entity.BSTrendChartVo;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules the blood pressure and blood sugar screens decide themselves: the level of a reading
 * and the trend charts' axis labels.
 */
@RunWith(RobolectricTestRunner.class)
public class BloodRulesTest {

    @Test
    public void aPressureTakesTheLevelOfTheWorseOfItsTwoValues() {
        // Each row is systolic, diastolic and expected level, and neighbouring rows pin the edges.
        // For example, 119/79 stays in the first level while 120/70 and 110/80 each move up, so
        // either value alone can raise the level. 89/70 and 100/55 show that either value alone
        // can drop it.
        String[][] cases = {
                {"119", "79", "正常"}, {"120", "70", "正常高值"}, {"110", "80", "正常高值"},
                {"134", "84", "正常高值"}, {"135", "70", "轻度高血压"}, {"125", "102", "中度高血压"},
                {"179", "109", "中度高血压"}, {"180", "60", "重度高血压"}, {"120", "110", "重度高血压"},
                {"89", "70", "偏低"}, {"100", "55", "偏低"}};
        for (String[] c : cases) {
            assertEquals(c[0] + "/" + c[1], c[2],
                    MeasureUtils.getEntryPressureResult(Integer.parseInt(c[0]), Integer.parseInt(c[1])).state);
        }
    }

    @Test
    public void aSugarValueIsJudgedByItsMealPeriod() {
        assertEquals("血糖偏低", MeasureUtils.getEntrySugarResult("餐前", 3.9f).state);
        assertEquals("血糖正常", MeasureUtils.getEntrySugarResult("餐前", 6.0f).state);
        // 6.0 and 6.05 bracket the pre-meal upper edge, and 7.5 is in the top state before a meal
        // but normal after one.
        assertEquals("血糖偏高", MeasureUtils.getEntrySugarResult("餐前", 6.05f).state);
        assertEquals("血糖极高", MeasureUtils.getEntrySugarResult("餐前", 7.5f).state);
        assertEquals("血糖正常", MeasureUtils.getEntrySugarResult("餐后", 7.5f).state);
        assertEquals("血糖偏高", MeasureUtils.getEntrySugarResult("餐后", 11.0f).state);
        assertEquals("血糖极高", MeasureUtils.getEntrySugarResult("餐后", 11.1f).state);
        assertEquals(6, MeasureUtils.getSdTimeMeal("餐前"));
        assertEquals(7, MeasureUtils.getSdTimeMeal("餐后"));
    }

    @Test
    public void theTrendAxesLabelPointsByTimeOfDayDateOrDayOfMonth() {
        BPTrendChartVo.RecordsBean pressure = new BPTrendChartVo.RecordsBean();
        pressure.dayId = "20240315";
        assertEquals("20240315", pressure.getXDayDate());
        assertEquals("03-15", pressure.getXWeekDate());
        assertEquals("15日", pressure.getXMonthDate());

        BSTrendChartVo sugar = new BSTrendChartVo();
        Calendar at = Calendar.getInstance();
        at.set(2024, Calendar.MARCH, 15, 7, 5);
        sugar.measureTime = at.getTimeInMillis();
        sugar.dayId = "20240315";
        assertEquals("07:05", sugar.getXDay());
        assertEquals("03-15", sugar.getXWeek());
        assertEquals("15\n\n日", sugar.getXMonth());
        assertEquals("2024-03-15", sugar.getWeekMonthShowMark());
    }
}
