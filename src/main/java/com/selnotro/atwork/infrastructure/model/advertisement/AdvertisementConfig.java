package com.selnotro.atwork.infrastructure.model.advertisement;

import com.google.gson.annotations.SerializedName;

/** One advertisement (a banner) of an organisation, as the workbench and the start screen show it. */
public class AdvertisementConfig {

    @SerializedName("id")
    public String mId;

    @SerializedName("name")
    public String mName;

    @SerializedName("org_code")
    public String mOrgCode;

    @SerializedName("kind")
    public String mKind;

    /** The picture's media id. */
    @SerializedName("media_id")
    public String mMediaId;

    /** What a tap opens. */
    @SerializedName("link_url")
    public String mLinkUrl;

    @SerializedName("sort_order")
    public int mSortOrder;
}
