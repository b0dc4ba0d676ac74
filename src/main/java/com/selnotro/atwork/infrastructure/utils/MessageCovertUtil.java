/*
 * Parses server post JSON into typed message objects and writes them back. Parsing decodes into a
 * Gson Map<String, Object>, then covertJsonMapToMessage picks a class: first fixed checks for
 * acknowledgements, recalls, the VoIP and meeting senders and the notify types, then the chat body
 * types through covertChatJsonMapToMessage, and an UnknownChatMessage when none fits. The
 * client-only "__local" block written by coverMessageToJsonWithLocalData is applied last, so
 * stored messages come back with their send, status and read states. Socket answers and typing
 * notices go through toMap instead.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selnotro.atwork.infrastructure.model.chat.SystemChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.ConnectAckTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.HasTimestampMessage;
import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.VoipPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.UserTypingMessage;
import com.selnotro.atwork.infrastructure.newmessage.message.MessageWithConvention;
import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingVoiceMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.FileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MicroVideoChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RedEnvelopeChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.UnknownChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.VoiceChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoFileTransferChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.anno.AnnoImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetTemplateMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingTemplateMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.TemplateType;
import com.selnotro.atwork.infrastructure.newmessage.post.event.UndoEventMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.DiscussionNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.BingNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.ContactNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MeetingNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MetadataNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.pin.PinNotifyMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.notify.user.WorkStatusChangedNotifyMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns the server's message JSON into message objects and back. A post is a JSON object with the
 * envelope keys (delivery_id, delivery_time, from..., to..., body_type) and the typed "body"; the
 * body type picks the message class.
 */
public class MessageCovertUtil {

    /**
     * Body types of acknowledgements and recall events, which are not chat messages.
     */
    public static final String BODY_TYPE_ACK = "ACK";
    public static final String BODY_TYPE_UNDO = "UNDO";

    /**
     * Key of the client-only state kept with a message stored on the device.
     */
    public static final String LOCAL_DATA = "__local";

    /**
     * Decoding into Map<String, Object> with a plain Gson gives numbers as Double, objects as maps
     * and arrays as lists.
     */
    private static final Gson GSON = new Gson();

