/*
 * Formats times for display: list and chat-detail labels that switch between today, yesterday,
 * this year and older, meeting ranges, weekdays, AM/PM and durations. It also parses schedule
 * strings. Chinese or English wording is chosen on each call from the application context's locale
 * through isZh. The Calendar checks use the device's default time zone and the current clock, so
 * the same time can format differently on a later day.
 */
package com.selnotro.atwork.utils;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil;
import com.w6s.W6sKt;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 界面上显示的时间文案: 会话列表/聊天详情/日程等
 */
public class TimeViewUtil {

    /**
     * Indexed 0 to 6 from Sunday, matching Calendar.DAY_OF_WEEK minus 1; WEEK_EN uses the same
     * order.
     */
    private static final String[] WEEK_ZH = {"日", "一", "二", "三", "四", "五", "六"};

    private static final String[] WEEK_EN = {"Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat"};

    private static boolean isZh() {
        return LanguageUtil.isZhLocal(W6sKt.getCtxApp());
    }

    /**
     * 日程时间串(yyyyMMddHHmm, 只有日期 yyyyMMdd 时按 0 点) 转毫秒, 格式不对时为 -1
     */
    public static long getScheduleTime(String scheduleTime) {
        if (null == scheduleTime) {
            return -1;
        }
        String value = scheduleTime.trim();
        // After trimming, an eight-character date gets "0000" appended, so it parses as midnight
        // of that day in the default time zone.
        if (8 == value.length()) {
            value = value + "0000";
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmm", Locale.US);
            // Non-lenient, so a month 13 or a minute 60 throws ParseException and gives -1 instead
            // of rolling into the next month or hour.
            format.setLenient(false);
            return format.parse(value).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /**
     * 起始日期(yyyyMMdd) 之后 spanDays 天的日期(yyyyMMdd)
     */
    public static String getEndTime(String startDate, int spanDays) {
        long start = getScheduleTime(startDate);
        if (-1 == start) {
            // A start that can't be parsed is handed back unchanged.
            return startDate;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        // add carries over month and year ends, and a negative spanDays goes back in time.
        calendar.add(Calendar.DAY_OF_YEAR, spanDays);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
    }

    /**
     * 上午 / 下午 (配合 12 小时制的时间显示)
     */
    public static String getDayUserViewTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        boolean am = Calendar.AM == calendar.get(Calendar.AM_PM);
        if (isZh()) {
            return am ? "上午" : "下午";
        }
        // The English labels carry a trailing space; the Chinese ones don't.
        return am ? "AM " : "PM ";
    }

    /**
     * 星期几, 0 为周日
     */
    public static String getWeekByShortName(int index) {
        // Wraps any int into 0..6, negatives included: -1 gives 6 (Saturday) and 8 gives 1
        // (Monday).
        int i = ((index % 7) + 7) % 7;
        return isZh() ? "周" + WEEK_ZH[i] : WEEK_EN[i];
    }

    /**
     * 星期几, 如 "周一"
     */
    public static String getWeekByTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return getWeekByShortName(calendar.get(Calendar.DAY_OF_WEEK) - 1);
    }

    /**
     * 星期几的数字部分, 如 "一" (用于 "每周一重复")
     */
    public static String getWeek(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so i is 0..6. In Chinese the result lacks the "周"
        // prefix that getWeekByShortName adds.
        int i = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return isZh() ? WEEK_ZH[i] : WEEK_EN[i];
    }

    private static String yesterday() {
        return isZh() ? "昨天" : "Yesterday";
    }

    private static boolean isThisYear(long time) {
        Calendar now = Calendar.getInstance();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        return now.get(Calendar.YEAR) == target.get(Calendar.YEAR);
    }

    private static boolean isToday(long time) {
        return TimeUtil.isSameDate(time, System.currentTimeMillis());
    }

    private static boolean isYesterday(long time) {
        // Yesterday means the calendar date TimeUtil.DAY_MILLIS before now, not the last 24 hours.
        return TimeUtil.isSameDate(time, System.currentTimeMillis() - TimeUtil.DAY_MILLIS);
    }

    /**
     * 列表上的时间: 今天 "HH:mm", 昨天 "昨天", 今年 "MM-dd", 更早 "yyyy-MM-dd"
     */
    public static String getUserCanViewTime(Context context, long time) {
        // Zero or negative times give an empty label; the other formatters below have no such
        // check.
        if (0 >= time) {
            return "";
        }
        if (isToday(time)) {
            return TimeUtil.getStringForMillis(time, "HH:mm");
        }
        if (isYesterday(time)) {
            return yesterday();
        }
        if (isThisYear(time)) {
            return TimeUtil.getStringForMillis(time, "MM-dd");
        }
        return TimeUtil.getStringForMillis(time, "yyyy-MM-dd");
    }

    public static String getSimpleUserCanViewTime(Context context, long time) {
        return getUserCanViewTime(context, time);
    }

    /**
     * 聊天详情里的时间分隔: 今天 "HH:mm", 昨天 "昨天 HH:mm", 今年不带年份, 更早带年份
     */
    public static String getUserCanViewTimeInChatDetail(Context context, long time) {
        if (isToday(time)) {
            return TimeUtil.getStringForMillis(time, "HH:mm");
        }
        if (isYesterday(time)) {
            return yesterday() + " " + TimeUtil.getStringForMillis(time, "HH:mm");
        }
        if (isThisYear(time)) {
            return TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat6(context));
        }
        return TimeUtil.getStringForMillis(time, TimeUtil.getTimeFormat8(context));
    }

