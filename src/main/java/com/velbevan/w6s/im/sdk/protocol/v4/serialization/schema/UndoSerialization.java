/*
 * Encodes an undo event as protobuf bytes. Sender, recipient and conversation become participant
 * entries, metadata comes from MessageSchemaSerialization.toMetaData, and the undo id and undo
 * time complete the frame.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema;

import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageCommonSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSchemaSerialization;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;

public class UndoSerialization {

    public static byte[] serializeUndo(UndoEventMessage undoEventMessage) {
        // Only the first entry of mEnvIds is sent as the undo id, so the list must hold at least
        // one id; an empty list makes get(0) throw IndexOutOfBoundsException before anything is
        // encoded. deliveryId is used as the request id.
        return MessageSchemaFormats.UndoFormat.newBuilder()
                .setRequestId(undoEventMessage.deliveryId)
                .setAddresser(MessageCommonSerialization.toParticipantFormat(undoEventMessage.from, undoEventMessage.mFromDomain, undoEventMessage.mFromType))
                .setRecipient(MessageCommonSerialization.toParticipantFormat(undoEventMessage.to, undoEventMessage.mToDomain, undoEventMessage.mToType))
                .setConversation(MessageCommonSerialization.toParticipantFormat(undoEventMessage.conversationId, undoEventMessage.conversationDomain, undoEventMessage.conversationType))
                .putAllMetadata(MessageSchemaSerialization.toMetaData(undoEventMessage))
                .setUndoId(undoEventMessage.mEnvIds.get(0))
                .setUndoTime(undoEventMessage.undoTime)
                .build()
                .toByteArray();
    }
}
