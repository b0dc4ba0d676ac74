package com.velbevan.w6s.im.sdk.protocol.handler;

import com.velbevan.w6s.im.sdk.protocol.Protocol;

/** One step of building an outgoing frame; the steps run in order on the same Protocol. */
public interface EncodeHandler {
    Protocol encode(Protocol protocol) throws Exception;
}
