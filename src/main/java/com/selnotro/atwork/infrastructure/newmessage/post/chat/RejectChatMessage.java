/*
 * Models a rejected chat message built from a posted-message map. The builder fills the common
 * post fields from the outer map, then the chat fields from its nested "body" map, then the reject
 * code and reason from that same body. The message is not counted, not notified and not
 * searchable. Its session title is a fixed localized string.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import com.selnotro.atwork.infrastructure.R;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.TimeUtil;
import com.google.gson.annotations.Expose;
import com.w6s.W6sKt;

import java.util.Map;
import java.util.UUID;

public class RejectChatMessage extends ChatPostMessage{
    private static final String REJECT_CODE = "reject_code";
    private static final String REJECT_REASON = "reject_reason";

    @Expose
    public String rejectReasonContent;
    @Expose
    public int type;

    {
        // This runs on every construction, giving each instance its own random delivery id and the
        // current time before any parsing.
        type = -1;
        deliveryId = UUID.randomUUID().toString();
        deliveryTime = TimeUtil.getCurrentTimeInMillis();
    }

    @Override
    public ChatType getChatType() {
        return ChatType.REJECT;
    }


    @Override
    public Map<String, Object> getChatBody() {
        // Any call throws, so code that turns messages back into a body map must not pass this
        // type.
        throw new UnsupportedOperationException();
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    @Override
    public String getSessionShowTitle() {
        return W6sKt.getCtxApp().getString(R.string.bot_no_support_message_tip);
    }

    @Override
    public boolean needCount() {
        return false;
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    public static RejectChatMessage getRejectPostMessageFromJson(Map<String, Object> postMessage) {
        RejectChatMessage rejectChatMessage = new RejectChatMessage();
        rejectChatMessage.initPostTypeMessageValue(postMessage);

        // The chat fields and both reject fields come from this nested map, not from the outer
        // message.
        Map<String, Object> body = (Map<String, Object>) postMessage.get("body");
        rejectChatMessage.initChatTypeMessageValue(body);
        rejectChatMessage.rejectCode =  getInt(body, REJECT_CODE);
        rejectChatMessage.rejectReasonContent = getString(body, REJECT_REASON);
        return rejectChatMessage;
    }
}
