/*
 * Holds a single search flag that starts as false and is read through isEmployeeViewAcl.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class SearchConfig extends BaseConfig {

    private boolean employeeViewAcl = false;

    public boolean isEmployeeViewAcl() {
        return employeeViewAcl;
    }

    public void setEmployeeViewAcl(boolean employeeViewAcl) {
        this.employeeViewAcl = employeeViewAcl;
    }

}
