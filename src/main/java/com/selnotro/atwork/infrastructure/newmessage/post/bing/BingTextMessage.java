/*
 * A Bing message whose payload is plain text; the static factory parses a raw message map, and the
 * text also serves as the searchable string.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import java.util.Map;

public class BingTextMessage extends BingPostMessage {
    public static final String CONTENT = "content";
    public static BingTextMessage getBingPostMessageFromJson(Map<String, Object> message) {
        BingTextMessage bingTextMessage = new BingTextMessage();

        // Steps run in order: envelope fields from the whole message, then chat fields from its
        // body, then the Bing fields. The message must contain a body map.
        bingTextMessage.initPostTypeMessageValue(message);

        Map<String, Object> body = (Map<String, Object>) message.get("body");
        bingTextMessage.initChatTypeMessageValue(body);

        bingTextMessage.initBasicInfo(bingTextMessage, body);

        //ext
        bingTextMessage.mContent = (String)body.get(CONTENT);

        return bingTextMessage;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.BING_TEXT;
    }

    @Override
    public String getSearchAbleString() {
        return mContent;
    }

    @Override
    public boolean needCount() {
        return true;
    }

    @Override
    public boolean needNotify() {
        return true;
    }

    @Override
    public String getSessionShowTitle() {
        return super.getSessionShowTitle();
    }
}
