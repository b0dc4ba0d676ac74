package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.voip.UserType;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;

import java.util.ArrayList;
import java.util.List;

/**
 * The members an invite added to the meeting.
 */
public class InviteMembersResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<MeetingMember> mMemberList = new ArrayList<>();

    /** The invited as call members (not yet joined) of the meeting meetingId. */
    public List<VoipMeetingMember> toParticipantList(String meetingId) {
        ArrayList<VoipMeetingMember> members = new ArrayList<>();
        for (MeetingMember item : mMemberList) {
            if (null != item.mUser) {
                members.add(VoipMeetingMember.of(item.mUser, UserType.Recipient));
            }
        }
        return members;
    }
}
