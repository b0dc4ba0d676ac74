package com.selnotro.atwork.infrastructure.model.umeeting;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * A request from a web page to start a umeeting meeting.
 */
public class UmeetingStartRequest {

    public transient Context mContext;

    @SerializedName("display_name")
    public String mDisplayName;

    public UmeetingStartRequest setContext(Context context) {
        mContext = context;
        return this;
    }
}
