/*
 * Fixes QoS to 0 for every outgoing protocol, so the header's top bit stays clear.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;

public class QosEncodeHandler implements EncodeHandler {

    @Override
    public Protocol encode(Protocol protocol) {
        protocol.setQos(0);
        return protocol;
    }
}
