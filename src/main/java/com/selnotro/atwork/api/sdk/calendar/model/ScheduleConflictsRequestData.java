package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Who to check for busy schedules between two times (epoch milliseconds). */
public class ScheduleConflictsRequestData {

    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("members")
    public ArrayList<ScheduleConflictsData.Members> members = new ArrayList<>();

    @SerializedName("exclude_schedule_ids")
    public ArrayList<String> excludeScheduleIds = new ArrayList<>();
}
