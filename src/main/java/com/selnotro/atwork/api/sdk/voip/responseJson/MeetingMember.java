package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.user.UserHandleInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.voip.GateWay;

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
}
