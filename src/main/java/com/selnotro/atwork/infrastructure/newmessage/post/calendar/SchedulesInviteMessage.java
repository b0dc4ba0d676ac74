/*
 * Turns a schedule notification into a local invite or change card. newMessage copies the schedule
 * fields and decides whether the invite action is shown. It also builds a title from who operated,
 * who created the schedule, who owns it and which single field changed. getTitle runs after
 * checkShowInvite and may overwrite showInvite, so the title logic has the final say.
 * ToSchedulesListData maps a card back into a schedule list item.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.calendar;

import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesOwnerData;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 日程邀请消息
 */
public class SchedulesInviteMessage extends ChatPostMessage {


    @Expose
    @SerializedName("title")
    public String title;


    @Expose
    @SerializedName("summary")
    public String summary;

    @Expose
    @SerializedName("begin_date")
    public long beginDate;

    @Expose
    @SerializedName("end_date")
    public long endDate;

    @Expose
    @SerializedName("begin_time")
    public long beginTime;

    @Expose
    @SerializedName("end_time")
    public long endTime;

    @Expose
    @SerializedName("location")
    public String location;

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("repeat_type")
    public String repeatType;

    @Expose
    @SerializedName("id")
    public String scheduleId;

    @Expose
    @SerializedName("span_days")
    public int spanDays = 0;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("owner_id")
    public String ownerId;

    @Expose
    @SerializedName("owner_name")
    public String ownerName;

    @Expose
    @SerializedName("changes")
    public List<String> scheduleChanges = new ArrayList<>();

    @Expose
    @SerializedName("attachments")
    public List<String> attachments = new ArrayList<>();

    @Expose
    @SerializedName("show_invite")
    public boolean showInvite = true;

    @Expose
    @SerializedName("schedule_notice_date")
    public long noticeDate;

    @Expose
    @SerializedName("schedule_remind_before_seconds")
    public long scheduleRemindSeconds;

    public static String SCHEDULE_INVITE = "SCHEDULE_INVITE";

    //全天
    @Expose
    @SerializedName("full_time")
    public int fullTime;

    public static SchedulesInviteMessage newMessage(SchedulesNotifyMessage message) {
        SchedulesInviteMessage textMessage = new SchedulesInviteMessage();
        textMessage.deliveryTime = message.deliveryTime;
        textMessage.mBodyType = BodyType.ScheduleInvite;
        textMessage.from = message.from;
        textMessage.mToType = message.mToType;
        textMessage.to = message.to;
        textMessage.chatSendType = ChatSendType.RECEIVER;
        textMessage.chatStatus = ChatStatus.Sended;
        textMessage.mFromDomain = message.mFromDomain;
        textMessage.mToDomain = message.mToDomain;
        textMessage.summary = message.scheduleSummary;
        textMessage.beginDate = message.scheduleBeginDate;
        textMessage.endDate = message.scheduleEndDate;
        textMessage.beginTime = message.scheduleBeginTime;
        textMessage.endTime = message.scheduleEndTime;
        textMessage.location = message.scheduleLocation;
        textMessage.description = message.scheduleDescription;
        textMessage.scheduleId = message.ownerScheduleId;
        // Every new card starts in the init status.
        textMessage.status = "init";
        textMessage.spanDays = message.spanDays;
        textMessage.ownerId = message.owner.userId;
        textMessage.ownerName = message.owner.getName();
        textMessage.repeatType = message.repeatType;
        // This value is provisional; getTitle below may change it.
        textMessage.showInvite = checkShowInvite(message);
        textMessage.attachments = message.attachments;
        textMessage.noticeDate = message.schedulesNoticeDate;
        // Without a reminder, scheduleRemindSeconds stays 0.
        if (message.reminder != null) {
            textMessage.scheduleRemindSeconds = message.reminder.remindBeforeSeconds;
        }
        // Needs the login user id and reads the owner, creator and operator from the notification.
        // It also sets showInvite, which is why it must run after checkShowInvite.
        textMessage.title = getTitle(textMessage, message);
        // The id is the schedule id, then SCHEDULE_INVITE, then the current milliseconds. For
        // example, s1 gives s1SCHEDULE_INVITE followed by the millisecond count, so repeated
        // notices for one schedule get separate ids.
        textMessage.deliveryId = message.ownerScheduleId + SCHEDULE_INVITE + System.currentTimeMillis();
        // An empty change list is not copied, so the card keeps its own empty list.
        if (!message.scheduleChanges.isEmpty()) {
            textMessage.scheduleChanges = message.scheduleChanges;
        }
        // The flag is inverted: 0 means full-day and 1 means timed. This matches getFullTime,
        // which treats 0 as true.
        if (message.scheduleFullTime) {
            textMessage.fullTime = 0;
        } else {
            textMessage.fullTime = 1;
        }
        return textMessage;
    }


    /**
     * Copies the id, summary, dates, times, location, description, repeat type and owner into a
     * list item. Status, changes, attachments, reminder and the full-day flag are not carried
     * over.
     */
    public static SchedulesListData ToSchedulesListData(SchedulesInviteMessage message) {
        SchedulesListData data = new SchedulesListData();
        data.summary = message.summary;
        data.scheduleId = message.scheduleId;
        data.beginDate = message.beginDate;
        data.endDate = message.endDate;
        data.beginTime = message.beginTime;
        data.endTime = message.endTime;
        data.location = message.location;
        data.description = message.description;
        data.repeatType = message.repeatType;
        SchedulesOwnerData ownerData = new SchedulesOwnerData();
        ownerData.userId = message.ownerId;
        ownerData.name = message.ownerName;
        data.ownerData = ownerData;
        return data;
    }

