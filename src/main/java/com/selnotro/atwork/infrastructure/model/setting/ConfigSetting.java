package com.selnotro.atwork.infrastructure.model.setting;

/**
 * One stored switch: the value of a business case for one source (a chat or a discussion),
 * identified by source id, source type and business case together.
 */
public class ConfigSetting {

    public String mSourceId;

    public SourceType mSourceType;

    public BusinessCase mBusinessCase;

    public int mValue;

    public ConfigSetting() {
    }

    public ConfigSetting(String sourceId, SourceType sourceType, BusinessCase businessCase) {
        mSourceId = sourceId;
        mSourceType = sourceType;
        mBusinessCase = businessCase;
    }

    /** A switch is on when its value is 1. */
    public boolean isOpen() {
        return 1 == mValue;
    }
}
