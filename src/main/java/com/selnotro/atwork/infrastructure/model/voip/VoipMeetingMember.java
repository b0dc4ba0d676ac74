package com.selnotro.atwork.infrastructure.model.voip;

import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;

/**
 * A member of a voip call: the user, their part in it and whether they are in it.
 */
public class VoipMeetingMember extends UserHandleInfo {

    private UserType userType = UserType.Recipient;

    private UserStatus userStatus = UserStatus.UserStatus_NotJoined;

    public VoipMeetingMember() {
    }

    public static VoipMeetingMember of(UserHandleInfo user, UserType userType) {
        VoipMeetingMember member = new VoipMeetingMember();
        member.userId = user.userId;
        member.domainId = user.domainId;
        member.mShowName = user.mShowName;
        member.mUsername = user.mUsername;
        member.mAvatar = user.mAvatar;
        member.userType = userType;
        return member;
    }

    /** The member's user id (a member stands once per user in a call). */
    public String getId() {
        return userId;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public UserStatus getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(UserStatus userStatus) {
        this.userStatus = userStatus;
    }
}
