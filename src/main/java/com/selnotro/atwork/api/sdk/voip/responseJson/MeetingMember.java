package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;

/**
 * A member the server added to a meeting: the user and the meeting service that carries the call.
 */
public class MeetingMember {

    @SerializedName("id")
    public String mId;

    @SerializedName("user")
    public UserHandleInfo mUser;

    @SerializedName("gateway")
    public GateWay mGateWay;

    /** The meeting service of the member's call: its room id, kind of call and product. */
    public static class GateWay {

        @SerializedName("id")
        public String mId;

        @SerializedName("voip_type")
        public VoipType mVoipType;

        @SerializedName("type")
        public VoipSdkType mType;
    }
}
