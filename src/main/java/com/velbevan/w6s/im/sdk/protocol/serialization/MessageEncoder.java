/*
 * Serializes a Message into the bytes that a frame carries as its message data.
 */
package com.velbevan.w6s.im.sdk.protocol.serialization;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

public interface MessageEncoder {
    byte[] getMessage(Message message) throws Exception;
}
