/*
 * Decodes the hello reply. deserializeHello parses the protobuf bytes, and toHello copies the
 * timestamp and the list of other device clients into a new ConnectAckTypeMessage, converting each
 * entry through MessageCommonSerialization.toDeviceClient.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import androidx.annotation.NonNull;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.selnotro.atwork.infrastructure.newmessage.ConnectAckTypeMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.stream.Collectors;

public class HelloSerialization {

    public static ConnectAckTypeMessage deserializeHello(byte[] bytes) throws InvalidProtocolBufferException {

        // Malformed bytes make parseFrom throw InvalidProtocolBufferException, which is passed on
        // to the caller.
        MessageSchemaFormats.HelloFormat helloFormat = MessageSchemaFormats.HelloFormat.parseFrom(bytes);
        return toHello(helloFormat);
    }

    @NonNull
    private static ConnectAckTypeMessage toHello(MessageSchemaFormats.HelloFormat helloFormat) {
        ConnectAckTypeMessage mackAck = new ConnectAckTypeMessage();
        mackAck.timestamp = helloFormat.getTimestamp();
        // If the frame has no others, this yields an empty list rather than null, because collect
        // always returns a list. The list keeps the order of the frame.
        mackAck.others = helloFormat.getOthersList().stream().map(MessageCommonSerialization::toDeviceClient).collect(Collectors.toList());
        return mackAck;
    }
}
