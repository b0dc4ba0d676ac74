/*
 * Encodes a read receipt. toReadFormat maps an AckPostMessage onto a ReadFormat, turning sender,
 * recipient and conversation (each an id with its domain and type) into participant entries. It
 * also copies the metadata, the begin and end times, the read ids and the read time. serializeRead
 * logs the frame and returns its protobuf bytes.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSchemaSerialization;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.google.protobuf.AbstractMessageLite;

public class ReadSerialization {


    public static byte[] serializeRead(AckPostMessage readAckMessage) {
        // The variable is held as AbstractMessageLite, so only the generic toString and
        // toByteArray are used on it below.
        AbstractMessageLite readFormat = toReadFormat(readAckMessage);
        LogUtil.i("[im]", "[im] readFormat send -> " + readFormat);
        return readFormat.toByteArray();
    }

    private static MessageSchemaFormats.ReadFormat toReadFormat(AckPostMessage readAckMessage) {

        // deliveryId becomes the request id and deliveryTime becomes the read time. beginTime and
        // endTime bound the range, and every id in ackIds is added to readSet. Protobuf addAll
        // rejects a null list or a null element with NullPointerException.
        return MessageSchemaFormats.ReadFormat.newBuilder()
                .setRequestId(readAckMessage.deliveryId)
                .setAddresser(MessageCommonSerialization.toParticipantFormat(readAckMessage.from, readAckMessage.mFromDomain, readAckMessage.mFromType))
                .setRecipient(MessageCommonSerialization.toParticipantFormat(readAckMessage.to, readAckMessage.mToDomain, readAckMessage.mToType))
                .setConversation(MessageCommonSerialization.toParticipantFormat(readAckMessage.conversationId, readAckMessage.conversationDomain, readAckMessage.conversationType))
                .putAllMetadata(MessageSchemaSerialization.toMetaData(readAckMessage))
                .setBeginTime(readAckMessage.beginTime)
                .setEndTime(readAckMessage.endTime)
                .addAllReadSet(readAckMessage.ackIds)
                .setReadTime(readAckMessage.deliveryTime)
                .build();
    }

}
