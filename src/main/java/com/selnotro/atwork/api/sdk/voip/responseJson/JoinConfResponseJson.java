package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

/**
 * The key that lets this device into the meeting's room, and the meeting's kind.
 */
public class JoinConfResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result mResult;

    public static class Result {

        @SerializedName("token")
        public String mToken;

        @SerializedName("voip_type")
        public String voipType;
    }
}
