package com.selnotro.atwork.infrastructure.model.setting;

import com.selnotro.atwork.infrastructure.model.SessionType;

/** What a config setting belongs to: a user's chat, a discussion or an app session. */
public enum SourceType {
    USER,
    DISCUSSION,
    APP,
    UNKNOWN;

    /** The source kind of a chat session; a federation chat counts as its plain kind. */
    public static SourceType valueOf(SessionType type) {
        if (null == type) {
            return UNKNOWN;
        }
        switch (type) {
            case User:
            case FederationUser:
                return USER;
            case Discussion:
            case FederationDiscussion:
                return DISCUSSION;
            case Service:
            case LightApp:
            case SystemApp:
            case NativeApp:
                return APP;
            default:
                return UNKNOWN;
        }
    }
}
