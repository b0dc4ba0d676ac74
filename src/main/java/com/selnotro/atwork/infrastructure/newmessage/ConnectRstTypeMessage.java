/*
 * A socket frame with no fields of its own; only its type, CONNECT_RST (3), matters.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

/**
 * The server reset the connection.
 */
public class ConnectRstTypeMessage extends Message {

    @Override
    public int getMsgType() {
        return CONNECT_RST;
    }
}
