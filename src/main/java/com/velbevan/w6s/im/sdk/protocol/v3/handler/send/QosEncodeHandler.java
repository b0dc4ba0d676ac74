/*
 * Sets quality of service to 0 on every outgoing protocol, overwriting any earlier value, and
 * returns it.
 */
package com.velbevan.w6s.im.sdk.protocol.v3.handler.send;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.EncodeHandler;

public class QosEncodeHandler implements EncodeHandler {

    @Override
    public Protocol encode(Protocol protocol) {
        protocol.setQos(0);
        return protocol;
    }
}
