/*
 * Reads a create-note response, taking its "result" object as a DiscussionNote that starts out
 * empty.
 */
package com.selnotro.atwork.api.sdk.discussion.responseJson

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.google.gson.annotations.SerializedName
import com.w6s.model.discussion.DiscussionNote

class CreateDiscussionNoteResp(@SerializedName("result") private var discussionNote: DiscussionNote = DiscussionNote())
    : BasicResponseJSON()
