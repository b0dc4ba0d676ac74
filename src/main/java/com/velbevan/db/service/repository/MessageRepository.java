package com.velbevan.db.service.repository;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;
import com.selnotro.db.SQLiteDatabase;
import com.velbevan.db.service.IProtobufMessageSerializer;
import com.velbevan.db.service.dbHelper.MessageDBHelper;
import com.velbevan.db.service.w6s.W6sBaseRepository;
import com.velbevan.db.service.w6s.W6sDatabaseHelper;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.w6s.W6sKt;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat messages of the login user's sessions ({@link MessageDBHelper}); a session is the
 * message's chat target (the discussion, or the other person).
 */
public class MessageRepository extends W6sBaseRepository {

    private static final MessageRepository sInstance = new MessageRepository();

    public static MessageRepository getInstance() {
        return sInstance;
    }

    /** Writes the message, replacing a stored one with the same id. */
    public boolean insertOrUpdateMessage(Context context, ChatPostMessage message) {
        return -1 != getWritableDatabase().insertWithOnConflict(MessageDBHelper.TABLE_NAME, null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes the changed message over the stored one. */
    public boolean updateMessage(ChatPostMessage message) {
        return -1 != getWritableDatabase().insertWithOnConflict(MessageDBHelper.TABLE_NAME, null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Writes all messages in one transaction; false when any fails (then none is written). */
    public boolean batchInsertMessages(List<? extends ChatPostMessage> messages) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (ChatPostMessage message : messages) {
                if (-1 == db.insertWithOnConflict(MessageDBHelper.TABLE_NAME, null, toContentValues(message), SQLiteDatabase.CONFLICT_REPLACE)) {
                    return false;
                }
            }
            db.setTransactionSuccessful();
            return true;
        } finally {
            db.endTransaction();
        }
    }

    /** The stored message with this id in this session, or null. */
    public ChatPostMessage queryMessage(Context context, String sessionId, String msgId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from " + MessageDBHelper.TABLE_NAME + " where "
                + MessageDBHelper.SESSION_ID + " = ? and " + MessageDBHelper.MSG_ID + " = ?", new String[]{sessionId, msgId})) {
            return cursor.moveToNext() ? fromCursor(cursor) : null;
        }
    }

    /** The stored messages of this session with these ids (ids not stored are left out). */
    public List<ChatPostMessage> queryMessages(Context context, String sessionId, List<String> msgIds) {
        List<ChatPostMessage> messages = new java.util.ArrayList<>();
        for (String msgId : msgIds) {
            ChatPostMessage message = queryMessage(context, sessionId, msgId);
            if (null != message) {
                messages.add(message);
            }
        }
        return messages;
    }

    /** How many messages the session holds. */
    public int queryMessageCount(String sessionId) {
        try (Cursor cursor = getReadableDatabase().rawQuery("select count(*) from " + MessageDBHelper.TABLE_NAME + " where "
                + MessageDBHelper.SESSION_ID + " = ?", new String[]{sessionId})) {
            return cursor.moveToNext() ? cursor.getInt(0) : 0;
        }
    }

    /**
     * At most limit messages of the session sent before beforeTime (all when beforeTime is not
     * positive), newest first when desc, else oldest first.
     */
    public List<ChatPostMessage> queryLastMessagesInLimitCount(Context context, String sessionId, long beforeTime, int limit, boolean desc) {
        List<ChatPostMessage> messages = new ArrayList<>();
        long before = beforeTime > 0 ? beforeTime : Long.MAX_VALUE;
        try (Cursor cursor = getReadableDatabase().rawQuery("select * from " + MessageDBHelper.TABLE_NAME + " where "
                        + MessageDBHelper.SESSION_ID + " = ? and " + MessageDBHelper.DELIVERY_TIME + " < ? order by "
                        + MessageDBHelper.DELIVERY_TIME + " desc limit ?",
                new String[]{sessionId, String.valueOf(before), String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                ChatPostMessage message = fromCursor(cursor);
                if (null != message) {
                    messages.add(message);
                }
            }
        }
        if (!desc) {
            java.util.Collections.reverse(messages);
        }
        return messages;
    }

    private static ContentValues toContentValues(ChatPostMessage message) {
        ContentValues values = new ContentValues();
        values.put(MessageDBHelper.MSG_ID, message.deliveryId);
        values.put(MessageDBHelper.SESSION_ID, message.getContextChatId());
        values.put(MessageDBHelper.DELIVERY_TIME, message.deliveryTime);
        values.put(MessageDBHelper.FROM, message.from);
        values.put(MessageDBHelper.TO, message.to);
        values.put(MessageDBHelper.BODY_TYPE, null == message.mBodyType ? null : message.mBodyType.stringValue());
        values.put(MessageDBHelper.ORG_ID, message.mOrgId);
        values.put(MessageDBHelper.READ, null == message.read ? ReadStatus.Unread.name() : message.read.name());
        values.put(MessageDBHelper.STATUS, null == message.chatStatus ? null : message.chatStatus.name());
        values.put(MessageDBHelper.CONTENT, serializeContent(message));
        return values;
    }

    /**
     * The message as kept in a content column: its IM protocol format, base64; a kind that the format
     * does not carry (a document...), or a message lacking a field that the format requires (a card
     * without an avatar, a post without a domain, a media message before its upload gives it the
     * media id), is kept as its JSON.
     */
    static String serializeContent(ChatPostMessage message) {
        try {
            com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageFormat format = MessageSerialization.serializeMessage(message);
            return null == format ? MessageCovertUtil.coverMessageToJsonWithLocalData(message) : Base64Util.encode(format.toByteArray());
        } catch (NullPointerException e) {
            return MessageCovertUtil.coverMessageToJsonWithLocalData(message);
        }
    }

    private static ChatPostMessage fromCursor(Cursor cursor) {
        ChatPostMessage message = deserializeContent(cursor.getString(cursor.getColumnIndexOrThrow(MessageDBHelper.CONTENT)));
        if (null != message) {
            String read = cursor.getString(cursor.getColumnIndexOrThrow(MessageDBHelper.READ));
            message.read = null == read ? ReadStatus.Unread : ReadStatus.valueOf(read);
            String status = cursor.getString(cursor.getColumnIndexOrThrow(MessageDBHelper.STATUS));
            message.chatStatus = null == status ? ChatStatus.Sended : ChatStatus.valueOf(status);
            message.chatSendType = LoginUserInfo.getInstance().getLoginUserId(W6sKt.getCtxApp()).equals(message.from) ? ChatSendType.SENDER : ChatSendType.RECEIVER;
        }
        return message;
    }

    /** The message of a content column written by serializeContent, or null. */
    static ChatPostMessage deserializeContent(String content) {
        if (null == content) {
            return null;
        }
        if (content.startsWith("{")) {
            PostTypeMessage json = MessageCovertUtil.covertJsonToMessage(content);
            return json instanceof ChatPostMessage ? (ChatPostMessage) json : null;
        }
        ChatPostMessage message;
        IProtobufMessageSerializer serializer = W6sDatabaseHelper.getProtobufMessageSerializer();
        if (null != serializer) {
            message = serializer.deserializeMessage(content);
        } else {
            try {
                Message deserialized = MessageSerialization.deserializeMessage(content);
                message = deserialized instanceof ChatPostMessage ? (ChatPostMessage) deserialized : null;
            } catch (Exception e) {
                message = null;
            }
        }
        return message;
    }
}
