/*
 * Converts single image messages to and from the wire MessageFormat. toImageBodyFormat packs the
 * media id, gif flag, dimensions, size, optional thumbnail and original ids, and an optional
 * base64 thumbnail into a MessageImageBodyFormat inside an IMAGE body. toImageMessage parses this
 * back onto an ImageChatMessage marked as received, with toMessageImageBodyFormat doing the nested
 * parse.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;

public class ImageMessageSerialization {


    public static MessageFormats.MessageFormat serializeImageMessage(ImageChatMessage imageChatMessage) {
        return MessageSerialization.toMessageFormatBuilder(imageChatMessage)
                .setBody(MessageFormats.MessageBodyFormat.newBuilder()
                        .setBodyType(MessageFormats.MessageBodyTypeFormat.IMAGE)
                        .setBody(toImageBodyFormat(imageChatMessage).toByteString()).build())
                .build();
    }

    /**
     * Delegates entirely to toImageMessage, which may throw InvalidProtocolBufferException from
     * the nested parse.
     */
    public static ImageChatMessage deserializeImageMessage(MessageFormats.MessageFormat format) throws InvalidProtocolBufferException {
        return toImageMessage(format);
    }


    private static MessageFormats.MessageImageBodyFormat toImageBodyFormat(ImageChatMessage imageChatMessage) {

        // info must be non-null, because height, width and size are read from it directly.
        MessageFormats.MessageImageBodyFormat.Builder builder = MessageFormats.MessageImageBodyFormat.newBuilder()
                .setMediaId(imageChatMessage.mediaId)
                .setIsGif(imageChatMessage.isGif)
                .setHeight(imageChatMessage.info.height)
                .setWidth(imageChatMessage.info.width)
                .setSize(imageChatMessage.info.size);

        // Empty ids are left unset, and the receiver reads them back as empty strings.
        if (!StringUtils.isEmpty(imageChatMessage.thumbnailMediaId)) {
            builder.setThumbnailId(imageChatMessage.thumbnailMediaId);
        }

        if (!StringUtils.isEmpty(imageChatMessage.fullMediaId)) {
            builder.setOriginalId(imageChatMessage.fullMediaId);
        }

        // Only null is skipped. An empty array becomes an empty content string, which
        // toImageMessage treats the same as having no thumbnail.
        if (null != imageChatMessage.getThumbnails()) {
            builder.setContent(Base64Util.encode(imageChatMessage.getThumbnails()));
        }

        return builder.build();
    }

    private static ImageChatMessage toImageMessage(MessageFormats.MessageFormat format) throws InvalidProtocolBufferException {
        // The nested body is parsed first, so a malformed body fails before any builder work
        // starts.
        MessageFormats.MessageImageBodyFormat messageImageBodyFormat = toMessageImageBodyFormat(format.getBody());
        String content = messageImageBodyFormat.getContent();
        // Thumbnail and original ids are copied even when empty. The wire height and width are
        // cast to int for the builder.
        ImageChatMessage.Builder builder = MessageSerialization.assembleMessageBuild(ImageChatMessage.newBuilder(), format)
                .setChatSendType(ChatSendType.RECEIVER)
                .setMediaId(messageImageBodyFormat.getMediaId())
                .setThumbnailMediaId(messageImageBodyFormat.getThumbnailId())
                .setFullMediaId(messageImageBodyFormat.getOriginalId())
                .setGif(messageImageBodyFormat.getIsGif())
                .setHeight((int) messageImageBodyFormat.getHeight())
                .setWidth((int) messageImageBodyFormat.getWidth())
                .setSize(messageImageBodyFormat.getSize());

        // Decoding runs only for non-empty content, so a message sent without a thumbnail leaves
        // the thumbnails field unset.
        if (!StringUtils.isEmpty(content)) {
            builder.setThumbnails(Base64Util.decodeToByteArray(content));
        }
        return builder.build();
    }

    private static MessageFormats.MessageImageBodyFormat toMessageImageBodyFormat(MessageFormats.MessageBodyFormat format) throws InvalidProtocolBufferException {
        return MessageFormats.MessageImageBodyFormat.parseFrom(format.getBody().toByteArray());
    }

}
