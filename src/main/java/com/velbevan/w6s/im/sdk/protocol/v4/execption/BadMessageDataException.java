package com.velbevan.w6s.im.sdk.protocol.v4.execption;

/** The frame's message data cannot be read (bad length field or missing part). */
public class BadMessageDataException extends RuntimeException {
    public BadMessageDataException() {
        super("bad message data");
    }
}
