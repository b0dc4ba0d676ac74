/*
 * Serializes the protocol's message object into bytes with the injected encoder and stores them as
 * message data, which the header step later measures and appends.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.send;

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
        // The message must already be set on the protocol before this runs.
        byte[] messageData = messageEncoder.getMessage(protocol.getMessage());
        protocol.setMessageData(messageData);
        return protocol;
    }
}
