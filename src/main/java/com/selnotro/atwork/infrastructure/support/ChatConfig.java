/*
 * Holds one flag, chatInitiative, which is true by default; AtworkConfig shares one instance as
 * CHAT_CONFIG.
 */
package com.selnotro.atwork.infrastructure.support;

/**
 * 配置项, 默认值见字段; 由 AtworkConfig.initConfig 按 beeworks 配置刷新
 */
public class ChatConfig extends BaseConfig {

    private boolean chatInitiative = true;

    public boolean getChatInitiative() {
        return chatInitiative;
    }

    public void setChatInitiative(boolean chatInitiative) {
        this.chatInitiative = chatInitiative;
    }

}
