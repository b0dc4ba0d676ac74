/*
 * Supplies date-time patterns chosen by interface language, formats millis with them, and works
 * out day boundaries and day distances in the default time zone. Most calculations go through
 * startOfDay, which zeroes a Calendar's time fields. dayDiff compares two such midnights to count
 * calendar days, and isSameDate and both getToday overloads rely on it.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具: 时间格式(按界面语言) 以及各种时间点的计算
 */
public class TimeUtil {

    /**
     * This is a fixed 24-hour length: getTimeInMillisDaysAfter and getTimeInMillisDaysBefore use
     * it as is, while dayDiff rounds against it.
     */
    public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * getToday(Date) returns one of these four labels or "", so callers can compare its result
     * against them.
     */
    public static final String TODAY = "今天";
    public static final String TOMORROW = "明天";
    public static final String AFTER_TOMORROW = "后天";
    public static final String DIFFERENT_YEAR = "年份不同";

    private static boolean isZh(Context context) {
        Locale locale = null;
        if (null != context) {
            locale = context.getResources().getConfiguration().locale;
        }
        // Without a context, or when the configuration has no locale, the default locale decides.
        if (null == locale) {
            locale = Locale.getDefault();
        }
        return "zh".equalsIgnoreCase(locale.getLanguage());
    }

    /** 日期, 如 2020年01月02日 */
    public static String getTimeFormat1(Context context) {
        return isZh(context) ? "yyyy年MM月dd日" : "MMM dd, yyyy";
    }

    /** 完整时间, 如 2020-01-02 13:04:05 */
    public static String getTimeFormat2(Context context) {
        return "yyyy-MM-dd HH:mm:ss";
    }

    /** 带年份的日期 */
    public static String getTimeFormat3(Context context) {
        return isZh(context) ? "yyyy年MM月dd日" : "yyyy-MM-dd";
    }

    /** 年月 */
    public static String getTimeFormat4(Context context) {
        return isZh(context) ? "yyyy年MM月" : "MMM yyyy";
    }

    /** 不带年份的日期 */
    public static String getTimeFormat5(Context context) {
        return isZh(context) ? "MM月dd日" : "MM-dd";
    }

    /** 不带年份的日期 + 时分 */
    public static String getTimeFormat6(Context context) {
        return isZh(context) ? "MM月dd日 HH:mm" : "MM-dd HH:mm";
    }

    /** 带年份的日期 */
    public static String getTimeFormat7(Context context) {
        return isZh(context) ? "yyyy年MM月dd日" : "yyyy-MM-dd";
    }

    /** 带年份的日期 + 时分 */
    public static String getTimeFormat8(Context context) {
        return isZh(context) ? "yyyy年MM月dd日 HH:mm" : "yyyy-MM-dd HH:mm";
    }

    /** 时分 */
    public static String getTimeFormat9(Context context) {
        return "HH:mm";
    }

    /** 带年份的日期 + 时分 (数字) */
    public static String getTimeFormat10(Context context) {
        return "yyyy-MM-dd HH:mm";
    }

    /** 年月日 (数字) */
    public static String getTimeFormat12(Context context) {
        return "yyyy-MM-dd";
    }

    /** 统一的年月日时分格式 */
    public static String getTimeFormatUnite(Context context) {
        return "yyyy-MM-dd HH:mm";
    }

