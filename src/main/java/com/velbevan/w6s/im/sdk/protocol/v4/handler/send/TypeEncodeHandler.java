/*
 * Derives the outgoing type number from the message object, so the message must be set before this
 * runs and before the header byte is built.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;
import com.velbevan.w6s.im.sdk.protocol.v4.ProtocolTypeCompatibility;

public class TypeEncodeHandler implements EncodeHandler {


    @Override
    public Protocol encode(Protocol protocol) {
        protocol.setType(ProtocolTypeCompatibility.toV4ProtocolType(protocol.getMessage()));
        return protocol;
    }
}
