/*
 * Holds six meeting settings: two flags that start as false and four strings that start empty.
 * Plain getters and setters read and write them. Unlike VoipConfig, none of the addresses is
 * resolved against the API address, so the getters return exactly what was stored.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class ZoomConfig extends BaseConfig {

    /**
     * Nothing here ties the flags to the strings, so enabled can be true while appKey and the
     * other values are still empty.
     */
    private boolean enabled = false;
    private boolean urlEnabled = false;
    private String appKey = "";
    private String appSecret = "";
    private String webDomain = "";
    private String detailUrl = "";

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isUrlEnabled() {
        return urlEnabled;
    }

    public void setUrlEnabled(boolean urlEnabled) {
        this.urlEnabled = urlEnabled;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public String getWebDomain() {
        return webDomain;
    }

    public void setWebDomain(String webDomain) {
        this.webDomain = webDomain;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

}
