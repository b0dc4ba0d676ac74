/*
 * Receipt post: it parses the envelope through initPostTypeMessageValue and reads msg_id and
 * receipt_time from the body map. getChatBody writes the same two keys back, so toConvention
 * round-trips them.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A receipt: the sender (from) read or confirmed the message whose delivery id is msgId, at
 * receiptTime. Body: "msg_id", "receipt_time".
 */
public class ReceiptMessage extends PostTypeMessage {

    public static final String MSG_ID = "msg_id";
    public static final String RECEIPT_TIME = "receipt_time";

    public String msgId;

    public long receiptTime;

    public static ReceiptMessage getReceiptMessageFromJson(Map<String, Object> json) {
        ReceiptMessage message = new ReceiptMessage();
        message.initPostTypeMessageValue(json);
        // A body that is missing or not a Map leaves msgId null and receiptTime 0.
        // initChatTypeMessageValue is not called, so the display fields stay unset.
        Object body = json.get(BODY);
        if (body instanceof Map) {
            message.msgId = getString((Map) body, MSG_ID);
            message.receiptTime = getLong((Map) body, RECEIPT_TIME);
        }
        return message;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(MSG_ID, msgId);
        body.put(RECEIPT_TIME, receiptTime);
        return body;
    }
}
