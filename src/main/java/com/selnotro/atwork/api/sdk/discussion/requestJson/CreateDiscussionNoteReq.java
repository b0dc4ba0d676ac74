/*
 * Request body for a new discussion note, which Gson writes under snake_case keys. The text fields
 * start as "", so an unset field is sent as an empty string rather than left out. createTime is
 * sent as 0 until set. Callers fill the public item list directly.
 */
package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A new discussion note (a sign-up list): topic, the item format, a remark, the creator's name and
 * avatar and the first items.
 */
public class CreateDiscussionNoteReq {

    @SerializedName("topic")
    private String topic = "";

    @SerializedName("format")
    private String format = "";

    @SerializedName("remark")
    private String remark = "";

    @SerializedName("name")
    private String name = "";

    @SerializedName("avatar")
    private String avatar = "";

    @SerializedName("create_time")
    private long createTime;

    /**
     * Starts empty, so a note created without items still sends an empty "contents" array.
     */
    @SerializedName("contents")
    public List<DiscussionNoteContentReq> discussionNoteItemContent = new ArrayList<>();

    /**
     * The setters store null as given, and Gson then drops that key instead of sending "".
     */
    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
