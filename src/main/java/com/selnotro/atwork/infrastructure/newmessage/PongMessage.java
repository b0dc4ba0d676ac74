package com.selnotro.atwork.infrastructure.newmessage;

/**
 * Server answer to a ping: server time and the other online devices.
 */
public class PongMessage extends HasTimestampMessage {

    @Override
    public int getMsgType() {
        return PONG;
    }
}
