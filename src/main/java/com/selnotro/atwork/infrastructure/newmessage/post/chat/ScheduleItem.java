/*
 * Holds one calendar schedule entry carried in chat messages, with its owner and creator as nested
 * records. The fields are annotated for Gson, and getScheduleItemFromMap fills the same fields by
 * hand from an untyped map. Parsing is best-effort: any exception stops it, it logs the map, and
 * it returns whatever was filled so far.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.util.Log;

import com.selnotro.atwork.infrastructure.model.calendar.ExcludeBaseData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttachmentsData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesAttendeesData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesReminderData;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

public class ScheduleItem implements Serializable{
    @Expose
    @SerializedName("id")
    public String id;
    @Expose
    @SerializedName("calendar_id")
    public String calendarId;

    @Expose
    @SerializedName("schedule_id")
    public String scheduleId;

    @Expose
    @SerializedName("owner")
    public Owner owner;

    @Expose
    @SerializedName("creator")
    public Creator creator;

    @Expose
    @SerializedName("domain_id")
    public String domainId;

    @Expose
    @SerializedName("user_id")
    public String userId;

    @Expose
    @SerializedName("username")
    public String username;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("schedule_role")
    public String scheduleRole;

    @Expose
    @SerializedName("full_time")
    public boolean fullTime;

    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("begin_time")
    public long beginTime;

    @Expose
    @SerializedName("end_time")
    public long endTime;

    @Expose
    @SerializedName("span_days")
    public long spanDays;

    @Expose
    @SerializedName("begin_date")
    public long beginDate;

    @Expose
    @SerializedName("end_date")
    public long endDate;

    @Expose
    @SerializedName("repeat_type")
    public String repeatType;

    @Expose
    @SerializedName("excludes")
    public ExcludeBaseData excludes;

    @SerializedName("reminder")
    public SchedulesReminderData reminder;

    @SerializedName("attendees")
    public ArrayList<SchedulesAttendeesData> attendees;

    @SerializedName("attachments")
    public ArrayList<SchedulesAttachmentsData> attachments;

    /**
     * Defaults to false. getScheduleItemFromMap leaves this field, createTime, repeatType and
     * excludes at their defaults.
     */
    @SerializedName("disabled")
    public boolean disabled = false;

    @SerializedName("create_time")
    public long createTime = 0;

    /**
     * Copies known keys from the map in a fixed order. If a value has an unexpected type, the
     * String casts throw ClassCastException, the catch logs the whole map, and the item comes back
     * with the fields read so far plus defaults for the rest. A null map also ends in the catch,
     * but its toString call there throws a NullPointerException.
     */
    public static ScheduleItem getScheduleItemFromMap(Map<String, Object> json){
        ScheduleItem item = new ScheduleItem();

        try {
            item.id = (String) json.get("id");
            item.calendarId = (String) json.get("calendar_id");
            item.scheduleId = (String) json.get("schedule_id");

            Map owner = (Map) json.get("owner");
            // Owner is built only when the key is present, so a missing owner leaves item.owner
            // null rather than an empty Owner.
            if (owner != null){
                Owner scheduleOwner = new Owner();
                scheduleOwner.scheduleId = (String) owner.get("schedule_id");
                scheduleOwner.domainId = (String) owner.get("domain_id");
                scheduleOwner.userId = (String) owner.get("user_id");
                scheduleOwner.username = (String) owner.get("username");
                scheduleOwner.name = (String) owner.get("name");
                scheduleOwner.operator = (String) owner.get("operator");

                item.owner = scheduleOwner;
            }

            Map creator = (Map) json.get("creator");
            if (creator != null){
                Creator scheduleCreator = new Creator();
                scheduleCreator.domainId = (String) creator.get("domain_id");
                scheduleCreator.userId = (String) creator.get("user_id");
                scheduleCreator.name = (String) creator.get("name");

                item.creator = scheduleCreator;
            }

            item.domainId = (String) json.get("domain_id");
            item.userId = (String) json.get("user_id");
            item.username = (String) json.get("username");
            item.name = (String) json.get("name");
            item.status = (String) json.get("status");
            item.scheduleRole = (String) json.get("schedule_role");
            // The boolean and long values go through ChatPostMessage helpers instead of direct
            // casts, unlike the String fields above.
            item.fullTime = ChatPostMessage.getBoolean(json, "full_time");
            item.summary = (String) json.get("summary");
            item.description = (String) json.get("description");
            item.location = (String) json.get("location");
            item.beginTime = ChatPostMessage.getLong(json, "begin_time");
            item.endTime = ChatPostMessage.getLong(json, "end_time");
            item.spanDays = ChatPostMessage.getLong(json, "span_days");
            item.beginDate = ChatPostMessage.getLong(json, "begin_date");
            item.endDate = ChatPostMessage.getLong(json, "end_date");

        } catch (Exception e) {
            Log.d("ARTICLE", "解析消息错误" + json.toString());
        }


        return item;
    }

    /**
     * Owner details as nested in the schedule map, including the operator key.
     */
    public static class Owner implements Serializable {
        @Expose
        @SerializedName("schedule_id")
        public String scheduleId;

        @Expose
        @SerializedName("domain_id")
        public String domainId;

        @Expose
        @SerializedName("user_id")
        public String userId;

        @Expose
        @SerializedName("username")
        public String username;

        @Expose
        @SerializedName("name")
        public String name;

        @Expose
        @SerializedName("operator")
        public String operator;
    }

    /**
     * Creator details; unlike Owner it has no schedule id, username or operator.
     */
    public static class Creator implements Serializable {
        @Expose
        @SerializedName("domain_id")
        public String domainId;

        @Expose
        @SerializedName("user_id")
        public String userId;

        @Expose
        @SerializedName("name")
        public String name;

    }
}
