/*
 * Holds the meeting settings: an on/off flag, the chosen SDK type and three self-hosted meeting
 * addresses. The setters store the addresses exactly as given. The getters pass them through
 * underApiUrl, which puts a relative address under the current API address from BeeWorks. The two
 * checks combine openVoip with either the SDK type or the stored API address.
 */
package com.selnotro.atwork.infrastructure.support;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;

/**
 * 音视频会议配置: 是否开启, 使用哪家 sdk, 自建会议(wpMeet) 的服务地址
 */
public class VoipConfig extends BaseConfig {

    private boolean openVoip = false;

    private VoipSdkType sdkType = VoipSdkType.WORKPLUS_MEET;

    private String wpMeetApiBasicUrl = "";

    private String wpMeetDomainUrl = "";

    private String wpMeetWebBasicUrl = "";

    public boolean isOpenVoip() {
        return openVoip;
    }

    public void setOpenVoip(boolean openVoip) {
        this.openVoip = openVoip;
    }

    public VoipSdkType getSdkType() {
        return sdkType;
    }

    public void setSdkType(VoipSdkType sdkType) {
        this.sdkType = sdkType;
    }

    /**
     * 单人语音/视频通话是否使用 agora
     */
    public boolean useAgoraMeeting(Context context) {
        // This is true only when voip is on and sdkType equals that one enum constant; the context
        // argument takes no part in the result.
        return openVoip && VoipSdkType.AGORA == sdkType;
    }

    /**
     * 自建会议是否可用(开启且配置了服务地址)
     */
    public boolean wpMeetEnabled() {
        // The check reads the raw stored field, not the resolved getter, so a relative address
        // still counts as configured.
        return openVoip && !TextUtils.isEmpty(wpMeetApiBasicUrl);
    }

    public String getWpMeetApiBasicUrl() {
        // The resolution happens on every read, so a later change to the BeeWorks apiUrl changes
        // what this returns.
        return underApiUrl(wpMeetApiBasicUrl);
    }

    public void setWpMeetApiBasicUrl(String wpMeetApiBasicUrl) {
        this.wpMeetApiBasicUrl = wpMeetApiBasicUrl;
    }

    public String getWpMeetDomainUrl() {
        return underApiUrl(wpMeetDomainUrl);
    }

    public void setWpMeetDomainUrl(String wpMeetDomainUrl) {
        this.wpMeetDomainUrl = wpMeetDomainUrl;
    }

    public String getWpMeetWebBasicUrl() {
        return underApiUrl(wpMeetWebBasicUrl);
    }

    public void setWpMeetWebBasicUrl(String wpMeetWebBasicUrl) {
        this.wpMeetWebBasicUrl = wpMeetWebBasicUrl;
    }

    /**
     * An address without a scheme (from the build configuration) is under the API address in force.
     */
    public static String underApiUrl(String url) {
        // Null, empty and already absolute addresses, meaning any that contain "://", are returned
        // unchanged.
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        // When no API address is set, the relative address comes back as it is.
        String apiUrl = BeeWorks.getInstance().config.apiUrl;
        if (TextUtils.isEmpty(apiUrl)) {
            return url;
        }
        // Exactly one slash is placed between the two parts; for example, "A/" with "meet" and "A"
        // with "meet" both give "A/meet". A leading slash in url is not removed.
        return apiUrl.endsWith("/") ? apiUrl + url : apiUrl + "/" + url;
    }
}
