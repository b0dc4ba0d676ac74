/*
 * Gson-mapped server reply that holds one voip meeting: its id, kind, info, creator, participants
 * and create time. toVoipMeetingGroup turns it into the VoipMeetingGroup the call screens use. The
 * creator becomes the Originator and every other participant a Recipient. A participant counts as
 * joined only when its status is exactly "JOINED".
 */
package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.UserStatus;
import com.selnotro.atwork.infrastructure.model.voip.UserType;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingGroup;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;

import java.util.ArrayList;
import java.util.List;

/**
 * A voip meeting as the server keeps it, answered on create and on query.
 */
public class CreateOrQueryMeetingResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result mResult;

    public static class Result {

        @SerializedName("meeting_id")
        public String mMeetingId;

        @SerializedName("voip_type")
        public String mVoipType;

        @SerializedName("meeting_info")
        public MeetingInfo mMeetingInfo;

        @SerializedName("creator")
        public UserHandleInfo mCreator;

        /**
         * Starts as an empty list, so the loop in toVoipMeetingGroup has a list to walk when the
         * reply leaves "participants" out.
         */
        @SerializedName("participants")
        public List<Participant> mParticipants = new ArrayList<>();

        @SerializedName("create_time")
        public long mCreateTime;
    }

    public static class Participant {

        @SerializedName("user")
        public UserHandleInfo mUser;

        /** JOINED once the member has taken the call. */
        @SerializedName("status")
        public String mStatus;
    }

    /** The meeting as the call screens hold it; voipType is the kind the push announced. */
    public VoipMeetingGroup toVoipMeetingGroup(VoipType voipType) {
        VoipMeetingGroup group = new VoipMeetingGroup();
        // With no result, a bare group is returned rather than null, so callers always get an
        // object, though nothing from the reply is in it.
        if (null == mResult) {
            return group;
        }
        group.mMeetingId = mResult.mMeetingId;
        // Falls back to an empty MeetingInfo so the avatar can be read from it two lines below
        // without a null check.
        group.mMeetingInfo = null == mResult.mMeetingInfo ? new MeetingInfo() : mResult.mMeetingInfo;
        // A kind passed in by the caller wins over the reply's voip_type string, which is parsed
        // only when voipType is null.
        group.mVoipType = null != voipType ? voipType : VoipType.parse(mResult.mVoipType);
        group.mAvatar = group.mMeetingInfo.mAvatar;
        for (Participant participant : mResult.mParticipants) {
            // Entries without a user are skipped, because both the creator match and
            // VoipMeetingMember.of need one.
            if (null == participant.mUser) {
                continue;
            }
            // The creator is matched by userId; with no creator in the reply, every member is a
            // Recipient.
            boolean creator = null != mResult.mCreator && participant.mUser.userId.equals(mResult.mCreator.userId);
            VoipMeetingMember member = VoipMeetingMember.of(participant.mUser, creator ? UserType.Originator : UserType.Recipient);
            // Any other status, including null, gives UserStatus_NotJoined.
            member.setUserStatus("JOINED".equals(participant.mStatus) ? UserStatus.UserStatus_Joined : UserStatus.UserStatus_NotJoined);
            group.mParticipantList.add(member);
        }
        return group;
    }
}
