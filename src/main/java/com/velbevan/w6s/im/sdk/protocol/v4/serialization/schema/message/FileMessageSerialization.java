/*
 * Converts plain file messages to and from the wire MessageFormat. Sending builds the envelope
 * through MessageSerialization and nests a MessageFileBodyFormat inside a FILE body; that format
 * holds the name, size, expiry, media id and an optional base64 thumbnail. Receiving parses the
 * nested body and copies the same fields onto a FileTransferChatMessage marked as received,
 * decoding the thumbnail only when content is present.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.utils.StringUtils;
import com.google.protobuf.InvalidProtocolBufferException;

public class FileMessageSerialization {

    public static MessageFormats.MessageFormat serializeFileMessage(FileTransferChatMessage fileTransferChatMessage) {
        return MessageSerialization.toMessageFormatBuilder(fileTransferChatMessage)
                .setBody(MessageFormats.MessageBodyFormat.newBuilder()
                            .setBodyType(MessageFormats.MessageBodyTypeFormat.FILE)
                            .setBody(toFileBodyFormat(fileTransferChatMessage).toByteString())
                            .build())
                .build();
    }

    public static FileTransferChatMessage deserializeFileMessage(MessageFormats.MessageFormat format) throws InvalidProtocolBufferException {

        // Parsing throws InvalidProtocolBufferException on malformed body bytes. The body type tag
        // is not checked here.
        MessageFormats.MessageFileBodyFormat messageFileBodyFormat = MessageFormats.MessageFileBodyFormat.parseFrom(format.getBody().getBody().toByteArray());

        // The chained setters run on the builder returned by assembleMessageBuild, so the envelope
        // fields are already in place before the file fields are added.
        FileTransferChatMessage.Builder builder = MessageSerialization.assembleMessageBuild(FileTransferChatMessage.newBuilder(), format)
                .setChatSendType(ChatSendType.RECEIVER)
                .setName(messageFileBodyFormat.getName())
                .setSize(messageFileBodyFormat.getSize())
                .setMediaId(messageFileBodyFormat.getMediaId())
                .setExpiredTime(messageFileBodyFormat.getExpireTime());

        // An empty content string means no thumbnail was sent, so decoding is skipped and the
        // thumbnail stays unset.
        if (!StringUtils.isEmpty(messageFileBodyFormat.getContent())) {
            builder.setThumbnail(Base64Util.decodeToByteArray(messageFileBodyFormat.getContent()));
        }

        return builder.build();
    }


    private static MessageFormats.MessageFileBodyFormat toFileBodyFormat(FileTransferChatMessage fileTransferChatMessage) {

        MessageFormats.MessageFileBodyFormat.Builder builder = MessageFormats.MessageFileBodyFormat.newBuilder()
                .setName(fileTransferChatMessage.name)
                .setSize(fileTransferChatMessage.size)
                .setExpireTime(fileTransferChatMessage.expiredTime)
                .setMediaId(fileTransferChatMessage.mediaId);

        // Only null is tested here. A zero-length thumbnail array base64-encodes to an empty
        // string, which the receiving side treats as no thumbnail.
        if (null != fileTransferChatMessage.thumbnail) {
            builder.setContent(Base64Util.encode(fileTransferChatMessage.thumbnail));
        }
        return builder.build();
    }
}
