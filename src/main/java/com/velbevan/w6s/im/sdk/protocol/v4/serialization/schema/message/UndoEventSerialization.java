/*
 * Encodes an undo event as an UNDO body naming the conversation, the id of the message being
 * undone and the undo time, and decodes it back into an UndoEventMessage. The conversation is
 * written as a normalized participant built from id, domain and type. On decode, it is unpacked
 * into those three fields again.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageCommonFormats;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class UndoEventSerialization {
    public static MessageFormats.MessageFormat serializeUndoEvent(UndoEventMessage eventMessage){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(eventMessage);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.UNDO);
        MessageFormats.MessageUndoBodyFormat.Builder undoBuilder = MessageFormats.MessageUndoBodyFormat.newBuilder()
                .setConversation(MessageCommonSerialization.toParticipantNormalized(eventMessage.conversationId, eventMessage.conversationDomain, eventMessage.conversationType))
                .setUndoId(eventMessage.mEnvIds.get(0))
                .setUndoTime(eventMessage.undoTime);
        bodyBuilder.setBody(undoBuilder.build().toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static UndoEventMessage deserializeUndoEvent(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        MessageFormats.MessageUndoBodyFormat undoFormat = MessageFormats.MessageUndoBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        // Converts the conversation field into a ParticipantFormat, so its id, domain and type can
        // fill the event's flat conversation fields.
        MessageCommonFormats.ParticipantFormat participantFormat = MessageCommonSerialization.toParticipantFormat(undoFormat.getConversation());
        return MessageSerialization.assembleMessageBuild(UndoEventMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setConversationId(participantFormat.getParticipantId())
                .setConversationDomain(participantFormat.getParticipantDomain())
                .setConversationType(MessageCommonSerialization.toParticipantType(participantFormat.getParticipantType()))
                .setUndoId(undoFormat.getUndoId())
                .setUndoTime(undoFormat.getUndoTime())
                .build();
    }
}
