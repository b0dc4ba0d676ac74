/*
 * Gson envelope that DiscussionSyncNetService.queryDiscussionBasicInfo parses replies into. The
 * discussion stays null when the reply has no result.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

/** A discussion as the server answers it. */
public class QueryDiscussionResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Discussion discussion;
}
