/*
 * Turns a received v4 message whose body type the client cannot yet render into an
 * UnknownChatMessage, keeping the whole original frame so it can be decoded later.
 * deserializeUnknownMessage passes straight to toUnknownMessage. That method fills the common
 * header via assembleMessageBuild, stores the raw data, logs the message and drops any message
 * that fails isLegal.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message;

import androidx.annotation.Nullable;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageFormat;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.UnknownChatMessage;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import static com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization.assembleMessageBuild;

/**
 * v4 消息 序列化/反序列化
 * @description 未知类型 消息转换封装类 - 对于尚在适配中的新类型，统一使用 {@link UnknownChatMessage } 做消息展示
 */
public class UnknownMessageSerialization {


    @Nullable
    public static UnknownChatMessage deserializeUnknownMessage(MessageFormat messageFormat) throws InvalidProtocolBufferException {
        return toUnknownMessage(messageFormat);
    }


    /**
     * 统一保存消息原文(Base64) 及原始消息体类型
     */
    @Nullable
    private static UnknownChatMessage toUnknownMessage(MessageFormat messageFormat) {
        // The source message is the prefix plus Base64 of the entire MessageFormat, header
        // included, not just the body. The real body type is the prefix plus the enum constant's
        // name, for example the prefix followed by "VIDEO".
        UnknownChatMessage message = assembleMessageBuild(UnknownChatMessage.newBuilder(), messageFormat)
                .setChatSendType(ChatSendType.RECEIVER)
                .setSourceMsg(UnknownChatMessage.getV4DataPrefix() + Base64Util.encode(messageFormat.toByteArray()))
                .setRealBodyType(UnknownChatMessage.getV4DataPrefix() + messageFormat.getBody().getBodyType().name())
                .build();

        LogUtil.d("[im] unknownChatMessage" +
              " msgId -> " + message.deliveryId +
              " msgTime -> " + message.deliveryTime +
              " from domainId ->  " + message.mFromDomain +
              " from -> " + message.from);

        // Returns null instead of an invalid message, so callers must handle a null result.
        return message.isLegal() ? message : null;
    }


}
