/*
 * Holds a schedule notice and moves it between three forms. getSchedulesNotifyMessageFromJson
 * fills the common post fields through the inherited initPostTypeMessageValue, then parses the
 * nested "body" map: times, text, change tags, reminder, owner, attendees, attachment names,
 * creator and operator. getMessageFromNotifyMessageData rebuilds an object from a
 * NotifyMessageData, copying only the schedule id, times, summary, description and reminder
 * seconds. toJsonString writes that same subset, plus scheduleLocation, as a flat JSON object
 * keyed by field names, with the reminder seconds under "remindSeconds".
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 日程通知消息 变更消息
 */

public class SchedulesNotifyMessage extends NotifyPostMessage {

    public final static String FILE_TYPE = "file_type";
    public final static String SIZE = "size";
    public final static String THUMBNAIL = "thumbnail";
    public final static String MEDIA_ID = "media_id";
    public final static String DOMAIN_ID = "domain_id";
    public final static String AVATAR = "avatar";
    public final static String USER_ID = "user_id";
    public final static String NAME = "name";
    public final static String USERNAME = "username";
    public final static String STATUS = "status";
    /**
     * Attendees live under "attendees" here, not "members" as in calendar notices.
     */
    public final static String MEMBERS = "attendees";
    public final static String OPERATION = "operation"; //操作标记字段
    public final static String SCHEDULES_BEGIN_DATE = "begin_date";
    public final static String SCHEDULES_BEGIN_TIME = "begin_time";
    public final static String SCHEDULES_DESCRIPTION = "description";
    public final static String SCHEDULES_END_DATE = "end_date";
    public final static String SCHEDULES_END_TIME = "end_time";
    public final static String SCHEDULES_FULL_TIME = "full_time";
    public final static String SCHEDULES_LOCATION = "location";
    public final static String SCHEDULES_REMINDER = "reminder";
    public final static String SCHEDULES_REMIND_BOOL = "remind";
    public final static String SCHEDULES_REMIND_SECONDS = "remind_before_seconds";
    public final static String SCHEDULES_REPEAT_TYPE = "repeat_type";
    public final static String SCHEDULES_SUMMARY = "summary";
    public final static String SCHEDULES_SPAN_DAYS = "span_days";
    public final static String SCHEDULE_OWNER = "owner";
    public final static String SCHEDULES_NOTICE_DATE = "notice_date";
    public final static String SCHEDULES_CHANGES = "changes";
    public final static String SCHEDULES_CHANGES_ATTACHMENTS = "attachments";// 附件变更
    public final static String SCHEDULES_CHANGES_SCHEDULE_DATE = "schedule_date"; // 时间变更
    public final static String SCHEDULES_CHANGES_SCHEDULE_TIME = "schedule_time"; // 时间变更
    public final static String SCHEDULES_CHANGES_SCHEDULE_REMINDER = "schedule_reminder"; // 提醒变更
    public final static String SCHEDULES_CHANGES_SCHEDULE_MEMBER = "schedule_member"; // 参与者变更
    public final static String SCHEDULES_CHANGES_SCHEDULE_MEMBER_ADD = "member_add"; // 成员新增
    public final static String SCHEDULES_CHANGES_SCHEDULE_MEMBER_DEL = "member_del"; // 成员删除
    public final static String SCHEDULES_CHANGES_SCHEDULE_MEMBER_UPDATE = "member_update"; // 成员状态更新(重新发出日程邀请)
    /**
     * Several change tags share strings with body keys: "summary", "location", "description",
     * "repeat_type" and "attachments" each serve as both.
     */
    public final static String SCHEDULES_CHANGES_SUMMARY = "summary"; // 概要变更
    public final static String SCHEDULES_CHANGES_LOCATION = "location"; // 地址变更
    public final static String SCHEDULES_CHANGES_DESCRIPTION = "description"; // 描述变更
    public final static String SCHEDULES_CHANGES_REPEAT_TYPE = "repeat_type"; // 重复变更
    public final static String SCHEDULES_CHANGES_DISCUSSION = "schedule_discussion"; // 讨论
    public static String FROM = "CALENDAR_HELPER";
    public static String BODY_TYPE = "SCHEDULE_NOTICE";
    public static String SCHEDULE_REMIND_NOTIFY = "SCHEDULE_REMIND_NOTIFY";
    public final static String SCHEDULES_INVITE = "schedule_invite";
    public final static String SCHEDULES_UPDATE = "schedule_update";
    public final static String SCHEDULES_REMOVE = "schedule_remove"; //日程移除
    public final static String SCHEDULES_DELETE = "schedule_delete"; //日程删除
    public final static String SCHEDULES_REJECT = "schedule_reject"; //日程拒绝
    public final static String SCHEDULES_REMIND = "schedule_remind"; //日程提醒
    public final static String SCHEDULES_REVIEW = "schedule_review"; //日程审核通过
    public final static String OPS_TYPE = "ops_type";
    public final static String OPS_TYPE_ADD = "add";
    public final static String OPS_TYPE_UPDATE = "update";
    public final static String OPS_TYPE_DELETE = "delete";
    public final static String OPS_TYPE_REJECT = "reject";
    public final static String SCHEDULES_CREATOR = "creator";
    public final static String SCHEDULES_OPERATOR = "operator";
    //owner
    public final static String OWNER_ID = "user_id";
    public final static String OWNER_DOMAIN = "domain_id";
    public final static String OWNER_NAME = "name";
    public final static String OWNER_AVATAR = "avatar";
    public final static String OWNER_USERNAME = "username";
    public final static String OWNER_SCHEDULE_ID = "schedule_id";
    //附件
    public final static String SCHEDULES_ATTACHMENTS = "attachments";
    /**
     * These defaults hold only until a builder runs: the map parser overwrites the String fields
     * with direct casts, so an absent key turns "" into null.
     */
    public long schedulesNoticeDate = 0L;
    public boolean scheduleFullTime = false;
    public long scheduleBeginDate = 0L;
    public long scheduleEndDate = 0L;
    public long scheduleBeginTime = 0L;
    public long scheduleEndTime = 0L;
    public int spanDays = 0;
    public String scheduleSummary = "";
    public String scheduleLocation = "";
    public String scheduleDescription = "";
    /**
     * Set only by the map parser; neither getMessageFromNotifyMessageData nor toJsonString touches
     * it.
     */
    public String repeatType;
    //日程成员状态
    public static final String STATUS_PENDING = "pending";//初始状态
    public static final String STATUS_ACCEPT = "accepted";//成员接受日程
    public static final String STATUS_REFUSE = "rejected";//成员拒绝日程
    public static final String STATUS_INIT = "init";
    public static final String STATUS_ALL_ACCEPT = "all_accepted"; //所有成员通过了
    /**
     * Null until the map parser runs; objects built by getMessageFromNotifyMessageData keep it
     * null.
     */
    public ScheduleOwner owner;
    public String ownerScheduleId;
    /**
     * Starts as a default reminder (remind false, remindBeforeSeconds -1) and is replaced only
     * when the body has a reminder map, so it is non-null unless a caller assigns null.
     */
    public ScheduleReminder reminder = new ScheduleReminder();
    public List<Members> members = new ArrayList<>();
    public List<String> scheduleChanges = new ArrayList<>();
    /**
     * One entry per attachment map, holding only its name; a map without a name key adds null.
     */
    public List<String> attachments = new ArrayList<>();//附件，仅包含文件名
    public String mOperation; //根据此解析判断是否是日程操作
    /**
     * Both start as empty ScheduleMember objects, so they stay non-null when the body has no
     * creator or operator.
     */
    public ScheduleMember scheduleCreator = new ScheduleMember();
    public ScheduleMember scheduleOperator = new ScheduleMember();
    public String opsType;//变更标志


