/*
 * Builds the handshake frame. serializeHandshake copies the client id, device id, nonce, timestamp
 * and signature from the message into a HandshakeFormat, adds the domain id from global config,
 * and encodes the result as protobuf bytes.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.selnotro.atwork.infrastructure.newmessage.ConnectTypeMessage;
import com.selnotro.atwork.infrastructure.support.AtworkConfig;

public class HandshakeSerialization {

    public static byte[] serializeHandshake(ConnectTypeMessage handshakeMessage) {
        return toHandshakeFormat(handshakeMessage).toByteArray();
    }

    private static MessageSchemaFormats.HandshakeFormat toHandshakeFormat(ConnectTypeMessage handshakeMessage) {
        // The domain id comes from AtworkConfig rather than from the message, so every handshake
        // from this process carries the same domain. Generated protobuf setters reject null, so
        // any string field of the message must be set beforehand.
        return MessageSchemaFormats.HandshakeFormat.newBuilder()
                .setClientId(handshakeMessage.clientId)
                .setDeviceId(handshakeMessage.deviceId)
                .setDomainId(AtworkConfig.DOMAIN_ID)
                .setNonce(handshakeMessage.nonce)
                .setTimestamp(handshakeMessage.timestamp)
                .setSignature(handshakeMessage.signature)
                .build();
    }

}