    /**
     * 合并消息/回复列表里的时间: 今年 "MM-dd HH:mm", 更早 "yyyy-MM-dd HH:mm"
     */
    public static String getMultipartItemViewTime(Context context, long time) {
        if (isThisYear(time)) {
            return TimeUtil.getStringForMillis(time, "MM-dd HH:mm");
        }
        return TimeUtil.getStringForMillis(time, "yyyy-MM-dd HH:mm");
    }

    /**
     * 资讯摘要的时间: 今天 "HH:mm", 其他同合并消息
     */
    public static String getNewsSummaryItemViewTime(Context context, long time) {
        if (isToday(time)) {
            return TimeUtil.getStringForMillis(time, "HH:mm");
        }
        return getMultipartItemViewTime(context, time);
    }

    /**
     * 会议时间段: 同一天 "MM-dd HH:mm - HH:mm", 跨天两端都带日期
     */
    public static String getShowTime(Context context, long startTime, long endTime) {
        String start = TimeUtil.getStringForMillis(startTime, isThisYear(startTime) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
        // An end of zero or less shows only the start.
        if (0 >= endTime) {
            return start;
        }
        // On the same day the end shows only its time, giving "MM-dd HH:mm - HH:mm". Otherwise the
        // end gets its own date, with the year when it is not this year.
        String end = TimeUtil.isSameDate(startTime, endTime)
                ? TimeUtil.getStringForMillis(endTime, "HH:mm")
                : TimeUtil.getStringForMillis(endTime, isThisYear(endTime) ? "MM-dd HH:mm" : "yyyy-MM-dd HH:mm");
        return start + " - " + end;
    }

    /**
     * 时长: 默认 5" / 1'05", clock 为 true 时 00:05
     */
    public static String getShowDuration(long durationMillis, boolean clock) {
        // Whole seconds, never negative: 65 400 ms gives 65 s, so the clock form also drops the
        // leftover milliseconds.
        long totalSeconds = Math.max(0, durationMillis / 1000);
        if (clock) {
            return TimeUtil.generateTime(totalSeconds * 1000);
        }
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        if (0 == minutes) {
            return seconds + "\"";
        }
        // 65 s is 1 minute and 5 s, shown as 1'05" with zero-padded seconds; under a minute, 5 s
        // is just 5".
        return minutes + "'" + String.format(Locale.US, "%02d", seconds) + "\"";
    }
}
