/*
 * Gson reads one entry of a ScheduleConflictsResponse into this class: the clashing schedule's id,
 * summary and times, its conflict times, and in members the people it keeps busy. Members names a
 * person by domain id and user id, and ScheduleConflictsRequestData reuses it to list who to
 * check, so the same pair goes out in the request and comes back in the reply.
 */
package com.selnotro.atwork.api.sdk.calendar.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** A schedule that overlaps the one being planned, and the people it keeps busy. */
public class ScheduleConflictsData {

    @SerializedName("id")
    public String id;

    @SerializedName("summary")
    public String summary;

    @SerializedName("begin_date")
    public long beginDate;

    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("repeat_type")
    public String repeatType = "none";

    @SerializedName("conflict_begin_time")
    public long conflictBeginTime;

    @SerializedName("conflict_end_time")
    public long conflictEndTime;

    @SerializedName("members")
    public ArrayList<Members> members = new ArrayList<>();

    public static class Members {

        @SerializedName("domain_id")
        public String domainId;

        @SerializedName("user_id")
        public String userId;
    }
}
