/*
 * Holds the event values parsed from iCalendar text; the -1 and empty defaults mark recurrence
 * parts that were not found.
 */
package com.melletix.k9.calendar.v0;

public class IcsDataV0 {
    public String startTime, endTime, location, status, method, freqType;
    public boolean isFreq;
    public int freqMonthDay = -1;
    public int freqMonth = -1;// 1/12月份
    public String[] freqDay;
    public String untilValue = "";//结束日期 yyyy-MM-dd
}
