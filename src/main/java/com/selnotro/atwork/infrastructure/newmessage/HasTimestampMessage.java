package com.selnotro.atwork.infrastructure.newmessage;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;

import java.io.Serializable;
import java.util.List;

/**
 * A socket message carrying the server time and the user's other online devices.
 */
public abstract class HasTimestampMessage extends Message {

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("others")
    public List<OthersInfo> others;

    /**
     * One other logged-in device of the same user.
     */
    public static class OthersInfo implements Serializable {
        @SerializedName("device_id")
        public String deviceId;

        @SerializedName("device_platform")
        public String devicePlatform;

        @SerializedName("device_system")
        public String deviceSystem;
    }
}
