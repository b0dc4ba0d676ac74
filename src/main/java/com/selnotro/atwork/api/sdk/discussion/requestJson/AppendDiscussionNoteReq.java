package com.selnotro.atwork.api.sdk.discussion.requestJson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The items the user adds to (or keeps in) an existing discussion note, with the user's name and
 * avatar.
 */
public class AppendDiscussionNoteReq {

    @SerializedName("name")
    private String name = "";

    @SerializedName("avatar")
    private String avatar = "";

    @SerializedName("contents")
    public List<DiscussionNoteContentReq> contents = new ArrayList<>();

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
