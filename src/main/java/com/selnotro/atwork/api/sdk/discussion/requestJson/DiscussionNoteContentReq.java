package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.google.gson.annotations.SerializedName;

/**
 * One item of a discussion note as sent: its text and when it was written.
 */
public class DiscussionNoteContentReq {

    @SerializedName("content")
    public String content;

    @SerializedName("create_time")
    public long createTime;

    public DiscussionNoteContentReq(String content, long createTime) {
        this.content = content;
        this.createTime = createTime;
    }
}
