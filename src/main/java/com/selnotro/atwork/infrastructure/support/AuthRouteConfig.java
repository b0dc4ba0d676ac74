/*
 * Holds the custom verification-code login address as a string that starts empty.
 * AtworkConfig.hasCustomVerificationCodeUrl returns true only when this value is not empty.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class AuthRouteConfig extends BaseConfig {

    private String customVerificationCodeLogin = "";

    public String getCustomVerificationCodeLogin() {
        return customVerificationCodeLogin;
    }

    public void setCustomVerificationCodeLogin(String customVerificationCodeLogin) {
        this.customVerificationCodeLogin = customVerificationCodeLogin;
    }

}
