package com.velbevan.w6s.im.sdk.protocol.handler;

import com.velbevan.w6s.im.sdk.protocol.Protocol;

/** One step of reading an incoming frame; false stops the chain. */
public interface DecodeHandler {
    boolean decode(Protocol protocol) throws Exception;
}
