package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class TestModeConfig extends BaseConfig {

    private boolean testMode = false;

    public boolean isTestMode() {
        return testMode;
    }

    public void setTestMode(boolean testMode) {
        this.testMode = testMode;
    }

}
