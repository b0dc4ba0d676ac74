/*
 * Holds two biometric-lock flags with getters and setters. Limiting the lock to high priority
 * defaults to false. Showing the protected icon in the app view defaults to true. AtworkConfig
 * keeps one instance as BIOMETRICAUTHENTICATION_CONFIG.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class BiometricAuthenticationConfig extends BaseConfig {

    private boolean bioAuthLockEnableJustHighPriority = false;
    private boolean bioAuthProtectedIconNeedInAppView = true;

    public boolean getBioAuthLockEnableJustHighPriority() {
        return bioAuthLockEnableJustHighPriority;
    }

    public void setBioAuthLockEnableJustHighPriority(boolean bioAuthLockEnableJustHighPriority) {
        this.bioAuthLockEnableJustHighPriority = bioAuthLockEnableJustHighPriority;
    }

    public boolean getBioAuthProtectedIconNeedInAppView() {
        return bioAuthProtectedIconNeedInAppView;
    }

    public void setBioAuthProtectedIconNeedInAppView(boolean bioAuthProtectedIconNeedInAppView) {
        this.bioAuthProtectedIconNeedInAppView = bioAuthProtectedIconNeedInAppView;
    }

}
