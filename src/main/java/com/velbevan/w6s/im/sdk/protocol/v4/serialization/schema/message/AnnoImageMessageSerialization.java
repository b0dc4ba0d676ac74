/*
 * Converts annotated image messages, which carry a comment plus a list of images, to and from the
 * wire MessageFormat. On send, each ImageContentInfo becomes an AnnotatedImageFormat, with
 * optional ids and the inline thumbnail set only when present, and the list is encoded inside an
 * ANNOTATED_IMAGE body. On receive, the nested body is parsed and each entry is rebuilt into an
 * ImageContentInfo, with its base64 thumbnail decoded back to bytes.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import androidx.annotation.NonNull;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageContentInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;
import java.util.stream.Collectors;

public class AnnoImageMessageSerialization {

    /**
     * The envelope comes from MessageSerialization.toMessageFormatBuilder; only the comment and
     * the image contents go into the nested body.
     */
    public static MessageFormats.MessageFormat serializeImageMessage(AnnoImageChatMessage imageChatMessage) {
        return MessageSerialization.toMessageFormatBuilder(imageChatMessage)
                .setBody(
                        MessageFormats.MessageBodyFormat.newBuilder()
                                .setBodyType(MessageFormats.MessageBodyTypeFormat.ANNOTATED_IMAGE)
                                .setBody(MessageFormats.AnnotatedImageBodyFormat.newBuilder()
                                        .setComment(imageChatMessage.comment)
                                        .addAllContents(toAnnoImageFormats(imageChatMessage))
                                        .build()
                                        .toByteString())
                                .build()
                )
                .build();
    }

    public static AnnoImageChatMessage deserializeAnnoImageMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {


        // Malformed body bytes throw InvalidProtocolBufferException. The body type tag is not
        // checked here, so the caller must route only ANNOTATED_IMAGE bodies to this method.
        MessageFormats.AnnotatedImageBodyFormat annotatedImageBodyFormat = MessageFormats.AnnotatedImageBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());


        // contentInfos keeps the image order of the frame. A frame with no contents yields an
        // empty list.
        return MessageSerialization.assembleMessageBuild(AnnoImageChatMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setComment(annotatedImageBodyFormat.getComment())
                .setContentInfos(annotatedImageBodyFormat.getContentsList().stream()
                        .map(AnnoImageMessageSerialization::toImageContentInfo)
                        .collect(Collectors.toList())
                )
                .build();
    }



    @NonNull
    private static List<MessageFormats.AnnotatedImageFormat> toAnnoImageFormats(AnnoImageChatMessage imageChatMessage) {
        // Every entry must have a non-null info, because size, height and width are read from it
        // directly.
        return imageChatMessage.contentInfos.stream()
                .map(imageContentInfo -> {

                    MessageFormats.AnnotatedImageFormat.Builder builder = MessageFormats.AnnotatedImageFormat.newBuilder()
                            .setDeliveryId(imageContentInfo.deliveryId)
                            .setMediaId(imageContentInfo.mediaId)
                            .setSize(imageContentInfo.info.size)
                            .setHeight(imageContentInfo.info.height)
                            .setWidth(imageContentInfo.info.width)
                            .setIsGif(imageContentInfo.isGif);

                    // Empty thumbnail and original ids are left unset, so the receiver gets them
                    // back as empty strings through the protobuf defaults.
                    if (!StringUtils.isEmpty(imageContentInfo.thumbnailMediaId)) {
                        builder.setThumbnailId(imageContentInfo.thumbnailMediaId);
                    }

                    if (!StringUtils.isEmpty(imageContentInfo.fullMediaId)) {
                        builder.setOriginalId(imageContentInfo.fullMediaId);
                    }

                    // Inline thumbnail bytes are sent base64-encoded in content.
                    if (imageContentInfo.thumbnail != null && imageContentInfo.thumbnail.length > 0) {
                        // Both null and zero-length arrays are skipped, so the receiver sees empty
                        // content and leaves the thumbnail unset.
                        builder.setContent(Base64Util.encode(imageContentInfo.thumbnail));
                    }

                    return builder.build();
                }).collect(Collectors.toList());
    }

    @NonNull
    private static ImageContentInfo toImageContentInfo(MessageFormats.AnnotatedImageFormat annotatedImageFormat) {

        // Thumbnail and original ids are copied even when empty, so an id that was never sent
        // arrives as an empty string, not null. The wire width and height are cast to int for
        // ImageInfo.
        ImageContentInfo.Builder builder = ImageContentInfo.newBuilder()
                .setDeliveryId(annotatedImageFormat.getDeliveryId())
                .setMediaId(annotatedImageFormat.getMediaId())
                .setThumbnailMediaId(annotatedImageFormat.getThumbnailId())
                .setFullMediaId(annotatedImageFormat.getOriginalId())
                .setInfo(ImageChatMessage.ImageInfo.newBuilder()
                        .setWidth((int) annotatedImageFormat.getWidth())
                        .setHeight((int) annotatedImageFormat.getHeight())
                        .setSize(annotatedImageFormat.getSize()).build())
                .setIsGif(annotatedImageFormat.getIsGif());
        // The thumbnail is decoded only when content is non-empty, which matches the send side
        // omitting it for a null or empty array. Otherwise the builder's thumbnail stays unset.
        if (!StringUtils.isEmpty(annotatedImageFormat.getContent())) {
            builder.setThumbnail(Base64Util.decodeToByteArray(annotatedImageFormat.getContent()));
        }
        return builder.build();
    }
}
