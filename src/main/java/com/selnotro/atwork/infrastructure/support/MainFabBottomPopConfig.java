/*
 * Holds two flags, both true by default, read through isFriendItemInChat and isContactItemInChat;
 * the class applies no logic of its own.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class MainFabBottomPopConfig extends BaseConfig {

    private boolean friendItemInChat = true;
    private boolean contactItemInChat = true;

    public boolean isFriendItemInChat() {
        return friendItemInChat;
    }

    public void setFriendItemInChat(boolean friendItemInChat) {
        this.friendItemInChat = friendItemInChat;
    }

    public boolean isContactItemInChat() {
        return contactItemInChat;
    }

    public void setContactItemInChat(boolean contactItemInChat) {
        this.contactItemInChat = contactItemInChat;
    }

}
