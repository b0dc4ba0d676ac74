package com.selnotro.atwork.api.sdk.voip.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The voip meetings of the login user that have not ended, newest first.
 */
public class QueryMeetingsResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public List<CreateOrQueryMeetingResponseJson.Result> mMeetings = new ArrayList<>();
}
