/*
 * Turns a frame's type and serialized message data back into a Message object.
 */
package com.velbevan.w6s.im.sdk.protocol.serialization;

import com.selnotro.atwork.infrastructure.newmessage.message.Message;

public interface MessageDecoder {
    Message getMessage(int type, byte[] messageData) throws Exception;
}
