/*
 * Holds one webview flag that starts as true and is read through isPriorSdkCoreX5.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class WebviewConfig extends BaseConfig {

    private boolean priorSdkCoreX5 = true;

    public boolean isPriorSdkCoreX5() {
        return priorSdkCoreX5;
    }

    public void setPriorSdkCoreX5(boolean priorSdkCoreX5) {
        this.priorSdkCoreX5 = priorSdkCoreX5;
    }

}
