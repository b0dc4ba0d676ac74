/*
 * Turns the protocol's message into payload bytes with the injected MessageEncoder and stores them
 * as message data on the same protocol, which it returns. Any encoder exception propagates
 * unchanged.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.serialization.MessageEncoder;

public class MessageDataEncodeHandler implements EncodeHandler {

    private final MessageEncoder messageEncoder;

    public MessageDataEncodeHandler(MessageEncoder messageEncoder) {
        this.messageEncoder = messageEncoder;
    }

    @Override
    public Protocol encode(Protocol protocol) throws Exception {
        protocol.setMessageData(messageEncoder.getMessage(protocol.getMessage()));
        return protocol;
    }
}
