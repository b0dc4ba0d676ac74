/*
 * Turns a schedule notify message into a local text message that is shown as received and already
 * sent, copying its routing fields and building a display sentence. The sentence depends on the
 * operation and on whether the logged-in user is the creator, operator or owner of the schedule.
 * That sentence becomes the session title, the message is counted but raises no notification, and
 * it yields no search text.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.calendar;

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
 * @title 文本解释的通知消息
 **/
public class SchedulesTextMessage extends ChatPostMessage {
    //日程,id
    @Expose
    @SerializedName("id")
    public String scheduleId;

    /**
     * 操作
     */
    @Expose
    @SerializedName("operation")
    public String mOperation;

    /**
     * 展示文本
     */
    @Expose
    @SerializedName("content")
    public String content;

    /**
     * Starts as an empty list, and newMessage does not copy the notify's members into it.
     */
    public List<SchedulesNotifyMessage.Members> members = new ArrayList<>();

    /**
     * 创建一条消息
     */
    public static SchedulesTextMessage newMessage(SchedulesNotifyMessage notify) {
        // Copies sender, receiver and domain fields unchanged, so the result is addressed exactly
        // like the source notify.
        SchedulesTextMessage scheduleText = new SchedulesTextMessage();
        // Derives the delivery id from the notify's id and the current time, so it does not just
        // reuse the notify's value.
        scheduleText.deliveryId = notify.deliveryId + System.currentTimeMillis();
        scheduleText.deliveryTime = notify.deliveryTime;
        scheduleText.mBodyType = BodyType.ScheduleText;
        scheduleText.from = notify.from;
        scheduleText.mToType = notify.mToType;
        scheduleText.to = notify.to;
        // Marked as received and sent because the message is built locally from an incoming
        // notify, not sent by this user.
        scheduleText.chatSendType = ChatSendType.RECEIVER;
        scheduleText.chatStatus = ChatStatus.Sended;
        scheduleText.mFromDomain = notify.mFromDomain;
        scheduleText.mToDomain = notify.mToDomain;
        // Builds the text before copying the operation field, but getContent reads the operation
        // from the notify directly, so this order does not matter.
        scheduleText.content=getContent(notify);
        scheduleText.mOperation = notify.mOperation;
        scheduleText.scheduleId = notify.ownerScheduleId;
        return scheduleText;
    }

    /**
     * Returns the empty string for any operation not listed below; scheduleOperator must be
     * non-null for every operation.
     */
    private static String getContent(SchedulesNotifyMessage notify) {
        String value = "";
        String me = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp());
        String name =  notify.scheduleOperator.getName();

        // For example, with "schedule_update" and operator name A, the result is A followed by the
        // fixed "modified the schedule" text.
        switch (notify.mOperation) {

            case "schedule_update":
                value = name + "修改了日程";
                break;

            case "schedule_delete":
                // Compares the creator, operator and owner ids with the logged-in user's id; if
                // any of them match, the text reports a deletion, otherwise it reports that the
                // user was removed.
                if ((notify.scheduleCreator.getUserId().equals(me) || (notify.scheduleOperator.getUserId().equals(me)) || notify.owner.userId.equals(me))) {//创建者、操作者或所有者是自己
                    // The name stays the plain operator name when the creator and the operator are
                    // the same user.
                    if (!notify.scheduleCreator.getUserId().equals(notify.scheduleOperator.getUserId())) {
                        // If the creator is the logged-in user, only the operator gets the sharer
                        // prefix; otherwise the text also names the creator the operator acted
                        // for.
                        if (notify.scheduleCreator.getUserId().equals(LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()))) {
                            name = "日历共享人" + notify.scheduleOperator.getName();
                        } else {
                            name = "日历共享人" + notify.scheduleOperator.getName() + "代" + notify.scheduleCreator.getName();
                        }
                    }
                    value = name + "删除了日程“" + notify.scheduleSummary + "”";
                } else {
                    if (!notify.scheduleCreator.getUserId().equals(notify.scheduleOperator.getUserId())) {
                        name = "日历共享人" + notify.scheduleOperator.getName() + "代" + notify.scheduleCreator.getName();
                    }
                    value = name + "将你从日程“" + notify.scheduleSummary + "”中移除";
                }
                break;

            case "schedule_remove":
                // Same removal wording as the non-participant branch of delete.
                if (!notify.scheduleCreator.getUserId().equals(notify.scheduleOperator.getUserId())) {
                    name = "日历共享人" + notify.scheduleOperator.getName() + "代" + notify.scheduleCreator.getName();
                }
                value = name + "将你从日程“" + notify.scheduleSummary + "”中移除";
                break;

            case "schedule_review":
                // Unlike delete, this branch never adds the creator's name, only the sharer prefix
                // and the operator.
                if (!notify.scheduleCreator.getUserId().equals(notify.scheduleOperator.getUserId())) {
                    name = "日历共享人" + notify.scheduleOperator.getName();
                }
                value = name + "删除了日程“" + notify.scheduleSummary + "”";
                break;

            case "schedule_reject":
                // Each member whose id differs from the operator's overwrites the name, so the
                // last such member in the list is the one named; if every member is the operator,
                // the plain operator name is kept.
                for (SchedulesNotifyMessage.Members user : notify.members) {
                    if (!user.userId.equals(notify.scheduleOperator.getUserId())) {
                        name = "日历共享人" + notify.scheduleOperator.getName() + "代" + user.name;
                    }
                }
                value = name + "拒绝了日程“" + notify.scheduleSummary + "”";
                break;
            // Leaves the value empty, so the session title for unknown operations is blank.
            default:
               break;
        }
        return value;
    }


    @Override
    public ChatType getChatType() {
        return ChatType.SCHEDULE_TEXT_NOTICE;
    }


    @Override
    public String getSessionShowTitle() {
        return content;
    }

    @Override
    public Map<String, Object> getChatBody() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    /**
     * Counted toward unread totals even though no notification is raised.
     */
    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public boolean needNotify() {
        return false;
    }
}
