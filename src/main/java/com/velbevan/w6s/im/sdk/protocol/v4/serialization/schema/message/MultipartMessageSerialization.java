/*
 * Converts a multipart chat message to and from the wire MessageFormat. The common envelope comes
 * from MessageSerialization. The multipart fields travel as a nested MultipartBodyFormat,
 * serialized into the body bytes under the MULTIPART body type. Deserializing parses those bytes
 * and copies each field back onto a receiver-side builder.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.List;

public class MultipartMessageSerialization {
    public static MessageFormats.MessageFormat serializeMultipartMessage(MultipartChatMessage message){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(message);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.MULTIPART);
        // The body field holds the nested message as raw bytes, so a reader must parse it back
        // with MultipartBodyFormat rather than read fields off MessageBodyFormat.
        bodyBuilder.setBody(toMultipartBodyFormat(message).toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static MultipartChatMessage deserializeMultipartMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        // Expects a message whose body type is MULTIPART. The inner bytes are parsed as a
        // multipart body whatever the tag says, so bytes of another body type fail to parse or
        // yield mismatched fields.
        MessageFormats.MultipartBodyFormat multipartBody = MessageFormats.MultipartBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        return MessageSerialization.assembleMessageBuild(MultipartChatMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setMedias(multipartBody.getMediasList())
                .setTitle(multipartBody.getTitle())
                .setContent(multipartBody.getContent())
                .setFileId(multipartBody.getMultipartId())
                .setParticipators(multipartBody.getParticipantsList())
                .build();
    }

    private static MessageFormats.MultipartBodyFormat toMultipartBodyFormat(MultipartChatMessage message){
        MessageFormats.MultipartBodyFormat.Builder builder = MessageFormats.MultipartBodyFormat.newBuilder()
                .setMultipartId(message.mFileId)
                .setTitle(message.mTitle)
                .setContent(message.mContent)
                .addAllParticipants(message.mParticipators);
        // Medias is the only guarded list here. Protobuf builders reject null, so a null list is
        // skipped and the receiver then reads an empty media list.
        List<String> medias = message.medias;
        if(null != medias ){
            builder.addAllMedias(medias);
        }
        return builder.build();
    }
}
