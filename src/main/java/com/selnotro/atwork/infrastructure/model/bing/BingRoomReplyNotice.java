package com.selnotro.atwork.infrastructure.model.bing;

/**
 * What a new reply in a bing room means for the user: nothing special, or the user was
 * mentioned (@).
 */
public enum BingRoomReplyNotice {
    NOTHING,
    AT;

    /** The value stored for it (the unread table's type column). */
    public int intValue() {
        return ordinal();
    }
}
