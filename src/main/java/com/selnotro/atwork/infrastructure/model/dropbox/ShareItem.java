package com.selnotro.atwork.infrastructure.model.dropbox;

import com.google.gson.annotations.SerializedName;

/**
 * A file the user shared by link, as the file service lists it; in the share list a ShareItem
 * with mIsTimeLine set is a month header whose mName is the label.
 */
public class ShareItem {

    @SerializedName("id")
    public String mId;

    @SerializedName("name")
    public String mName;

    @SerializedName("create_time")
    public long mCreateTime;

    public transient boolean mIsTimeLine = false;
}
