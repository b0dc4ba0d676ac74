/*
 * Holds three app-wide boolean switches. Caching the activity stack and showing apps in search
 * both default to true. Forcing the app route to remote defaults to false. AtworkConfig keeps one
 * shared instance as APP_CONFIG, and other code reads and changes these values through the getters
 * and setters.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class AppConfig extends BaseConfig {

    private boolean cacheActivityStack = true;
    private boolean needAppInSearch = true;
    private boolean routeAppForceRemote = false;

    public boolean getCacheActivityStack() {
        return cacheActivityStack;
    }

    public void setCacheActivityStack(boolean cacheActivityStack) {
        this.cacheActivityStack = cacheActivityStack;
    }

    public boolean isNeedAppInSearch() {
        return needAppInSearch;
    }

    public void setNeedAppInSearch(boolean needAppInSearch) {
        this.needAppInSearch = needAppInSearch;
    }

    public boolean getRouteAppForceRemote() {
        return routeAppForceRemote;
    }

    public void setRouteAppForceRemote(boolean routeAppForceRemote) {
        this.routeAppForceRemote = routeAppForceRemote;
    }

}
