package com.selnotro.atwork.infrastructure.model;

/**
 * The kind of a chat session: one-to-one (User), group (Discussion), an app session (Service,
 * LightApp, SystemApp, NativeApp), a federation chat, or a local-only session.
 */
public enum SessionType {
    User,
    Discussion,
    Service,
    LightApp,
    SystemApp,
    NativeApp,
    FederationUser,
    FederationDiscussion,
    Bing,
    Local,
    Unknown;

    /**
     * The type named by value (case-insensitive; "USER", "DISCUSSION", "FU", "FG", "APP" are
     * understood too); Unknown for null or anything else.
     */
    public static SessionType toType(String value) {
        if (null == value) {
            return Unknown;
        }
        for (SessionType type : values()) {
            if (type.name().equalsIgnoreCase(value)) {
                return type;
            }
        }
        if ("FU".equalsIgnoreCase(value)) {
            return FederationUser;
        }
        if ("FG".equalsIgnoreCase(value)) {
            return FederationDiscussion;
        }
        if ("APP".equalsIgnoreCase(value)) {
            return Service;
        }
        return Unknown;
    }
}
