/*
 * Converts voice chat messages to and from the v4 protobuf frame. Only the duration and the media
 * id travel, in a MessageVoiceBodyFormat whose bytes sit inside a VOICE-typed body on the common
 * header from toMessageFormatBuilder. Deserializing parses those bytes and rebuilds the message on
 * the shared header from assembleMessageBuild, marked as received.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageBodyFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageBodyTypeFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageVoiceBodyFormat;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.google.protobuf.InvalidProtocolBufferException;

import static com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization.assembleMessageBuild;
import static com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization.toMessageFormatBuilder;

/**
 * v4 消息 序列化/反序列化
 */
public class VoiceMessageSerialization {

    public static MessageFormat serializeVoiceMessage(VoiceChatMessage voiceChatMessage) {
        return toMessageFormatBuilder(voiceChatMessage).setBody(MessageBodyFormat.newBuilder()
                                .setBodyType(MessageBodyTypeFormat.VOICE)
                                .setBody(toVoiceBodyFormat(voiceChatMessage).toByteString()).build())
               .build();
    }


    public static VoiceChatMessage deserializeVoiceMessage(MessageFormat messageFormat) throws InvalidProtocolBufferException {
        // The inner body bytes are a separate protobuf message, so corrupt data throws
        // InvalidProtocolBufferException from here.
        MessageVoiceBodyFormat bodyFormat = MessageVoiceBodyFormat.parseFrom(messageFormat.getBody().getBody().toByteArray());

        // The cast narrows the protocol duration to int, so a value outside int range would wrap
        // rather than fail. Only the media id reference is carried, not any audio data.
        return assembleMessageBuild(VoiceChatMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setDuration((int) bodyFormat.getDuration())
                .setMediaId(bodyFormat.getMediaId())
                .build();
    }

    private static MessageVoiceBodyFormat toVoiceBodyFormat(VoiceChatMessage voiceChatMessage) {
        return MessageVoiceBodyFormat.newBuilder()
                .setDuration(voiceChatMessage.duration)
                .setMediaId(voiceChatMessage.mediaId)
                .build();
    }



}
