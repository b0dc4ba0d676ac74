/*
 * Drives ChatDetailFragment's item callbacks directly, as the list's item views would, and checks
 * which activities start, with which extras, and what the input box, popup menu and message store
 * hold afterwards. setUp creates both accounts on the server. Each test enters or fills a session
 * through ChatSessionDataWrap before chatScreen builds ChatDetailActivity on that session id, so
 * the session exists when the screen loads. Started activities are taken one at a time from
 * Robolectric's shadow of the chat activity. tearDown closes the socket, clears the
 * ChatSessionDataWrap singleton and stops the server, so sessions and messages don't carry over
 * between tests.
 */
package com.selnotro.atwork.modules.chat.fragment

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ImageChatMessage
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.post.chat.DocChatMessage
import android.graphics.Rect
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velbevan.workplus.nanxing.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.Todo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.discussion.TodoId
import com.selnotro.atwork.infrastructure.newmessage.post.chat.reference.ReferenceMessage
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.activity.MsgContentDetailActivity
import com.selnotro.atwork.modules.chat.activity.MultiPartDetailActivity
import com.selnotro.atwork.modules.chat.data.AnchorView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import android.os.Looper
import android.view.View
import java.time.Duration
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.contact.activity.PersonalInfoActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionTodoAnalyseActivity
import com.selnotro.atwork.modules.image.activity.ImageSwitchInChatActivity
import com.selnotro.atwork.services.ImSocketService
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Jobs 6 and 7 through the chat screen's item callbacks, called as the item views call them: a text
 * tapped twice opens full screen, a quote opens what it quotes, forwarded messages their detail, an
 * avatar the person's info, a discussion todo its analysis; a long-pressed avatar in a discussion mentions the member;
 * a long-pressed message's menu forwards it; a sent document link's row shows its card, time and read mark.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ChatItemClicksJobTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        // Both accounts are created on the server, and the tests look them up later by login name.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
    }

    @After
    fun tearDown() {
        // ChatSessionDataWrap is a process-wide singleton, so clearing it here keeps one test's
        // sessions and messages out of the next test.
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        server.stop()
    }

    /** The chat screen of a session, as the app opens it. */
    private fun chatScreen(sessionId: String): ChatDetailFragment =
        Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(), sessionId)).setup().get()
            .supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single()

    @Test
    fun tapsOnTheItemsOpenTheirScreens() {
        val bob = server.store.accountByLoginName("bob")
        // entrySession creates the one-to-one session from Bob's contact. Its identifier is what
        // the activity intent carries.
        val screen = chatScreen(ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, ApiSettingSupport.contact(bob))).identifier)
        val chat = screen.requireActivity()
        val started = shadowOf(chat)

        val text = TextChatMessage().apply { text = "Lunch at noon?" }
        // The first tap alone starts nothing. The second tap with the same message and item id
        // opens MsgContentDetailActivity, so textClick responds only to a repeated tap on one
        // item. The message reaches the new activity as a serializable extra.
        screen.textClick(text, "item-1")
        assertNull(started.nextStartedActivity)
        screen.textClick(text, "item-1")
        val full = started.nextStartedActivity
        assertEquals(MsgContentDetailActivity::class.java.name, full.component!!.className)
        assertEquals("Lunch at noon?", (full.getSerializableExtra(MsgContentDetailActivity.DATA_MESSAGE) as TextChatMessage).text)

        // Quoting an image opens the image viewer. The list it shows is held in a static field of
        // ImageSwitchInChatActivity, not in the intent, and here it holds just the quoted image.
        screen.referenceClick(ReferenceMessage().apply { referencingChatMessage = ImageChatMessage().apply { deliveryId = "img" } })
        assertEquals(ImageSwitchInChatActivity::class.java.name, started.nextStartedActivity.component!!.className)
        assertEquals("img", ImageSwitchInChatActivity.sImageChatMessageList.single().deliveryId)

        // A multipart message with only a title set is enough to start MultiPartDetailActivity.
        screen.multipartClick(MultipartChatMessage().apply { mTitle = "Chat history" })
        assertEquals(MultiPartDetailActivity::class.java.name, started.nextStartedActivity.component!!.className)

        // The info screen starts asynchronously, so the test polls with await instead of reading
        // nextStartedActivity at once. The started user must be Bob.
        screen.avatarClick(bob.user_id, "w6s", ParticipantType.User, null)
        val info = StartSupport.await { started.nextStartedActivity }
        assertEquals(PersonalInfoActivity::class.java.name, info.component!!.className)
        assertEquals(bob.user_id, info.getParcelableExtra<User>(PersonalInfoActivity.DATA_USER)!!.mUserId)

        // In this one-to-one chat the DISCUSSION_ID extra carries the session identifier, which
        // equals Bob's user id here.
        screen.todoClick(Todo(todoId = TodoId("todo-1")))
        val analyse = started.nextStartedActivity
        assertEquals(DiscussionTodoAnalyseActivity::class.java.name, analyse.component!!.className)
        assertEquals("todo-1", analyse.getStringExtra("TODO_ID"))
        assertEquals(bob.user_id, analyse.getStringExtra("DISCUSSION_ID"))
    }

    @Test
    fun aSentDocumentLinksRowShowsItsCardTimeAndReadMarkBesideTheAvatar() {
        val bob = server.store.accountByLoginName("bob").user_id
        // A document message from Alice to Bob with status Sended and send type SENDER, so its row
        // is the sender's right-side layout with an avatar and a read mark.
        val sent = DocChatMessage().apply {
            // deliveryTime is a fixed millisecond value, so the expected HH:mm text can be
            // computed from it in the default locale.
            name = "Q3 report.docx"; namePath = "/Reports/Q3 report.docx"; deliveryId = "doc-1"; deliveryTime = 1_700_000_000_000L
            from = server.store.accountByLoginName("alice").user_id; mFromType = ParticipantType.User; mFromDomain = "w6s"
            to = bob; mToType = ParticipantType.User; mToDomain = "w6s"; chatSendType = ChatSendType.SENDER; chatStatus = ChatStatus.Sended
        }
        // The message is filed synchronously and then marked read under Bob's session before the
        // screen opens, so the first load of the list already carries the read state.
        ChatSessionDataWrap.getInstance().receiveMessageSync(sent)
        ChatSessionDataWrap.getInstance().markMessagesRead(bob, listOf("doc-1"))
        // chatScreen takes Bob's user id directly as the session id, which is the session the
        // document was filed under.
        val list = chatScreen(bob).requireView().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        // Idling the main looper lets the RecyclerView adapter bind and lay out rows before the
        // children are searched.
        shadowOf(Looper.getMainLooper()).idle()
        // single requires exactly one laid-out row containing the document name and throws
        // otherwise.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.single { null != StartSupport.findText(it, "Q3 report.docx") }

        // the card on screen, ending before the avatar at the edge, with the time and the read mark under it
        val card = row.findViewById<View>(R.id.ll_chat_doc_link_content)
        val avatar = row.findViewById<View>(R.id.chat_right_image_avatar)
        assertTrue(card.getGlobalVisibleRect(Rect()) && 0 < card.width && 0 < card.height && avatar.isShown && 0 < avatar.width)
        // leftIn gives a view's left edge relative to the list. The card must start after 0 and
        // end at or before the avatar's left edge: a card at 300 with width 600 ends at 900, so
        // the avatar must begin at 900 or later.
        assertTrue(0 < StartSupport.leftIn(list, card) && StartSupport.leftIn(list, card) + card.width <= StartSupport.leftIn(list, avatar))
        val time = row.findViewById<TextView>(R.id.tv_time)
        assertTrue(time.isShown && 0 < time.width)
        // Uses the same pattern and default locale as the expected time, so the assertion holds in
        // any time zone the test runs in.
        assertEquals(SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(sent.deliveryTime)), time.text.toString())
        val read = row.findViewById<View>(R.id.iv_some_status)
        assertTrue(read.isShown && 0 < read.width && 0 < read.height)
    }

    @Test
    fun aLongPressOnAMembersAvatarInADiscussionMentionsThem() {
        val bob = server.store.accountByLoginName("bob").user_id
        // The discussion session is entered from a Discussion object. Its identifier serves below
        // both as the message's recipient and as the screen's session id.
        val team = ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.Discussion,
            Discussion().apply { mDiscussionId = "team"; mName = "Team" })).identifier
        ChatSessionDataWrap.getInstance().receiveMessageSync(TextChatMessage().apply {
            // Bob's message carries mMyName "Bob", and the mention text expected below uses that
            // same name.
            text = "Hi all"; deliveryId = "m0"; from = bob; mFromType = ParticipantType.User; mFromDomain = "w6s"; mMyName = "Bob"
            to = team; mToType = ParticipantType.Discussion; mToDomain = "w6s"
        })
        ChatSessionDataWrap.getInstance().readUnreadMessages(team)
        val screen = chatScreen(team)

        // A long press on the member's avatar must write "@Bob " into the input box. The trailing
        // space lets the words sent next follow the mention.
        screen.avatarLongClick(bob, "w6s", ParticipantType.User)
        assertEquals("@Bob ", screen.etInput.text.toString())
        screen.sendText(screen.etInput.text.toString() + "lunch?")
        // The reply is the first text message whose deliveryId is not "m0". await repeats until
        // sending has filed it under the discussion.
        val sent = StartSupport.await { ChatSessionDataWrap.getInstance().getMessages(team).filterIsInstance<TextChatMessage>().firstOrNull { "m0" != it.deliveryId } }
        // The mention travels as the message's at-user list, which must hold exactly Bob's id.
        assertEquals(listOf(bob), sent.atUserList().map { it.mUserId })
    }

    @Test
    fun aLongPressedMessagesMenuForwardsIt() {
        val bob = server.store.accountByLoginName("bob")
        val screen = chatScreen(ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, ApiSettingSupport.contact(bob))).identifier)
        val chat = screen.requireActivity()

        // The menu opens as a popup window anchored to the fragment's root view. The looper is
        // advanced 100 ms before Robolectric's latest popup is read.
        screen.textLongClick(TextChatMessage().apply { text = "See you"; deliveryId = "m1" }, AnchorView(screen.requireView(), null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Menu entries are found by their label text. single requires exactly one forward entry.
        val forward = ArrayList<View>().apply { shadowOf(chat.application).latestPopupWindow.contentView.findViewsWithText(this, MessageItemPopUpHelp.FORWARDING_ITEM, View.FIND_VIEWS_WITH_TEXT) }
        forward.single().performClick()
        val started = shadowOf(chat).nextStartedActivity
        assertEquals(TransferMessageActivity::class.java.name, started.component!!.className)
        // The forwarded message travels inside a TransferMessageControlAction extra, whose send
        // list must hold only m1.
        assertEquals("m1", started.getParcelableExtra<TransferMessageControlAction>(TransferMessageActivity.DATA_TRANSFER_MESSAGE)!!.sendMessageList.single().deliveryId)
    }

    @Test
    fun aMessageThatFailedToSendOffersNoForward() {
        val bob = server.store.accountByLoginName("bob")
        val screen = chatScreen(ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.User, ApiSettingSupport.contact(bob))).identifier)

        // The message has status Not_Send, which controls which menu entries appear.
        screen.textLongClick(TextChatMessage().apply { text = "See you"; chatStatus = ChatStatus.Not_Send }, AnchorView(screen.requireView(), null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val menu = shadowOf(screen.requireActivity().application).latestPopupWindow.contentView
        // Counts the menu entries whose label matches each item: one copy entry and no forward
        // entry for a message that failed to send.
        assertEquals(listOf(1, 0), listOf(MessageItemPopUpHelp.COPY_ITEM, MessageItemPopUpHelp.FORWARDING_ITEM).map { item ->
            ArrayList<View>().apply { menu.findViewsWithText(this, item, View.FIND_VIEWS_WITH_TEXT) }.size })
    }
}
