package com.selnotro.atwork.infrastructure.newmessage.post.notify.pin;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * A message of a chat was pinned ("PIN") or unpinned ("UNPIN"), as body_type says. Body: "pin_id",
 * "msg_id" (the pinned message) and the "operator" who did it ("domain_id", "type", "id", "name").
 */
public class PinNotifyMessage extends NotifyPostMessage {

    public String bodyType;

    /**
     * The raw to_type of the notice ("USER" when it is about a one-to-one chat).
     */
    public String toType;

    public String pinId;

    public String pinnedMsgId;

    public String operatorDomain;

    public String operatorType;

    public String operatorId;

    public String operatorName;

    public static PinNotifyMessage getPinNotifyMessageFromJson(Map<String, Object> json) {
        PinNotifyMessage message = new PinNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.bodyType = getString(json, BODY_TYPE);
        message.toType = getString(json, TO_TYPE);
        message.pinId = getString(message.mBody, "pin_id");
        message.pinnedMsgId = getString(message.mBody, "msg_id");
        Object operator = message.mBody.get("operator");
        if (operator instanceof Map) {
            Map operatorMap = (Map) operator;
            message.operatorDomain = getString(operatorMap, "domain_id");
            message.operatorType = getString(operatorMap, "type");
            message.operatorId = getString(operatorMap, "id");
            message.operatorName = getString(operatorMap, "name");
        }
        return message;
    }
}
