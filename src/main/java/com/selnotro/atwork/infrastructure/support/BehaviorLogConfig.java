/*
 * Holds the behaviour-log switch and two timing values in milliseconds. parse is the only method
 * here that reads atwork.properties, and it reads only the enable flag. The two intervals keep
 * their defaults unless their setters are called.
 */
package com.selnotro.atwork.infrastructure.support;

import android.content.Context;

import java.util.Properties;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class BehaviorLogConfig extends BaseConfig {

    private boolean enable = false;
    /**
     * 60 × 1000 = 60000 ms, which is one minute.
     */
    private long logProtectTimerInterval = 60 * 1000L;

    /**
     * atwork.properties: BEHAVIOR_LOG_ENABLE ("true" turns the behaviour log on); missing keeps the default.
     */
    @Override
    public void parse(Properties pro) {
        String enableStr = pro.getProperty("BEHAVIOR_LOG_ENABLE");
        if (null != enableStr) {
            // Boolean.parseBoolean accepts only "true", in any case, so "TRUE" turns the log on,
            // while "yes" or "1" turn it off.
            enable = Boolean.parseBoolean(enableStr);
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public long getLogProtectTimerInterval() {
        return logProtectTimerInterval;
    }

    public void setLogProtectTimerInterval(long logProtectTimerInterval) {
        this.logProtectTimerInterval = logProtectTimerInterval;
    }

    /**
     * 行为日志上报的最小间隔(毫秒)
     */
    public long getLogRemoteRequestInterval(Context context) {
        return logRemoteRequestInterval;
    }

    public void setLogRemoteRequestInterval(long logRemoteRequestInterval) {
        this.logRemoteRequestInterval = logRemoteRequestInterval;
    }

    /**
     * 5 × 60 × 1000 = 300000 ms, which is five minutes; Java sets this field when the object is
     * built, even though it is declared below the methods.
     */
    private long logRemoteRequestInterval = 5 * 60 * 1000L;
}
