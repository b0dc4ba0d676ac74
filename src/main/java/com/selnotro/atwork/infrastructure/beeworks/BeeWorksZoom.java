/*
 * Gson-mapped meeting SDK block of the config: a switch, an app key and secret, and a domain.
 */
package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

/**
 * Zoom meeting SDK settings.
 */
public class BeeWorksZoom {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("appKey")
    public String appKey;

    @SerializedName("appSecret")
    public String appSecret;

    @SerializedName("domain")
    public String domain;
}
