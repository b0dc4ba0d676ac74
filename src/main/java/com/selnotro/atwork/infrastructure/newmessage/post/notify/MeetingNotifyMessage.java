/*
 * Reads a meeting status notice from a post map into the meeting id and the meeting system type.
 */
package com.selnotro.atwork.infrastructure.newmessage.post.notify;

import com.selnotro.atwork.infrastructure.newmessage.post.NotifyPostMessage;

import java.util.Map;

/**
 * The status of a meeting changed (started, ended...). Body: "meeting_id" and "type" (the
 * meeting system: ZOOM, WORKPLUS_MEET, ...).
 */
public class MeetingNotifyMessage extends NotifyPostMessage {

    public static final String FROM = "MEETING_HELPER";

    public enum Type {
        ZOOM,
        WORKPLUS_MEET,
        UMEETING,
        UNKNOWN;

        /**
         * Matching ignores case, so "zoom" gives ZOOM; null or any unlisted name gives UNKNOWN, so
         * the result is never null.
         */
        public static Type fromString(String value) {
            if (null != value) {
                for (Type type : values()) {
                    if (type.name().equalsIgnoreCase(value)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
    }

    public String meetingId;

    /**
     * Stays UNKNOWN unless the body names a listed system.
     */
    public Type type = Type.UNKNOWN;

    public static MeetingNotifyMessage getMeetingNotifyMessageFromJson(Map<String, Object> json) {
        MeetingNotifyMessage message = new MeetingNotifyMessage();
        message.initPostTypeMessageValue(json);
        message.meetingId = getString(message.mBody, "meeting_id");
        message.type = Type.fromString(getString(message.mBody, "type"));
        return message;
    }
}
