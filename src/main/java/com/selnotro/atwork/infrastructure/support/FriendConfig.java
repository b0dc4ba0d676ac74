/*
 * Holds one friend-related flag that starts as true and is changed only through its setter.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class FriendConfig extends BaseConfig {

    private boolean friendOperationEntryLegal = true;

    public boolean isFriendOperationEntryLegal() {
        return friendOperationEntryLegal;
    }

    public void setFriendOperationEntryLegal(boolean friendOperationEntryLegal) {
        this.friendOperationEntryLegal = friendOperationEntryLegal;
    }

}
