/*
 * Converts micro-video chat messages to and from the v4 protobuf frame. Serializing encodes a
 * MessageVideoBodyFormat to bytes and places them in a VIDEO-typed body on the common header from
 * toMessageFormatBuilder. Deserializing parses those inner bytes back and rebuilds the message on
 * the common header from assembleMessageBuild. The thumbnail travels as a Base64 string in both
 * directions.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageBodyFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageBodyTypeFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageVideoBodyFormat;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import static com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization.assembleMessageBuild;
import static com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization.toMessageFormatBuilder;

/**
 * v4 消息 序列化/反序列化
 */
public class VideoMessageSerialization {


    public static MessageFormat serializeVideoMessage(MicroVideoChatMessage chatMessage) {
        return toMessageFormatBuilder(chatMessage).setBody(MessageBodyFormat.newBuilder()
                .setBodyType(MessageBodyTypeFormat.VIDEO)
                .setBody(toMessageVideoBodyFormat(chatMessage).toByteString()).build())
                .build();
    }
    public static MicroVideoChatMessage deserializeVideoMessage(MessageFormat messageFormat) throws InvalidProtocolBufferException {
        // The body is a second protobuf encoding, so malformed bytes throw
        // InvalidProtocolBufferException here, before any builder work starts.
        MessageVideoBodyFormat bodyFormat = MessageVideoBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        MicroVideoChatMessage.Builder builder = assembleMessageBuild(MicroVideoChatMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setSize(bodyFormat.getSize())
                .setMediaId(bodyFormat.getMediaId());

        // An unset content field reads as the empty string, which is how a message sent without a
        // thumbnail arrives; in that case the thumbnails are left unset.
        if (!bodyFormat.getContent().isEmpty()) {
            builder.setThumbnails(Base64Util.decodeToByteArray(bodyFormat.getContent()));
        }

        return builder.build();
    }


    private static MessageVideoBodyFormat toMessageVideoBodyFormat(MicroVideoChatMessage chatMessage) {
        MessageVideoBodyFormat.Builder builder = MessageVideoBodyFormat.newBuilder()
                .setSize(chatMessage.size)
                .setMediaId(chatMessage.mediaId);

        byte[] thumbnails = chatMessage.thumbnails;
        // Null thumbnails leave content unset, so the receiver reads an empty string and skips
        // Base64 decoding.
        if (thumbnails != null) {
            builder.setContent(Base64Util.encode(thumbnails));
        }

        return builder.build();
    }

}
