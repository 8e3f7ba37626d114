/*
 * Shows the year-month-day picker on a Robolectric activity with an allowed range from 15 March
 * 2019 to 28 February 2021. It then reads the chosen date back from both listener callbacks: the
 * Date form into pickedDate and the string form into picked.
 */
package com.velvoza.picker.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.velvoza.picker.R;
import com.velvoza.picker.picker.contrarywind.view.WheelView;
import com.velvoza.picker.picker.pickerview.listener.OnTimeSelectListener;
import com.velvoza.picker.picker.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The year-month-day picker as the app's screens open it: the wheels' date comes back through
 * the finish button, kept inside the allowed range.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerUtilsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets a fresh activity. The tests look
     * up the wheels and the finish view on this activity, so the picker's views must be in its
     * hierarchy.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private String picked;
    private Date pickedDate;

    private TimePickerView show(Calendar selected) {
        Calendar start = Calendar.getInstance();
        // Calendar.set changes only the date and keeps the current time of day. Month constants
        // are zero-based, so MARCH is 2.
        start.set(2019, Calendar.MARCH, 15);
        Calendar end = Calendar.getInstance();
        end.set(2021, Calendar.FEBRUARY, 28);
        return PickerUtils.getInstance().showPickerYMD(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                pickedDate = date;
            }

            @Override
            public void onTimeSelect(String year, String month, String day, String hour, String minute, String second, View v) {
                // The assertions expect month and day zero-padded. For example, 13 May 2020 gives
                // "2020-05-13".
                picked = year + "-" + month + "-" + day;
            }
        }, selected, start, end);
    }

    @Test
    public void finishHandsBackTheWheelsDate() {
        Calendar selected = Calendar.getInstance();
        selected.set(2020, Calendar.MAY, 10);
        TimePickerView picker = show(selected);
        assertTrue(picker.isShowing());

        WheelView day = activity.findViewById(R.id.day);
        // Moves the wheel three items past the selected 10th, so finishing should give the 13th.
        day.setCurrentItem(day.getCurrentItem() + 3);
        activity.findViewById(R.id.tv_finish).performClick();

        assertEquals("2020-05-13", picked);
        Calendar back = Calendar.getInstance();
        back.setTime(pickedDate);
        assertEquals(13, back.get(Calendar.DAY_OF_MONTH));
        // Clicking finish also dismisses the picker.
        assertFalse(picker.isShowing());
    }

    @Test
    public void dateBeforeTheRangeStartsAtItsFirstDay() {
        Calendar selected = Calendar.getInstance();
        // July 2018 falls before the range start, so the picker moves the selection into the
        // range.
        selected.set(2018, Calendar.JULY, 1);
        show(selected);

        WheelView month = activity.findViewById(R.id.month);
        // In the start year the month wheel begins at March and shows one-based numbers, so its
        // first item is 3.
        assertEquals(3, month.getAdapter().getItem(0));
        activity.findViewById(R.id.tv_finish).performClick();

        assertEquals("2019-03-15", picked);
    }
}
