/*
 * Converts a shared location to and from a LOC body holding latitude, longitude, address and a
 * name. Coordinates are always written. The address and the name taken from mAoi are written only
 * when present. Decoding copies all four onto a location builder, so the result is a
 * ShareLocationChatMessage returned as a ShareChatMessage.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareLocationChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class ShareLocationMessageSerialization {
    public static MessageFormats.MessageFormat serializeLocationMessage(ShareChatMessage message){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(message);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.LOC);
        bodyBuilder.setBody(toMessageLocBodyFormat(message).toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static ShareChatMessage deserializeLocationMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        // Expects a LOC body. The bytes are parsed as a location body regardless of the declared
        // body type.
        MessageFormats.MessageLocBodyFormat locBodyFormat = MessageFormats.MessageLocBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        return MessageSerialization.assembleMessageBuild(ShareLocationChatMessage.newLocationBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setLongitude(locBodyFormat.getLongitude())
                .setLatitude(locBodyFormat.getLatitude())
                .setAddress(locBodyFormat.getAddress())
                .setName(locBodyFormat.getName())
                .build();
    }

    private static MessageFormats.MessageLocBodyFormat toMessageLocBodyFormat(ShareChatMessage message){
        MessageFormats.MessageLocBodyFormat.Builder builder = MessageFormats.MessageLocBodyFormat.newBuilder()
                .setLatitude(message.mArticleItem.mLatitude)
                .setLongitude(message.mArticleItem.mLongitude);
        // Address and name are optional and skipped when null, because protobuf setters reject
        // null. They then decode as the field defaults.
        String address = message.mArticleItem.mAddress;
        if(address != null){
            builder.setAddress(address);
        }
        String name = message.mArticleItem.mAoi;
        if(name != null){
            builder.setName(name);
        }
        return builder.build();
    }
}
