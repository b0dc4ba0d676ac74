/*
 * Holds the fields of an edit request for a bing as a chained builder: newPostBingRequest creates
 * an empty instance, each setter stores one value and returns the same object, and Gson maps the
 * @Expose fields to the JSON keys type, members, attachments, hyperlinks and body.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.w6s.model.bing.BingAttachment;
import com.w6s.model.bing.BingHyperlink;
import com.w6s.model.bing.BingMember;

import java.util.List;

public class EditBingRequest {

    @Expose
    @SerializedName("type")
    public String mBingType;

    public boolean mIsTextInputMode;

    @Expose
    @SerializedName("members")
    public List<BingMember> mBingMembers;

    @Expose
    @SerializedName("attachments")
    public List<BingAttachment> mAttachs;

    @Expose
    @SerializedName("hyperlinks")
    public List<BingHyperlink> mLinks;

    @Expose
    @SerializedName("body")
    public PostBingBody mBody;

    /**
     * Only returns a fresh instance; every field stays null or false until a setter assigns it.
     */
    public static EditBingRequest newPostBingRequest() {
        return new EditBingRequest();
    }

    public EditBingRequest setBingType(String bingType) {
        this.mBingType = bingType;
        return this;
    }

    public EditBingRequest setTextInputMode(boolean isTextInputMode) {
        this.mIsTextInputMode = isTextInputMode;
        return this;
    }

    public EditBingRequest setBingMembers(List<BingMember> bingMembers) {
        this.mBingMembers = bingMembers;
        return this;
    }

    public EditBingRequest setAttachs(List<BingAttachment> attachs) {
        this.mAttachs = attachs;
        return this;
    }

    public EditBingRequest setLinks(List<BingHyperlink> links) {
        this.mLinks = links;
        return this;
    }

    public EditBingRequest setBody(PostBingBody body) {
        this.mBody = body;
        return this;
    }
}
