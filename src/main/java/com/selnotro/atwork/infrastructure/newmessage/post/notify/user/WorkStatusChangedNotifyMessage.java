package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * The work status of the user changed (on another device or by the server). Body: "user_id".
 */
public class WorkStatusChangedNotifyMessage extends NotifyPostMessage {

    public String userId;

    public static WorkStatusChangedNotifyMessage getWorkStatusChangedNotifyMessageFromJson(Map<String, Object> json) {
        WorkStatusChangedNotifyMessage message = new WorkStatusChangedNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.userId = getString(message.mBody, "user_id");
        return message;
    }
}
