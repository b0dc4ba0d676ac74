/*
 * Gson envelope for creating a discussion: the "result" object is read into the discussion field,
 * which stays null when the reply has none.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.discussion.Discussion;

/** The discussion the server made. */
public class CreateDiscussionResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Discussion discussion;
}
