/*
 * Represents a share message of one of several kinds and keeps every kind's fields in one
 * flattened ArticleItem. Parsing reads the type code, turns the loosely typed share_message map
 * into that kind's body class through a Gson round trip, and copies the body's fields into the
 * ArticleItem. getShareMessageBody does the reverse, so getChatBody sends the item back in the
 * same shape. Schedule invites bypass the ArticleItem and keep both the raw map and a parsed
 * ScheduleItem. The type helpers, the session title and the search text all compare mShareType
 * case-insensitively against the codes.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.chat;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.calendar.SchedulesListData;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * A shared link, business card, location, organisation invite or schedule. Body: "share_type"
 * (the ShareType code) and "share_message" (the shared item in that type's shape).
 */
public class ShareChatMessage extends ChatPostMessage {

    public static final String SHARE_TYPE = "share_type";
    public static final String SHARE_MESSAGE = "share_message";

    /**
     * The query parameter that marks a shared link as a vote; getVoteId reads it.
     */
    private static final String VOTE_ID_PARAM = "poll_id";

    public enum ShareType {
        Link("LINK"),
        BusinessCard("BUSINESS_CARD"),
        Loc("LOC"),
        OrgInviteBody("ORG_INVITE"),
        ScheduleInvite("SCHEDULE_INVITE");

        /**
         * The wire code sent as share_type.
         */
        private final String mCode;

        ShareType(String code) {
            mCode = code;
        }

        /**
         * The wire code, which is what mShareType holds.
         */
        @Override
        public String toString() {
            return mCode;
        }

        /**
         * Matches case-insensitively, so "link" returns Link. An unknown or null code gives null,
         * which the parser and getShareMessageBody treat as a share without a typed body.
         */
        public static ShareType fromString(String code) {
            for (ShareType shareType : values()) {
                if (shareType.mCode.equalsIgnoreCase(code)) {
                    return shareType;
                }
            }
            return null;
        }
    }

    /**
     * The "share_message" of a link share.
     */
    public static class LinkShareBody implements Serializable {
        @Expose
        @SerializedName("url")
        public String mUrl;

        @Expose
        @SerializedName("title")
        public String mTitle;

        @Expose
        @SerializedName("avatar")
        public String mAvatar;

        @Expose
        @SerializedName("summary")
        public String mSummary;
    }

    /**
     * The "share_message" of a location share.
     */
    public static class LocationBody implements Serializable {
        @Expose
        @SerializedName("name")
        public String mName;

        @Expose
        @SerializedName("address")
        public String mAddress;

        @Expose
        @SerializedName("longitude")
        public double mLongitude;

        @Expose
        @SerializedName("latitude")
        public double mLatitude;
    }

    /**
     * The "share_message" of a business card share.
     */
    public static class BusinessCardBody implements Serializable {
        @Expose
        @SerializedName("user_id")
        public String mUserId;

        @Expose
        @SerializedName("domain_id")
        public String mDomainId;

        @Expose
        @SerializedName("name")
        public String mName;

        @Expose
        @SerializedName("avatar")
        public String mAvatar;

        @Expose
        @SerializedName("signature")
        public String mSignature;

        @Expose
        @SerializedName("gender")
        public String mGender;

        @Expose
        @SerializedName("job_org")
        public String mJobOrg;

        @Expose
        @SerializedName("job_title")
        public String mJobTitle;
    }

    /**
     * The "share_message" of an organisation invite.
     */
    public static class OrgInviteShareBody implements Serializable {
        @Expose
        @SerializedName("org_code")
        public String mOrgCode;

        @Expose
        @SerializedName("org_name")
        public String mOrgName;

        @Expose
        @SerializedName("org_avatar")
        public String mOrgAvatar;

        @Expose
        @SerializedName("inviter")
        public String mInviter;

        @Expose
        @SerializedName("url")
        public String mUrl;
    }

    /**
     * The share_type exactly as received or set. It is not normalized, which is why every check
     * ignores case.
     */
    @Expose
    public String mShareType;

    /**
     * Starts as an empty item. Parsing replaces it only when it recognises the type.
     */
    @Expose
    public ArticleItem mArticleItem = new ArticleItem();

