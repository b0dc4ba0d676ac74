package com.selnotro.atwork.infrastructure.model.voip;

import android.content.Context;

import com.selnotro.atwork.infrastructure.model.user.UserHandleBasic;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Who takes part in a call from this device's side: oneself, and the peer (one-to-one) or the
 * group (discussion).
 */
public class CallParams {

    public VoipMeetingMember mMySelf;

    public VoipMeetingMember mPeer;

    public VoipMeetingGroup mGroup;

    public boolean isGroupChat() {
        return null != mGroup;
    }

    /**
     * Builds the members from users; the login user is oneself, the Originator when this device
     * starts the call (isOriginator), else a Recipient; the others take the other part.
     */
    public static CallParams getCallParams(Context context, boolean isGroup, boolean isOriginator, List<? extends UserHandleBasic> users) {
        String myUserId = LoginUserInfo.getInstance().getLoginUserId(context);
        CallParams callParams = new CallParams();
        List<VoipMeetingMember> members = new CopyOnWriteArrayList<>();
        for (UserHandleBasic user : users) {
            if (null == user) {
                continue;
            }
            boolean isMe = null != myUserId && myUserId.equals(user.userId);
            UserType type = isMe == isOriginator ? UserType.Originator : UserType.Recipient;
            VoipMeetingMember member;
            if (user instanceof VoipMeetingMember) {
                member = (VoipMeetingMember) user;
                member.setUserType(type);
            } else if (user instanceof UserHandleInfo) {
                member = VoipMeetingMember.of((UserHandleInfo) user, type);
            } else {
                member = new VoipMeetingMember();
                member.userId = user.userId;
                member.domainId = user.domainId;
                member.setUserType(type);
            }
            if (isMe) {
                callParams.mMySelf = member;
            } else if (null == callParams.mPeer) {
                callParams.mPeer = member;
            }
            members.add(member);
        }
        if (isGroup) {
            VoipMeetingGroup group = new VoipMeetingGroup();
            group.mParticipantList = members;
            callParams.mGroup = group;
            callParams.mPeer = null;
        }
        return callParams;
    }
}
