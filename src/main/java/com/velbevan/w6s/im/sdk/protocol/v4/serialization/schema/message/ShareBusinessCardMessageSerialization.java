/*
 * Maps a shared contact card between ShareChatMessage and a CONTACT body. On the way out, the
 * contact fields are read from the message's mArticleItem. User id, domain, name and avatar are
 * always set, while gender, signature, job org code and job title are added only when non-null. On
 * the way in, the body fields are copied onto a business-card builder, so the result is a
 * ShareBusinessCardChatMessage returned as a ShareChatMessage.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareBusinessCardChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class ShareBusinessCardMessageSerialization {
    public static MessageFormats.MessageFormat serializeBusinessCardMessage(ShareChatMessage message){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(message);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.CONTACT);
        bodyBuilder.setBody(toMessageContactBodyFormat(message).toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static ShareChatMessage deserializeBusinessCardMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        MessageFormats.MessageContactBodyFormat contactBody = MessageFormats.MessageContactBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        // The builder comes from ShareBusinessCardChatMessage, so callers get that subtype even
        // though the declared return type is ShareChatMessage.
        return MessageSerialization.assembleMessageBuild(ShareBusinessCardChatMessage.newBusinessCardBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setContactUserId(contactBody.getUserId())
                .setContactUserDomainId(contactBody.getUserDomain())
                .setContactName(contactBody.getName())
                .setContactAvatar(contactBody.getAvatar())
                .setContactGender(contactBody.getGender())
                .setContactSignature(contactBody.getStatus())
                .setContactJobOrg(contactBody.getJobOrg())
                .setContactJobTitle(contactBody.getJobTitle())
                .build();
    }

    private static MessageFormats.MessageContactBodyFormat toMessageContactBodyFormat(ShareChatMessage message){
        MessageFormats.MessageContactBodyFormat.Builder builder = MessageFormats.MessageContactBodyFormat.newBuilder()
                .setUserId(message.mArticleItem.mShareUserId)
                .setUserDomain(message.mArticleItem.mShareDomainId)
                .setName(message.mArticleItem.getBusinessCardName())
                .setAvatar(message.mArticleItem.mShareUserAvatar);
        // The remaining four fields are optional. Each is copied only when non-null, and an absent
        // one decodes on the receiver as the field's default value.
        String gender = message.mArticleItem.mShareUserGender;
        if(gender != null){
            builder.setGender(gender);
        }
        String signature = message.mArticleItem.mShareUserSignature;
        if(signature != null){
            builder.setStatus(signature);
        }
        String jobOrg = message.mArticleItem.mShareUserJobOrgCode;
        // The job org wire field is filled from mShareUserJobOrgCode, the code rather than a
        // display name.
        if(jobOrg != null){
            builder.setJobOrg(jobOrg);
        }
        String jobTitle = message.mArticleItem.mShareUserJobTitle;
        if(jobTitle != null){
            builder.setJobTitle(jobTitle);
        }
        return builder.build();
    }
}
