package com.selnotro.atwork.infrastructure.beeworks;

import com.google.gson.annotations.SerializedName;
import com.selnotro.atwork.infrastructure.beeworks.share.BeeWorksShare;
import com.selnotro.atwork.infrastructure.beeworks.voice.BeeworksVoice;

import java.util.Map;

/**
 * The "config" part of beeworks.json: the server addresses the app talks to (apiUrl, apiMediaUrl,
 * imHost, adminUrl), the domain, and the switches and SDK settings of this build.
 */
public class BeeWorksConfig {

    @SerializedName("apiUrl")
    public String apiUrl;

    @SerializedName("apiMediaUrl")
    public String apiMediaUrl;

    @SerializedName("imHost")
    public String imHost;

    @SerializedName("adminUrl")
    public String adminUrl;

    @SerializedName("domainId")
    public String domainId;

    /**
     * The server environment name ("dev", "test", "prod").
     */
    @SerializedName("profile")
    public String profile;

    /**
     * The url scheme that opens this app ("workplus://...").
     */
    @SerializedName("scheme")
    public String scheme;

    @SerializedName("lite")
    public boolean lite;

    @SerializedName("useragentMark")
    public String useragentMark;

    /**
     * Free key/value settings of the build.
     */
    @SerializedName("moreInfos")
    public Map<String, String> moreInfos;

    @SerializedName("encryption")
    public BeeWorksEncryption beeWorkEncryption;

    @SerializedName("cordova")
    public BeeWorksConfigCordova beeworksCordova;

    @SerializedName("tingyun")
    public BeeWorksTinYun beeWorksTinYun;

    @SerializedName("textTranslate")
    public BeeWorksTextTranslate beeWorkTextTranslate;

    @SerializedName("share")
    public BeeWorksShare beeWorksShare = new BeeWorksShare();

    @SerializedName("baiduMap")
    public BeeWorksBaiduMap beeWorksBaiduMap;

    @SerializedName("bugly")
    public BeeWorksBugly beeWorksBugly;

    @SerializedName("setting")
    public BeeWorksSetting beeWorksSetting;

    @SerializedName("voice")
    public BeeworksVoice beeworksVoice;

    @SerializedName("zoom")
    public BeeWorksZoom beeWorksZoom;

    @SerializedName("voip")
    public BeeWorksVoip beeWorksVoip;

    @SerializedName("userDisplayRemark")
    public Integer userDisplayRemark;

    @SerializedName("userDisplayForcedInitialized")
    public Integer userDisplayForcedInitialized;

    @SerializedName("tbsFileLicense")
    public String tbsFileLicense;

    @SerializedName("disableTask")
    public boolean disableTask;

    @SerializedName("disableCalendar")
    public boolean disableCalendar;

    @SerializedName("adBannerDisplayTitle")
    public boolean isAdBannerDisplayTitle;

    public boolean isLite() {
        return lite;
    }

    /**
     * A value of "moreInfos", or null.
     */
    public String getValueForMoreInfos(String key) {
        if (null == moreInfos) {
            return null;
        }
        return moreInfos.get(key);
    }

    /**
     * Client settings pages ("setting").
     */
    public static class BeeWorksSetting {
        @SerializedName("faceBio")
        public FaceBioSetting faceBioSetting = new FaceBioSetting();
    }

    public static class FaceBioSetting {
        @SerializedName("enabled")
        public boolean enabled;

        /**
         * The face used for checks may be replaced by the user.
         */
        @SerializedName("updateFile")
        public boolean faceBioUpdateFile = true;
    }

    /**
     * Calls and meetings ("voip"): on or off, the SDK of one-to-one calls (a VoipSdkType name) and
     * the addresses of the meeting server; an address without a scheme is under apiUrl.
     */
    public static class BeeWorksVoip {
        @SerializedName("enabled")
        public boolean enabled;

        @SerializedName("sdk")
        public String sdk;

        @SerializedName("wpMeetApiUrl")
        public String wpMeetApiUrl;

        @SerializedName("wpMeetDomainUrl")
        public String wpMeetDomainUrl;

        @SerializedName("wpMeetWebUrl")
        public String wpMeetWebUrl;
    }
}