    private static boolean checkShowInvite(SchedulesNotifyMessage message) {
        // A null change list always shows the invite; otherwise only the schedule_invite operation
        // does.
        if (message.scheduleChanges == null) {
            return true;
        } else {
            if (message.mOperation.equals("schedule_invite")) {
                return true;
            } else {
                return false;
            }
        }
    }


    /**
     * 根据操作类型、操作人、创建人、日程主人及修改项生成通知标题
     */
    private static String getTitle(SchedulesInviteMessage message, SchedulesNotifyMessage schedulesNotifyMessage) {
        String title = "";
        // The default actor is the operator; the branches below may swap in the owner's or
        // creator's name, or add a prefix.
        String userName = schedulesNotifyMessage.scheduleOperator.getName();
        String loginId = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        // Invites use the owner's name when an owner is present and always show the invite action.
        if (schedulesNotifyMessage.mOperation.equals("schedule_invite")) {
            if (schedulesNotifyMessage.owner != null) {
                userName = schedulesNotifyMessage.owner.getName();
            }
            title = userName + "的日程邀请";
            message.showInvite = true;
        } else {
            // Handles a newly added schedule that the login user owns but someone else created. It
            // gets the calendar-sharer wording and returns early with the invite hidden. If the
            // test fails, userName stays the creator's name for the edit wording below.
            if ("add".equals(schedulesNotifyMessage.opsType)) {
                if (schedulesNotifyMessage.scheduleCreator != null) {
                    userName = schedulesNotifyMessage.scheduleCreator.getName();
                    if (schedulesNotifyMessage.owner.userId.equals(loginId) && !schedulesNotifyMessage.scheduleCreator.getUserId().equals(schedulesNotifyMessage.owner.userId)) {
                        title = "日历共享人" + schedulesNotifyMessage.scheduleOperator.getName() + "发起了一个新的日程";
                        message.showInvite = false;
                        return title;
                    }
                }

            }
            // Holds the creator's name plus a possessive when the operator edits someone else's
            // schedule; otherwise it stays empty.
            String originUserName = "";
            if (schedulesNotifyMessage.scheduleCreator != null) {
                // There are three cases when a creator is known. If the login user is the owner
                // and the operator is not the creator, userName gets the calendar-sharer prefix.
                // If the creator made the edit, userName is left alone. If the login user is not
                // the owner and the operator is not the creator, userName gets the schedule-sharer
                // prefix and originUserName gets the creator's name. For example, login C, owner
                // B, creator A, operator D and changes [location] give schedule-sharer D modified
                // A's schedule location.
                if (loginId.equals(schedulesNotifyMessage.owner.userId) || schedulesNotifyMessage.scheduleCreator.getUserId().equals(schedulesNotifyMessage.scheduleOperator.getUserId())) {
                    if (LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()).equals(schedulesNotifyMessage.owner.userId) && !schedulesNotifyMessage.scheduleCreator.getUserId().equals(schedulesNotifyMessage.scheduleOperator.getUserId())) {
                        userName = "日历共享人"+ schedulesNotifyMessage.scheduleOperator.getName();
                        message.showInvite = false;
                    }
                } else {
                    userName = "日程共享人" + schedulesNotifyMessage.scheduleOperator.getName();
                    originUserName =  schedulesNotifyMessage.scheduleCreator.getName() + "的";
                    message.showInvite = false;
                }
            }
            // No changes, or more than one change, give the generic edit wording. Exactly one
            // recognised key names that field, and an unknown key falls back to the generic
            // wording.
            if (schedulesNotifyMessage.scheduleChanges.isEmpty()) {
                title =  userName + "修改了" + originUserName + "日程";
            } else {
                if (schedulesNotifyMessage.scheduleChanges.size() > 1) {
                    title =  userName + "修改了" + originUserName + "日程";
                } else  {
                    switch (schedulesNotifyMessage.scheduleChanges.get(0)) {
                        case "summary":
                                title = userName + "修改了"+ originUserName + "日程标题";
                            break;
                        case "schedule_date":
                                title = userName + "修改了"+ originUserName + "日程日期";
                            break;
                        case "schedule_time":
                                title = userName + "修改了"+ originUserName + "日程时间";
                            break;
                        case "repeat_type":
                                title = userName + "修改了"+ originUserName + "日程重复类型";
                            break;
                        case "schedule_reminder":
                                title = userName + "修改了"+ originUserName + "日程提醒";
                            break;
                        case "location":
                                title = userName + "修改了"+ originUserName + "日程地点";
                            break;
                        case "attachments":
                                title = userName + "修改了"+ originUserName + "日程附件";
                            break;
                        case "schedule_member":
                                title = userName + "修改了"+ originUserName + "日程参与者";
                            break;
                        case "schedule_discussion":
                                title = userName + "修改了"+ originUserName + "日程群";
                            break;
                        case "description":
                                title = userName + "修改了"+ originUserName + "日程备注";
                            break;
                        default:
                            title =  userName + "修改了" + originUserName + "日程";
                            break;
                    }
                }
            }
        }
        return title;
    }


    @Override
    public ChatType getChatType() {
        return ChatType.SCHEDULE_INVITE_NOTICE;
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    @Override
    public String getSessionShowTitle() {
        // The generated title is what the session list shows.
        return this.title;
    }

    @Override
    public Map<String, Object> getChatBody() {
        // This is a local card only, so any request for a send body throws.
        throw new UnsupportedOperationException();
    }


    public static boolean getFullTime(int day) {
        // Returns true only for 0, the value newMessage stores for a full-day schedule.
        if (day == 0) {
            return true;
        } else {
            return false;
        }
    }

}
