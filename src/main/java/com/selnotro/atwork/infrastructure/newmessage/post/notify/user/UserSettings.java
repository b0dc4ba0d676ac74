/*
 * Builds a UserSettings from a raw map, reading the chat settings and the modify time from the
 * nested "user_settings" entry.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify.user;

import androidx.annotation.Nullable;

import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class UserSettings {
    @SerializedName("chat_settings")
    public ChatSettings chatSettings;

    @SerializedName("modify_time")
    public long modifyTime;

    @Nullable
    public static UserSettings parseInfo(Map<String, Object> info) {
        UserSettings settings = new UserSettings();

        // Without a "user_settings" key, the result still comes back, with chatSettings null and
        // modifyTime 0.
        if (info.containsKey("user_settings")) {
            Map map = (Map) info.get("user_settings");

            settings.chatSettings = ChatSettings.pareInfo(map);
            settings.modifyTime = ChatPostMessage.getLong(map, "modify_time");
        }

        return settings;
    }
}
