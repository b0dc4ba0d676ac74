package com.selnotro.atwork.api.sdk.message.model;

import android.content.Context;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of messages the server kept for the user (offline, roaming or bing messages):
 * {"status": 0, "message": "...", "result": {"messages": [post, ...], "receipts": {id: status}}}.
 * A post is either the message JSON or the Base64 of its v4 protobuf form.
 */
public class OfflineMessageResponseJson {

    public int status = -1;

    public String message;

    public Result result = new Result();

    public static class Result {

        /** The posts as sent, before they become messages. */
        public JSONArray messagesArr = new JSONArray();

        /** The receipts object as JSON text (message id to read status). */
        public String receipts = "{}";
    }

    /** The response of a body, or null when the body is not such a JSON object. */
    @Nullable
    public static OfflineMessageResponseJson createInstance(String json) {
        if (null == json) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(json);
            OfflineMessageResponseJson response = new OfflineMessageResponseJson();
            response.status = root.optInt("status", -1);
            response.message = root.optString("message", null);
            JSONObject result = root.optJSONObject("result");
            if (null != result) {
                JSONArray messages = result.optJSONArray("messages");
                if (null != messages) {
                    response.result.messagesArr = messages;
                }
                JSONObject receipts = result.optJSONObject("receipts");
                if (null != receipts) {
                    response.result.receipts = receipts.toString();
                }
            }
            return response;
        } catch (JSONException e) {
            return null;
        }
    }

    /** The posts as messages, in the server's order; posts that cannot be read are skipped. */
    public List<PostTypeMessage> toPostTypeMessage(Context context) {
        List<PostTypeMessage> messages = new ArrayList<>();
        for (int i = 0; i < result.messagesArr.length(); i++) {
            Object post = result.messagesArr.opt(i);
            PostTypeMessage message = null;
            if (post instanceof JSONObject) {
                message = MessageCovertUtil.covertJsonToMessage(post.toString());
            } else if (post instanceof String) {
                try {
                    message = (PostTypeMessage) MessageSerialization.deserializeMessage((String) post);
                } catch (Exception e) {
                    message = null;
                }
            }
            if (null != message) {
                messages.add(message);
            }
        }
        return messages;
    }

    /** The chat messages among the messages, the ones a chat list shows. */
    public static List<ChatPostMessage> toChatPostMessages(List<PostTypeMessage> messages) {
        List<ChatPostMessage> chatPostMessages = new ArrayList<>();
        for (PostTypeMessage message : messages) {
            if (message instanceof ChatPostMessage) {
                chatPostMessages.add((ChatPostMessage) message);
            }
        }
        return chatPostMessages;
    }
}
