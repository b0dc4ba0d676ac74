/*
 * Converts chat messages to and from protobuf MessageFormat records. Outgoing messages go to a
 * per-kind serializer picked by their runtime type, and the result is returned as a MessageFormat,
 * as raw bytes, or wrapped in a PushFormat envelope. Incoming bytes or Base64 text are parsed into
 * a MessageFormat and routed to a per-kind deserializer by the body type. The two assemble methods
 * copy the fields shared by every kind between a message and its format: delivery id and time,
 * sender, recipient and metadata. The class keeps no state, and every method is static.
 */
package com.velbevan.w6s.im.sdk.protocol.v4.serialization;

import androidx.annotation.Nullable;

import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageFormats.MessageMetadataFormat;
import com.velbevan.w6s.im.protocol.serialization.MessageSchemaFormats;
import com.velbevan.w6s.im.sdk.protocol.Protocol;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.AnnoFileMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.AnnoImageMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.FileMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.ImageMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.MultipartMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.ReadAckSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.ReferenceMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.ShareBusinessCardMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.ShareLinkMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.ShareLocationMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.StickerMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.TextMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.UndoEventSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.UnknownMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.VideoMessageSerialization;
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.schema.message.VoiceMessageSerialization;
import com.velbevan.workplus.encryption.base64.Base64Util;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.Message;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.IAtContactMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.utils.ListUtil;
import com.selnotro.atwork.infrastructure.utils.LogUtil;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Map;
import java.util.stream.Collectors;

public class MessageSerialization {

  /**
   * Wraps the serialized message in a PushFormat envelope. When no serializer matches, it returns
   * Protocol.EMPTY instead of null, so callers always receive an array.
   */
  public static byte[] serializePushMessage(Message message) {
    MessageFormat messageFormat = serializeMessage(message);
    if (null != messageFormat) {
      return MessageSchemaFormats.PushFormat.newBuilder()
          .setMessage(messageFormat)
          .build()
          .toByteArray();
    }

    return Protocol.EMPTY;
  }

  @Nullable
  public static Message deserializePushMessage(byte[] data) throws InvalidProtocolBufferException {
    // Malformed bytes make parseFrom throw InvalidProtocolBufferException, and the exception
    // reaches the caller unchanged. The whole parsed envelope is logged before it is unpacked.
    MessageSchemaFormats.PushFormat pushFormat = MessageSchemaFormats.PushFormat.parseFrom(data);
    LogUtil.i("[im]", "[im] receive -> " + pushFormat);
    // Returns null whenever the chosen per-kind deserializer returns null.
    return deserializeMessage(pushFormat.getMessage());
  }

  /**
   * Unlike serializePushMessage, this emits the bare MessageFormat bytes with no PushFormat
   * envelope, and it falls back to Protocol.EMPTY in the same way.
   */
  public static byte[] serializeMessageData(Message message) {
    MessageFormat messageFormat = serializeMessage(message);
    if (null != messageFormat) {
      return messageFormat.toByteArray();
    }
    return Protocol.EMPTY;
  }

  @Nullable
  public static MessageFormat serializeMessage(Message message) {
    MessageFormat messageFormat = doSerializeMessage(message);
    // The log line is written even when no serializer matched, so a null result is logged as well.
    LogUtil.i("[im]", "[im] messageFormat send -> " + messageFormat);
    return messageFormat;
  }

