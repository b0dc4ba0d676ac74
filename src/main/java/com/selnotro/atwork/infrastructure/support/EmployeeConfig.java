/*
 * Holds one display flag that starts as Boolean.TRUE. Because the field is a boxed Boolean, it can
 * hold null after setShowPeerJobTitle(null).
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class EmployeeConfig extends BaseConfig {

    private Boolean showPeerJobTitle = Boolean.TRUE;

    public Boolean getShowPeerJobTitle() {
        return showPeerJobTitle;
    }

    public void setShowPeerJobTitle(Boolean showPeerJobTitle) {
        this.showPeerJobTitle = showPeerJobTitle;
    }

}
