/*
 * Round-trips chat and ack messages through MessageCovertUtil, whose covertJsonToMessage picks a
 * message class from body_type and whose covertMessageToJson writes it back in the server's post
 * form. Most tests build or parse a message, write it, parse the result again and compare fields,
 * so a key renamed on only one side fails here. coverMessageToJsonWithLocalData is the stored
 * form: it also keeps the sending side, send status and read state, which the server form drops.
 * The parser then falls back to receiver and unread. Unknown body types parse into a placeholder,
 * and unreadable JSON gives null.
 */
package com.selnotro.atwork.infrastructure.newmessage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selnotro.atwork.infrastructure.newmessage.model.BodyType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType;
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus;
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType;
import com.selnotro.atwork.infrastructure.newmessage.model.ReadStatus;
import com.selnotro.atwork.infrastructure.newmessage.post.ack.AckPostMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.BurnInfo;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.UnknownChatMessage;
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage;
import com.selnotro.atwork.infrastructure.utils.MessageCovertUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Messages read from and written to the server's post JSON.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageJsonSerializationTest {

    /**
     * A discussion text from u1 to g1 that mentions u2 as Bob; text_type, at_all, my_name and
     * display_name all sit inside the body.
     */
    private static final String TEXT_POST = "{\"delivery_id\":\"m1\",\"delivery_time\":1700000000000,"
            + "\"from\":\"u1\",\"from_type\":\"USER\",\"from_domain\":\"d1\","
            + "\"to\":\"g1\",\"to_type\":\"DISCUSSION\",\"to_domain\":\"d1\",\"body_type\":\"TEXT\","
            + "\"body\":{\"content\":\"hello @Bob\",\"text_type\":1,\"at_all\":false,"
            + "\"at_contacts\":[{\"user_id\":\"u2\",\"user_domain\":\"d1\",\"name\":\"Bob\"}],"
            + "\"my_name\":\"Alice\",\"display_name\":\"Team\"}}";

    @Test
    public void textPostIsReadAndWrittenBackWithTheSameKeys() {
        PostTypeMessage parsed = MessageCovertUtil.covertJsonToMessage(TEXT_POST);

        assertTrue(parsed instanceof TextChatMessage);
        TextChatMessage text = (TextChatMessage) parsed;
        assertEquals("m1", text.deliveryId);
        assertEquals(1700000000000L, text.deliveryTime);
        // to_type DISCUSSION maps to ParticipantType.Discussion, and the discussion id is the to
        // field, g1.
        assertEquals(ParticipantType.Discussion, text.mToType);
        assertEquals("g1", text.getDiscussionId());
        assertEquals("hello @Bob", text.text);
        assertEquals("Alice", text.mMyName);
        assertEquals("Team", text.mDisplayName);
        assertEquals("u2", text.mAtUserList.get(0).mUserId);
        // A parsed server post with no local state comes out on the receiving side.
        assertEquals(ChatSendType.RECEIVER, text.chatSendType);
        assertEquals(BodyType.Text, text.mBodyType);

        // Writing and reparsing must give the same values back, including mToDomain and the
        // mentioned contact's name.
        PostTypeMessage again = MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(text));
        TextChatMessage copy = (TextChatMessage) again;
        assertEquals(text.deliveryId, copy.deliveryId);
        assertEquals(text.deliveryTime, copy.deliveryTime);
        assertEquals(text.text, copy.text);
        assertEquals(text.mToDomain, copy.mToDomain);
        assertEquals("Bob", copy.mAtUserList.get(0).mName);
        // Whole-message equality after the round trip is expected as well, beyond the field checks
        // above.
        assertEquals(text, copy);
    }

    @Test
    public void localDataKeepsSendAndReadStateButServerJsonDoesNot() {
        TextChatMessage text = (TextChatMessage) MessageCovertUtil.covertJsonToMessage(TEXT_POST);
        // Local-only state is set to values a parsed server post would not have: sender side, not
        // yet sent, and fully read.
        text.chatSendType = ChatSendType.SENDER;
        text.chatStatus = ChatStatus.Not_Send;
        text.read = ReadStatus.AbsolutelyRead;

        // The stored form keeps all three.
        PostTypeMessage stored = MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.coverMessageToJsonWithLocalData(text));
        assertEquals(ChatSendType.SENDER, stored.chatSendType);
        assertEquals(ChatStatus.Not_Send, stored.chatStatus);
        assertEquals(ReadStatus.AbsolutelyRead, ((TextChatMessage) stored).read);

        // The server form drops them, so parsing falls back to receiver and unread.
        PostTypeMessage sent = MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(text));
        assertEquals(ChatSendType.RECEIVER, sent.chatSendType);
        assertEquals(ReadStatus.Unread, ((TextChatMessage) sent).read);
    }

    @Test
    public void shareLinkCarriesTheArticleAndRecognisesVoteLinks() {
        // A link share whose url carries poll_id p9, the value getVoteId is expected to return.
        String json = "{\"delivery_id\":\"m2\",\"from\":\"u1\",\"to\":\"g1\",\"to_type\":\"DISCUSSION\","
                + "\"body_type\":\"SHARE\",\"body\":{\"share_type\":\"LINK\",\"share_message\":"
                + "{\"url\":\"https://vote.example/join?poll_id=p9\",\"title\":\"Lunch\",\"avatar\":\"icon\",\"summary\":\"Where?\"}}}";

        ShareChatMessage share = (ShareChatMessage) MessageCovertUtil.covertJsonToMessage(json);

        // share_type LINK makes it a link share and not a location share; the avatar key is read
        // into mCoverUrl.
        assertTrue(share.isShareLinkType());
        assertFalse(share.isLocationType());
        assertEquals("Lunch", share.mArticleItem.title);
        assertEquals("icon", share.mArticleItem.mCoverUrl);
        assertTrue(share.isVoteUrl());
        assertEquals("p9", share.getVoteId());

        // The url and summary survive writing and reading back.
        ShareChatMessage copy = (ShareChatMessage) MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(share));
        assertEquals("https://vote.example/join?poll_id=p9", copy.mArticleItem.url);
        assertEquals("Where?", copy.mArticleItem.summary);
    }

    @Test
    public void imageKeepsMediaIdsSizeAndThumbnailBytes() {
        // Built locally for u2 with a thumbnail media id, a full image id, a 40 by 30 size, a byte
        // size of 1234 and three thumbnail bytes.
        ImageChatMessage image = ImageChatMessage.newBuilder()
                .setTo("u2").setToType(ParticipantType.User).setToDomainId("d1")
                .setMediaId("thumb").setFullMediaId("full").setWidth(40).setHeight(30).setSize(1234)
                .setThumbnails(new byte[]{1, 2, 3})
                .build();

        // The builder marks a new message as the sender's and still sending; getMedias lists the
        // thumbnail id before the full one.
        assertEquals(ChatSendType.SENDER, image.chatSendType);
        assertEquals(ChatStatus.Sending, image.chatStatus);
        assertArrayEquals(new String[]{"thumb", "full"}, image.getMedias());

        // The thumbnail bytes come back equal after the round trip, so they travel inside the
        // JSON.
        ImageChatMessage copy = (ImageChatMessage) MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(image));
        assertEquals("full", copy.fullMediaId);
        assertEquals(40, copy.info.width);
        assertEquals(1234L, copy.info.size);
        assertArrayEquals(new byte[]{1, 2, 3}, copy.getThumbnails());
        // A set fullMediaId makes hasFullImg true.
        assertTrue(copy.hasFullImg());
    }

    @Test
    public void aBurnAfterReadingStickerStaysOneWhenSentAndRead() {
        // A sticker given burn info with a read time of 10000 and a LOGICAL deletion policy.
        StickerChatMessage sticker = new StickerChatMessage();
        sticker.setThemeName("cats");
        sticker.setStickerName("wave");
        sticker.mBurnInfo = new BurnInfo();
        sticker.mBurnInfo.mReadTime = 10000L;
        sticker.mDeletionPolicy = "LOGICAL";

        // After the round trip, isBurn is expected true and the read time and sticker name are
        // kept.
        StickerChatMessage copy = (StickerChatMessage) MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(sticker));
        assertTrue(copy.isBurn());
        assertEquals(10000L, copy.mBurnInfo.mReadTime);
        assertEquals("wave", copy.getStickerName());
    }

    @Test
    public void quotedReplyNestsTheQuotedMessage() {
        TextChatMessage quoted = (TextChatMessage) MessageCovertUtil.covertJsonToMessage(TEXT_POST);
        // A reply to g1 that quotes the parsed text message.
        ReferenceMessage reply = ReferenceMessage.newBuilder().setTo("g1").setToType(ParticipantType.Discussion)
                .setReply("me too").setReferencingMessage(quoted).build();

        // The quoted message is nested in the reply's JSON and parsed back into its own class,
        // here TextChatMessage.
        ReferenceMessage copy = (ReferenceMessage) MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(reply));

        assertEquals("me too", copy.reply);
        assertTrue(copy.referencingChatMessage instanceof TextChatMessage);
        assertEquals("hello @Bob", ((TextChatMessage) copy.referencingChatMessage).text);
    }

    @Test
    public void richTextWithATitleButNoContentShowsTheTitle() {
        // The content is itself a JSON string holding only a title, escaped once for the outer
        // JSON and once for Java.
        RichTextChatMessage rich = (RichTextChatMessage) MessageCovertUtil.covertJsonToMessage(
                "{\"delivery_id\":\"m5\",\"from\":\"u1\",\"to\":\"g1\",\"to_type\":\"DISCUSSION\","
                        + "\"body_type\":\"RICH_TEXT\",\"body\":{\"content\":\"{\\\"title\\\":\\\"Plan\\\"}\"}}");

        // With a title and no content, the session title is the title followed by two spaces.
        assertEquals("Plan  ", rich.getSessionShowTitle());
    }

    @Test
    public void unknownBodyTypeIsKeptAndBrokenJsonGivesNull() {
        // An unrecognised body_type, HOLOGRAM.
        PostTypeMessage unknown = MessageCovertUtil.covertJsonToMessage(
                "{\"delivery_id\":\"m3\",\"from\":\"u1\",\"body_type\":\"HOLOGRAM\",\"body\":{\"x\":1}}");

        assertTrue(unknown instanceof UnknownChatMessage);
        // The raw body type is kept in realBodyType, and the placeholder still counts as legal.
        assertEquals("HOLOGRAM", ((UnknownChatMessage) unknown).realBodyType);
        assertTrue(((UnknownChatMessage) unknown).isLegal());
        // Unreadable JSON gives null rather than an exception, so callers must check for null.
        assertNull(MessageCovertUtil.covertJsonToMessage("{not json"));
    }

    @Test
    public void readAckRoundTripsItsIdsAndConversation() {
        // A read ack from u1 for messages m1 and m2 in discussion g1, at time 1700000000123, with
        // an empty last argument.
        AckPostMessage ack = AckPostMessage.createReadAckPostMessage(Arrays.asList("m1", "m2"), "u1", ParticipantType.User, "d1",
                "g1", ParticipantType.Discussion, "d1", 1700000000123L, "");

        AckPostMessage copy = (AckPostMessage) MessageCovertUtil.covertJsonToMessage(MessageCovertUtil.covertMessageToJson(ack));

        // The ack type, ids, time and conversation id and type all survive writing and reading
        // back.
        assertEquals(AckPostMessage.AckType.READ, copy.type);
        assertEquals(Arrays.asList("m1", "m2"), copy.ackIds);
        assertEquals(1700000000123L, copy.ackTime);
        assertEquals("g1", copy.conversationId);
        assertEquals(ParticipantType.Discussion, copy.conversationType);
    }
}
