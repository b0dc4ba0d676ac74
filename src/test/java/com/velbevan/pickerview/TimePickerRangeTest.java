/*
 * Checks that the time picker from TimePickerBuilder keeps its selection inside the range given to
 * setRangDate. It covers two cases: a start date before the range, and a month change that would
 * leave the day past that month's end. Each test builds its view through picker(), whose select
 * listener stores the chosen date in picked. The first test reads that slot after returnData fires
 * the listener. The second reads the view's selected calendar directly.
 */
package com.velbevan.pickerview;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velbevan.pickerview.builder.TimePickerBuilder;
import com.velbevan.pickerview.view.TimePickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * The time picker that deadlines and schedules are chosen with keeps its choice inside the range.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimePickerRangeTest {

    /**
     * The select listener writes into this one-slot array because a lambda can't reassign a local.
     * It stays null until something fires the listener.
     */
    private final Date[] picked = new Date[1];

    private TimePickerView picker(Calendar date, Calendar start, Calendar end) {
        // The sixth flag of the type array is off, so only five columns are shown. The second
        // argument of the listener is ignored.
        return new TimePickerBuilder(RuntimeEnvironment.getApplication(), (d, v) -> picked[0] = d)
                .setDate(date)
                .setRangDate(start, end)
                .setType(new boolean[]{true, true, true, true, true, false})
                .build();
    }

    @Test
    public void aDateBeforeTheRangeIsMovedToItsStart() {
        Calendar start = new GregorianCalendar(2026, Calendar.JANUARY, 10, 9, 30);
        // The starting date, 1 Dec 2025 08:00, lies before the range start of 10 Jan 2026 09:30.
        // The picker is expected to snap to that start exactly, hour and minute included.
        TimePickerView view = picker(new GregorianCalendar(2025, Calendar.DECEMBER, 1, 8, 0),
                start, new GregorianCalendar(2026, Calendar.MARCH, 31, 23, 59));

        // A null view is passed because the test only needs the listener to fire with the current
        // selection.
        view.returnData(null);

        assertEquals(start.getTime(), picked[0]);
    }

    @Test
    public void changingTheMonthKeepsTheDayInsideThatMonth() {
        // 31 January is chosen so that moving to a shorter month forces the day to change.
        TimePickerView view = picker(new GregorianCalendar(2026, Calendar.JANUARY, 31, 18, 0),
                new GregorianCalendar(2026, Calendar.JANUARY, 1), new GregorianCalendar(2026, Calendar.DECEMBER, 31));

        // 2026 is not a leap year, so day 31 must fall back to February's last day, the 28th. The
        // 18:00 time is expected to stay as it was.
        view.setFieldValue(Calendar.MONTH, Calendar.FEBRUARY);

        assertEquals(new GregorianCalendar(2026, Calendar.FEBRUARY, 28, 18, 0).getTime(), view.getSelectedCalendar().getTime());
    }
}
