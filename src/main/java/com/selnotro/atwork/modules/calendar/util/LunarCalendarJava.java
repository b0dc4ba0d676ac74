package com.selnotro.atwork.modules.calendar.util;

import android.icu.util.ChineseCalendar;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 农历: the lunar date of a solar day, as the month view shows it under the day number ("初五",
 * or the lunar month's name on its first day, "闰" marking a leap month). A month of 0 or 13 is the
 * neighbouring year's December or January, as the month grid asks for its leading and trailing
 * days. After each call, {@link #getShowYear()}, {@link #getMonth()} and {@link #getTime()} hold
 * the solar day that was asked for (its year, month 1-12 and yyyyMMdd).
 */
public class LunarCalendarJava {

    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DAY_TENS = {"初", "十", "廿", "三"};
    private static final String[] DAY_UNITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private int showYear;
    private int month;
    private long time;

    public int getShowYear() {
        return showYear;
    }

    public int getMonth() {
        return month;
    }

    public long getTime() {
        return time;
    }

    /**
     * @param withFestival true: the traditional festivals (春节, 元宵, 端午, 七夕, 中秋, 重阳, 除夕)
     *                     replace the day's name
     */
    public String getLunarDate(int year, int month, int day, boolean withFestival) {
        GregorianCalendar solar = new GregorianCalendar(year, month - 1, day);
        this.showYear = solar.get(Calendar.YEAR);
        this.month = solar.get(Calendar.MONTH) + 1;
        this.time = this.showYear * 10000L + this.month * 100L + solar.get(Calendar.DAY_OF_MONTH);

        ChineseCalendar lunar = new ChineseCalendar(solar.getTime());
        int lunarMonth = lunar.get(ChineseCalendar.MONTH) + 1;
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        boolean leap = 1 == lunar.get(ChineseCalendar.IS_LEAP_MONTH);

        if (withFestival && !leap) {
            String festival = festival(lunar, lunarMonth, lunarDay);
            if (null != festival) {
                return festival;
            }
        }
        if (1 == lunarDay) {
            return (leap ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        return dayName(lunarDay);
    }

    private static String dayName(int lunarDay) {
        if (10 == lunarDay) {
            return "初十";
        }
        if (20 == lunarDay) {
            return "二十";
        }
        if (30 == lunarDay) {
            return "三十";
        }
        return DAY_TENS[lunarDay / 10] + DAY_UNITS[(lunarDay - 1) % 10];
    }

    private static String festival(ChineseCalendar lunar, int lunarMonth, int lunarDay) {
        if (1 == lunarMonth && 1 == lunarDay) {
            return "春节";
        }
        if (1 == lunarMonth && 15 == lunarDay) {
            return "元宵";
        }
        if (5 == lunarMonth && 5 == lunarDay) {
            return "端午";
        }
        if (7 == lunarMonth && 7 == lunarDay) {
            return "七夕";
        }
        if (8 == lunarMonth && 15 == lunarDay) {
            return "中秋";
        }
        if (9 == lunarMonth && 9 == lunarDay) {
            return "重阳";
        }
        if (12 == lunarMonth && lunarDay == lunar.getActualMaximum(ChineseCalendar.DAY_OF_MONTH)) {
            return "除夕";
        }
        return null;
    }
}
