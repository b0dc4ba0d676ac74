package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Check of a secure code sent to a phone, before registering or signing in with it.
 */
public class PreUserRegistryRequestJson {

    @SerializedName("domain_id")
    public String mDomainId;

    @SerializedName("username")
    public String mUsername;

    @SerializedName("secure_code")
    public String mSecureCode;

    @SerializedName("ip")
    public String mIp;
}