    public static class ScheduleReminder {
        public boolean remind;
        /**
         * Stays -1 when no reminder map is parsed; a parsed reminder or
         * getMessageFromNotifyMessageData overwrites it.
         */
        public long remindBeforeSeconds = -1;
    }

    public static class Members {
        public String name;
        public String avatar;
        public String userId;
        public String domainId;
        public String username;
        public String status;
    }

    /**
     * Requires map to hold a "body" map and the body to hold an "owner" map, or the lookups throw
     * NullPointerException; reminder, attendees, attachments, creator and operator are optional.
     * Each nested section replaces its matching default only when present.
     */
    public static SchedulesNotifyMessage getSchedulesNotifyMessageFromJson(Map<String, Object> map) {
        SchedulesNotifyMessage schedulesNotifyMessage = new SchedulesNotifyMessage();

        schedulesNotifyMessage.initPostTypeMessageValue(map);

        Map<String, Object> bodyMap = (Map<String, Object>) map.get("body");

        schedulesNotifyMessage.opsType = (String) bodyMap.get(OPS_TYPE);
        schedulesNotifyMessage.ownerScheduleId = (String) bodyMap.get(OWNER_SCHEDULE_ID);
        schedulesNotifyMessage.mOperation = (String) bodyMap.get(OPERATION);
        schedulesNotifyMessage.scheduleFullTime = ChatPostMessage.getBoolean(bodyMap, SCHEDULES_FULL_TIME);
        schedulesNotifyMessage.scheduleBeginDate = ChatPostMessage.getLong(bodyMap, SCHEDULES_BEGIN_DATE);
        schedulesNotifyMessage.scheduleEndDate = ChatPostMessage.getLong(bodyMap, SCHEDULES_END_DATE);
        schedulesNotifyMessage.scheduleBeginTime = ChatPostMessage.getLong(bodyMap, SCHEDULES_BEGIN_TIME);
        schedulesNotifyMessage.scheduleEndTime = ChatPostMessage.getLong(bodyMap, SCHEDULES_END_TIME);
        schedulesNotifyMessage.spanDays = ChatPostMessage.getInt(bodyMap, SCHEDULES_SPAN_DAYS);
        // These are direct casts: an absent key yields null, replacing the "" default, and a
        // non-String value throws ClassCastException.
        schedulesNotifyMessage.scheduleSummary = (String) bodyMap.get(SCHEDULES_SUMMARY);
        schedulesNotifyMessage.scheduleLocation = (String) bodyMap.get(SCHEDULES_LOCATION);
        schedulesNotifyMessage.scheduleDescription = (String) bodyMap.get(SCHEDULES_DESCRIPTION);
        schedulesNotifyMessage.repeatType = (String) bodyMap.get(SCHEDULES_REPEAT_TYPE);
        // Replaces the initial empty list with whatever ChatPostMessage.getStringList returns for
        // "changes".
        schedulesNotifyMessage.scheduleChanges = ChatPostMessage.getStringList(bodyMap, SCHEDULES_CHANGES);
        schedulesNotifyMessage.schedulesNoticeDate = ChatPostMessage.getLong(bodyMap, SCHEDULES_NOTICE_DATE);
        //日程reminder解析
        Map<String, Object> reminderMap = (Map<String, Object>) bodyMap.get(SCHEDULES_REMINDER);
        // Without a reminder map, the default reminder stays, giving remind false and
        // remindBeforeSeconds -1. Example: {remind: true, remind_before_seconds: 900} yields
        // remind true and 900.
        if (reminderMap != null) {
            ScheduleReminder scheduleReminder = new ScheduleReminder();
            scheduleReminder.remind = ChatPostMessage.getBoolean(reminderMap, SCHEDULES_REMIND_BOOL);
            scheduleReminder.remindBeforeSeconds = ChatPostMessage.getLong(reminderMap, SCHEDULES_REMIND_SECONDS);
            schedulesNotifyMessage.reminder = scheduleReminder;
        }

        //日程owner解析
        Map<String, Object> ownerMap = (Map<String, Object>) bodyMap.get(SCHEDULE_OWNER);
        ScheduleOwner scheduleOwner = new ScheduleOwner();
        scheduleOwner.setName((String) ownerMap.get(OWNER_NAME));
        scheduleOwner.avatar = (String) ownerMap.get(OWNER_AVATAR);
        scheduleOwner.userId = (String) ownerMap.get(OWNER_ID);
        scheduleOwner.domainId = (String) ownerMap.get(OWNER_DOMAIN);
        scheduleOwner.username = (String) ownerMap.get(OWNER_USERNAME);
        schedulesNotifyMessage.owner = scheduleOwner;

        //日程成员解析
        if (bodyMap.get(MEMBERS) != null) {
            // The generic cast is unchecked, so each value is cast to String only when it is read.
            // A member map holding a non-String value under name, avatar, user_id, domain_id,
            // username or status throws ClassCastException at that read. Members are added in list
            // order.
            List<Map<String, String>> memberList = (List<Map<String, String>>) bodyMap.get(MEMBERS);
            for (int i = 0; i < memberList.size(); i++) {
                Members member = new Members();
                member.name = memberList.get(i).get(NAME);
                member.avatar = memberList.get(i).get(AVATAR);
                member.userId = memberList.get(i).get(USER_ID);
                member.domainId = memberList.get(i).get(DOMAIN_ID);
                member.username = memberList.get(i).get(USERNAME);
                member.status = memberList.get(i).get(STATUS);
                schedulesNotifyMessage.members.add(member);
            }
        }

        //附件解析，仅附件的名称
        if (bodyMap.get(SCHEDULES_ATTACHMENTS) != null) {
            List<Map<String, String>> attachmentList = (List<Map<String, String>>) bodyMap.get(SCHEDULES_ATTACHMENTS);
            for (int i = 0; i < attachmentList.size(); i++) {
                // Only the name key is read; all other attachment fields are dropped.
                String attachmentName = attachmentList.get(i).get(NAME);
                schedulesNotifyMessage.attachments.add(attachmentName);
            }
        }

        //日程创建人解析
        if (bodyMap.get(SCHEDULES_CREATOR) != null) {
            // Only name, domain_id and user_id are read for the creator; avatar and username are
            // not.
            Map<String, Object> creatorMap = (Map<String, Object>) bodyMap.get(SCHEDULES_CREATOR);
            ScheduleMember scheduleCreator = new ScheduleMember();
            scheduleCreator.setName((String) creatorMap.get(NAME));
            scheduleCreator.setDomainId((String) creatorMap.get(DOMAIN_ID));
            scheduleCreator.setUserId((String) creatorMap.get(USER_ID));
            schedulesNotifyMessage.scheduleCreator = scheduleCreator;

        }

        //日程操作人解析
        if (bodyMap.get(SCHEDULES_OPERATOR) != null) {
            // Parsed like the creator, with the same three keys, and it replaces the empty default
            // only when present.
            Map<String, Object> operatorMap = (Map<String, Object>) bodyMap.get(SCHEDULES_OPERATOR);
            ScheduleMember scheduleOperator = new ScheduleMember();
            scheduleOperator.setName((String) operatorMap.get(NAME));
            scheduleOperator.setDomainId((String) operatorMap.get(DOMAIN_ID));
            scheduleOperator.setUserId((String) operatorMap.get(USER_ID));
            schedulesNotifyMessage.scheduleOperator = scheduleOperator;

        }
        return schedulesNotifyMessage;
    }

