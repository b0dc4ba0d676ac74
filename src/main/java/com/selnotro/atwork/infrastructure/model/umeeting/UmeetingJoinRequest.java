package com.selnotro.atwork.infrastructure.model.umeeting;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

/**
 * A request to join a umeeting meeting by its number, from a web page or a join link.
 */
public class UmeetingJoinRequest {

    public transient Context mContext;

    @SerializedName("meeting_no")
    public String mMeetingNo;

    @SerializedName("display_name")
    public String mDisplayName;

    public static UmeetingJoinRequest newInstance() {
        return new UmeetingJoinRequest();
    }

    public UmeetingJoinRequest setContext(Context context) {
        mContext = context;
        return this;
    }

    public UmeetingJoinRequest setMeetingNo(String meetingNo) {
        mMeetingNo = meetingNo;
        return this;
    }

    public UmeetingJoinRequest setDisplayName(String displayName) {
        mDisplayName = displayName;
        return this;
    }
}
