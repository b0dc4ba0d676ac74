package com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The schedule part of a schedule notice as kept with a pending reminder, so the notice can be
 * rebuilt when the reminder fires.
 */
public class NotifyMessageData implements Serializable {

    @SerializedName("ownerScheduleId")
    public String ownerScheduleId;

    @SerializedName("schedulesNoticeDate")
    public long schedulesNoticeDate;

    @SerializedName("scheduleFullTime")
    public boolean scheduleFullTime;

    @SerializedName("scheduleBeginDate")
    public long scheduleBeginDate;

    @SerializedName("scheduleEndDate")
    public long scheduleEndDate;

    @SerializedName("scheduleBeginTime")
    public long scheduleBeginTime;

    @SerializedName("scheduleEndTime")
    public long scheduleEndTime;

    @SerializedName("scheduleSummary")
    public String scheduleSummary;

    @SerializedName("scheduleDescription")
    public String scheduleDescription;

    @SerializedName("remindSeconds")
    public int remindSeconds;
}
