/*
 * Reads the QoS flag from the top bit of the header byte.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.receive;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.DecodeHandler;

/**
 * 0b1000_0000 & first.
 */
public class QosDecodeHandler implements DecodeHandler {

    @Override
    public boolean decode(Protocol protocol) throws Exception {
        // The mask keeps the bit in its place, so the stored value is 0 or 128.
        protocol.setQos(protocol.getContent()[0] & 0b1000_0000);
        return true;
    }
}
