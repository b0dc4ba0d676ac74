/*
 * Recalls a message in a bing room by reusing the base undo event: parsing uses the shared reader
 * unchanged. Creation takes the sender from the logged-in user and addresses the event to the
 * bing.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.event;

import android.content.Context;

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.Map;

/**
 * Recalls a reply in a bing (urgent notice) room; the room is the receiver ("to").
 */
public class BingUndoEventMessage extends UndoEventMessage {

    public static BingUndoEventMessage getBingUndoEventMessageFromJson(Map<String, Object> json) {
        BingUndoEventMessage message = new BingUndoEventMessage();
        message.readUndo(json);
        return message;
    }

    public static BingUndoEventMessage newUndoEventMessage(Context context, String bingId, String bingDomainId, String deliveryId) {
        BingUndoEventMessage message = new BingUndoEventMessage();
        LoginUserInfo loginUserInfo = LoginUserInfo.getInstance();
        // The bing id and domain, with type Bing, become both the receiver and the conversation of
        // the event.
        message.fill(loginUserInfo.getLoginUserId(context), loginUserInfo.getLoginUserDomainId(context), bingId, bingDomainId,
                ParticipantType.Bing, deliveryId);
        return message;
    }
}
