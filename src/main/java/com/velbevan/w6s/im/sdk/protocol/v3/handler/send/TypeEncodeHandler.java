/*
 * Copies the message's own type onto the protocol. MessageEncodeHandler later packs it into the
 * high four bits of the frame's first byte.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;

public class TypeEncodeHandler implements EncodeHandler {

    @Override
    public Protocol encode(Protocol protocol) {
        protocol.setType(protocol.getMessage().getMsgType());
        return protocol;
    }
}
