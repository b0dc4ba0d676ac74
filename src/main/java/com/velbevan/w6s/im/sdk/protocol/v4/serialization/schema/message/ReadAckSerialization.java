/*
 * Encodes a read receipt into a MessageFormat with a READ body and decodes it back into an
 * AckPostMessage. The read body carries the read time, the acknowledged ids, an optional begin/end
 * time window, and the conversation as a normalized participant. On decode, the participant is
 * unpacked into id, domain and type, and the ack type is fixed to READ.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageCommonFormats;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class ReadAckSerialization {
    public static MessageFormats.MessageFormat serializeReadAck(AckPostMessage ackMessage){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(ackMessage);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.READ);
        bodyBuilder.setBody(toMessageReadBodyFormat(ackMessage).toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static AckPostMessage deserializeReadAck(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        MessageFormats.MessageReadBodyFormat readBodyFormat = MessageFormats.MessageReadBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        // Converts the body's conversation field into a ParticipantFormat, so its id, domain and
        // type can be copied onto the ack's flat conversation fields.
        MessageCommonFormats.ParticipantFormat participantFormat = MessageCommonSerialization.toParticipantFormat(readBodyFormat.getConversation());
        return MessageSerialization.assembleMessageBuild(AckPostMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setAckIds(readBodyFormat.getReadSetList())
                .setAckTime(readBodyFormat.getReadTime())
                .setType(AckPostMessage.AckType.READ)
                .setBeginTime(readBodyFormat.getBeginTime())
                .setEndTime(readBodyFormat.getEndTime())
                .setConversationId(participantFormat.getParticipantId())
                .setConversationDomain(participantFormat.getParticipantDomain())
                .setConversationType(MessageCommonSerialization.toParticipantType(participantFormat.getParticipantType()))
                .build();
    }

    private static MessageFormats.MessageReadBodyFormat toMessageReadBodyFormat(AckPostMessage ackMessage){
        MessageFormats.MessageReadBodyFormat.Builder builder = MessageFormats.MessageReadBodyFormat.newBuilder();
        // Begin and end times are boxed Longs and may be absent. Unboxing a null into the protobuf
        // setter would throw, so each is set only when present and is otherwise left at the field
        // default.
        Long beginTime = ackMessage.beginTime;
        if(null != beginTime){
            builder.setBeginTime(beginTime);
        }
        Long endTime = ackMessage.endTime;
        if(null != endTime){
            builder.setEndTime(endTime);
        }
        // Read time and the id set are written without checks, so ackTime and ackIds are expected
        // to be filled in before serializing.
        builder.setReadTime(ackMessage.ackTime)
                .addAllReadSet(ackMessage.ackIds)
                .setConversation(MessageCommonSerialization
                        .toParticipantNormalized(ackMessage.conversationId, ackMessage.conversationDomain, ackMessage.conversationType));
        return builder.build();
    }
}
