/*
 * Converts plain text chat messages to and from a MessageFormat whose TEXT body wraps a nested
 * text body holding only the content string. The public methods delegate to private helpers that
 * each build or parse in one expression. Mention data is not part of the text body: on decode, the
 * at-all flag and the mentioned users are read from the envelope itself.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.stream.Collectors;

public class TextMessageSerialization {
    public static MessageFormats.MessageFormat serializeTextMessage(TextChatMessage message){
        return toTextMessageFormat(message);
    }

    public static TextChatMessage deserializeTextMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        return toTextMessage(messageFormat);
    }

    /**
     * Only the content is written into the body. Any other message data must come from the common
     * envelope builder.
     */
    private static MessageFormats.MessageFormat toTextMessageFormat(TextChatMessage message){
        return MessageSerialization.toMessageFormatBuilder(message)
                .setBody(MessageFormats.MessageBodyFormat.newBuilder()
                        .setBodyType(MessageFormats.MessageBodyTypeFormat.TEXT)
                        .setBody(MessageFormats.MessageTextBodyFormat.newBuilder()
                                .setContent(message.getContent())
                                .build().toByteString())
                        .build())
                .build();
    }

    private static TextChatMessage toTextMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        return MessageSerialization.assembleMessageBuild(TextChatMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setText(toMessageTextBodyFormat(messageFormat.getBody()).getContent())
                .setAtAll(messageFormat.getAtAll())
                .setAtUsers(messageFormat.getAtList().stream().map(MessageCommonSerialization::toContact).collect(Collectors.toCollection(ArrayList::new)))
                .build();
    }

    /**
     * Throws InvalidProtocolBufferException when the body bytes are not a valid text body. The
     * exception propagates out through deserializeTextMessage.
     */
    private static MessageFormats.MessageTextBodyFormat toMessageTextBodyFormat(MessageFormats.MessageBodyFormat messageBodyFormat) throws InvalidProtocolBufferException {
        return MessageFormats.MessageTextBodyFormat.parseFrom(messageBodyFormat.getBody().toByteArray());
    }
}
