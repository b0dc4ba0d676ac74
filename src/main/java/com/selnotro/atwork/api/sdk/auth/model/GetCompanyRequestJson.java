/*
 * Gson sends the query with paging: skip results are passed over and at most limit come back, so
 * the defaults ask for the first 20 matches.
 */
package com.selnotro.atwork.api.sdk.auth.model;

import com.google.gson.annotations.SerializedName;

/**
 * Search of organisations by name.
 */
public class GetCompanyRequestJson {

    @SerializedName("query")
    public String mQuery;

    @SerializedName("time")
    public String mTime;

    @SerializedName("skip")
    public int skip = 0;

    @SerializedName("limit")
    public int limit = 20;
}
