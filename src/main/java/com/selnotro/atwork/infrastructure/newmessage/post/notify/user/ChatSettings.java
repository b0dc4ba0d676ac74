package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import androidx.annotation.Nullable;

import java.util.Map;

/** The chat part of a user's settings as the server sends it: its entries by name. */
public class ChatSettings {

    public Map<String, Object> mValues;

    /** The "chat_settings" object of a user_settings map; null when it has none. */
    @Nullable
    public static ChatSettings pareInfo(Map map) {
        if (null == map || !(map.get("chat_settings") instanceof Map)) {
            return null;
        }
        ChatSettings settings = new ChatSettings();
        settings.mValues = (Map<String, Object>) map.get("chat_settings");
        return settings;
    }
}
