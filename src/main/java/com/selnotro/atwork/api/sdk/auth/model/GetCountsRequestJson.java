package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Query of an organisation's counts (members...) by its code.
 */
public class GetCountsRequestJson {

    @SerializedName("org_code")
    public String mId;

    /** Count the members of sub-departments too. */
    @SerializedName("recursive")
    public boolean mRecFetch;
}
