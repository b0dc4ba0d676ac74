/*
 * Decodes a pong frame into a PongMessage. deserializePong parses the bytes, and toPong copies the
 * timestamp and converts each entry of the others list to a device client through
 * MessageCommonSerialization, the same mapping HelloSerialization uses.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.selnotro.atwork.infrastructure.newmessage.PongMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.stream.Collectors;

public class PongSerialization {


    public static PongMessage deserializePong(byte[] bytes) throws InvalidProtocolBufferException {
        // Throws InvalidProtocolBufferException on malformed input instead of returning a partial
        // message.
        MessageSchemaFormats.PongFormat pongFormat = MessageSchemaFormats.PongFormat.parseFrom(bytes);
        return toPong(pongFormat);
    }


    private static PongMessage toPong(MessageSchemaFormats.PongFormat pongFormat) {
        PongMessage mack = new PongMessage();
        mack.timestamp = pongFormat.getTimestamp();
        // A frame without others gives an empty list, never null.
        mack.others = pongFormat.getOthersList().stream().map(MessageCommonSerialization::toDeviceClient).collect(Collectors.toList());
        return mack;
    }
}
