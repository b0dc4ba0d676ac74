package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionOperator;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.DiscussionNoticeMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A change to a discussion (group) the server posts into it (body_type BODY_TYPE): members
 * joined or removed, renamed, notice changed... Body: "operation", "discussion_id" (else the
 * envelope's "to"), "operator" (who did it: id, domain_id, name, avatar), "members" (whom it
 * concerns) and, for a notice change, the new notice "text" (empty when the notice was cleared).
 */
public class DiscussionNotifyMessage extends NotifyPostMessage {

    public static final String BODY_TYPE = "DISCUSSION";

    public static final String OPERATION_NOTICE_CHANGED = "NOTICE_CHANGED";

    private static final Gson GSON = new Gson();

    public String mOperation;

    public String mDiscussionId;

    public DiscussionOperator mOperator = new DiscussionOperator();

    public List<DiscussionOperator> mMembers = new ArrayList<>();

    public String mNoticeText;

    public ReadStatus read = ReadStatus.Unread;

    public static DiscussionNotifyMessage getDiscussionNotifyMessageFromJson(Map<String, Object> json) {
        DiscussionNotifyMessage message = new DiscussionNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.mOperation = getString(message.mBody, "operation");
        message.mDiscussionId = getString(message.mBody, "discussion_id");
        message.mNoticeText = getString(message.mBody, "text");
        Object operator = message.mBody.get("operator");
        if (operator instanceof Map) {
            message.mOperator = GSON.fromJson(GSON.toJson(operator), DiscussionOperator.class);
        }
        Object members = message.mBody.get("members");
        if (members instanceof List) {
            for (Object member : (List<Object>) members) {
                if (member instanceof Map) {
                    message.mMembers.add(GSON.fromJson(GSON.toJson(member), DiscussionOperator.class));
                }
            }
        }
        return message;
    }

    @Override
    public String getDiscussionId() {
        if (!TextUtils.isEmpty(mDiscussionId)) {
            return mDiscussionId;
        }
        return null == to ? "" : to;
    }

    public boolean isNoticeChanged() {
        return OPERATION_NOTICE_CHANGED.equalsIgnoreCase(mOperation);
    }

    /**
     * The discussion's notice that this notify sets, or null when it clears the notice (no text)
     * or is no notice change. The notice keeps this notify's raw JSON, so that it is stored and
     * read back as this notify.
     */
    public DiscussionNoticeMessage convertDiscussionNoticeChangeMessage(Context context) {
        if (!isNoticeChanged() || TextUtils.isEmpty(mNoticeText)) {
            return null;
        }
        DiscussionNoticeMessage notice = new DiscussionNoticeMessage();
        notice.deliveryId = deliveryId;
        notice.deliveryTime = deliveryTime;
        notice.from = mOperator.userId;
        notice.mFromType = ParticipantType.User;
        notice.mFromDomain = mOperator.domainId;
        notice.to = getDiscussionId();
        notice.mToType = ParticipantType.Discussion;
        notice.mToDomain = mToDomain;
        notice.mMyName = mOperator.name;
        notice.mMyAvatar = mOperator.avatar;
        notice.setText(mNoticeText);
        notice.setOperator(mOperator);
        notice.read = read;
        notice.chatSendType = User.isYou(context, mOperator.userId) ? ChatSendType.SENDER : ChatSendType.RECEIVER;
        notice.originalRawMessageData = originalRawMessageData;
        return notice;
    }
}