  /**
   * The instanceof checks run top to bottom and the first matching type wins. A message that is
   * both a FileTransferChatMessage and an AnnoFileTransferChatMessage therefore goes to the
   * annotated file serializer.
   */
  @Nullable
  private static MessageFormat doSerializeMessage(Message message) {
    if (message instanceof TextChatMessage) {
      return TextMessageSerialization.serializeTextMessage((TextChatMessage) message);

    } else if (message instanceof ReferenceMessage) {
      return ReferenceMessageSerialization.serializeReferenceMessage((ReferenceMessage) message);

    } else if (message instanceof MultipartChatMessage) {
      return MultipartMessageSerialization.serializeMultipartMessage((MultipartChatMessage) message);

    } else if (message instanceof StickerChatMessage) {
      return StickerMessageSerialization.serializeStickerMessage((StickerChatMessage) message);

    } else if (message instanceof ImageChatMessage) {
      return ImageMessageSerialization.serializeImageMessage((ImageChatMessage) message);

    } else if (message instanceof FileTransferChatMessage) {
      if (message instanceof AnnoFileTransferChatMessage) {
        return AnnoFileMessageSerialization.serializeAnnoFileMessage((AnnoFileTransferChatMessage) message);
      } else {
        return FileMessageSerialization.serializeFileMessage((FileTransferChatMessage) message);
      }

    } else if (message instanceof VoiceChatMessage) {
      return VoiceMessageSerialization.serializeVoiceMessage((VoiceChatMessage) message);

    } else if (message instanceof MicroVideoChatMessage) {
      return VideoMessageSerialization.serializeVideoMessage((MicroVideoChatMessage) message);

   } else if (message instanceof AnnoImageChatMessage) {
      return AnnoImageMessageSerialization.serializeImageMessage((AnnoImageChatMessage) message);

    } else if (message instanceof ShareChatMessage) {
      ShareChatMessage shareChatMessage = (ShareChatMessage) message;
      // The share type is held as a string and compared with each enum constant's name. Calling
      // equals on the constant means a null share type simply fails every test. Any share type
      // other than BusinessCard, Loc or Link falls through to the final null.
      if (ShareChatMessage.ShareType.BusinessCard.toString().equals(shareChatMessage.getShareType())) {
        return ShareBusinessCardMessageSerialization.serializeBusinessCardMessage(shareChatMessage);

      } else if (ShareChatMessage.ShareType.Loc.toString().equals(shareChatMessage.getShareType())) {
        return ShareLocationMessageSerialization.serializeLocationMessage(shareChatMessage);

      } else if (ShareChatMessage.ShareType.Link.toString().equals(shareChatMessage.getShareType())) {
        return ShareLinkMessageSerialization.serializeLinkMessage(shareChatMessage);

      }
    } else if (message instanceof AckPostMessage) {
      AckPostMessage ackPostMessage = (AckPostMessage) message;
      // Only READ acknowledgements are serialized here; any other ack type falls through to null.
      if (AckPostMessage.AckType.READ == ackPostMessage.type) {
        return ReadAckSerialization.serializeReadAck(ackPostMessage);
      }
    } else if (message instanceof UndoEventMessage) {
      return UndoEventSerialization.serializeUndoEvent((UndoEventMessage) message);
    }

    // Null marks a message kind with no serializer. The public byte-array methods turn this into
    // Protocol.EMPTY.
    return null;
  }

  @Nullable
  public static Message deserializeMessage(String messageFormatBase64) throws InvalidProtocolBufferException {
    // Decodes the Base64 text to bytes, parses them as a MessageFormat and then uses the same
    // body-type dispatch. A malformed payload makes parseFrom throw
    // InvalidProtocolBufferException.
    return deserializeMessage(MessageFormat.parseFrom(Base64Util.decodeToByteArray(messageFormatBase64)));
  }

  @Nullable
  public static PostTypeMessage deserializeMessage(MessageFormat messageFormat) throws InvalidProtocolBufferException {
    // The body type alone picks the deserializer, whereas serialization picks by Java type. For
    // example, a FILE body always goes to FileMessageSerialization, and annotated files need the
    // separate ANNOTATED_FILE type. Any body type without its own case, including values added to
    // the enum later, goes to UnknownMessageSerialization rather than being rejected here.
    switch (messageFormat.getBody().getBodyType()) {
      case TEXT: {
        return TextMessageSerialization.deserializeTextMessage(messageFormat);
      }
      case QUOTED: {
        return ReferenceMessageSerialization.deserializeReferenceMessage(messageFormat);
      }
      case MULTIPART: {
        return MultipartMessageSerialization.deserializeMultipartMessage(messageFormat);
      }
      case STICKER: {
        return StickerMessageSerialization.deserializeStickerMessage(messageFormat);
      }
      case IMAGE: {
        return ImageMessageSerialization.deserializeImageMessage(messageFormat);
      }
      case FILE: {
        return FileMessageSerialization.deserializeFileMessage(messageFormat);
      }
      case ANNOTATED_FILE: {
        return AnnoFileMessageSerialization.deserializeAnnoFileMessage(messageFormat);
      }
      case ANNOTATED_IMAGE: {
        return AnnoImageMessageSerialization.deserializeAnnoImageMessage(messageFormat);
      }
      case VOICE: {
        return VoiceMessageSerialization.deserializeVoiceMessage(messageFormat);
      }
      case VIDEO: {
        return VideoMessageSerialization.deserializeVideoMessage(messageFormat);
      }
      case CONTACT: {
        return ShareBusinessCardMessageSerialization.deserializeBusinessCardMessage(messageFormat);
      }
      case LOC: {
        return ShareLocationMessageSerialization.deserializeLocationMessage(messageFormat);
      }
      case LINK: {
        return ShareLinkMessageSerialization.deserializeLinkMessage(messageFormat);
      }
      case UNDO: {
        return UndoEventSerialization.deserializeUndoEvent(messageFormat);
      }
      case READ: {
        return ReadAckSerialization.deserializeReadAck(messageFormat);
      }

      default:
        return UnknownMessageSerialization.deserializeUnknownMessage(messageFormat);
    }
  }