    /**
     * Skips initPostTypeMessageValue and the body map entirely. As a result, owner stays null, the
     * lists stay empty, and location, repeat type, span days, operation and ops type keep their
     * defaults.
     */
    public static SchedulesNotifyMessage getMessageFromNotifyMessageData(NotifyMessageData data) {
        SchedulesNotifyMessage schedulesNotifyMessage = new SchedulesNotifyMessage();

        schedulesNotifyMessage.ownerScheduleId = data.ownerScheduleId;
        schedulesNotifyMessage.schedulesNoticeDate = data.schedulesNoticeDate;
        schedulesNotifyMessage.scheduleFullTime = data.scheduleFullTime;
        schedulesNotifyMessage.scheduleBeginDate = data.scheduleBeginDate;
        schedulesNotifyMessage.scheduleEndDate = data.scheduleEndDate;
        schedulesNotifyMessage.scheduleBeginTime = data.scheduleBeginTime;
        schedulesNotifyMessage.scheduleEndTime = data.scheduleEndTime;
        schedulesNotifyMessage.scheduleSummary = data.scheduleSummary;
        schedulesNotifyMessage.scheduleDescription = data.scheduleDescription;

        // Only remindBeforeSeconds is copied; remind keeps the default false from the initial
        // reminder.
        if (null != schedulesNotifyMessage.reminder) {
            schedulesNotifyMessage.reminder.remindBeforeSeconds = data.remindSeconds;
        }

        return schedulesNotifyMessage;
    }

