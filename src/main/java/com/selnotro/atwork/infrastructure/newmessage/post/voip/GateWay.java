package com.selnotro.atwork.infrastructure.newmessage.post.voip;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.model.voip.VoipType;
import com.selnotro.atwork.infrastructure.support.VoipSdkType;

import java.io.Serializable;

/**
 * The call service a voip event runs on: its kind (sdk), voice or video, and the call's id there.
 */
public class GateWay implements Serializable {

    @SerializedName("id")
    public String mId;

    @SerializedName("type")
    public VoipSdkType mType;

    /**
     * Null in events of older clients (they are voice calls).
     */
    @SerializedName("voip_type")
    public VoipType mVoipType;
}
