/*
 * Turns the raw message data already stored on the protocol into a message object through the
 * injected decoder, keyed by the protocol type, so type and message data must be decoded first.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.receive;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.DecodeHandler;
import com.velbevan.w6s.im.sdk.protocol.serialization.MessageDecoder;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;

public class MessageDecodeHandler implements DecodeHandler {
    private final MessageDecoder messageDecoder;

    public MessageDecodeHandler(MessageDecoder messageDecoder) {
        this.messageDecoder = messageDecoder;
    }


    @Override
    public boolean decode(Protocol protocol) throws Exception {
        byte[] messageData = protocol.getMessageData();
        // Whatever the decoder returns, null included, is stored, and the handler still reports
        // success.
        Message message = messageDecoder.getMessage(protocol.getType(), messageData);
        protocol.setMessage(message);
        return true;
    }
}
