package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * Body of the sign-in (token) request. grantType says which credentials clientId/clientSecret
 * carry: "password" (login name and password), "security_code", "face_id"...
 */
public class LoginTokenRequest {

    @SerializedName("grant_type")
    public String grantType = "password";

    @SerializedName("scope")
    public String scope = "user";

    @SerializedName("domain_id")
    public String domainId;

    @SerializedName("client_id")
    public String clientId;

    @SerializedName("client_secret")
    public String clientSecret;

    @SerializedName("client_secret_encrypt")
    public boolean clientSecretEncrypt;

    @SerializedName("device_id")
    public String deviceId;

    @SerializedName("device_platform")
    public String devicePlatform = "ANDROID";

    @SerializedName("product_version")
    public String productVersion;

    @SerializedName("system_model")
    public String systemModel;

    @SerializedName("system_version")
    public String systemVersion;

    @SerializedName("secure_code")
    public String secureCode;

    /** Credentials added by the registered login flow providers. */
    @SerializedName("additional_credentials")
    public Map<String, String> additionalCredentials;
}
