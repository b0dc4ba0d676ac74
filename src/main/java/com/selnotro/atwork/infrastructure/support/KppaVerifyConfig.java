/*
 * Holds two flags that start with opposite values: canScreenCapture as true and overallWatermark
 * as false.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class KppaVerifyConfig extends BaseConfig {

    /**
     * The getters use different naming styles, getCanScreenCapture and isOverallWatermark, so
     * callers must use those exact names.
     */
    private boolean canScreenCapture = true;
    private boolean overallWatermark = false;

    public boolean getCanScreenCapture() {
        return canScreenCapture;
    }

    public void setCanScreenCapture(boolean canScreenCapture) {
        this.canScreenCapture = canScreenCapture;
    }

    public boolean isOverallWatermark() {
        return overallWatermark;
    }

    public void setOverallWatermark(boolean overallWatermark) {
        this.overallWatermark = overallWatermark;
    }

}
