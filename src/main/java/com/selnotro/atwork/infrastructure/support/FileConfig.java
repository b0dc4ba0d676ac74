/*
 * Holds a single upload flag that starts as false and is read through getSupportUploadRange.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class FileConfig extends BaseConfig {

    private boolean supportUploadRange = false;

    public boolean getSupportUploadRange() {
        return supportUploadRange;
    }

    public void setSupportUploadRange(boolean supportUploadRange) {
        this.supportUploadRange = supportUploadRange;
    }

}
