/*
 * Holds a discussion as the server sends it, mapped by Gson through the @SerializedName fields. It
 * answers owner, admin, membership and mute questions by checking mOwner or scanning mMemberList,
 * either for a given user id or for the logged-in user through User.isYou. mMemberContactList is a
 * transient copy of the members as list items, and refreshMemberContactList rebuilds it.
 * Parcelling writes the whole object as Gson JSON. The CREATOR parses that JSON back and rebuilds
 * the member copy, since transient fields are not in the JSON. The ShowListItem methods map the
 * discussion onto the fields a list row shows.
 */
package com.selnotro.atwork.infrastructure.model.discussion;

import android.content.Context;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.ShowListItem;
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate;
import com.selnotro.atwork.infrastructure.model.user.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A discussion (group chat): name, avatar, owner and members, the organisation it belongs to,
 * its type and the template it was created from.
 */
public class Discussion implements ShowListItem, Serializable {

    /**
     * The user who owns the discussion.
     */
    public static class Owner implements Serializable {
        @Expose
        @SerializedName("user_id")
        public String mUserId;

        @Expose
        @SerializedName("domain_id")
        public String mDomainId;
    }

    @Expose
    @SerializedName("discussion_id")
    public String mDiscussionId;

    @Expose
    @SerializedName("domain_id")
    public String mDomainId;

    @Expose
    @SerializedName("name")
    public String mName;

    @Expose
    @SerializedName("pinyin")
    public String mPinyin;

    @Expose
    @SerializedName("avatar")
    public String mAvatar;

    @Expose
    @SerializedName("intro")
    public String mIntro;

    @Expose
    @SerializedName("notice")
    public String mNotice;

    /**
     * Stays -1 when the JSON has no notice_time.
     */
    @Expose
    @SerializedName("notice_time")
    public long mNoticeTime = -1;

    /** Who set the notice last. */
    @Expose
    @SerializedName("notice_operator")
    public DiscussionOperator mNoticeOperator;

    @Expose
    @SerializedName("org_id")
    public String mOrgId;

    /**
     * Defaults to NORMAL when the JSON has no type. getDocDiscussionType and isInternalDiscussion
     * compare against this value.
     */
    @Expose
    @SerializedName("type")
    public DiscussionType mType = DiscussionType.NORMAL;

    @Expose
    @SerializedName("owner")
    public Owner mOwner;

    /**
     * Starts empty but can still be null after parsing, which is why every scan below checks it
     * for null first.
     */
    @Expose
    @SerializedName("members")
    public ArrayList<DiscussionMember> mMemberList = new ArrayList<>();

    /**
     * The members as list items (for member grids and pickers).
     */
    public transient ArrayList<ShowListItem> mMemberContactList = new ArrayList<>();

    @Expose
    @SerializedName("template")
    public DiscussionTemplate discussionTemplate;

    /**
     * Creation and modification times, kept apart from the other fields.
     */
    @Expose
    @SerializedName("time_info")
    public TimeInfo mTimerInfo;

    /**
     * Muted (no messages from members) until this time; -1 when not muted.
     */
    @Expose
    @SerializedName("mute_until")
    public long muteUntil = -1;

    /**
     * Both switches default to true when the JSON leaves them out.
     */
    @Expose
    @SerializedName("chat_privately")
    public boolean mChatPrivately = true;

    @Expose
    @SerializedName("show_employee_info")
    public boolean mShowEmployeeInfo = true;

    /**
     * Selection state for pickers; it is transient, so it is lost when the object is parcelled.
     */
    public transient boolean select;

    /**
     * Fills mMemberContactList from mMemberList, the members knowing their discussion.
     */
    public void refreshMemberContactList() {
        // Assigns a new list instead of clearing the old one, so code still holding the previous
        // list keeps the members it had.
        mMemberContactList = new ArrayList<>();
        if (null != mMemberList) {
            // Stamps each member with this discussion's id, because the member's discussionId
            // field is transient and never comes from the JSON.
            for (DiscussionMember member : mMemberList) {
                member.discussionId = mDiscussionId;
            }
            mMemberContactList.addAll(mMemberList);
        }
    }

    public String getOrgId() {
        return mOrgId;
    }

    public void setOrgId(String orgId) {
        mOrgId = orgId;
    }

    /**
     * The organisation of the discussion ("" for groups outside any organisation).
     */
    public String getOrgCodeCompatible() {
        // Gives "" rather than null, so callers can build keys or compare without a null check.
        return null == mOrgId ? "" : mOrgId;
    }

    /** The kind of the discussion's volume in the documents centre (as the volume list names it). */
    public String getDocDiscussionType() {
        // SYSTEM and INTERNAL_ORG both give "org_discussion". TEMPLATE gives
        // "template_discussion", and NORMAL or a null type gives "discussion".
        if (DiscussionType.SYSTEM == mType || DiscussionType.INTERNAL_ORG == mType) {
            return "org_discussion";
        }
        return DiscussionType.TEMPLATE == mType ? "template_discussion" : "discussion";
    }

