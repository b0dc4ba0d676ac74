package com.velbevan.w6s.im.sdk.protocol.v4.execption;

/** The message or frame type has no counterpart in the other protocol version. */
public class UnknownProtocolTypeException extends RuntimeException {
    public UnknownProtocolTypeException() {
        super("unknown protocol type");
    }
}
