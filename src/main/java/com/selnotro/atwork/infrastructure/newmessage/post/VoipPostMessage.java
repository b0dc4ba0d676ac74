package com.selnotro.atwork.infrastructure.newmessage.post;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.user.User;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.voip.GateWay;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A voip call event the server posts: created, member invited/joined/left/rejected/busy, ended.
 * Body: "meeting_id", "operation", "operator", "creator", "members", "meeting_info", "gateway",
 * "device_id".
 */
public class VoipPostMessage extends NotifyPostMessage {

    public static final String FROM = "VOIP_HELPER";

    public enum Operation {
        CREATED,
        MEMBER_INVITED,
        MEMBER_JOINED,
        MEMBER_LEAVED,
        MEMBER_REJECTED,
        MEMBER_BUSY,
        ENDED,
        UNKNOWN;

        public static Operation fromString(String value) {
            if (null != value) {
                for (Operation operation : values()) {
                    if (operation.name().equalsIgnoreCase(value)) {
                        return operation;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * The user the event is about (who created, joined, left...), with the times of the call.
     */
    public static class Operator extends UserHandleInfo {

        @SerializedName("create_time")
        public long mCreateTime;

        @SerializedName("join_time")
        public long mJoinTime;

        @SerializedName("leave_time")
        public long mLeaveTime;
    }

    public String mMeetingId;

    public Operation mOperation = Operation.UNKNOWN;

    public Operator mOperator;

    public Operator mCreator;

    public List<VoipMeetingMember> mMemberList = new ArrayList<>();

    public MeetingInfo mMeetingInfo;

    public GateWay mGateWay;

    /**
     * The device the operator acted from.
     */
    public String mDeviceId;

    /**
     * Whether the call record made from this event counts as read.
     */
    public ReadStatus read = ReadStatus.Unread;

    public static VoipPostMessage getVoipPostMessageFromJson(Map<String, Object> json) {
        VoipPostMessage message = new VoipPostMessage();
        message.initPostTypeMessageValue(json);
        Map<String, Object> body = message.mBody;
        message.mMeetingId = getString(body, "meeting_id");
        message.mOperation = Operation.fromString(getString(body, "operation"));
        message.mDeviceId = getString(body, "device_id");

        Gson gson = new Gson();
        message.mOperator = fromBody(gson, body.get("operator"), Operator.class);
        message.mCreator = fromBody(gson, body.get("creator"), Operator.class);
        message.mMeetingInfo = fromBody(gson, body.get("meeting_info"), MeetingInfo.class);
        message.mGateWay = fromBody(gson, body.get("gateway"), GateWay.class);
        Object members = body.get("members");
        if (null != members) {
            List<VoipMeetingMember> memberList = gson.fromJson(gson.toJson(members), new TypeToken<List<VoipMeetingMember>>() {}.getType());
            if (null != memberList) {
                message.mMemberList = memberList;
            }
        }
        return message;
    }

    private static <T> T fromBody(Gson gson, Object value, Class<T> type) {
        return null == value ? null : gson.fromJson(gson.toJson(value), type);
    }

    /**
     * An event can be handled when it names its meeting, its operation and its operator.
     */
    public boolean isLegal() {
        return null != mMeetingId && Operation.UNKNOWN != mOperation && null != mOperator && null != mOperator.userId;
    }

    /**
     * Calls run on a client sdk (one-to-one agora calls) rather than on a meeting service.
     */
    public boolean isSdkBasedType() {
        return null != mGateWay && VoipSdkType.AGORA == mGateWay.mType;
    }

    /**
     * The call's sdk holds instant (ringing) calls, whose discussion gets a "started a call" line;
     * QSY meetings are booked, not rung.
     */
    public boolean isSdkTypeSupportInstant() {
        return null != mGateWay && null != mGateWay.mType && VoipSdkType.QSY != mGateWay.mType;
    }

    public boolean isZoomProduct() {
        return null != mGateWay && VoipSdkType.ZOOM == mGateWay.mType;
    }

    public boolean membersContainsMe(Context context) {
        if (null == mMemberList) {
            return false;
        }
        for (VoipMeetingMember member : mMemberList) {
            if (null != member && User.isYou(context, member.userId)) {
                return true;
            }
        }
        return false;
    }

    public String toLog() {
        return "VoipPostMessage{deliveryId=" + deliveryId
                + ", meetingId=" + mMeetingId
                + ", operation=" + mOperation
                + ", operator=" + (null == mOperator ? null : mOperator.userId)
                + ", gateway=" + (null == mGateWay ? null : mGateWay.mType + "/" + mGateWay.mVoipType + "/" + mGateWay.mId)
                + ", members=" + (null == mMemberList ? 0 : mMemberList.size())
                + ", deliveryTime=" + deliveryTime + "}";
    }
}
