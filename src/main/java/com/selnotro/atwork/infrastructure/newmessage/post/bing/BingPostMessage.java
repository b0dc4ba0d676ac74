/*
 * Base class for Bing messages. It parses a received body map into Bing fields, answers sender and
 * read-state questions, and turns itself into a Bing model. Subclasses create an instance, run
 * their own parent initialisers, then pass the body to initBasicInfo. After that call, deliveryId
 * holds the Bing id and mOriginalMessageId keeps the delivery id set before it. toBing reads back
 * the fields that initBasicInfo filled.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.bing;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.bing.BingRoomReplyNotice;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;
import com.w6s.model.bing.Bing;
import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingConversation;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMember;
import com.w6s.model.bing.BingOwner;
import com.w6s.model.bing.BingProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public abstract class BingPostMessage extends ChatPostMessage {

    /**
     * Keys that initBasicInfo looks up in the body map.
     */
    public static final String ATTACHMENTS = "attachments";
    public static final String HYPERLINKS = "hyperlinks";
    public static final String BING_PROFILE = "bing_profile";
    public static final String MEMBERS = "members";
    public static final String BING_ID = "bing_id";
    public static final String BING_OWNER = "bing_owner";
    public static final String BING_CONVERSATION = "bing_conversation";
    public static final String BING_OPERATION = "operation";

    @Expose
    public BingRoomReplyNotice mBingRoomReplyNotice = BingRoomReplyNotice.NOTHING;

    @Expose
    public String mOriginalMessageId;

    @Expose
    public String mBingId;

    @Expose
    public ArrayList<BingMember> mMemberList;

    @Expose
    public ArrayList<BingHyperlink> mLinkList;

    @Expose
    public ArrayList<BingAttachment> mAttachList;

    @Expose
    public BingProfile mBingProfile = new BingProfile();

    @Expose
    public String mOrgCode;

    @Expose
    public BingOwner mBingOwner = new BingOwner();

    @Expose
    public BingConversation mConv = new BingConversation();

    @Expose
    public long delayTrigger = -1L;

    @Expose
    public String mOperation;

    /**
     * Starts as an empty string; initBasicInfo replaces it only when the body has a content key.
     */
    @Expose
    public String mContent = "";

    @Override
    public Map<String, Object> getChatBody() {
        // Returns a fresh empty map on each call, so this level adds no body fields of its own.
        return new HashMap<>();
    }

    /**
     * Fills the Bing fields of the given target from body; the subclass factories pass the
     * instance they are building.
     */
    protected void initBasicInfo(BingPostMessage bingPostMessage, Map<String, Object> body) {
        // Must run before deliveryId is overwritten two lines down, or the delivery id set earlier
        // is lost.
        bingPostMessage.mOriginalMessageId = bingPostMessage.deliveryId;

        // A body without bing_id yields null here, so both mBingId and deliveryId become null.
        bingPostMessage.mBingId = ((String) body.get(BING_ID));
        bingPostMessage.deliveryId = bingPostMessage.mBingId;

        // Body values are untyped maps and lists. Writing each back to JSON and parsing it with a
        // TypeToken turns it into typed Bing objects. A missing key serialises as JSON null, so
        // the list becomes null.
        bingPostMessage.mMemberList = new Gson().fromJson(new Gson().toJson(body.get(MEMBERS)), new TypeToken<ArrayList<BingMember>>() {
        }.getType());
        bingPostMessage.mLinkList = new Gson().fromJson(new Gson().toJson(body.get(HYPERLINKS)), new TypeToken<ArrayList<BingHyperlink>>() {
        }.getType());
        bingPostMessage.mAttachList = new Gson().fromJson(new Gson().toJson(body.get(ATTACHMENTS)), new TypeToken<ArrayList<BingAttachment>>() {
        }.getType());

        // The same round trip for single objects. A missing key replaces the default instance with
        // null.
        bingPostMessage.mBingProfile = new Gson().fromJson(new Gson().toJson(body.get(BING_PROFILE)), BingProfile.class);
        bingPostMessage.mBingOwner = new Gson().fromJson(new Gson().toJson(body.get(BING_OWNER)), BingOwner.class);
        bingPostMessage.mConv = new Gson().fromJson(new Gson().toJson(body.get(BING_CONVERSATION)), BingConversation.class);

        // These three keys are optional. When one is absent, its field keeps its current value,
        // which is null, or the empty string for mContent.
        if (body.containsKey(BING_OPERATION)) {
            bingPostMessage.mOperation = (String) body.get(BING_OPERATION);
        }

        if (body.containsKey("content")) {
            bingPostMessage.mContent = (String) body.get("content");
        }

        if (body.containsKey("org_id")) {
            bingPostMessage.mOrgCode = (String) body.get("org_id");
        }
    }


    /**
     * Compares the from field with the logged-in user through User.isYou.
     */
    public boolean isSelfSender(Context context) {
        return User.isYou(context, from);

    }

    /**
     * Always false at this level.
     */
    public boolean isSelfInGroup(Context context) {
        return false;
    }

    /**
     * True when read is either the absolute or the local read status.
     */
    public boolean isSelfConfirm() {
        return isSelfAbsolutelyConfirm() || isSelfLocalConfirm();
    }

    public boolean isSelfAbsolutelyConfirm() {
        return ReadStatus.AbsolutelyRead == read;
    }

    public boolean isSelfLocalConfirm() {
        return ReadStatus.LocalRead == read;
    }

    @Override
    public String getDiscussionId() {
        // Returns the recipient id only when the recipient is a discussion; any other recipient
        // type gives an empty string.
        return ParticipantType.Discussion == mToType ? to : "";
    }



    /**
     * Assembles a Bing from the parsed fields. The Bing time comes from mBingProfile, so that
     * field must be non-null when this is called.
     */
    public Bing toBing() {
        Bing bing = new Bing();
        bing.setBingId(mBingId);
        bing.setBingTime(mBingProfile.getBingTime());

        bing.setOwner(mBingOwner);
        bing.setConversation(mConv);
        bing.setAttachments(mAttachList);
        bing.setHyperlinks(mLinkList);
        bing.setMembers(mMemberList);

        return bing;
    }

    @Override
    public String getSessionShowTitle() {
        return "[必应消息]";
    }
}
