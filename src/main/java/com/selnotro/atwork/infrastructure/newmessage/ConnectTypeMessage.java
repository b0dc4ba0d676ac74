package com.selnotro.atwork.infrastructure.newmessage;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

/**
 * The handshake the client sends first on a new socket: who it is and a signed nonce.
 */
public class ConnectTypeMessage extends Message {

    public String clientId;

    public String deviceId;

    public String nonce;

    public long timestamp;

    public String signature;

    @Override
    public int getMsgType() {
        return CONNECT;
    }
}
