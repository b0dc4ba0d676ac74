/*
 * Converts typing notices in both directions. serializeWrite turns the sender, recipient and
 * conversation of a UserTypingMessage into participant entries of a WriteFormat and encodes it.
 * deserializeWrite parses received bytes and rebuilds the message from the same three entries.
 * Only these three participants are carried; the frame holds no timestamp or content.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.selnotro.atwork.infrastructure.newmessage.UserTypingMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class WriteSerialization {

    public static byte[]  serializeWrite(UserTypingMessage userTypingMessage){
        return toWriteFormat(userTypingMessage).toByteArray();
    }

    public static UserTypingMessage deserializeWrite(byte[] bytes) throws InvalidProtocolBufferException {
        // Malformed bytes make parseFrom throw InvalidProtocolBufferException before any message
        // is built.
        return toWrite(MessageSchemaFormats.WriteFormat.parseFrom(bytes));
    }


    private static UserTypingMessage toWrite(MessageSchemaFormats.WriteFormat writeFormat) {

        // Each participant entry is split back into id, domain and type, and the type is
        // translated by MessageCommonSerialization.toParticipantType. A participant missing from
        // the frame reads as the protobuf default instance, so its fields come back as default
        // values rather than null.
        return UserTypingMessage.newBuilder()
                .setFrom(writeFormat.getAddresser().getParticipantId())
                .setFromDomainId(writeFormat.getAddresser().getParticipantDomain())
                .setFromType(MessageCommonSerialization.toParticipantType(writeFormat.getAddresser().getParticipantType()))
                .setTo(writeFormat.getRecipient().getParticipantId())
                .setToDomainId(writeFormat.getRecipient().getParticipantDomain())
                .setToType(MessageCommonSerialization.toParticipantType(writeFormat.getRecipient().getParticipantType()))
                .setConversationId(writeFormat.getConversation().getParticipantId())
                .setConversationDomainId(writeFormat.getConversation().getParticipantDomain())
                .sethConversationType(MessageCommonSerialization.toParticipantType(writeFormat.getConversation().getParticipantType()))
                .build();
    }


    private static MessageSchemaFormats.WriteFormat toWriteFormat(UserTypingMessage userTypingMessage) {

        // Arguments are passed as id, domain, type, the same order the other serializers use with
        // toParticipantFormat.
        return MessageSchemaFormats.WriteFormat.newBuilder()
                .setAddresser(MessageCommonSerialization.toParticipantFormat(userTypingMessage.from, userTypingMessage.fromDomainId, userTypingMessage.fromType))
                .setRecipient(MessageCommonSerialization.toParticipantFormat(userTypingMessage.to, userTypingMessage.toDomainId, userTypingMessage.toType))
                .setConversation(MessageCommonSerialization.toParticipantFormat(userTypingMessage.conversationId, userTypingMessage.conversationDomainId, userTypingMessage.conversationType))
                .build();
    }

}
