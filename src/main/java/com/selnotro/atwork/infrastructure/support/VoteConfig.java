package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class VoteConfig extends BaseConfig {

    private String joinUrl = "";

    public String getJoinUrl() {
        return joinUrl;
    }

    public void setJoinUrl(String joinUrl) {
        this.joinUrl = joinUrl;
    }

}
