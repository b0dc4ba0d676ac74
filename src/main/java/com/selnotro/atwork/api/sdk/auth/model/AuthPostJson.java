package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the password check of the login user (re-authentication).
 */
public class AuthPostJson {

    /** Not sent: the plain password, kept for the caller. */
    public transient String originalPassword;

    @SerializedName("client_secret")
    public String clientSecret;

    /** Whether clientSecret is the encrypted form of the password. */
    @SerializedName("client_secret_encrypt")
    public boolean clientSecretEncrypt;

    @SerializedName("secure_code")
    public String secureCode;
}