    /**
     * Numbers and the boolean are written bare, while strings are escaped and quoted. A null
     * string passes through escapeJson as null, and StringBuilder appends it as the text null
     * inside the quotes, giving "scheduleSummary":"null". Reading reminder.remindBeforeSeconds
     * needs reminder to be non-null. Example: a summary of a"b is written as
     * "scheduleSummary":"a\"b".
     */
    public String toJsonString() {
        // 1024 is only the starting capacity; the builder grows for longer text.
        StringBuilder stringBuilder = new StringBuilder(1024);
        stringBuilder.append("{\"ownerScheduleId\":\"")
                .append(escapeJson(this.ownerScheduleId))
                .append("\", \"schedulesNoticeDate\":")
                .append(this.schedulesNoticeDate)
                .append(", \"scheduleFullTime\":")
                .append(this.scheduleFullTime)
                .append(", \"scheduleBeginDate\":")
                .append(this.scheduleBeginDate)
                .append(", \"scheduleEndDate\":")
                .append(this.scheduleEndDate)
                .append(", \"scheduleBeginTime\":")
                .append(this.scheduleBeginTime)
                .append(", \"scheduleEndTime\":")
                .append(this.scheduleEndTime)
                .append(", \"scheduleSummary\":\"")
                .append(escapeJson(this.scheduleSummary))
                .append("\", \"scheduleLocation\":\"")
                .append(escapeJson(this.scheduleLocation))
                .append("\", \"scheduleDescription\":\"")
                .append(escapeJson(this.scheduleDescription))
                .append("\", \"remindSeconds\":")
                .append(this.reminder.remindBeforeSeconds)
                .append("}");

        return stringBuilder.toString();
    }

    // 转义 JSON 字符串中的特殊字符，null 原样返回
    private static String escapeJson(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled before quotes are escaped. Example: a"b becomes a\"b. If quotes
        // went first, the backslash just added would then be doubled, giving a\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }
}
