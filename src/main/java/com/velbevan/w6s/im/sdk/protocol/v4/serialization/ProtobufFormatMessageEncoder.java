/*
 * Chooses a protobuf serializer by the runtime class of an outgoing message and returns the bytes
 * that become the protocol's message data. The checks run in order and the first match wins, so a
 * message matching an earlier branch never reaches the generic push-message path.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization;

import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.serialization.MessageEncoder;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.HandshakeSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.PingSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.ReadSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.UndoSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.WriteSerialization;
import com.selnotro.atwork.infrastructure.newmessage.ConnectTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.PingMessage;
import com.selnotro.atwork.infrastructure.newmessage.UserTypingMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.HasBodyMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.post.EventPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;

public class ProtobufFormatMessageEncoder implements MessageEncoder {

    @Override
    public byte[] getMessage(Message message) {
        byte[] messageData;

        if (message instanceof ConnectTypeMessage) {
            messageData =  HandshakeSerialization.serializeHandshake((ConnectTypeMessage) message);
        } else if (message instanceof PingMessage) {
            messageData = PingSerialization.serializePing((PingMessage) message);
        } else if (message instanceof AckPostMessage && AckPostMessage.AckType.READ == ((AckPostMessage) message).type){
            messageData = ReadSerialization.serializeRead((AckPostMessage) message);
        } else if (message instanceof EventPostMessage && message instanceof UndoEventMessage){
            messageData = UndoSerialization.serializeUndo((UndoEventMessage) message);
        } else if (message instanceof UserTypingMessage) {
            messageData = WriteSerialization.serializeWrite((UserTypingMessage) message);
        } else if (message instanceof HasBodyMessage) {
            messageData = MessageSerialization.serializePushMessage(message);
        } else {
            // Unmatched messages, and a null message since instanceof is false for null, produce
            // Protocol.EMPTY instead of null, so the header step can still read a length.
            messageData = Protocol.EMPTY;
        }

        return messageData;
    }
}
