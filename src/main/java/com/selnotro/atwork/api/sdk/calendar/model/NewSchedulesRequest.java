/*
 * postNewSchedules and postUpdateSchedules serialise this object whole through JsonUtil. With the
 * defaults a bare object sends empty strings, an empty reminder object, empty attachment and
 * attendee lists and repeat_type "none", a schedule that does not repeat and has no attendees.
 * Numeric fields left unset go out as 0.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesReminderData;

import java.util.ArrayList;
import java.util.List;

/**
 * The body of a new schedule or of a schedule's update. Dates are yyyyMMdd and times HHmm as
 * numbers; a repeating schedule's endDate is the last day of the repeat.
 */
public class NewSchedulesRequest {

    @SerializedName("calendar_id")
    public String calendarId = "";

    @SerializedName("summary")
    public String summary = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("location")
    public String location = "";

    @SerializedName("begin_date")
    public long beginDate;

    @SerializedName("end_date")
    public long endDate;

    /**
     * As HHmm numbers, 9:30 to 11:00 goes as beginTime 930 and endTime 1100, the leading zero
     * dropped.
     */
    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("span_days")
    public int spanDays;

    @SerializedName("full_time")
    public boolean fullTime;

    @SerializedName("repeat_type")
    public String repeatType = "none";

    @SerializedName("schedule_date")
    public long scheduleDate;

    @SerializedName("update_today_only")
    public boolean updateTodayOnly;

    @SerializedName("discussion_id")
    public String discussionId;

    /**
     * Starts as an empty SchedulesReminderData, so the reminder key goes out as an object unless
     * it is set to null.
     */
    @SerializedName("reminder")
    public SchedulesReminderData reminder = new SchedulesReminderData();

    @SerializedName("attachments")
    public List<SchedulesAttachmentsData> attachments = new ArrayList<>();

    @SerializedName("attendees")
    public List<SchedulesAttendeesRequest> attendees = new ArrayList<>();
}
