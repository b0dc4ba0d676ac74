/*
 * Encodes a ping frame: toPingFormat builds a PingFormat with no fields set, and serializePing
 * returns its protobuf encoding.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.selnotro.atwork.infrastructure.newmessage.PingMessage;

public class PingSerialization {


    public static byte[] serializePing(PingMessage pingMessage) {
        return toPingFormat(pingMessage).toByteArray();
    }


    private static MessageSchemaFormats.PingFormat toPingFormat(PingMessage pingMessage) {
        // With no fields set, toByteArray yields an empty byte array.
        return MessageSchemaFormats.PingFormat.newBuilder().build();
    }

}
