package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * A message of a body type this version cannot show. It keeps the original (sourceMsg) and the
 * real body type, so a later version can still read it.
 */
public class UnknownChatMessage extends ChatPostMessage {

    private static final String V4_DATA_PREFIX = "v4:";

    @Expose
    public String sourceMsg;

    @Expose
    public String realBodyType;

    public UnknownChatMessage() {
        mBodyType = BodyType.Unknown;
    }

    /**
     * Marks data that came in the v4 (protobuf) format.
     */
    public static String getV4DataPrefix() {
        return V4_DATA_PREFIX;
    }

    /**
     * Only messages with an id and a sender can be kept.
     */
    public boolean isLegal() {
        return !TextUtils.isEmpty(deliveryId) && !TextUtils.isEmpty(from);
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Unknown;
    }

    @Override
    public String getSessionShowTitle() {
        return "[未知消息]";
    }

    @Override
    public String getSearchAbleString() {
        return "";
    }

    @Override
    public boolean needNotify() {
        return false;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder extends ChatPostMessage.Builder<Builder> {
        private String mSourceMsg;
        private String mRealBodyType;

        public Builder setSourceMsg(String sourceMsg) {
            mSourceMsg = sourceMsg;
            return this;
        }

        public Builder setRealBodyType(String realBodyType) {
            mRealBodyType = realBodyType;
            return this;
        }

        @Override
        protected BodyType getBodyType() {
            return BodyType.Unknown;
        }

        public UnknownChatMessage build() {
            UnknownChatMessage message = new UnknownChatMessage();
            assemble(message);
            message.sourceMsg = mSourceMsg;
            message.realBodyType = mRealBodyType;
            return message;
        }
    }
}