    /**
     * The message of a post JSON, or null when the JSON cannot be read.
     */
    @Nullable
    public static PostTypeMessage covertJsonToMessage(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // The anonymous TypeToken subclass carries the generic map type to Gson at runtime.
            Map<String, Object> map = GSON.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
            // The JSON literal null decodes to a null map, which also gives null.
            return covertJsonMapToMessage(map);
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is caught here; any other exception raised while building
            // the message reaches the caller.
            return null;
        }
    }

    /**
     * The message of a post already decoded into a map. Unknown body types give an
     * UnknownChatMessage that keeps the JSON.
     */
    @Nullable
    public static PostTypeMessage covertJsonMapToMessage(Map<String, Object> map) {
        if (null == map) {
            return null;
        }
        // A missing or non-map body is replaced by an empty map so the per-type parsers and the
        // body casts in the unknown and System branches can read it; this changes the caller's
        // map.
        if (!(map.get(PostTypeMessage.BODY) instanceof Map)) {
            map.put(PostTypeMessage.BODY, new HashMap<String, Object>());
        }
        String bodyType = PostTypeMessage.getString(map, PostTypeMessage.BODY_TYPE);
        PostTypeMessage message;
        // Order matters: ACK and UNDO come first, so they win even from the VoIP sender; the VoIP
        // and meeting branches test the from field, not the body type, so a post from those
        // senders goes to them unless an earlier check matched. Body types compare ignoring case
        // ("ack" hits too), senders with case-sensitive equals.
        if (BODY_TYPE_ACK.equalsIgnoreCase(bodyType)) {
            message = AckPostMessage.getAckPostMessageFromJson(map);
        } else if (BODY_TYPE_UNDO.equalsIgnoreCase(bodyType)) {
            message = UndoEventMessage.getUndoEventMessageFromJson(map);
        } else if (VoipPostMessage.FROM.equals(PostTypeMessage.getString(map, PostTypeMessage.FROM))) {
            message = VoipPostMessage.getVoipPostMessageFromJson(map);
        } else if (DiscussionNotifyMessage.BODY_TYPE.equalsIgnoreCase(bodyType)) {
            message = DiscussionNotifyMessage.getDiscussionNotifyMessageFromJson(map);
        } else if (MeetingNotifyMessage.FROM.equals(PostTypeMessage.getString(map, PostTypeMessage.FROM))) {
            message = MeetingNotifyMessage.getMeetingNotifyMessageFromJson(map);
        } else if ("BING".equalsIgnoreCase(bodyType)) {
            message = BingNotifyMessage.getBingNotifyMessageFromJson(map);
        } else if ("PIN".equalsIgnoreCase(bodyType) || "UNPIN".equalsIgnoreCase(bodyType)) {
            message = PinNotifyMessage.getPinNotifyMessageFromJson(map);
        } else if ("METADATA".equalsIgnoreCase(bodyType)) {
            message = MetadataNotifyMessage.getMetadataNotifyMessageFromJson(map);
        } else if ("WORK_STATUS".equalsIgnoreCase(bodyType)) {
            message = WorkStatusChangedNotifyMessage.getWorkStatusChangedNotifyMessageFromJson(map);
        } else if (SchedulesNotifyMessage.BODY_TYPE.equalsIgnoreCase(bodyType) || SchedulesNotifyMessage.SCHEDULE_REMIND_NOTIFY.equalsIgnoreCase(bodyType)) {
            message = SchedulesNotifyMessage.getSchedulesNotifyMessageFromJson(map);
        } else if ("CONTACT".equalsIgnoreCase(bodyType)) {
            message = ContactNotifyMessage.getContactNotifyMessageFromJson(map);
        } else if (ChatPostMessage.ChatType.BING_TEXT.name().equalsIgnoreCase(bodyType)) {
            message = BingTextMessage.getBingPostMessageFromJson(map);
        } else if (ChatPostMessage.ChatType.BING_VOICE.name().equalsIgnoreCase(bodyType)) {
            message = BingVoiceMessage.getBingPostMessageFromJson(map);
        } else {
            // Every other post maps through BodyType.toBodyType; null means that type has no
            // parser here, or is a template type that is not handled.
            message = covertChatJsonMapToMessage(map, BodyType.toBodyType(bodyType));
            if (null == message) {
                // The unknown message keeps the envelope, the body's chat fields, the raw body
                // type text and the whole map as JSON, including any __local block.
                UnknownChatMessage unknown = new UnknownChatMessage();
                unknown.initPostTypeMessageValue(map);
                unknown.initChatTypeMessageValue((Map<String, Object>) map.get(PostTypeMessage.BODY));
                unknown.realBodyType = bodyType;
                unknown.sourceMsg = GSON.toJson(map);
                message = unknown;
            }
        }
        // For chat messages mBodyType is set from the body_type text, except when that text maps
        // to Unknown and for templates, which keep the value their parser left.
        if (message instanceof ChatPostMessage) {
            ChatPostMessage chatPostMessage = (ChatPostMessage) message;
            BodyType type = BodyType.toBodyType(bodyType);
            if (BodyType.Unknown != type && !(message instanceof TemplateMessage)) {
                chatPostMessage.mBodyType = type;
            }
        }
        // Runs last so the stored local states replace whatever the parsers set for those fields.
        readLocalData(message, map);
        return message;
    }

    @Nullable
    private static ChatPostMessage covertChatJsonMapToMessage(Map<String, Object> map, BodyType bodyType) {
        // Each case hands the whole post map to that type's parser; Sticker and Face share one
        // class.
        switch (bodyType) {
            case Text:
                return TextChatMessage.getTextChatMessageFromJson(map);
            case Image:
                return ImageChatMessage.getImageChatMessageFromJson(map);
            case Voice:
                return VoiceChatMessage.getVoiceChatMessageFromJson(map);
            case Video:
                return MicroVideoChatMessage.getMicroVideoChatMessageFromJson(map);
            case File:
                return FileTransferChatMessage.getFileTransferChatMessageFromJson(map);
            case Share:
                return ShareChatMessage.getShareChatMessageFromJson(map);
            case Sticker:
            case Face:
                return StickerChatMessage.getStickerChatMessageFromJson(map);
            case Article:
                return ArticleChatMessage.getArticleChatMessageFromJson(map);
            case Doc:
                return DocChatMessage.getDocChatMessageFromJson(map);
            case Multipart:
                return MultipartChatMessage.getMultipartChatMessageFromJson(map);
            case Quoted:
                return ReferenceMessage.getReferenceMessageFromJson(map);
            case RichText:
                // A rich-text body that fails with a JSONException or runtime error still gives a
                // message through generaUnknownMessage, instead of reaching the generic unknown
                // path.
                try {
                    return RichTextChatMessage.getRichTextChatMessageFromJson(map);
                } catch (org.json.JSONException | RuntimeException e) {
                    return RichTextChatMessage.generaUnknownMessage(map);
                }
            case AnnoFile:
                return AnnoFileTransferChatMessage.getAnnoFileTransferChatMessageFromJson(map);
            case AnnoImage:
                return AnnoImageChatMessage.getAnnoImageChatMessageFromJson(map);
            case Template:
                // the meeting invites (by their template type); other templates stay unknown
                TemplateType templateType = TemplateType.parse(PostTypeMessage.getString((Map<String, Object>) map.get(PostTypeMessage.BODY), TemplateMessage.TEMPLATE_TYPE));
                // Only the two meeting template types give a message; null here makes the caller
                // build an UnknownChatMessage.
                if (TemplateType.WORKPLUS_MEET == templateType) {
                    return MeetTemplateMessage.getTemplateMessageFromJson(map);
                }
                return TemplateType.MEETING == templateType ? MeetingTemplateMessage.getTemplateMessageFromJson(map) : null;
            case RedPacket:
                return RedEnvelopeChatMessage.Companion.getRedEnvelopeChatMessage1FromJson(map);
            case System: {
                // a grey line kept on the device (a discussion change, a todo notice...)
                SystemChatMessage line = new SystemChatMessage();
                line.initPostTypeMessageValue(map);
                Map<String, Object> body = (Map<String, Object>) map.get(PostTypeMessage.BODY);
                line.initChatTypeMessageValue(body);
                line.content = PostTypeMessage.getString(body, SystemChatMessage.CONTENT);
                line.type = PostTypeMessage.getInt(body, SystemChatMessage.TYPE);
                return line;
            }
            default:
                // Types without a case return null and become UnknownChatMessage in the caller.
                return null;
        }
    }

    /**
     * A message from the parts kept separately (favorites, pins): id, time, body type and the
     * body JSON.
     */
    @Nullable
    public static PostTypeMessage covertPureBodyToMessage(String deliveryId, long deliveryTime, String bodyType, String bodyJson) {
        // Builds only the id, time, body type and body keys of a post, then parses it like any
        // other.
        Map<String, Object> map = new HashMap<>();
        map.put(PostTypeMessage.DELIVERY_ID, deliveryId);
        // Stored as a double, the type Gson gives JSON numbers in a decoded map, so the time
        // matches what a parsed post would hold.
        map.put(PostTypeMessage.DELIVERY_TIME, (double) deliveryTime);
        map.put(PostTypeMessage.BODY_TYPE, bodyType);
        Map<String, Object> body = null;
        if (!TextUtils.isEmpty(bodyJson)) {
            try {
                body = GSON.fromJson(bodyJson, new TypeToken<Map<String, Object>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                // A body that is not valid JSON becomes an empty map rather than failing the whole
                // message.
                body = null;
            }
        }
        // Empty, "null" and invalid bodies all end as an empty map, so the message parses as its
        // type with no body fields.
        map.put(PostTypeMessage.BODY, null == body ? new HashMap<String, Object>() : body);
        return covertJsonMapToMessage(map);
    }

    /**
     * The chat messages of a message history page (a JSON array of messages); others are dropped.
     */
    public static List<ChatPostMessage> coverJsonToMessageHistoryList(String jsonArray) {
        List<String> jsonList = new ArrayList<>();
        // The text must be a JSON array, otherwise Gson throws here; each element is turned back
        // into its own JSON string and parsed one by one.
        for (com.google.gson.JsonElement element : com.google.gson.JsonParser.parseString(jsonArray).getAsJsonArray()) {
            jsonList.add(element.toString());
        }
        return coverJsonToMessageHistoryList(jsonList);
    }

    /** The same, one JSON per message. */
    public static List<ChatPostMessage> coverJsonToMessageHistoryList(List<String> jsonList) {
        List<ChatPostMessage> messages = new ArrayList<>();
        if (null == jsonList) {
            return messages;
        }
        for (String json : jsonList) {
            // Entries that fail to parse and posts that are not ChatPostMessage are skipped
            // without error.
            PostTypeMessage message = covertJsonToMessage(json);
            if (message instanceof ChatPostMessage) {
                messages.add((ChatPostMessage) message);
            }
        }
        return messages;
    }

    /**
     * The post JSON of a message as the server expects it.
     */
    public static String covertMessageToJson(MessageWithConvention message) {
        // Only the convention map is written; client-only state is left out.
        return GSON.toJson(message.toConvention());
    }

    /**
     * The post JSON plus the client-only state (send state, read state), for keeping a message on
     * the device; covertJsonToMessage reads both back.
     */
    public static String coverMessageToJsonWithLocalData(PostTypeMessage message) {
        Map<String, Object> convention = message.toConvention();
        // The stored body_type comes from mBodyType when set, so a reparsed message takes the same
        // branch and gets the same mBodyType back.
        if (message instanceof ChatPostMessage && null != ((ChatPostMessage) message).mBodyType) {
            convention.put(PostTypeMessage.BODY_TYPE, ((ChatPostMessage) message).mBodyType.stringValue());
        }
        Map<String, Object> local = new HashMap<>();
        // Enum states are saved by name() and read back with valueOf, so a constant must keep its
        // name for stored messages to read back.
        if (null != message.chatSendType) {
            local.put("chat_send_type", message.chatSendType.name());
        }
        if (null != message.chatStatus) {
            local.put("chat_status", message.chatStatus.name());
        }
        if (message instanceof ChatPostMessage && null != ((ChatPostMessage) message).read) {
            local.put("read", ((ChatPostMessage) message).read.name());
        }
        if (message instanceof DiscussionNotifyMessage && null != ((DiscussionNotifyMessage) message).read) {
            local.put("read", ((DiscussionNotifyMessage) message).read.name());
        }
        // The local block is always written, even when empty.
        convention.put(LOCAL_DATA, local);
        return GSON.toJson(convention);
    }

    private static void readLocalData(PostTypeMessage message, Map<String, Object> map) {
        Object localObject = map.get(LOCAL_DATA);
        // A message saved without the block, or a null message, keeps its parsed states.
        if (!(localObject instanceof Map) || null == message) {
            return;
        }
        Map<String, Object> local = (Map<String, Object>) localObject;
        String sendType = PostTypeMessage.getString(local, "chat_send_type");
        if (null != sendType) {
            message.chatSendType = ChatSendType.valueOf(sendType);
        }
        String status = PostTypeMessage.getString(local, "chat_status");
        if (null != status) {
            message.chatStatus = ChatStatus.valueOf(status);
        }
        String read = PostTypeMessage.getString(local, "read");
        // read applies to chat messages and to discussion notices, the two kinds given a
        // ReadStatus when saving.
        if (null != read && message instanceof ChatPostMessage) {
            ((ChatPostMessage) message).read = ReadStatus.valueOf(read);
        }
        if (null != read && message instanceof DiscussionNotifyMessage) {
            ((DiscussionNotifyMessage) message).read = ReadStatus.valueOf(read);
        }
    }

    /**
     * Never returns null: empty data, bad JSON and the JSON null all give an empty map, so the
     * socket parsers below read keys without null checks.
     */
    private static Map<String, Object> toMap(byte[] data) {
        if (null == data || 0 == data.length) {
            return new HashMap<>();
        }
        try {
            Map<String, Object> map = GSON.fromJson(new String(data, StandardCharsets.UTF_8), new TypeToken<Map<String, Object>>() {
            }.getType());
            return null == map ? new HashMap<>() : map;
        } catch (JsonSyntaxException e) {
            return new HashMap<>();
        }
    }

    /**
     * Fills server time and other devices of a socket answer ({"timestamp":..., "others":[...]}).
     */
    public static <T extends HasTimestampMessage> T covertHasTimestampResponse(byte[] data, T message) {
        Map<String, Object> map = toMap(data);
        message.timestamp = PostTypeMessage.getLong(map, "timestamp");
        // others is written back to JSON and read as typed OthersInfo objects, because the decoded
        // map holds plain maps.
        Object others = map.get("others");
        if (others instanceof List) {
            message.others = GSON.fromJson(GSON.toJson(others), new TypeToken<List<HasTimestampMessage.OthersInfo>>() {
            }.getType());
        } else {
            // A missing or non-list others becomes an empty list, never null.
            message.others = new ArrayList<>();
        }
        return message;
    }

    public static ConnectAckTypeMessage covertConnectAckTypeMessage(byte[] data, ConnectAckTypeMessage message) {
        // Connect acks and device-info answers are read the same way as any timestamp answer.
        return covertHasTimestampResponse(data, message);
    }

    public static <T extends HasTimestampMessage> T parseDeviceInfoResponse(byte[] data, T message) {
        return covertHasTimestampResponse(data, message);
    }

    /**
     * A typing notice ({"from", "from_domain", "from_type", "to", ..., "conversation": {...}}).
     */
    public static UserTypingMessage parseUserTypingMessage(byte[] data) {
        Map<String, Object> map = toMap(data);
        // Sender and receiver fields come from the top level; participant types go through
        // ParticipantType.toParticipantType.
        UserTypingMessage.Builder builder = UserTypingMessage.newBuilder()
                .setFrom(PostTypeMessage.getString(map, PostTypeMessage.FROM))
                .setFromDomainId(PostTypeMessage.getString(map, PostTypeMessage.FROM_DOMAIN))
                .setFromType(ParticipantType.toParticipantType(PostTypeMessage.getString(map, PostTypeMessage.FROM_TYPE)))
                .setTo(PostTypeMessage.getString(map, PostTypeMessage.TO))
                .setToDomainId(PostTypeMessage.getString(map, PostTypeMessage.TO_DOMAIN))
                .setToType(ParticipantType.toParticipantType(PostTypeMessage.getString(map, PostTypeMessage.TO_TYPE)));
        Object conversation = map.get("conversation");
        // Conversation id, domain and type are set only when a conversation object is present.
        if (conversation instanceof Map) {
            Map<String, Object> conv = (Map<String, Object>) conversation;
            builder.setConversationId(PostTypeMessage.getString(conv, "id"))
                    .setConversationDomainId(PostTypeMessage.getString(conv, "domain_id"))
                    .sethConversationType(ParticipantType.toParticipantType(PostTypeMessage.getString(conv, "type")));
        }
        return builder.build();
    }
}
