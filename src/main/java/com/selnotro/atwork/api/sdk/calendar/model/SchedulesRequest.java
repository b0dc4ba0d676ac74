package com.selnotro.atwork.api.sdk.calendar.model;

/**
 * A page of the schedules of some calendars (calendarId: the ids joined with ","), changed after
 * refreshTime (-1: all), from skip, at most limit.
 */
public class SchedulesRequest {

    public String calendarId;

    public int skip;

    public int limit = 100;

    public long refreshTime = -1L;
}
