/*
 * Converts annotated file messages to and from the wire MessageFormat. MessageSerialization builds
 * and reads the common envelope. The file-specific fields travel as a nested
 * AnnotatedFileBodyFormat, encoded to bytes and stored in a body tagged ANNOTATED_FILE.
 * Deserializing reverses this: it parses the nested body and marks the message as received.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class AnnoFileMessageSerialization {


    public static MessageFormats.MessageFormat serializeAnnoFileMessage(AnnoFileTransferChatMessage message) {
        // The body type tag tells the receiver which nested format to parse, so it must stay
        // ANNOTATED_FILE for the bytes produced by toAnnoFileBodyFormat.
        return MessageSerialization.toMessageFormatBuilder(message)
                .setBody(MessageFormats.MessageBodyFormat.newBuilder()
                        .setBodyType(MessageFormats.MessageBodyTypeFormat.ANNOTATED_FILE)
                        .setBody(toAnnoFileBodyFormat(message).toByteString())
                        .build())
                .build();
    }

    public static AnnoFileTransferChatMessage deserializeAnnoFileMessage(MessageFormats.MessageFormat format) throws InvalidProtocolBufferException {
        // The body type tag is not checked here, so the caller must pass only ANNOTATED_FILE
        // bodies. Malformed body bytes throw InvalidProtocolBufferException.
        MessageFormats.AnnotatedFileBodyFormat annoFileBodyFormat = MessageFormats.AnnotatedFileBodyFormat.parseFrom(format.getBody().getBody().toByteArray());

        // Envelope fields come first from assembleMessageBuild; the chained setters then add the
        // file fields to that same builder.
        return MessageSerialization.assembleMessageBuild(AnnoFileTransferChatMessage.newAnnoFileBuilder(), format)
                .setChatSendType(ChatSendType.RECEIVER)
                .setComment(annoFileBodyFormat.getComment())
                .setName(annoFileBodyFormat.getName())
                .setSize(annoFileBodyFormat.getSize())
                .setExpiredTime(annoFileBodyFormat.getExpireTime())
                .setMediaId(annoFileBodyFormat.getMediaId())
                .build();
    }

    private static MessageFormats.AnnotatedFileBodyFormat toAnnoFileBodyFormat(AnnoFileTransferChatMessage fileTransferChatMessage) {
        // The message field expiredTime maps to the wire field expireTime, and
        // deserializeAnnoFileMessage maps it back, so both sides must change together.
        return MessageFormats.AnnotatedFileBodyFormat.newBuilder()
                .setComment(fileTransferChatMessage.comment)
                .setExpireTime(fileTransferChatMessage.expiredTime)
                .setName(fileTransferChatMessage.name)
                .setSize(fileTransferChatMessage.size)
                .setMediaId(fileTransferChatMessage.mediaId)
                .build();
    }
}
