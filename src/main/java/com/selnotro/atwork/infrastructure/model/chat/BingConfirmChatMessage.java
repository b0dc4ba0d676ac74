/*
 * Models a system line in a bing's reply list that records the sender's confirmation, with bing_id
 * as its only body field. Each instance starts out absolutely read. It returns an empty session
 * title and an empty search string, and answers false to both needNotify and needCount.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A line in a bing's reply list saying that the sender (from) confirmed the bing; it can not be
 * withdrawn.
 */
public class BingConfirmChatMessage extends ChatPostMessage {

    @Expose
    public String bingId;

    public BingConfirmChatMessage() {
        mBodyType = BodyType.System;
        read = ReadStatus.AbsolutelyRead;
    }

    @Override
    public Map<String, Object> getChatBody() {
        // Builds a fresh map on each call; a null bingId is put as it is.
        Map<String, Object> body = new HashMap<>();
        body.put("bing_id", bingId);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.BingConfirm;
    }

    @Override
    public String getSessionShowTitle() {
        return "";
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    @Override
    public boolean needCount() {
        return false;
    }
}
