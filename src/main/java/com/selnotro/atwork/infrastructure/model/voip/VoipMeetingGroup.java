package com.selnotro.atwork.infrastructure.model.voip;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A group call: its meeting, kind (voice or video), avatar and members.
 */
public class VoipMeetingGroup {

    public String mMeetingId;

    public MeetingInfo mMeetingInfo;

    public VoipType mVoipType;

    public String mAvatar;

    public List<VoipMeetingMember> mParticipantList = new CopyOnWriteArrayList<>();
}
