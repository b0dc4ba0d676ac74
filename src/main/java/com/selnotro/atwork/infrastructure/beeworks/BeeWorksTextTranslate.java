/*
 * Gson-mapped translation settings: one switch plus one nested block per translation service, each
 * with its own credentials or region and endpoint url.
 */
package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;

/**
 * Message text translation: on/off and the credentials of the translation services.
 */
public class BeeWorksTextTranslate {

    @SerializedName("enabled")
    public boolean mEnabled;

    /**
     * Starts as an empty object, so a config without this block still gives a non-null value whose
     * fields are null.
     */
    @SerializedName("youdao")
    public Youdao mYoudao = new Youdao();

    @SerializedName("microsoft")
    public Microsoft mMicrosoft = new Microsoft();

    public static class Youdao {
        @SerializedName("appId")
        public String mAppId;

        @SerializedName("appSecret")
        public String mAppSecret;

        @SerializedName("url")
        public String mTranslateUrl;
    }

    public static class Microsoft {
        @SerializedName("region")
        public String mRegion;

        @SerializedName("url")
        public String mTranslateUrl;
    }
}
