/*
 * Checks TimeUtil's formats and day labels against the default time zone and the current clock.
 * Formats depend on the context's locale, so withLocale builds a context for a given locale.
 * Relative labels and day counts are measured from today, so most tests build their times from now
 * rather than from fixed dates.
 */
package com.selnotro.atwork.infrastructure.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Time labels and formats that list and detail screens show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeUtilTest {

    /**
     * Copies the app's configuration so the app's own locale is left untouched, then returns a
     * context that reads resources in the given locale.
     */
    private Context withLocale(Locale locale) {
        Configuration configuration = new Configuration(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        configuration.setLocale(locale);
        return RuntimeEnvironment.getApplication().createConfigurationContext(configuration);
    }

    @Test
    public void formatsFollowTheScreenLanguage() {
        Calendar calendar = Calendar.getInstance();
        // Seconds are set to 0, and milliseconds keep the current value, which the minute-level
        // formats ignore.
        calendar.set(2024, Calendar.MARCH, 5, 9, 7, 0);
        long time = calendar.getTimeInMillis();

        // Format 8 gives year, month and day with Chinese markers under a Chinese locale and
        // dashes under US; format 9 gives only hours and minutes.
        assertEquals("2024年03月05日 09:07", TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat8(withLocale(Locale.CHINA))));
        assertEquals("2024-03-05 09:07", TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat8(withLocale(Locale.US))));
        assertEquals("09:07", TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat9(withLocale(Locale.US))));
    }

    @Test
    public void dayLabelsRelativeToToday() {
        Calendar calendar = Calendar.getInstance();
        // Hour 23 keeps today's date; each added day moves the label on to tomorrow, then to the
        // day after.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        assertEquals(TimeUtil.TODAY, TimeUtil.getToday(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(TimeUtil.TOMORROW, TimeUtil.getToday(calendar.getTime()));
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(TimeUtil.AFTER_TOMORROW, TimeUtil.getToday(calendar.getTime()));

        Calendar otherYear = Calendar.getInstance();
        otherYear.add(Calendar.YEAR, 2);
        // A date two years ahead is labelled as a different year.
        assertEquals(TimeUtil.DIFFERENT_YEAR, TimeUtil.getToday(otherYear.getTime()));
    }

    @Test
    public void dayCountIsDistanceFromTodayAndMinusOneWithoutTime() {
        // A time of 0 gives -1, and the current time gives 0.
        assertEquals(-1, TimeUtil.getToday(0L));
        assertEquals(0, TimeUtil.getToday(System.currentTimeMillis()));
        // One minute past getDayAfterSomeDayInMillis(5) gives 5, and one minute past
        // getDayAfterSomeDayInMillis(-2) gives 2, so the count is a distance without sign.
        assertEquals(5, TimeUtil.getToday(TimeUtil.getDayAfterSomeDayInMillis(5) + 60_000));
        assertEquals(2, TimeUtil.getToday(TimeUtil.getDayAfterSomeDayInMillis(-2) + 60_000));
    }

    @Test
    public void overdueOnlyWhenAnExpiryIsSetAndPassed() {
        long now = System.currentTimeMillis();
        // Overdue when the expiry is before the first time, not when it is after; an expiry of -1
        // gives false.
        assertTrue(TimeUtil.isOverdueDate(now, now - 1));
        assertFalse(TimeUtil.isOverdueDate(now, now + 1000));
        assertFalse(TimeUtil.isOverdueDate(now, -1));
    }

    @Test
    public void playTimeShowsHoursOnlyWhenNeeded() {
        // 65000 ms shows as 01:05; 3725000 ms is over an hour, so it shows an unpadded hour:
        // 1:02:05.
        assertEquals("01:05", TimeUtil.generateTime(65_000));
        assertEquals("1:02:05", TimeUtil.generateTime(3_725_000));
    }

    @Test
    public void sameMonthLabelBecomesThisMonth() {
        Context zh = withLocale(Locale.CHINA);
        long now = System.currentTimeMillis();
        // A label formatted for the current month becomes 本月, and another month's label is
        // returned unchanged.
        String label = TimeUtil.getStringForMillis(now, TimeUtil.getTimeFormat4(zh));
        assertEquals("本月", TimeUtil.getMonthLabel(zh, now, label));
        assertEquals("2001年01月", TimeUtil.getMonthLabel(zh, now, "2001年01月"));
        // isSameDate on the same instant gives true.
        assertTrue(TimeUtil.isSameDate(now, new Date(now).getTime()));
    }
}
