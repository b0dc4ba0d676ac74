package com.selnotro.atwork.infrastructure.support;

/**
 * Status codes of the server's answers that the app acts on.
 */
public final class AtworkConstants {

    private AtworkConstants() {
    }

    /**
     * The user is not (or no longer) a member of the discussion; the server also answers it for a
     * discussion that no longer exists.
     */
    public static final int USER_NOT_FOUND_IN_DISCUSSION = 202001;

    /**
     * The discussion does not exist.
     */
    public static final int DISCUSSION_NOT_FOUND = 202002;
}
