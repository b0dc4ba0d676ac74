package com.selnotro.atwork.infrastructure.support;

import android.content.Context;
import android.text.TextUtils;

import com.selnotro.atwork.infrastructure.beeworks.BeeWorks;

import java.util.Properties;

/**
 * 音视频会议配置: 是否开启, 使用哪家 sdk, 自建会议(wpMeet) 的服务地址. 由 atwork.properties 的
 * VOIP_ENABLE, VOIP_SDK_TYPE, WP_MEET_API_URL, WP_MEET_DOMAIN_URL, WP_MEET_WEB_URL 给出;
 * 相对地址按 beeworks 的 apiUrl 解析 (会议服务与 api 同一服务器)
 */
public class VoipConfig extends BaseConfig {

    private boolean openVoip = false;

    private VoipSdkType sdkType = VoipSdkType.WORKPLUS_MEET;

    private String wpMeetApiBasicUrl = "";

    private String wpMeetDomainUrl = "";

    private String wpMeetWebBasicUrl = "";

    @Override
    public void parse(Properties pro) {
        openVoip = Boolean.parseBoolean(pro.getProperty("VOIP_ENABLE", String.valueOf(openVoip)));
        String sdk = pro.getProperty("VOIP_SDK_TYPE");
        if (!TextUtils.isEmpty(sdk)) {
            sdkType = VoipSdkType.valueOf(sdk);
        }
        wpMeetApiBasicUrl = pro.getProperty("WP_MEET_API_URL", wpMeetApiBasicUrl);
        wpMeetDomainUrl = pro.getProperty("WP_MEET_DOMAIN_URL", wpMeetDomainUrl);
        wpMeetWebBasicUrl = pro.getProperty("WP_MEET_WEB_URL", wpMeetWebBasicUrl);
    }

    /** A configured address; a relative one is on the api server. */
    private static String resolve(String url) {
        if (TextUtils.isEmpty(url) || url.contains("://")) {
            return url;
        }
        String apiUrl = BeeWorks.getInstance().config.apiUrl;
        if (TextUtils.isEmpty(apiUrl)) {
            return url;
        }
        return (apiUrl.endsWith("/") ? apiUrl : apiUrl + "/") + url;
    }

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
        return openVoip && VoipSdkType.AGORA == sdkType;
    }

    /**
     * 自建会议是否可用(开启且配置了服务地址)
     */
    public boolean wpMeetEnabled() {
        return openVoip && !TextUtils.isEmpty(wpMeetApiBasicUrl);
    }

    public String getWpMeetApiBasicUrl() {
        return resolve(wpMeetApiBasicUrl);
    }

    public void setWpMeetApiBasicUrl(String wpMeetApiBasicUrl) {
        this.wpMeetApiBasicUrl = wpMeetApiBasicUrl;
    }

    public String getWpMeetDomainUrl() {
        return resolve(wpMeetDomainUrl);
    }

    public void setWpMeetDomainUrl(String wpMeetDomainUrl) {
        this.wpMeetDomainUrl = wpMeetDomainUrl;
    }

    public String getWpMeetWebBasicUrl() {
        return resolve(wpMeetWebBasicUrl);
    }

    public void setWpMeetWebBasicUrl(String wpMeetWebBasicUrl) {
        this.wpMeetWebBasicUrl = wpMeetWebBasicUrl;
    }
}
