package com.selnotro.atwork.cordova.plugin;

import com.google.gson.annotations.SerializedName;

/**
 * What the umeeting plug-in answers the page: whether the start or join was handed on.
 */
public class UmeetingHandleResult {

    @SerializedName("result")
    public boolean mResult;
}