    /**
     * Filled separately only for link shares; other kinds keep the empty default.
     */
    @Expose
    public LinkShareBody mLinkShareBody = new LinkShareBody();

    /**
     * The raw "share_message" of types without an item shape (schedule invites).
     */
    @Expose
    public Map<String, Object> mRawShareMessage;

    /**
     * The shared schedule of a schedule invite.
     */
    @Expose
    public ScheduleItem mScheduleItem;

    public ShareChatMessage() {
        mBodyType = BodyType.Share;
    }

    public static ShareChatMessage getShareChatMessageFromJson(Map<String, Object> json) {
        ShareChatMessage message = new ShareChatMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = (Map<String, Object>) json.get(BODY);
        message.initChatTypeMessageValue(body);
        message.mShareType = getString(body, SHARE_TYPE);
        Object shareMessage = body.get(SHARE_MESSAGE);
        Gson gson = new Gson();
        // share_message arrives as generic maps and lists. Writing it back to JSON and parsing
        // that text into the body class is how the typed fields get read.
        String shareJson = gson.toJson(shareMessage);
        ShareType shareType = ShareType.fromString(message.mShareType);
        // With an unknown type or a missing share message, the defaults stay: an empty ArticleItem
        // and an empty LinkShareBody.
        if (null != shareMessage && null != shareType) {
            ArticleItem item = new ArticleItem();
            switch (shareType) {
                case Link: {
                    // The link body is kept as it is and also copied into the item, with its
                    // avatar going into mCoverUrl.
                    LinkShareBody link = gson.fromJson(shareJson, LinkShareBody.class);
                    message.mLinkShareBody = link;
                    item.url = link.mUrl;
                    item.title = link.mTitle;
                    item.mCoverUrl = link.mAvatar;
                    item.summary = link.mSummary;
                    break;
                }
                case Loc: {
                    LocationBody location = gson.fromJson(shareJson, LocationBody.class);
                    // The place name goes into mAoi.
                    item.mAoi = location.mName;
                    item.mAddress = location.mAddress;
                    item.mLongitude = location.mLongitude;
                    item.mLatitude = location.mLatitude;
                    break;
                }
                case BusinessCard: {
                    BusinessCardBody card = gson.fromJson(shareJson, BusinessCardBody.class);
                    item.mShareUserId = card.mUserId;
                    item.mShareDomainId = card.mDomainId;
                    // The card's single name fills both name fields, so either one can be read
                    // later.
                    item.mShareName = card.mName;
                    item.mShareUserName = card.mName;
                    item.mShareUserAvatar = card.mAvatar;
                    item.mShareUserSignature = card.mSignature;
                    item.mShareUserGender = card.mGender;
                    item.mShareUserJobOrgCode = card.mJobOrg;
                    item.mShareUserJobTitle = card.mJobTitle;
                    break;
                }
                case OrgInviteBody: {
                    OrgInviteShareBody invite = gson.fromJson(shareJson, OrgInviteShareBody.class);
                    item.mOrgCode = invite.mOrgCode;
                    item.mOrgName = invite.mOrgName;
                    item.mOrgAvatar = invite.mOrgAvatar;
                    item.mOrgInviterName = invite.mInviter;
                    item.url = invite.mUrl;
                    break;
                }
                case ScheduleInvite: {
                    // Schedule invites need a map to parse. Otherwise both schedule fields stay
                    // null and only an empty ArticleItem is set.
                    if (shareMessage instanceof Map) {
                        message.mRawShareMessage = (Map<String, Object>) shareMessage;
                        message.mScheduleItem = ScheduleItem.getScheduleItemFromMap(message.mRawShareMessage);
                    }
                    break;
                }
            }
            // Every recognised type replaces the item, schedule invites included, although for
            // schedules the item stays empty.
            message.mArticleItem = item;
        }
        if (body.containsKey("org_id")) {
            message.mOrgId = getString(body, "org_id");
        }
        return message;
    }

