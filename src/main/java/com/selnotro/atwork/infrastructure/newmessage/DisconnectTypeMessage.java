/*
 * A socket frame with no fields of its own; only its type, DISCONNECT (15), matters.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

/**
 * The server closes the connection.
 */
public class DisconnectTypeMessage extends Message {

    @Override
    public int getMsgType() {
        return DISCONNECT;
    }
}
