/*
 * Encodes a sticker chat message as a STICKER body carrying its name, theme name and sticker name,
 * and decodes it back. The media id does not travel in the body. It goes into the envelope
 * metadata map under the key media_id: the serializer passes that map to toMessageFormatBuilder,
 * and the deserializer reads it back from the metadata content map.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessageJavaExtension;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.HashMap;
import java.util.Map;

public class StickerMessageSerialization {
    public static MessageFormats.MessageFormat serializeStickerMessage(StickerChatMessage message){
        Map<String, String> metadata = new HashMap<>();
        // The media id is added only when non-empty, so a sticker without one sends an empty
        // metadata map instead of an empty-string entry.
        if(!StringUtils.isEmpty(message.getMediaId())) metadata.put("media_id", message.getMediaId());
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(message, metadata);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.STICKER);
        bodyBuilder.setBody(toStickerBodyFormat(message).toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static StickerChatMessage deserializeStickerMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        MessageFormats.MessageStickerBodyFormat stickerBodyFormat = MessageFormats.MessageStickerBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        // A missing media_id key yields null, which is passed straight to setMedia.
        String mediaId = messageFormat.getMetadata().getContentMap().getOrDefault("media_id", null);
        // The builder comes from StickerChatMessageJavaExtension, and its build result is returned
        // under the StickerChatMessage type that the serializer accepts.
        return MessageSerialization.assembleMessageBuild(StickerChatMessageJavaExtension.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setName(stickerBodyFormat.getName())
                .setThemeName(stickerBodyFormat.getThemeName())
                .setStickerName(stickerBodyFormat.getStickerName())
                .setMedia(mediaId)
                .build();
    }

    private static MessageFormats.MessageStickerBodyFormat toStickerBodyFormat(StickerChatMessage message){
        // All three names are set without null checks, so they must be non-null, because protobuf
        // setters reject null.
        return MessageFormats.MessageStickerBodyFormat.newBuilder()
                .setName(message.getName())
                .setThemeName(message.getThemeName())
                .setStickerName(message.getStickerName()).build();
    }
}