    /**
     * A new outgoing share of a schedule, to be addressed by the transfer screen (reGenerate).
     */
    public static ShareChatMessage newSendShareMessage(Context context, ScheduleItem scheduleItem, BodyType bodyType, ShareType shareType) {
        ShareChatMessage message = new ShareChatMessage();
        message.mBodyType = bodyType;
        // toString yields the wire code, for example "SCHEDULE_INVITE".
        message.mShareType = shareType.toString();
        // mRawShareMessage stays null here, so getShareMessageBody sends this ScheduleItem.
        message.mScheduleItem = scheduleItem;
        message.chatSendType = ChatSendType.SENDER;
        message.chatStatus = ChatStatus.Sending;
        message.buildSenderInfo(context);
        return message;
    }

    /**
     * The schedule as a share carries it (the schedule list's own excludes stay behind).
     */
    public static ScheduleItem newScheduleItem(SchedulesListData data) {
        ScheduleItem item = new ScheduleItem();
        // data is dereferenced without a check, so it must not be null.
        item.id = data.id;
        item.calendarId = data.calendarId;
        item.scheduleId = data.scheduleId;
        if (null != data.ownerData) {
            item.owner = new ScheduleItem.Owner();
            // The owner's schedule id comes from the schedule itself, not from the owner data.
            item.owner.scheduleId = data.scheduleId;
            item.owner.domainId = data.ownerData.domainId;
            item.owner.userId = data.ownerData.userId;
            item.owner.username = data.ownerData.username;
            item.owner.name = data.ownerData.name;
            item.owner.operator = data.ownerData.operator;
        }
        if (null != data.creator) {
            item.creator = new ScheduleItem.Creator();
            item.creator.domainId = data.creator.domainId;
            item.creator.userId = data.creator.userId;
            item.creator.name = data.creator.name;
        }
        item.domainId = data.domainId;
        item.userId = data.userId;
        item.username = data.username;
        item.name = data.name;
        item.status = data.status;
        item.scheduleRole = data.scheduleRole;
        item.fullTime = data.fullTime;
        item.summary = data.summary;
        item.description = data.description;
        item.location = data.location;
        item.beginTime = data.beginTime;
        item.endTime = data.endTime;
        item.spanDays = data.spanDays;
        item.beginDate = data.beginDate;
        item.endDate = data.endDate;
        item.repeatType = data.repeatType;
        item.reminder = data.reminder;
        // attendees is shared by reference, while attachments gets a new list. A null list stays
        // null.
        item.attendees = data.attendees;
        item.attachments = null == data.attachments ? null : new ArrayList<>(data.attachments);
        item.disabled = data.disabled;
        item.createTime = data.createTime;
        return item;
    }

    public String getShareType() {
        return mShareType;
    }

    public ArticleItem getContent() {
        return mArticleItem;
    }

    public boolean isShareLinkType() {
        // Calling equalsIgnoreCase on the constant's code means a null mShareType gives false
        // instead of throwing.
        return ShareType.Link.toString().equalsIgnoreCase(mShareType);
    }

    public boolean isBusinessCardType() {
        return ShareType.BusinessCard.toString().equalsIgnoreCase(mShareType);
    }

    public boolean isLocationType() {
        return ShareType.Loc.toString().equalsIgnoreCase(mShareType);
    }

    public boolean isOrgInviteType() {
        return ShareType.OrgInviteBody.toString().equalsIgnoreCase(mShareType);
    }

    /**
     * A link to a discussion vote (its url carries the poll id).
     */
    public boolean isVoteUrl() {
        // For example, a link whose url query has poll_id=7 counts as a vote, while a link without
        // poll_id does not.
        return isShareLinkType() && !TextUtils.isEmpty(getVoteId());
    }