    /** The owner code of the discussion's volume: its organisation ("" outside any). */
    public String getDocOwnerCodeCompatible() {
        return getOrgCodeCompatible();
    }

    public String getDiscussionId() {
        return mDiscussionId;
    }

    public boolean isInternalDiscussion() {
        return DiscussionType.INTERNAL_ORG == mType;
    }

    /**
     * Created from a real template (not the plain "common" one).
     */
    public boolean belongDiscussionTemplate() {
        // A template whose id is the common one counts as no template here.
        return null != discussionTemplate && !discussionTemplate.isCommonNoTemplate();
    }

    /** The entries (features) the discussion has from its template; null without a template. */
    public java.util.List<com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature> getFeatureList() {
        // Gives the template's own list as it is, which may itself be null.
        return null == discussionTemplate ? null : discussionTemplate.getFeatures();
    }

    public boolean isOwner(String userId) {
        // False when there is no owner or the user id is null.
        return null != mOwner && null != userId && userId.equals(mOwner.mUserId);
    }

    public boolean isYouOwner(Context context) {
        return null != mOwner && User.isYou(context, mOwner.mUserId);
    }

    public boolean isAdmin(String userId) {
        // Only members whose role is admin match; the owner's role is a different value, so the
        // owner alone does not pass this check.
        if (null == mMemberList || null == userId) {
            return false;
        }
        for (DiscussionMember member : mMemberList) {
            if (member.isAdmin() && userId.equals(member.userId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isYouAdmin(Context context) {
        if (null == mMemberList) {
            return false;
        }
        // Same admin-only rule as isAdmin, checked against the logged-in user instead of a given
        // id.
        for (DiscussionMember member : mMemberList) {
            if (member.isAdmin() && User.isYou(context, member.userId)) {
                return true;
            }
        }
        return false;
    }

    public boolean isYouInDiscussion(Context context) {
        if (null == mMemberList) {
            return false;
        }
        for (DiscussionMember member : mMemberList) {
            if (User.isYou(context, member.userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Members may start one-to-one chats with each other.
     */
    public boolean chatPrivatelyEnabled() {
        return mChatPrivately;
    }

    public boolean showEmployeeInfo() {
        return mShowEmployeeInfo;
    }

    public boolean isMute() {
        // Compares with the device clock. The default of -1 is always in the past, so a discussion
        // that never had a mute time is not muted.
        return muteUntil > System.currentTimeMillis();
    }

    /**
     * You may not post: the discussion is muted and you are neither its owner nor an admin, or you
     * yourself are muted in it.
     */
    public boolean isYouChatBanned(Context context) {
        // The discussion-wide mute does not apply to the owner or admins. They still fall through
        // to the check of their own member mute below.
        if (isMute() && !isYouOwner(context) && !isYouAdmin(context)) {
            return true;
        }
        // An empty list stands in for a null member list, which makes the result false.
        for (DiscussionMember member : null == mMemberList ? new ArrayList<DiscussionMember>() : mMemberList) {
            if (User.isYou(context, member.userId)) {
                // Stops at the first entry for the logged-in user. For example, muteUntil -1 gives
                // false, and a time one hour ahead gives true.
                return member.muteUntil > System.currentTimeMillis();
            }
        }
        return false;
    }

    @Override
    public String getTitle() {
        // Gives "" rather than null; getTitleI18n and getParticipantTitle reuse it.
        return null == mName ? "" : mName;
    }

    @Override
    public String getTitleI18n(Context context) {
        return getTitle();
    }

    @Override
    public String getTitlePinyin() {
        // Falls back to the title when the pinyin is null or empty, so sorting always has some
        // text.
        return TextUtils.isEmpty(mPinyin) ? getTitle() : mPinyin;
    }

    @Override
    public String getParticipantTitle() {
        return getTitle();
    }

    @Override
    public String getAvatar() {
        return mAvatar;
    }

    @Override
    public String getInfo() {
        return mIntro;
    }

    @Override
    public String getPhone() {
        return "";
    }

    @Override
    public String getStatus() {
        return null;
    }

    @Override
    public String getId() {
        return mDiscussionId;
    }

    @Override
    public String getDomainId() {
        return mDomainId;
    }

    @Override
    public String getBizId() {
        // The business id is the discussion id, the same value getId returns.
        return mDiscussionId;
    }

    @Override
    public boolean isSelect() {
        return select;
    }

    @Override
    public void select(boolean select) {
        this.select = select;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses a plain Gson with no @Expose filtering, so every non-transient field goes into the
        // parcel and mMemberContactList and select are left out.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<Discussion> CREATOR = new Creator<Discussion>() {
        @Override
        public Discussion createFromParcel(Parcel source) {
            // Reads the same single JSON string that writeToParcel wrote.
            Discussion discussion = new Gson().fromJson(source.readString(), Discussion.class);
            // Skips the rebuild when parsing gives null and returns that null to the caller.
            if (null != discussion) {
                discussion.refreshMemberContactList();
            }
            return discussion;
        }

        @Override
        public Discussion[] newArray(int size) {
            return new Discussion[size];
        }
    };
}
