package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * A metadata notice (a user remark changed on another device...). Body: "operation" naming the
 * kind of metadata, and that metadata's attributes. Only operations that a receiver registered are
 * read as metadata notices.
 */
public class MetadataNotifyMessage extends NotifyPostMessage {

    private static final Set<String> sOperations = new CopyOnWriteArraySet<>();

    public String operation;

    public static void registerOperation(String operation) {
        sOperations.add(operation);
    }

    public static boolean isRegisteredOperation(String operation) {
        return null != operation && sOperations.contains(operation);
    }

    public static MetadataNotifyMessage getMetadataNotifyMessageFromJson(Map<String, Object> json) {
        MetadataNotifyMessage message = new MetadataNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.operation = getString(message.mBody, "operation");
        return message;
    }

    public Map<String, Object> getBodyMap() {
        return mBody;
    }
}
