package com.selnotro.atwork.infrastructure.newmessage;

/**
 * Server answer to a connect: server time and the other online devices.
 */
public class ConnectAckTypeMessage extends HasTimestampMessage {

    @Override
    public int getMsgType() {
        return CONNECT_ACK;
    }
}
