/*
 * Picks a protobuf deserializer by the numeric protocol type decoded from the header and returns
 * the resulting message. Types 2, 4, 10, 12 and 13 map to confirm, hello, pong, push and write
 * messages, and any other type yields null.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization;

import android.util.Log;

import com.velbevan.w6s.im.sdk.protocol.serialization.MessageDecoder;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.ConfirmSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.HelloSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.PongSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.WriteSerialization;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

public class ProtobufFormatMessageDecoder implements MessageDecoder {

    @Override
    public Message getMessage(int type, byte[] messageDataOf) {
        try {
            switch (type) {
                case 2: {
                    return ConfirmSerialization.deserializeConfirm(messageDataOf);
                }
                case 4: {
                    return HelloSerialization.deserializeHello(messageDataOf);
                }
                case 10: {
                    return PongSerialization.deserializePong(messageDataOf);
                }
                case 12: {
                    // Type 12 is the value that a header byte of 0x31 decodes to.
                    return MessageSerialization.deserializePushMessage(messageDataOf);
                }
                case 13: {
                    return WriteSerialization.deserializeWrite(messageDataOf);
                }
                default: return null;
            }
        } catch (InvalidProtocolBufferException e) {
            LogUtil.e("[im] ProtobufFormatMessageDecoder deserialize exception -> \n" + Log.getStackTraceString(e));
            return null;
        }


    }

}
