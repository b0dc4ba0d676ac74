package com.selnotro.atwork.infrastructure.newmessage.message;

/**
 * Marks messages that carry a body and go out as a push message.
 */
public interface HasBodyMessage {
}
