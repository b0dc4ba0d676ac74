package com.selnotro.atwork.infrastructure.newmessage;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

/**
 * Keep-alive ping sent by the client.
 */
public class PingMessage extends Message {

    @Override
    public int getMsgType() {
        return PING;
    }
}
