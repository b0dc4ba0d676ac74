/*
 * Gson-mapped switch and app id for the speech recognition SDK, both unset by default.
 */
package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

/**
 * Speech recognition SDK (xunfei) settings.
 */
public class BeeWorksXunfei {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("appId")
    public String appId;
}
