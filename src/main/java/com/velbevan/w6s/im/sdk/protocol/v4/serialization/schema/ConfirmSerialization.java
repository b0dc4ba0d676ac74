/*
 * Turns a received confirm frame into an acknowledgement object. deserializeConfirm parses the
 * protobuf bytes, logs the parsed frame and hands it to toConfirm, which maps the confirm id and
 * confirm time onto an AckPostMessage.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

public class ConfirmSerialization {

    public static AckPostMessage deserializeConfirm(byte[] bytes) throws InvalidProtocolBufferException {

        // parseFrom throws InvalidProtocolBufferException on malformed bytes, and the exception
        // passes straight to the caller.
        MessageSchemaFormats.ConfirmFormat confirmFormat = MessageSchemaFormats.ConfirmFormat.parseFrom(bytes);
        LogUtil.i("[im]", "[im] receive confirmFormat: " + confirmFormat.toString());
        return toConfirm(confirmFormat);
    }

    public static AckPostMessage toConfirm(MessageSchemaFormats.ConfirmFormat confirmFormat) {
        // The result is always marked as received, always has type WRITE, and always carries
        // exactly one ack id: the confirm id wrapped in a single-element list.
        return AckPostMessage.newBuilder()
                .setChatSendType(ChatSendType.RECEIVER)
                .setAckIds(ListUtil.makeSingleList(confirmFormat.getConfirmId()))
                .setAckTime(confirmFormat.getConfirmTime())
                .setType(AckPostMessage.AckType.WRITE)
                .build();
    }

}