    public String getVoteId() {
        if (null == mArticleItem || TextUtils.isEmpty(mArticleItem.url)) {
            return null;
        }
        try {
            // Uri.parse does not validate the url, but getQueryParameter throws for opaque,
            // non-hierarchical uris. The catch turns that, like any other failure, into null.
            return Uri.parse(mArticleItem.url).getQueryParameter(VOTE_ID_PARAM);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The "share_message" in the shape of the share type.
     */
    private Object getShareMessageBody() {
        // A null item is treated as empty, so every branch can read its fields.
        ArticleItem item = null == mArticleItem ? new ArticleItem() : mArticleItem;
        ShareType shareType = ShareType.fromString(mShareType);
        if (null == shareType) {
            // A type that is not recognised sends the whole ArticleItem as the share message.
            return item;
        }
        switch (shareType) {
            case Link: {
                LinkShareBody link = new LinkShareBody();
                link.mUrl = item.url;
                link.mTitle = item.title;
                link.mAvatar = item.mCoverUrl;
                link.mSummary = item.summary;
                return link;
            }
            case Loc: {
                LocationBody location = new LocationBody();
                location.mName = item.mAoi;
                location.mAddress = item.mAddress;
                location.mLongitude = item.mLongitude;
                location.mLatitude = item.mLatitude;
                return location;
            }
            case BusinessCard: {
                BusinessCardBody card = new BusinessCardBody();
                card.mUserId = item.mShareUserId;
                card.mDomainId = item.mShareDomainId;
                // The user name takes priority and mShareName is only a fallback, which matches
                // the parser filling both fields from one name.
                card.mName = TextUtils.isEmpty(item.mShareUserName) ? item.mShareName : item.mShareUserName;
                card.mAvatar = item.mShareUserAvatar;
                card.mSignature = item.mShareUserSignature;
                card.mGender = item.mShareUserGender;
                card.mJobOrg = item.mShareUserJobOrgCode;
                card.mJobTitle = item.mShareUserJobTitle;
                return card;
            }
            case OrgInviteBody: {
                OrgInviteShareBody invite = new OrgInviteShareBody();
                invite.mOrgCode = item.mOrgCode;
                invite.mOrgName = item.mOrgName;
                invite.mOrgAvatar = item.mOrgAvatar;
                invite.mInviter = item.mOrgInviterName;
                invite.mUrl = item.url;
                return invite;
            }
            case ScheduleInvite:
                // Prefers the map as received, so a schedule share that was parsed goes out in its
                // original shape. One made by newSendShareMessage falls back to its ScheduleItem.
                return null != mRawShareMessage ? mRawShareMessage : mScheduleItem;
            default:
                return item;
        }
    }

    @Override
    public Map<String, Object> getChatBody() {
        Map<String, Object> body = new HashMap<>();
        body.put(SHARE_TYPE, mShareType);
        // getShareMessageBody picks the shape from mShareType, so share_type and share_message
        // stay consistent with each other.
        body.put(SHARE_MESSAGE, getShareMessageBody());
        if (!TextUtils.isEmpty(mOrgId)) {
            body.put("org_id", mOrgId);
        }
        setBasicChatBody(body);
        return body;
    }

    @Override
    public ChatType getChatType() {
        return ChatType.Share;
    }

    @Override
    public String getSessionShowTitle() {
        // The checks run in a fixed order. Anything that is not a card, location, org invite or
        // schedule, including links and unknown codes, gets the link label followed by the item
        // title.
        if (isBusinessCardType()) {
            return "[个人名片]";
        }
        if (isLocationType()) {
            return "[位置]";
        }
        if (isOrgInviteType()) {
            return "[组织邀请]";
        }
        if (ShareType.ScheduleInvite.toString().equalsIgnoreCase(mShareType)) {
            return "[日程]";
        }
        String title = null == mArticleItem ? null : mArticleItem.title;
        return "[链接]" + (null == title ? "" : title);
    }

    @Override
    public String getSearchAbleString() {
        if (null == mArticleItem) {
            return "";
        }
        // Cards are searched by the person's name and locations by place name and address joined
        // without a separator. Every other type uses the item title, and nulls become empty
        // strings.
        if (isBusinessCardType()) {
            return null == mArticleItem.mShareUserName ? "" : mArticleItem.mShareUserName;
        }
        if (isLocationType()) {
            return (null == mArticleItem.mAoi ? "" : mArticleItem.mAoi) + (null == mArticleItem.mAddress ? "" : mArticleItem.mAddress);
        }
        return null == mArticleItem.title ? "" : mArticleItem.title;
    }
}