  /**
   * The self-referencing generic bound returns the caller's concrete builder type, so per-kind
   * code can keep chaining its own setters on the result.
   */
  public static <T extends PostTypeMessage.Builder<T>> T assembleMessageBuild(T builder, MessageFormat messageFormat) {
    // Only a true undo flag changes the builder. When the flag is false, the builder's chat status
    // is left as it was.
    if (messageFormat.getUndo()) {
      builder.setChatStatus(ChatStatus.UnDo);
    }

    // Hands the sender, the recipient and the metadata content map to MessageSchemaSerialization,
    // which fills in the matching builder fields.
    MessageSchemaSerialization.assembleMessageBuild(builder,
        messageFormat.getFrom(),
        messageFormat.getTo(),
        messageFormat.getMetadata().getContentMap());

    builder.setDeliveryId(messageFormat.getDeliveryId())
        .setDeliveryTime(messageFormat.getDeliveryTime());

    return builder;
  }

  /**
   * Fills the header fields that every outgoing kind shares. addPlatforms appends to a repeated
   * protobuf field, so calling this twice on one builder would list android, ios and pc twice.
   */
  public static MessageFormat.Builder assembleMessageFormatBuild(MessageFormat.Builder builder, PostTypeMessage message, Map<String, String> otherInfoMaps) {
    builder.setDeliveryId(message.deliveryId)
        .setDeliveryTime(message.deliveryTime)
        .setFrom(MessageCommonSerialization.toParticipantFormat(message.from, message.mFromDomain, message.mFromType))
        .setTo(MessageCommonSerialization.toParticipantFormat(message.to, message.mToDomain, message.mToType))
        .setMetadata(toMetaDataFormat(message, otherInfoMaps))
        .addPlatforms("android")
        .addPlatforms("ios")
        .addPlatforms("pc");

    // Only ChatPostMessage carries an undo flag. Other messages keep the protobuf default of
    // false.
    if (message instanceof ChatPostMessage) {
      builder.setUndo(((ChatPostMessage) message).isUndo());
    }

    // For mention-capable messages, atAll is always copied. The mentioned users are each converted
    // by toContactFormat and appended, but only when ListUtil reports the list as non-empty.
    if (message instanceof IAtContactMessage) {
      IAtContactMessage iAtContactMessage = (IAtContactMessage)message;
      builder.setAtAll(iAtContactMessage.isAll());

      if (!ListUtil.isEmpty(iAtContactMessage.atUserList())) {
        builder.addAllAt(iAtContactMessage.atUserList()
            .stream()
            .map(MessageCommonSerialization::toContactFormat)
            .collect(Collectors.toCollection(ArrayList::new)));
      }
    }

    return builder;
  }

  /**
   * Passes null for the extra info, so the metadata comes only from
   * MessageSchemaSerialization.toMetaData.
   */
  public static MessageFormat.Builder toMessageFormatBuilder(PostTypeMessage message) {
    return toMessageFormatBuilder(message, null);
  }

  /**
   * Starts from a fresh MessageFormat builder on each call, so repeated platforms cannot pile up
   * through this path.
   */
  public static MessageFormat.Builder toMessageFormatBuilder(PostTypeMessage message, Map<String, String> otherInfoMaps) {
    return assembleMessageFormatBuild(MessageFormat.newBuilder(), message, otherInfoMaps);
  }

  /**
   * Builds the metadata map from the message and then applies the extra entries with putAll, so an
   * extra key replaces a base key of the same name. For example, a base map of {"a":"1"} with
   * extras of {"a":"2","b":"3"} yields {"a":"2","b":"3"}. A null extras map leaves the base map
   * unchanged.
   */
  public static MessageMetadataFormat toMetaDataFormat(PostTypeMessage message, Map<String, String> otherInfoMaps) {
    Map<String, String> data = MessageSchemaSerialization.toMetaData(message);
    if (null != otherInfoMaps) {
      data.putAll(otherInfoMaps);
    }
    return MessageMetadataFormat.newBuilder()
        .putAllContent(data)
        .build();
  }

}
