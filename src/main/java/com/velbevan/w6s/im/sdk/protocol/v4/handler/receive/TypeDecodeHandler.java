/*
 * Reads the five-bit message type from bits 2 to 6 of the header byte.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.handler.receive;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.handler.DecodeHandler;

/**
 * 0b0111_1100 & first.
 */
public class TypeDecodeHandler implements DecodeHandler {

    @Override
    public boolean decode(Protocol protocol) throws Exception {
        // For example, header 0x31 masks to 0x30 and shifts to 12.
        protocol.setType((protocol.getContent()[0] & 0b0111_1100) >>> 2);
        return true;
    }
}
