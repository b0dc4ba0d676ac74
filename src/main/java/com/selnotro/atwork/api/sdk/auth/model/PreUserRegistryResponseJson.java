package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.user.User;

/**
 * Reply to a secure code check: the pin code for registering, and the user when the phone
 * already has an account.
 */
public class PreUserRegistryResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result mResult;

    public static class Result {

        @SerializedName("pin_code")
        public String mPinCode;

        @SerializedName("user")
        public User mUser = new User();
    }
}
