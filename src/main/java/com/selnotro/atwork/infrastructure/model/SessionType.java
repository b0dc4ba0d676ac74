package com.selnotro.atwork.infrastructure.model;

import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;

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

    /**
     * The kind of participant a chat of this type is with: app sessions are with an App, local
     * sessions with no one (Unknown).
     */
    public ParticipantType toParticipantType() {
        switch (this) {
            case User:
                return ParticipantType.User;
            case Discussion:
                return ParticipantType.Discussion;
            case Service:
            case LightApp:
            case SystemApp:
            case NativeApp:
                return ParticipantType.App;
            case FederationUser:
                return ParticipantType.FederationUser;
            case FederationDiscussion:
                return ParticipantType.FederationDiscussion;
            case Bing:
                return ParticipantType.Bing;
            default:
                return ParticipantType.Unknown;
        }
    }
}
