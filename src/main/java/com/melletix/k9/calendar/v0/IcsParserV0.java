/*
 * Pulls event fields out of raw iCalendar text by cutting the substring between one property name
 * and the next expected one, so it depends on the properties appearing in a fixed order. Each cut
 * keeps the property name, and later only the text between its first and second colon is kept.
 * Recurrence parts come from the RRULE slice, split on semicolons and equals signs. Dates are
 * turned into dash-separated strings by getLinuxDateForDateSting, and everything is copied into a
 * new IcsDataV0.
 */
package com.melletix.k9.calendar.v0;

import android.text.TextUtils;

public class IcsParserV0 {

    public static IcsDataV0 parse(String icsString) {

        // Starts empty rather than null, so freqDay is an empty array when no BYDAY part is found.
        String[] weekAray = new String[0];

        String method = "";
        try {
            // A missing marker makes indexOf return -1, and either that or an end marker before
            // the start makes substring throw; the catch leaves the field empty, and the same
            // holds for each cut below.
            method = icsString.substring(icsString.indexOf("METHOD:"),  icsString.indexOf("PRODID:"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dtstart = "";
        try {
            dtstart = icsString.substring(icsString.indexOf("DTSTART;"),  icsString.indexOf("DTEND;"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        String dtEnd ="";
        try {
            // The slice runs up to UID:, and when that cut throws it is retried up to
            // CLASS:PUBLIC.
            dtEnd = icsString.substring(icsString.indexOf("DTEND;"),  icsString.indexOf("UID:"));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                dtEnd = icsString.substring(icsString.indexOf("DTEND;"),  icsString.indexOf("CLASS:PUBLIC"));
            } catch (Exception e1) {
                e.printStackTrace();
            }
        }

        String location = "";
        try {
            location = icsString.substring(icsString.indexOf("LOCATION;"),  icsString.indexOf("X-MICROSOFT-CDO-APPT-SEQUENCE"));//位置
        } catch (Exception e) {
            e.printStackTrace();
        }

        String status = "";
        try {
            // The status value is cut from the SUMMARY property and ends at DTSTART;.
            status = icsString.substring(icsString.indexOf("SUMMARY;"),  icsString.indexOf("DTSTART;"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // New parameter to accommodate repeating events:
        String rrule = "";
        boolean isFreq = false;
        String freqType = "";
        int freqMonthDay = -1;
        int freqMonth = -1;
        String untilDate = "";
        try {
            // The end marker is UID without a colon; if it or RRULE is missing, the throw goes to
            // the outer catch and all recurrence values keep their defaults.
            rrule = icsString.substring(icsString.indexOf("RRULE:"), icsString.indexOf("UID"));
            // These checks do not exclude each other, so if several FREQ values appear, the last
            // one matched in this order wins.
            if (rrule.contains("FREQ=DAILY")) {//每天提醒
                freqType = "DAILY";
                isFreq = true;
            }
            if (rrule.contains("FREQ=WEEKLY")) {//每周提醒
                freqType = "WEEKLY";
                isFreq = true;
            }
            if (rrule.contains("FREQ=MONTHLY")) {//每月提醒
                freqType = "MONTHLY";
                isFreq = true;
            }
            if (rrule.contains("FREQ=YEARLY")) {/// 每年提醒
                freqType = "YEARLY";
                isFreq = true;
            }

            if (rrule.contains("UNTIL=")) { ///  repeating events 重复事件，重复提醒结束
                String[] ruleParts = rrule.split(";");
                for (String rulePart : ruleParts) {
                    if (rulePart.contains("UNTIL=")) {
                        // The value may still carry a trailing line break, which is removed before
                        // conversion at the end.
                        untilDate = rulePart.split("=")[1];
                    }
                }
            }



            if (rrule.contains("BYDAY")) { ///  repeating events 重复事件，周几提醒的
                String[] ruleParts = rrule.split(";");
                for (String rulePart : ruleParts) {
                    if (rulePart.contains("BYDAY=")) {
                        // For example, BYDAY=MO,WE followed by CRLF is cut at the first line break
                        // and then split into MO and WE.
                        weekAray = rulePart.split("=")[1].split("\r|\n")[0].split(",");
                        // MO,WE,FR
                        // MO（星期一），TU（星期二），WE（星期三），TH（星期四），FR（星期五），SA（星期六），
                    }
                }
            }


            if (rrule.contains("BYMONTHDAY")) { ///  每个月的第几天提醒
                String[] ruleParts = rrule.split(";");
                for (String rulePart : ruleParts) {
                    if (rulePart.contains("BYMONTHDAY=")) {
                        String dayStr = rulePart.split("=")[1];
                        // Only a carriage return is cut off; a value ending in a bare line feed
                        // fails Integer.valueOf, which jumps to the outer catch and skips BYMONTH.
                        if (dayStr.contains("\r")) {
                            freqMonthDay = Integer.valueOf(dayStr.substring(0, dayStr.indexOf("\r")));
                        } else {
                            freqMonthDay = Integer.valueOf(dayStr);
                        }
                    }
                }
            }
            // This test also matches BYMONTHDAY, but the inner check for BYMONTH= does not,
            // because BYMONTHDAY= has a D after BYMONTH.
            if (rrule.contains("BYMONTH")) { /// BYMONTH=3   3月份提醒
                String[] ruleParts = rrule.split(";");
                for (String rulePart : ruleParts) {
                    try {
                        if (rulePart.contains("BYMONTH=")) {
                            String dayStr = rulePart.split("=")[1];
                            if (dayStr.contains("\r")) {
                                freqMonth = Integer.valueOf(dayStr.substring(0, dayStr.indexOf("\r")));
                            } else {
                                freqMonth = Integer.valueOf(dayStr);
                            }
                        }
                    } catch (Exception e) {
                        // A bad number stops the loop and leaves freqMonth as it was, which is -1
                        // unless it was set earlier.
                        break;
                    }

                }

            }

        } catch (Exception e) {
            // Values set before the failure are kept; only freqMonth is reset.
            freqMonth = -1;
        }


        IcsDataV0 data = new IcsDataV0();


        if (!TextUtils.isEmpty(dtstart) && dtstart.contains(":")) {
            // For DTSTART;TZID=X:yyyyMMddTHHmmss, the second piece is the date-time plus its line
            // break; any text after a further colon is lost.
            String[] parts = dtstart.split(":");
            dtstart = parts[1];
        } else {
            dtstart = "";
        }

        if (!TextUtils.isEmpty(dtEnd) && dtEnd.contains(":")) {
            String[] parts = dtEnd.split(":");
            dtEnd = parts[1];
        } else {
            dtEnd = "";
        }

        if (!TextUtils.isEmpty(location) && location.contains(":")) {
            String[] parts = location.split(":");
            location = parts[1];
            location = location.replaceAll("\n|\r", "");
        } else {
            location = "";
        }


        // Dropping every T and all line breaks turns yyyyMMddTHHmmss into yyyyMMddHHmmss, the
        // shape the converter reads.
        data.startTime = getLinuxDateForDateSting(dtstart.replace("T", "").replaceAll("\n|\r", ""), true);
        data.endTime = getLinuxDateForDateSting(dtEnd.replace("T", "").replaceAll("\n|\r", ""), true);

        if (!TextUtils.isEmpty(method) && method.contains(":")) {
            String[] parts = method.split(":");
            method = parts[1];
            method = method.replaceAll("\n|\r", "");
        } else {
            // REPLY is the default when no METHOD value can be cut.
            method = "REPLY";
        }
        data.method = method;

        if (!TextUtils.isEmpty(status) && status.contains(":")) {
            String[] parts = status.split(":");
            status = parts[1];
        } else {
            status = "";
        }
        data.status = status;
        data.location = location;

        data.freqDay = weekAray;
        data.isFreq = isFreq;
        data.freqMonthDay = freqMonthDay;
        data.freqMonth = freqMonth;
        data.freqType = freqType;
        // With isTime false, only the date part of UNTIL is kept, so yyyyMMddTHHmmssZ becomes
        // yyyy-MM-dd.
        data.untilValue = getLinuxDateForDateSting(untilDate.replace("T", "").replaceAll("\n|\r", ""), false);

        return data;

    }

    /**
     * Reads a compact date string by fixed offsets: yyyyMMddHHmmss with isTime true gives
     * yyyy-MM-dd HH:mm with the seconds dropped, and any other case gives only yyyy-MM-dd.
     */
    public static String getLinuxDateForDateSting(String date, boolean isTime) { //日程安排 得到安卓系统能识别的时间

        if (com.melletix.k9.mail.helper.TextUtils.isEmpty(date)) {
            return "";
        }
        StringBuilder linuxDate = new StringBuilder();
        // Every substring is taken before anything is appended, so input too short for its branch
        // throws here and the method returns an empty string.
        try {
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            if (date.length() > 8 && isTime) {

                String hour = date.substring(8, 10);
                String minute = date.substring(10, 12);

                linuxDate
                        .append(year)
                        .append("-")
                        .append(month)
                        .append("-")
                        .append(day)
                        .append(" ")
                        .append(hour)
                        .append(":")
                        .append(minute);
            } else {
                linuxDate
                        .append(year)
                        .append("-")
                        .append(month)
                        .append("-")
                        .append(day);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return linuxDate.toString();
    }
}
