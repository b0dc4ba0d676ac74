/*
 * Serializes a reply that quotes another chat message by nesting the whole serialized quoted
 * message inside a QUOTED body, next to the reply text. Both directions recurse through
 * MessageSerialization, so the quoted message is encoded and decoded by the same dispatcher as a
 * top-level message. Decoding rejects a quote that does not come back as a chat message.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.execption.BadMessageDataException;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.google.protobuf.InvalidProtocolBufferException;

public class ReferenceMessageSerialization {
    public static MessageFormats.MessageFormat serializeReferenceMessage(ReferenceMessage message){
        MessageFormats.MessageFormat.Builder messageBuilder = MessageSerialization.toMessageFormatBuilder(message);
        MessageFormats.MessageBodyFormat.Builder bodyBuilder = MessageFormats.MessageBodyFormat.newBuilder()
                .setBodyType(MessageFormats.MessageBodyTypeFormat.QUOTED);
        MessageFormats.MessageQuotedBodyFormat.Builder quotedBuilder = MessageFormats.MessageQuotedBodyFormat.newBuilder()
                .setReply(message.reply).setQuote(MessageSerialization.serializeMessage(message.referencingChatMessage));
        bodyBuilder.setBody(quotedBuilder.build().toByteString());
        return messageBuilder.setBody(bodyBuilder.build()).build();
    }

    public static ReferenceMessage deserializeReferenceMessage(MessageFormats.MessageFormat messageFormat) throws InvalidProtocolBufferException {
        MessageFormats.MessageQuotedBodyFormat quotedFormat = MessageFormats.MessageQuotedBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());
        // Decodes the nested quote through the general dispatcher, which can return any
        // PostTypeMessage subtype depending on the quote's body type.
        PostTypeMessage quotePreviewMessage = MessageSerialization.deserializeMessage(quotedFormat.getQuote());
        // Only chat messages can be attached as the referenced message. Anything else ends in
        // BadMessageDataException instead of a partly built reference.
        if(quotePreviewMessage instanceof ChatPostMessage){
            return MessageSerialization.assembleMessageBuild(ReferenceMessage.newBuilder(), messageFormat)
                    .setChatSendType(ChatSendType.RECEIVER)
                    .setReply(quotedFormat.getReply())
                    .setReferencingMessage((ChatPostMessage) quotePreviewMessage)
                    .build();
        }else {
            throw new BadMessageDataException();
        }
    }
}
