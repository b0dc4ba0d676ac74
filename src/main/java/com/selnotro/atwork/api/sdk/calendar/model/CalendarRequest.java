package com.selnotro.atwork.api.sdk.calendar.model;

/** A page of the user's calendars: changed after refreshTime (-1: all), from skip, at most limit. */
public class CalendarRequest {

    public int skip;

    public int limit = 100;

    public long refreshTime = -1L;
}
