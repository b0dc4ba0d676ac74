package com.selnotro.atwork.cordova.plugin.model;

import com.google.gson.annotations.SerializedName;

/**
 * The connected Wi-Fi: its BSSID and its SSID without quotes.
 */
public class GetWifiInfoResponse {

    @SerializedName("key_id")
    public String mKeyId;

    @SerializedName("name")
    public String mName;
}
