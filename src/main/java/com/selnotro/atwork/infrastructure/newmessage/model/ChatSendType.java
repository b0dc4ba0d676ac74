package com.selnotro.atwork.infrastructure.newmessage.model;

/**
 * Whether a chat message was sent by this client (SENDER) or received (RECEIVER).
 */
public enum ChatSendType {
    SENDER,
    RECEIVER
}
