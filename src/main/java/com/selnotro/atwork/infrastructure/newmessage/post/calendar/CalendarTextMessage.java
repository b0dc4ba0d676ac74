/*
 * Turns a calendar notification into a receiver-side, already-sent text message. newMessage copies
 * the routing fields from the notification and builds a sentence from the notification's
 * operation, owner, calendar summary and member lists. That sentence becomes the session title.
 * The message reports no searchable text, has needCount true and needNotify false, and refuses to
 * produce a chat body.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.calendar;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.CalendarNotifyMessage;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 日历文本消息
 */
public class CalendarTextMessage extends ChatPostMessage{

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("content")
    public String content;

    public List<CalendarNotifyMessage.Members> quitMembers = new ArrayList<>();

    public List<CalendarNotifyMessage.Members> updateMembers = new ArrayList<>();

    public static CalendarTextMessage newMessage(CalendarNotifyMessage message) {
        CalendarTextMessage textMessage = new CalendarTextMessage();
        // Appending the current millisecond count gives each conversion a distinct id, even for
        // the same notification.
        textMessage.deliveryId = message.deliveryId + System.currentTimeMillis();
        textMessage.deliveryTime = message.deliveryTime;
        textMessage.content = getContent(message);
        textMessage.mBodyType = BodyType.CalendarText;
        textMessage.from = message.from;
        textMessage.mToType = message.mToType;
        textMessage.to = message.to;
        textMessage.chatSendType = ChatSendType.RECEIVER;
        textMessage.chatStatus = ChatStatus.Sended;
        textMessage.mFromDomain = message.mFromDomain;
        textMessage.mToDomain = message.mToDomain;

        // The lists are assigned, not copied, so this message shares the same list objects with
        // the notification.
        textMessage.quitMembers = message.quitMembers;
        textMessage.updateMembers = message.updateMembers;
        return textMessage;
    }


    /**
     * Chooses a sentence by operation; any operation not listed here yields an empty string.
     */
    private static String getContent(CalendarNotifyMessage message) {
        String content = "";
        switch (message.mOperation) {
            case "calendar_share":
                // 发起人“张三”将日历“项目5群消息”共享给你，你可以在该日历下查看日程详情，可前往日程查看。
                content = message.owner.getShowName() + "将日历“" + message.calendarSummary + "”共享给你，你可以在该日历下查看日程详情，可前往日程查看。";
                break;
            case "calendar_quit":
                // Only the first quitting member is used, because the loop returns on its first
                // pass. An empty list falls through to the removal wording.
                if (!message.quitMembers.isEmpty()) {
                    for (CalendarNotifyMessage.Members members : message.quitMembers) {
                        // 被操作人“张三”退出日历“项目5群消息”
                        return members.getShowName() + "退出日历“" + message.calendarSummary + "”" ;
                    }
                }
                // 无退出成员时按移除处理
                content = message.owner.getShowName() + "将你从日历“" + message.calendarSummary + "”中移除";
                break;
            case "calendar_update":
                // Each pass rebuilds content from scratch, so with several members the last
                // member's role wins. An empty list leaves content empty.
                if (!message.updateMembers.isEmpty()) {
                    for (CalendarNotifyMessage.Members members : message.updateMembers) {
                        content = message.owner.getShowName() + "将日历“" + message.calendarSummary + "”共享给你的权限修改为";
                        // A role other than these three leaves the sentence ending at the prefix,
                        // with no permission label.
                        switch (members.role) {
                            case "viewer":
                                content += "“可查看”";
                                break;
                            case "anonymous":
                                content += "“仅查看闲忙状态”";
                                break;
                            case "admin":
                                content += "“可编辑”";
                                break;
                        }
                    }
                }
                break;
            case "calendar_remove":
                // 发起人“张三”将你从日历“项目5群消息”中移除
                content = message.owner.getShowName() + "将你从日历“" + message.calendarSummary + "”中移除";
                break;
            case "calendar_delete":
                //发起人“张三”将日历“项目5群消息”删除
                content = message.owner.getShowName() + "将日历“" + message.calendarSummary + "”删除";
                break;
        }
        return content;
    }


    @Override
    public Map<String, Object> getChatBody() {
        // Built locally from a notification, so any request for a send body throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.CALENDAR_TEXT_NOTICE;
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
        // The generated sentence itself serves as the session list title.
        return this.content;
    }
}
