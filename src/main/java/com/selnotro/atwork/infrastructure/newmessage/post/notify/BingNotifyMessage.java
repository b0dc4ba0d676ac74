package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * A change to a bing the server posts (confirmed, read, members added, recalled...). Body:
 * "bing_id" and "operation".
 */
public class BingNotifyMessage extends NotifyPostMessage {

    public String mBingId;

    public String mOperation;

    public static BingNotifyMessage getBingNotifyMessageFromJson(Map<String, Object> json) {
        BingNotifyMessage message = new BingNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.mBingId = getString(message.mBody, "bing_id");
        message.mOperation = getString(message.mBody, "operation");
        return message;
    }
}
