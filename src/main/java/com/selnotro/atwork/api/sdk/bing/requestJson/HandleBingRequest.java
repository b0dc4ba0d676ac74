/*
 * Builds the JSON payload for an operation on an existing bing, naming the bing, its domain, the
 * organization and the operation along with the caller's name and avatar; setters chain by
 * returning this. None of its fields carries @Expose, so they are mapped by @SerializedName alone.
 */
package com.selnotro.atwork.api.sdk.bing.requestJson;

import com.google.gson.annotations.SerializedName;

/**
 * 处理 bing
 */
public class HandleBingRequest {

    /**
     * The three operations setOps accepts; their lower-cased names are the values sent as ops.
     */
    public enum BingHandleType {
        COMPLETED,
        STICK,
        UN_STICK
    }

    /**
     * bing 的标识
     */
    @SerializedName("bing_id")
    public String mBingId;

    /**
     * bing 所在域名信息
     */
    @SerializedName("bing_domain_id")
    public String mBingDomainId;

    /**
     * org code
     */
    @SerializedName("org_id")
    public String mOrgCode;

    /**
     * bing handle type
     */
    @SerializedName("ops")
    public String mOps;

    /**
     * username avatar
     */
    @SerializedName("my_avatar")
    public String mMyAvatar;

    /**
     * username
     */
    @SerializedName("my_name")
    public String mMyName;

    /**
     * username discussions
     */
    @SerializedName("my_name_in_discussion")
    public String mMyNameInDiscussion = "";


    /**
     * Returns an empty request; mMyNameInDiscussion already holds an empty string, so Gson writes
     * that key even when it is never set.
     */
    public static HandleBingRequest newHandleBingRequest() {
        return new HandleBingRequest();
    }

    /**
     * Lower-cases the constant name, so UN_STICK is sent as "un_stick"; a null type throws
     * NullPointerException.
     */
    public HandleBingRequest setOps(BingHandleType bingHandleType) {
        this.mOps = bingHandleType.toString().toLowerCase();
        return this;
    }


    public HandleBingRequest setBingId(String bingId) {
        this.mBingId = bingId;
        return this;
    }

    public HandleBingRequest setBingDomainId(String bingDomainId) {
        this.mBingDomainId = bingDomainId;
        return this;
    }

    public HandleBingRequest setMyAvatar(String myAvatar) {
        this.mMyAvatar = myAvatar;
        return this;
    }

    public HandleBingRequest setMyName(String myName) {
        this.mMyName = myName;
        return this;
    }

    public HandleBingRequest setMyNameInDiscussion(String mMyNameInDiscussion) {
        this.mMyNameInDiscussion = mMyNameInDiscussion;
        return this;
    }
}
