package com.selnotro.atwork.modules.bing.model;

import android.content.Context;

import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager;
import com.selnotro.atwork.infrastructure.model.SourceType;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingType;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager;
import com.w6s.W6sKt;
import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMember;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Local view of one bing, built from a BingPostMessage by newBingRoom. Identity is mBingId alone,
 * as equals and hashCode show.
 */
public class BingRoom {

    public String mBingId;

    public String mDiscussionId;
    public SourceType mSourceType;
    public String mOrgCode;
    public String mBingDomainId;

    public String mSponsorUserId;
    public String mSponsorDomainId;//发布钉的人所在组织域
    public List<BingMember> mMemberList;
    /**
     * Id collections are sets, so a repeated id counts once in hasReply, getUnConfirmCount and the
     * unread checks.
     */
    public Set<String> mReplyIdList = new HashSet<>();
    public Set<String> mUnReadReplayIdList = new HashSet<>();
    public Set<String> mNotConfirmList = new HashSet<>();
    public long mTime;

    public BingType mBingType;
    public String mContent;
    public int mVoiceDuration;
    public String mVoiceMediaId;
    public List<BingAttachment> mAttachList;
    public List<BingHyperlink> mLinkList;

    public boolean mStar;
    public boolean mAt;

    public String mAtReplyId;

    public ReadStatus mBingPostMessageReadStatus;

    public BingPostMessage mBingPostMessage;


    /**
     * Membership is checked first, so a user outside mMemberList gets NOT_IN_GROUP even if their
     * id is in mNotConfirmList.
     */
    public ConfirmStatus isSelfLocalConfirmStatus(Context context) {
        if(!isSelfInGroup(context)) {
            return ConfirmStatus.NOT_IN_GROUP;
        }

        if(mNotConfirmList.contains(LoginUserInfo.getInstance().getLoginUserId(context))) {
            return ConfirmStatus.NOT_CONFIRMED;
        }

        return ConfirmStatus.CONFIRMED;
    }

    public ConfirmStatus isSelfConfirmStatus(Context context) {
        if(!isSelfInGroup(context)) {
            return ConfirmStatus.NOT_IN_GROUP;
        }

        if(mNotConfirmList.contains(LoginUserInfo.getInstance().getLoginUserId(context))) {
            return ConfirmStatus.NOT_CONFIRMED;
        }

        return ConfirmStatus.CONFIRMED;
    }

    public int getUnConfirmCount() {
        return mNotConfirmList.size();
    }

    public boolean isSelfInGroup(Context context) {
        // A null or empty member list means the current user is not in the group.
        if(ListUtil.isEmpty(mMemberList)) {
            return false;
        }

        for(BingMember bingMember : mMemberList) {
            if (User.isYou(context, bingMember.userId)) {
                return true;
            }
        }

        return false;
    }


    public boolean isSelfSponsor(Context context) {
        return User.isYou(context, mSponsorUserId);
    }

    public boolean isAllConfirm() {
        return mNotConfirmList.size() == 0;
    }


    public boolean hasUnreadReplyStatus() {
        return mUnReadReplayIdList.size() > 0;
    }


    /**
     * True when the current user still has to confirm, or when any reply is unread.
     */
    public boolean hasUnreadNotice() {
        if(ConfirmStatus.NOT_CONFIRMED == isSelfLocalConfirmStatus(W6sKt.getCtxApp())) {
            return true;
        }

        if(hasUnreadReplyStatus()) {
            return true;
        }


        return false;
    }

    /**
     * -1 from the domain settings means there is no pull limit, so every bing is kept. A bing with
     * an unread notice is kept even if it is older than the limit. Otherwise it must be no older
     * than the limit: with limit 1000, mTime 1000 is kept and 999 is dropped.
     */
    public boolean isLegal() {
        long domainMsgPullLatestTime = DomainSettingsManager.getInstance().getMessagePullLatestTime();

        if(-1 == domainMsgPullLatestTime) {
            return true;
        }

        if(hasUnreadNotice()) {
            return true;
        }


        return domainMsgPullLatestTime <= mTime;
    }

    public boolean hasReply() {
        return mReplyIdList.size() > 0;
    }


    /**
     * Only text and voice messages set mBingType and their content fields. Any other subclass
     * leaves mBingType null, and content and voice fields keep their defaults.
     */
    public static BingRoom newBingRoom(BingPostMessage bingPostMessage) {
        BingRoom bingRoom = new BingRoom();

        if(bingPostMessage instanceof BingTextMessage) {
            BingTextMessage bingTextMessage = (BingTextMessage) bingPostMessage;

            bingRoom.mBingType = BingType.TEXT;
            bingRoom.mContent = bingTextMessage.mContent;



        } else if (bingPostMessage instanceof BingVoiceMessage) {
            BingVoiceMessage bingVoiceMessage = (BingVoiceMessage) bingPostMessage;

            bingRoom.mBingType = BingType.VOICE;
            bingRoom.mVoiceDuration = bingVoiceMessage.mDuration;
            bingRoom.mVoiceMediaId = bingVoiceMessage.mMediaId;
        }


        bingRoom.mBingPostMessage = bingPostMessage;
        bingRoom.mBingPostMessageReadStatus = bingPostMessage.read;

        bingRoom.mBingId = bingPostMessage.mBingId;
        bingRoom.mBingDomainId = bingPostMessage.mFromDomain;

        // Only discussion targets get a discussion id and org code. Other targets are treated as
        // USER and leave both null.
        if(ParticipantType.Discussion == bingPostMessage.mToType) {
            bingRoom.mSourceType = SourceType.DISCUSSION;

            bingRoom.mDiscussionId = bingPostMessage.to;
            bingRoom.mOrgCode = bingPostMessage.mOrgCode;

            // The local discussion is looked up only when the message has no org code and carries
            // the user's name in that discussion. If the lookup finds nothing, mOrgCode stays
            // empty.
            if(StringUtils.isEmpty(bingRoom.mOrgCode)) {
                if(!StringUtils.isEmpty(bingPostMessage.mMyNameInDiscussion)) {
                    Discussion discussion = DiscussionManager.getInstance().queryDiscussionSync(W6sKt.getCtxApp(), bingPostMessage.getDiscussionId(), false);
                    if (null != discussion) {
                        bingRoom.mOrgCode = discussion.getOrgCodeCompatible();
                    }
                }
            }
        } else {
            bingRoom.mSourceType = SourceType.USER;
        }

        bingRoom.mTime = bingPostMessage.deliveryTime;


        bingRoom.mSponsorUserId = bingPostMessage.from;
        // The sponsor domain is the same sender domain stored in mBingDomainId.
        bingRoom.mSponsorDomainId = bingPostMessage.mFromDomain;


        return bingRoom;
    }


    public enum ConfirmStatus {
        CONFIRMED,//确认
        NOT_CONFIRMED,//待确认
        NOT_IN_GROUP//不在群中
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BingRoom bingRoom = (BingRoom) o;

        // mBingId must be non-null before rooms are compared or put into hash collections.
        // Otherwise equals and hashCode throw.
        return mBingId.equals(bingRoom.mBingId);

    }

    @Override
    public int hashCode() {
        return mBingId.hashCode();
    }
}
