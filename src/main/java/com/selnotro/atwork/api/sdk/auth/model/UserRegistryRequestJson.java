/*
 * Gson writes every field under its annotated key into one registration body, so a field may be
 * renamed freely but changing an annotation changes what the server receives. The boolean fields
 * are primitives and are always sent, false by default, while String fields left null are dropped
 * under default Gson settings.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Registration of a user (after a secure code check, with its pin code), with the device it is
 * made from.
 */
public class UserRegistryRequestJson {

    /**
     * The pin code a PreUserRegistryResponseJson carries back from the secure code check.
     */
    @SerializedName("pin_code")
    public String mPinCode;

    @SerializedName("domain_id")
    public String mDomainId;

    @SerializedName("username")
    public String mUsername;

    @SerializedName("password")
    public String mPassword;

    @SerializedName("name")
    public String mName;

    @SerializedName("phone")
    public String mPhone;

    @SerializedName("encrypt")
    public boolean mEncrypt;

    @SerializedName("client_principal")
    public String mClientPrincipal;

    /**
     * These device fields use the same keys as the device fields a LoginTokenRequest sends at
     * sign-in (device_id, device_platform, product_version, system_model, system_version).
     */
    @SerializedName("device_id")
    public String mDeviceId;

    @SerializedName("device_platform")
    public String mDevicePlatform;

    @SerializedName("device_name")
    public String mDeviceName;

    @SerializedName("device_system_info")
    public String mDeviceSystemInfo;

    @SerializedName("device_authenticate")
    public boolean mDeviceAuthenticate;

    @SerializedName("product_version")
    public String mProductVersion;

    @SerializedName("system_model")
    public String mSystemModel;

    @SerializedName("system_version")
    public String mSystemVersion;

    @SerializedName("channel_id")
    public String mChannelId;

    @SerializedName("channel_vendor")
    public String mChannelVendor;
}
