/*
 * Models a chat notice created locally on top of ChatPostMessage. The no-arg constructor marks it
 * as a System body on the receiving side that is already read. The content/type constructor adds a
 * fresh random deliveryId, and the longer one also fills in the sender and receiver ids and
 * domains. getChatBody carries only content and type. The other overrides keep the notice out of
 * search, notification and counting.
 */
package com.selnotro.atwork.infrastructure.model.chat;

import com.google.gson.annotations.Expose;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A grey notice line in a chat (time separators, "message was refused", todo changes...), made
 * on the device. type tells which kind of notice it is.
 */
public class SystemChatMessage extends ChatPostMessage {

    /**
     * Values for the type field and the TYPE entry of the chat body.
     */
    public static final int TYPE_TIME = 0;
    public static final int TYPE_REJECT = 10;
    public static final int TYPE_TODO = 11;

    /**
     * Map keys used by getChatBody.
     */
    public static final String CONTENT = "content";
    public static final String TYPE = "type";

    @Expose
    public int type;

    @Expose
    public String content;

    /**
     * The message this notice stands for (for example the todo message), if any.
     */
    public transient com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage originalMessage;

    /**
     * Each constructor chains to this one, so every notice gets these three settings.
     */
    public SystemChatMessage() {
        mBodyType = BodyType.System;
        chatSendType = ChatSendType.RECEIVER;
        read = ReadStatus.AbsolutelyRead;
    }

    public SystemChatMessage(String content, int type) {
        this();
        this.content = content;
        this.type = type;
        // A new random UUID per notice, so two notices with the same content and type still get
        // different ids.
        this.deliveryId = UUID.randomUUID().toString();
    }

    public SystemChatMessage(int type, String content, String from, String to, String fromDomain, String toDomain) {
        this(content, type);
        this.from = from;
        this.to = to;
        this.mFromDomain = fromDomain;
        this.mToDomain = toDomain;
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(CONTENT, content);
        body.put(TYPE, type);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.System;
    }

    @Override
    public String getSessionShowTitle() {
        // A null content gives an empty session title rather than null.
        return null == content ? "" : content;
    }

    @Override
    public String getSearchAbleString() {
        // Empty, so searching chats never matches a notice.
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
