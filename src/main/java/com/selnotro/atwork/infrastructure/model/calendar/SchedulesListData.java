package com.selnotro.atwork.infrastructure.model.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A schedule (calendar event): when (begin/end time, full day, span of days, repeat and left-out
 * occurrences), what (summary, description, location, attachments), who (owner, creator,
 * attendees) and its reminder.
 */
public class SchedulesListData implements Parcelable, Serializable {

    @SerializedName("id")
    public String id = "";

    @SerializedName("schedule_id")
    public String scheduleId = "";

    @SerializedName("calendar_id")
    public String calendarId = "";

    @SerializedName("summary")
    public String summary = "";

    @SerializedName("description")
    public String description = "";

    @SerializedName("location")
    public String location = "";

    @SerializedName("begin_time")
    public long beginTime;

    @SerializedName("end_time")
    public long endTime;

    @SerializedName("begin_date")
    public long beginDate;

    @SerializedName("end_date")
    public long endDate;

    @SerializedName("span_days")
    public int spanDays;

    @SerializedName("full_time")
    public boolean fullTime;

    @SerializedName("disabled")
    public boolean disabled;

    @SerializedName("status")
    public String status = "";

    /**
     * "NONE", "DAILY", "WEEKLY", "MONTHLY", "YEARLY" or a custom rule.
     */
    @SerializedName("repeat_type")
    public String repeatType = "";

    @SerializedName("discussion_id")
    public String discussionId = "";

    @SerializedName("create_time")
    public long createTime;

    @SerializedName("modify_time")
    public long modifyTime;

    @SerializedName("refresh_time")
    public long refreshTime;

    @SerializedName("domain_id")
    public String domainId = "";

    @SerializedName("user_id")
    public String userId = "";

    @SerializedName("username")
    public String username = "";

    @SerializedName("name")
    public String name = "";

    /**
     * The logged-in user's role in this schedule (owner, attendee...).
     */
    @SerializedName("schedule_role")
    public String scheduleRole = "";

    @SerializedName("owner")
    public SchedulesOwnerData ownerData = new SchedulesOwnerData();

    @SerializedName("creator")
    public SchedulesOwnerData creator = new SchedulesOwnerData();

    @SerializedName("reminder")
    public SchedulesReminderData reminder = new SchedulesReminderData();

    @SerializedName("excludes")
    public ArrayList<ExcludeBaseData> excludes = new ArrayList<>();

    @SerializedName("attachments")
    public List<SchedulesAttachmentsData> attachments = new ArrayList<>();

    @SerializedName("attendees")
    public ArrayList<SchedulesAttendeesData> attendees = new ArrayList<>();

    /**
     * The begin time of the occurrence the detail was opened for (repeating schedules); -1 while
     * none was chosen (a schedule opened from a chat or a notice), which the detail reads as its
     * begin day.
     */
    public Long urlBeginTime = -1L;

    /**
     * Which id the detail is queried by: "id" or "schedule_id".
     */
    public String scheduleTypeId = "id";

    /**
     * The shown occurrence's own id (schedule id + its begin day), unique in the calendar's list.
     */
    public String scheduleItemId = "";

    /**
     * When a reminder notice for this schedule was raised (the notice's schedulesNoticeDate), set
     * on the schedule the notice opens.
     */
    public long notifyDate;

    public SchedulesListData() {
    }

    /**
     * One shown occurrence of the schedule (the calendar lists a repeating schedule once per day):
     * the same fields, lists shared, with its own {@link #urlBeginTime} and {@link #scheduleItemId}.
     */
    public SchedulesListData(SchedulesListData other) {
        id = other.id;
        scheduleId = other.scheduleId;
        calendarId = other.calendarId;
        summary = other.summary;
        description = other.description;
        location = other.location;
        beginTime = other.beginTime;
        endTime = other.endTime;
        beginDate = other.beginDate;
        endDate = other.endDate;
        spanDays = other.spanDays;
        fullTime = other.fullTime;
        disabled = other.disabled;
        status = other.status;
        repeatType = other.repeatType;
        discussionId = other.discussionId;
        createTime = other.createTime;
        modifyTime = other.modifyTime;
        refreshTime = other.refreshTime;
        domainId = other.domainId;
        userId = other.userId;
        username = other.username;
        name = other.name;
        scheduleRole = other.scheduleRole;
        ownerData = other.ownerData;
        creator = other.creator;
        reminder = other.reminder;
        excludes = other.excludes;
        attachments = other.attachments;
        attendees = other.attendees;
        urlBeginTime = other.urlBeginTime;
        scheduleTypeId = other.scheduleTypeId;
        scheduleItemId = other.scheduleItemId;
        notifyDate = other.notifyDate;
    }

    /**
     * Database flag: 1 is true.
     */
    public static boolean valueOf(int value) {
        return 1 == value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SchedulesListData> CREATOR = new Creator<SchedulesListData>() {
        @Override
        public SchedulesListData createFromParcel(Parcel in) {
            return (SchedulesListData) in.readSerializable();
        }

        @Override
        public SchedulesListData[] newArray(int size) {
            return new SchedulesListData[size];
        }
    };
}
