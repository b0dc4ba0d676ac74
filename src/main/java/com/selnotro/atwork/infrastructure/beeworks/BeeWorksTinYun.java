/*
 * Gson-mapped monitoring switch and app key, read from the config's "tingyun" block.
 */
package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

/**
 * App performance monitoring (tingyun) settings.
 */
public class BeeWorksTinYun {

    @SerializedName("enabled")
    public boolean enalbed;

    @SerializedName("appKey")
    public String appKey;
}
