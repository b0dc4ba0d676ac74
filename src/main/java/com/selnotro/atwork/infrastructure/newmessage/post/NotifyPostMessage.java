package com.selnotro.atwork.infrastructure.newmessage.post;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A notice the server posts about a change (membership, settings, calendars...), not shown as a
 * chat message itself. The body is kept as received.
 */
public abstract class NotifyPostMessage extends PostTypeMessage {

    public transient Map<String, Object> mBody = new HashMap<>();

    @Override
    public void initPostTypeMessageValue(Map<String, Object> json) {
        super.initPostTypeMessageValue(json);
        Object body = json.get(BODY);
        if (body instanceof Map) {
            mBody = (Map<String, Object>) body;
        }
        originalRawMessageData = json;
    }

    @Override
    public Map<String, Object> getChatBody() {
        return mBody;
    }
}