    public static String getStringForMillis(long millis, String format) {
        // A new SimpleDateFormat is made per call, in the default locale and time zone, so "MMM"
        // month names follow Locale.getDefault rather than the context given to the pattern
        // getters.
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date(millis));
    }

    public static long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /** 今天 0 点 */
    public static long getTodayTimeInMillis() {
        return getDayAfterSomeDayInMillis(0);
    }

    /** 今天之后第 day 天的 0 点, day 可为负数 */
    public static long getDayAfterSomeDayInMillis(int day) {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        // Calendar carries the day over month and year ends: from Dec 31, a day of 1 gives Jan 1
        // of the next year at 00:00.
        calendar.add(Calendar.DAY_OF_YEAR, day);
        return calendar.getTimeInMillis();
    }

    /** 此刻往后 days 天 */
    public static long getTimeInMillisDaysAfter(int days) {
        // days is widened to long before the multiply, and the step is whole 24-hour blocks from
        // this moment, not calendar midnights.
        return System.currentTimeMillis() + days * DAY_MILLIS;
    }

    /** 此刻往前 days 天 */
    public static long getTimeInMillisDaysBefore(int days) {
        return System.currentTimeMillis() - days * DAY_MILLIS;
    }

    /** 一个月前的此刻 */
    public static long getLastMonthTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        // Calendar clamps the day of the month: one month back from March 31 lands on the last day
        // of February, at the same time of day.
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTimeInMillis();
    }

    /** 今年 1 月 1 日 0 点 */
    public static long getThisYearTimeInMillis() {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /** 明年 1 月 1 日 0 点 */
    public static long getNextYearTimeInMillis() {
        Calendar calendar = startOfDay(System.currentTimeMillis());
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        // The time fields and the day of the year are reset first, so adding a year gives next Jan
        // 1 at 00:00.
        calendar.add(Calendar.YEAR, 1);
        return calendar.getTimeInMillis();
    }

    /** 是否已过期, expiredTime 为 -1 (或非正数) 表示永不过期 */
    public static boolean isOverdueDate(long now, long expiredTime) {
        // An expiry equal to now is not yet overdue.
        return 0 < expiredTime && expiredTime < now;
    }

    public static int compareTo(long time1, long time2) {
        return Long.compare(time1, time2);
    }

    public static boolean isSameDate(long time1, long time2) {
        return startOfDay(time1).getTimeInMillis() == startOfDay(time2).getTimeInMillis();
    }

    /**
     * 若时间标签(年月, format4) 与 now 同月, 返回 "本月", 否则原样返回
     */
    public static String getMonthLabel(Context context, long now, String monthLabel) {
        String nowLabel = getStringForMillis(now, getTimeFormat4(context));
        // The labels match only when monthLabel was made with getTimeFormat4 under the same
        // context and default locale.
        if (nowLabel.equals(monthLabel)) {
            return isZh(context) ? "本月" : "This month";
        }
        return monthLabel;
    }

    /**
     * 日期相对今天的描述: 今天 / 明天 / 后天, 不同年份为 "年份不同", 其他为 ""
     */
    public static String getToday(Date date) {
        if (null == date) {
            return "";
        }
        // The difference counts up from today; past dates give negative values, so yesterday falls
        // through to the year check and returns "" within the same year.
        long diff = dayDiff(System.currentTimeMillis(), date.getTime());
        if (0 == diff) {
            return TODAY;
        }
        if (1 == diff) {
            return TOMORROW;
        }
        if (2 == diff) {
            return AFTER_TOMORROW;
        }
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTime(date);
        if (now.get(Calendar.YEAR) != target.get(Calendar.YEAR)) {
            return DIFFERENT_YEAR;
        }
        return "";
    }

    /**
     * 时间与今天相隔的天数(绝对值), 时间非法(<= 0)时返回 -1
     */
    public static int getToday(long time) {
        if (0 >= time) {
            return -1;
        }
        // The absolute value makes yesterday and tomorrow both 1.
        return (int) Math.abs(dayDiff(System.currentTimeMillis(), time));
    }

    /**
     * 播放时长显示, 如 65000 -> 01:05, 3725000 -> 1:02:05
     */
    public static String generateTime(long millis) {
        // The value is cut to whole seconds: 3599999 ms is 3599 s and shows "59:59", and 3600000
        // shows "1:00:00".
        long totalSeconds = millis / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        if (0 < hours) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    private static long dayDiff(long from, long to) {
        long fromDay = startOfDay(from).getTimeInMillis();
        long toDay = startOfDay(to).getTimeInMillis();
        // Rounding absorbs days that are not 24 hours long: across a 23-hour day the midnights are
        // 0.958 of DAY_MILLIS apart, which rounds to 1.
        return Math.round((toDay - fromDay) / (double) DAY_MILLIS);
    }

    private static Calendar startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
