package com.selnotro.atwork.infrastructure.newmessage.model;

/**
 * Send state of a chat message: Sending until the server confirms (Sended), Not_Send when sending
 * failed, UnDo when the message was recalled, Reject when the server refused it.
 */
public enum ChatStatus {
    Sending,
    Sended,
    Not_Send,
    UnDo,
    Reject
}
