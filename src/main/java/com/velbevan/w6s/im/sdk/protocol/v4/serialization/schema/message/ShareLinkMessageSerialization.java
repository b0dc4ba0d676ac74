/*
 * Converts a shared link to and from a LINK body holding url, title, icon and summary. The
 * serializer reads these from the message's mArticleItem, always setting url and title and adding
 * the cover image and summary only when present. The deserializer copies all four from the parsed
 * body onto a share-link builder, producing a ShareLinkChatMessage returned as a ShareChatMessage.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareLinkChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class ShareLinkMessageSerialization {
    public static MessageFormats.MessageFormat serializeLinkMessage(ShareChatMessage message){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(message);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.LINK);
        bodyBuilder.setBody(toMessageLinkBodyFormat(message).toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static ShareChatMessage deserializeLinkMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        // Expects a LINK body. The bytes are parsed as a link body regardless of the declared body
        // type.
        MessageFormats.MessageLinkBodyFormat linkBodyFormat = MessageFormats.MessageLinkBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        return MessageSerialization.assembleMessageBuild(ShareLinkChatMessage.newShareLinkBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setUrl(linkBodyFormat.getUrl())
                .setTitle(linkBodyFormat.getTitle())
                .setIcon(linkBodyFormat.getIcon())
                .setSummary(linkBodyFormat.getSummary())
                .build();

    }

    private static MessageFormats.MessageLinkBodyFormat toMessageLinkBodyFormat(ShareChatMessage message){
        MessageFormats.MessageLinkBodyFormat.Builder builder = MessageFormats.MessageLinkBodyFormat.newBuilder()
                .setUrl(message.mArticleItem.url)
                .setTitle(message.mArticleItem.title);
        // Cover and summary are optional. Skipping them when null leaves the fields unset, and the
        // receiver then reads the field defaults.
        String coverUrl = message.mArticleItem.mCoverUrl;
        if(coverUrl != null){
            builder.setIcon(coverUrl);
        }
        String summary = message.mArticleItem.summary;
        if(summary != null){
            builder.setSummary(summary);
        }
        return builder.build();
    }
}
