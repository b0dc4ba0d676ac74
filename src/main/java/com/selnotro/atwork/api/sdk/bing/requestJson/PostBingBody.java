/*
 * Holds the content of a bing, either text or a voice clip with its media id and duration, plus
 * the sender's name, avatar, display identity and organization; setters chain by returning this.
 * It is Serializable because PostBingRequest writes it into a Parcel with writeSerializable, so
 * any field added here must itself be serializable.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PostBingBody implements Serializable {

    @Expose
    @SerializedName("media_id")
    public String mVoiceMediaId;

    /**
     * A primitive int, so an unset duration is 0 and Gson still writes it, unlike the String
     * fields that stay null.
     */
    @Expose
    @SerializedName("duration")
    public int mVoiceDuration;

    public String mVoicePath;
    /**
     * text content
     */
    @Expose
    @SerializedName("content")
    public String mTextContent;

    @Expose
    @SerializedName("my_avatar")
    public String mMyAvatar;

    @Expose
    @SerializedName("my_name")
    public String mMyName;

    @Expose
    @SerializedName("display_name")
    public String mDisplayName;

    @Expose
    @SerializedName("display_avatar")
    public String mDisplayAvatar;

    @Expose
    @SerializedName("org_id")
    public String mOrgCode;

    /**
     * Starts as an empty string rather than null, so Gson writes the key even when no discussion
     * name was set.
     */
    @Expose
    @SerializedName("my_name_in_discussion")
    public String mMyNameInDiscussion = "";

    /**
     * Also defaults to an empty string; it has no setter and can only be assigned directly.
     */
    @Expose
    @SerializedName("my_avatar_in_discussion")
    public String mMyAvatarInDiscussion = "";

    public static PostBingBody newPostBingBody() {
        return new PostBingBody();
    }


    public PostBingBody setVoicePath(String voicePath) {
        this.mVoicePath = voicePath;
        return this;
    }

    public PostBingBody setTextContent(String textContent) {
        this.mTextContent = textContent;
        return this;
    }

    public PostBingBody setVoiceDuration(int duration) {
        this.mVoiceDuration = duration;
        return this;
    }

    public PostBingBody setVoiceMediaId(String voiceMediaId) {
        this.mVoiceMediaId = voiceMediaId;
        return this;
    }

    public PostBingBody setMyAvatar(String myAvatar) {
        this.mMyAvatar = myAvatar;
        return this;
    }

    public PostBingBody setMyName(String myName) {
        this.mMyName = myName;
        return this;
    }

    public PostBingBody setDisplayName(String displayName) {
        this.mDisplayName = displayName;
        return this;
    }

    public PostBingBody setDisplayAvatar(String displayAvatar) {
        this.mDisplayAvatar = displayAvatar;
        return this;
    }

    public PostBingBody setMyNameInDiscussion(String mMyNameInDiscussion) {
        this.mMyNameInDiscussion = mMyNameInDiscussion;
        return this;
    }

    public PostBingBody setOrgCode(String orgCode) {
        mOrgCode = orgCode;
        return this;
    }

}
