/*
 * Runs the chat screen end to end against a StandInServer holding two accounts, alice and bob.
 * Tests plant Bob's messages with receiveFromBob and then drive ChatDetailActivity with clicks.
 * Each started intent is taken with shadowOf(...).nextStartedActivity and either inspected or
 * built into the next activity. What the app sends over the live connection is read back through a
 * RawImClient logged in as Bob, and effects on the server are checked in its store tables. rows()
 * lays a RecyclerView out so its children exist, and find/findText search view trees. tearDown
 * closes the socket, clears the shared ChatSessionDataWrap and stops the server, so nothing
 * carries into the next test.
 */
package com.selnotro.atwork.modules.chat.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatSendType
import com.selnotro.atwork.infrastructure.newmessage.model.ChatStatus
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ShareChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.StickerChatMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import androidx.recyclerview.widget.LinearLayoutManager
import com.selnotro.atwork.modules.chat.adapter.ChatDetailListAdapterV2
import com.selnotro.atwork.modules.chat.component.chat.LeftTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.RightTextChatItemView
import com.selnotro.atwork.modules.chat.component.chat.UndoMessageItemView
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.fragment.ChatDetailFragment
import com.selnotro.atwork.modules.chat.inter.ChatModeListener
import com.selnotro.atwork.component.forwardDialog.ForwardMessageDialog
import com.selnotro.atwork.modules.group.activity.TransferMessageActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.workplus.module.chat.activity.ShowLocationActivity
import com.velbevan.workplus.module.favorite.forwardFavoritesAsMessage
import com.velbevan.workplus.module.sticker.activity.StickerViewActivity
import com.velbevan.workplus.nanxing.StartSupport
import org.robolectric.shadows.ShadowDialog
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import android.widget.GridView
import com.rockerhieu.emojicon.emoji.Emojicon
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import android.content.Intent
import android.os.Looper
import java.time.Duration
import com.google.gson.JsonObject
import com.selnotro.atwork.infrastructure.model.SourceInfo
import com.selnotro.atwork.infrastructure.model.location.GetLocationInfo
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.modules.chat.component.SearchMessageContentItemView
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.richtext.RichEditorPageDialogFragment
import com.selnotro.atwork.modules.wallet_1.activity.GiveRedEnvelopeActivity
import com.velbevan.db.service.repository.MessageRepository
import com.velbevan.db.service.repository.SessionRepository
import com.velbevan.workplus.module.chat.activity.SelectMessagesActivity
import com.velbevan.workplus.module.chat.activity.ShareLocationActivity
import org.junit.Before
import com.google.gson.JsonParser
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.toBot
import com.selnotro.atwork.modules.bot.ui.component.BotCommandPopView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 6 on the chat screen with Bob: a received location opens on the map screen and a received
 * sticker large; from the chat's info, a word finds the message that has it, which opens the chat at it;
 * two messages forwarded (as the favourites forward them) reach Bob once the forward dialog's send is tapped;
 * the list draws a received message on the left, a sent one on the right and a withdrawn one without its
 * content, and in select mode a tap picks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ChatScreenJobTest {

    /**
     * Started fresh in every setUp and stopped in tearDown.
     */
    private lateinit var server: StandInServer
    /**
     * Bob's user id: the one-to-one chat's identifier and the sender of planted messages.
     */
    private lateinit var bob: String

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        // Read from the server's store by login name, so it is the id the server itself issued.
        bob = server.store.accountByLoginName("bob").user_id
    }

    @After
    fun tearDown() {
        // ChatSessionDataWrap is one instance per process; clearing it keeps this test's sessions
        // and messages out of the next. The server stops last, after the connection to it is
        // closed.
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        server.stop()
    }

    /** Files a message from Bob as the live connection files it, and answers the chat screen with Bob. */
    private fun receiveFromBob(vararg messages: ChatPostMessage): Activity {
        val alice = server.store.accountByLoginName("alice").user_id
        // Delivery ids are m0, m1, … and times 100, 101, … in the order passed, so tests can name
        // a message by its position.
        messages.forEachIndexed { i, message ->
            message.deliveryId = "m$i"; message.deliveryTime = 100L + i
            // Both ends are set as users in the w6s domain: a one-to-one message from Bob to
            // Alice.
            message.from = bob; message.mFromType = ParticipantType.User; message.mFromDomain = "w6s"
            message.to = alice; message.mToType = ParticipantType.User; message.mToDomain = "w6s"
            // The synchronous receive files the message before the activity is built, so the chat
            // screen finds it on its first load.
            ChatSessionDataWrap.getInstance().receiveMessageSync(message)
        }
        // read already, so that the chat screen sends no receipts that could outlive the test
        ChatSessionDataWrap.getInstance().readUnreadMessages(bob)
        // setup() creates, starts and resumes the activity before returning it.
        return Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(), bob)).setup().get()
    }

    private fun rows(list: RecyclerView): List<View> {
        // A RecyclerView only creates children during layout, so the list is measured and laid out
        // at 480x1600 first; only rows that fit that height are returned.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first: the view itself, then each child in order. Returns the first match, or null if
     * none.
     */
    private fun find(view: View, check: (View) -> Boolean): View? =
        if (check(view)) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), check) } }

    /**
     * Matches TextViews whose whole text equals the string, not ones that merely contain it.
     */
    private fun findText(view: View, text: String) = find(view) { it is TextView && text == it.text.toString() }

    @Test
    fun aReceivedLocationAndStickerOpenTheirScreens() {
        // A share message of the location type; the place name is what the map screen is checked
        // for.
        val location = ShareChatMessage().apply {
            mShareType = ShareChatMessage.ShareType.Loc.toString()
            mArticleItem.mAoi = "People's Square"; mArticleItem.mLongitude = 121.47; mArticleItem.mLatitude = 31.23
        }
        val sticker = StickerChatMessage().apply { themeName = "cats"; stickerName = "wave" }
        // The location becomes row 0 (m0) and the sticker row 1 (m1).
        val chat = receiveFromBob(location, sticker)
        val items = rows(chat.findViewById(R.id.chat_detail_list_view))
        items[0].findViewById<View>(R.id.ll_chat_left_content).performClick()
        // The started intent is built into the map activity to read the address name it shows.
        val map = Robolectric.buildActivity(ShowLocationActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        assertEquals("People's Square", map.findViewById<TextView>(R.id.tv_address_name).text.toString())
        items[1].findViewById<View>(R.id.ll_chat_left_content).performClick()
        // The sticker intent is only inspected: its target class and the serialised sticker
        // message it carries.
        val large = shadowOf(chat).nextStartedActivity
        assertEquals(StickerViewActivity::class.java.name, large.component!!.className)
        assertEquals("wave", (large.getSerializableExtra(StickerViewActivity.STICKER_MESSAGE) as StickerChatMessage).stickerName)
        // The title bar's back button finishes the chat screen.
        chat.findViewById<View>(R.id.title_bar_common_back).performClick()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun aWordFromTheChatInfoFindsTheMessageAndOpensTheChatAtIt() {
        // One link share, so the link tab should count exactly one result row.
        val link = ShareChatMessage().apply { mShareType = ShareChatMessage.ShareType.Link.toString(); mArticleItem.title = "Menu"; mArticleItem.url = "https://example.org/menu" }
        // Thirteen notes after the first three messages make 16, enough to push the first message
        // out of view at the list's end, which the last assertion relies on.
        val notes = (1..13).map { TextChatMessage().apply { text = "Note $it" } }.toTypedArray()
        val chat = receiveFromBob(TextChatMessage().apply { text = "Lunch at noon?" }, TextChatMessage().apply { text = "See you" }, link, *notes)
        // Title, then chat info's search entry; each step builds the next screen from the intent
        // the previous one started.
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        val info = Robolectric.buildActivity(ChatInfoActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.group_search_chat_content).performClick()
        val search = Robolectric.buildActivity(SearchChatContentActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()

        // The date filter only starts the calendar search; the link filter's screen is built so
        // its rows can be counted.
        search.findViewById<View>(R.id.tv_type_date).performClick()
        assertEquals(SearchChatByCalendarActivity::class.java.name, shadowOf(search).nextStartedActivity.component!!.className)
        search.findViewById<View>(R.id.tv_type_link).performClick()
        val links = Robolectric.buildActivity(SearchChatMediaActivity::class.java, shadowOf(search).nextStartedActivity).setup().get()
        assertEquals(1, rows(links.findViewById(R.id.rv_media_list)).count { it is SearchMessageContentItemView })

        // Lower-case "lunch" must find "Lunch at noon?" while "See you" stays out of the results.
        search.findViewById<EditText>(R.id.et_search_content).setText("lunch")
        val found = rows(search.findViewById(R.id.rv_searched_list))
        assertNull(found.firstNotNullOfOrNull { findText(it, "See you") })
        // single() fails unless exactly one row holds the hit.
        found.single { null != findText(it, "Lunch at noon?") }.performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(bob, opened.getStringExtra(ChatDetailActivity.IDENTIFIER))
        // The hit reopens the chat with Bob at m0, the first message by receiveFromBob's
        // numbering.
        assertEquals("m0", opened.getStringExtra(ChatDetailActivity.DATA_MESSAGE_ID))
        // the chat of 16 messages opens with the hit in view (at its end, the hit is out of view)
        val list = Robolectric.buildActivity(ChatDetailActivity::class.java, opened).setup().get().findViewById<RecyclerView>(R.id.chat_detail_list_view)
        assertNotNull(findText(list, "Lunch at noon?"))
    }

    @Test
    fun twoForwardedMessagesReachTheChatPickedForThem() {
        val chat = receiveFromBob(TextChatMessage().apply { text = "Hi" })
        // Forwarding goes over the live connection, so the test waits until it is connected.
        StartSupport.waitUntil { ImSocketService.isConnected() }
        // Bob's name may reach the session only after the chat screen is up; the pick list shows that name
        StartSupport.waitUntil { ChatSessionDataWrap.getInstance().sessions.any { "Bob" == it.name } }
        // Bob connects as a raw client with a token from the store, so whatever the app sends him
        // can be read as posts.
        val bobClient = RawImClient(server, server.store.issueToken(server.store.accountByLoginName("bob")).access_token, bob)
        // finally closes Bob's client even when an assertion fails.
        try {
            // Forwarding as the favourites do starts the screen for picking the target chat.
            forwardFavoritesAsMessage(chat, listOf("first", "second").map { TextChatMessage().apply { text = it } })
            val pick = Robolectric.buildActivity(TransferMessageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
            // Tapping Bob's row brings up the forward dialog; only its send button actually
            // forwards.
            rows(pick.findViewById(R.id.rl_msg_list)).first { null != findText(it, "Bob") }.performClick()
            (ShadowDialog.getLatestDialog() as ForwardMessageDialog).findViewById<View>(R.id.tvSend).performClick()
            // Bob gets two posts, in the order forwarded, each carrying its text in body.content.
            assertEquals(listOf("first", "second"), (1..2).map { bobClient.nextPost().getAsJsonObject("body").get("content").asString })
        } finally {
            bobClient.close()
        }
    }

    @Test
    fun receivedSentAndWithdrawnMessagesTakeTheirItemsAndSelectModePicksByATap() {
        // No chat screen here: a bare activity hosts the adapter directly, and each message's send
        // type decides its side.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val messages = listOf(ChatSendType.RECEIVER, ChatSendType.SENDER, ChatSendType.RECEIVER).map { side -> TextChatMessage().apply { text = "t"; chatSendType = side } }
        // The withdrawn status makes the third message draw as an undo item rather than a left
        // text item.
        messages[2].chatStatus = ChatStatus.UnDo
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ChatDetailListAdapterV2(activity, messages, Session(bob, SessionType.User), null).apply {
                // The mode listener reports select mode, so a tap on a bubble toggles its
                // message's select flag.
                setChatModeListener(object : ChatModeListener { override fun getChatModel() = ChatDetailFragment.ChatModel.SELECT })
            }
        }
        activity.setContentView(list)
        val items = rows(list)
        // Compared by row view class, in message order.
        assertEquals(listOf(LeftTextChatItemView::class, RightTextChatItemView::class, UndoMessageItemView::class), items.map { it::class })
        // The withdrawn row must not show the message text.
        assertNull(findText(items[2], "t"))
        items[1].findViewById<View>(R.id.ll_chat_right_content).performClick()
        // Only the tapped sent message is picked; the other two stay unselected.
        assertEquals(listOf(false, true, false), messages.map { it.select })
    }

    /** The row of the popup shown last that reads text (the long-press menu's entry). */
    private fun menuEntry(chat: Activity, text: String): View {
        // The long-press popup appears through posted work, so the looper is run 100 ms forward
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // single() fails unless the latest popup holds exactly one view found for that text.
        return ArrayList<View>().apply { shadowOf(chat.application).latestPopupWindow.contentView.findViewsWithText(this, text, View.FIND_VIEWS_WITH_TEXT) }.single()
    }

    @Test
    fun aLongPressedTextsMenuPinsItAndPicksMoreMessagesToForward() {
        // Two messages: m0 and m1.
        val chat = receiveFromBob(TextChatMessage().apply { text = "Lunch at noon?" }, TextChatMessage().apply { text = "At the canteen" })
        val items = rows(chat.findViewById(R.id.chat_detail_list_view))
        // performLongClick returns true only when a long-click listener handled it, so this checks
        // the bubble reacts.
        assertTrue(items[0].findViewById<View>(R.id.ll_chat_left_content).performLongClick())
        menuEntry(chat, MessageItemPopUpHelp.PIN_ITEM).performClick()
        // Pinning is asynchronous: wait until a stored pin mentions "m0" in quotes, then assert
        // it.
        StartSupport.waitUntil { server.store.table("pins").values.any { it.toString().contains("\"m0\"") } }
        assertTrue(server.store.table("pins").values.any { it.toString().contains("\"m0\"") })

        items[1].findViewById<View>(R.id.ll_chat_left_content).performLongClick()
        // Multi-select from m1's menu starts the picker with m1 already picked.
        menuEntry(chat, MessageItemPopUpHelp.MULTI_SELECT_ITEM).performClick()
        val pick = shadowOf(chat).nextStartedActivity
        assertEquals(SelectMessagesActivity::class.java.name, pick.component!!.className)
        assertEquals(listOf("m1"), pick.getStringArrayListExtra("DATA_PRE_SELECT_LIST"))
        val screen = (chat as ChatDetailActivity).supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single()
        // The picker's answer is handed straight to the fragment under its request code, as if m0
        // and m1 were picked.
        screen.onActivityResult(ChatDetailFragment.MULTI_SELECT_REQUEST, Activity.RESULT_OK, Intent().putStringArrayListExtra("DATA_PRE_SELECT_LIST", arrayListOf("m0", "m1")))
        val forward = shadowOf(chat).nextStartedActivity
        // The forward screen gets the messages in the order of the returned ids.
        assertEquals(listOf("m0", "m1"), forward.getParcelableExtra<TransferMessageControlAction>(TransferMessageActivity.DATA_TRANSFER_MESSAGE)!!
            .sendMessageList.map { it.deliveryId })
    }

    @Test
    fun thePlusPanelSendsALocationToBobAndOpensTheCardPickerAndARedEnvelope() {
        val chat = receiveFromBob(TextChatMessage().apply { text = "Where are you?" })
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = RawImClient(server, server.store.issueToken(server.store.accountByLoginName("bob")).access_token, bob)
        try {
            // The input bar's + opens the more panel; its entries are found by their string
            // resources.
            StartSupport.findText(chat.findViewById(R.id.chat_detail_input_include), "+")!!.performClick()
            val panel = chat.findViewById<View>(R.id.chat_detail_chat_more_view)
            StartSupport.findText(panel, chat.getString(R.string.common_location))!!.performClick()
            assertEquals(ShareLocationActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
            val screen = (chat as ChatDetailActivity).supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single()
            // The chosen location comes back as a LOCATION_REQUEST result; the chat then sends it,
            // and Bob's next post carries the place name.
            screen.onActivityResult(ChatDetailFragment.LOCATION_REQUEST, Activity.RESULT_OK, Intent().putExtra("CURRENT_LOCATION",
                GetLocationInfo().apply { aoiName = "People's Square"; address = "Huangpu"; longitude = 121.47; latitude = 31.23 }))
            val location = bobClient.nextPost().getAsJsonObject("body")
            assertTrue(location.toString().contains("People's Square"))

            // The emoji key shows the emoji grid; clicking position 0 must put exactly that grid
            // item's emoji into the input.
            StartSupport.findText(chat.findViewById(R.id.chat_detail_input_include), "☺")!!.performClick()
            val emoji = (chat.findViewById<ViewGroup>(R.id.rich_chat_emojicon).getChildAt(0) as GridView)
            emoji.performItemClick(null, 0, 0)
            assertEquals((emoji.adapter.getItem(0) as Emojicon).emoji, chat.findViewById<EditText>(R.id.rich_edit_text).text.toString())

            // The card entry starts the contact picker; the red envelope entry starts its screen
            // with Bob as the source id.
            StartSupport.findText(panel, chat.getString(R.string.label_personal_card_chat_pop))!!.performClick()
            assertEquals(UserSelectActivity::class.java.name, shadowOf(chat).nextStartedActivity.component!!.className)
            StartSupport.findText(panel, chat.getString(R.string.red_envelope_str))!!.performClick()
            val envelope = shadowOf(chat).nextStartedActivity
            assertEquals(GiveRedEnvelopeActivity::class.java.name, envelope.component!!.className)
            assertEquals(bob, envelope.getParcelableExtra<SourceInfo>("DATA_SOURCE_INFO")!!.mSourceId)
        } finally {
            bobClient.close()
        }
    }

    @Test
    fun aRichTextFromTheEditorReachesBobAndOneFromBobShowsAsRichText() {
        val chat = receiveFromBob(TextChatMessage().apply { text = "Send the agenda" })
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = RawImClient(server, server.store.issueToken(server.store.accountByLoginName("bob")).access_token, bob)
        try {
            // The font-style button opens the rich text editor as a child fragment of the chat
            // fragment. The looper is idled so that transaction runs before the editor is looked
            // up by tag.
            chat.findViewById<View>(R.id.iv_font_style).performClick()
            val screen = (chat as ChatDetailActivity).supportFragmentManager.fragments.filterIsInstance<ChatDetailFragment>().single()
            shadowOf(Looper.getMainLooper()).idle()
            val editor = screen.childFragmentManager.findFragmentByTag("RICH_TEXT_EDITOR") as RichEditorPageDialogFragment
            editor.requireView().findViewById<EditText>(R.id.et_title).setText("Agenda")
            editor.requireView().findViewById<EditText>(R.id.rich_edit_text).setText("1. Budget")
            editor.requireView().findViewById<View>(R.id.rich_input_send).performClick()
            shadowOf(Looper.getMainLooper()).idle() // the editor's broadcast reaches the chat screen
            val sent = bobClient.nextPost()
            // A rich text post is marked by its body_type.
            assertEquals("RICH_TEXT", sent.get("body_type").asString)
            assertTrue(sent.getAsJsonObject("body").toString().contains("Budget"))

            // Bob sends the same content back to Alice as a raw rich text message, so the app must
            // parse it into a RichTextChatMessage.
            bobClient.send(JsonObject().apply {
                addProperty("delivery_id", "rich-1"); addProperty("delivery_time", System.currentTimeMillis())
                addProperty("to", server.store.accountByLoginName("alice").user_id); addProperty("to_type", "USER"); addProperty("body_type", "RICH_TEXT")
                add("body", JsonObject().apply { addProperty("content", sent.getAsJsonObject("body").get("content").asString) })
            }.toString())
            // await polls until a message with that delivery id is among Bob's messages.
            val received = StartSupport.await { ChatSessionDataWrap.getInstance().getMessages(bob).firstOrNull { "rich-1" == it.deliveryId } }
            assertTrue(received is RichTextChatMessage)
        } finally {
            bobClient.close()
        }
    }

    @Test
    fun theChatsAndTheirMessagesAreReadBackAfterARestart() {
        // The screen is finished at once; only what got stored matters here.
        receiveFromBob(TextChatMessage().apply { text = "Lunch at noon?"; mMyName = "Bob" }).finish()
        // Waits until both the session and its one message are in the database, not just in
        // memory.
        StartSupport.waitUntil { null != SessionRepository.getInstance().querySessions().firstOrNull { bob == it.identifier && 1 == MessageRepository.getInstance().queryMessageCount(bob) } }
        // a restart: nothing in memory, the chat list reads the stored sessions back
        ChatSessionDataWrap.getInstance().clear()
        // With memory cleared, the name and message checked below can only come from what was
        // stored.
        ChatSessionDataWrap.getInstance().checkSessionListUpdate(false)
        assertEquals("Bob", ChatSessionDataWrap.getInstance().sessions.single { bob == it.identifier }.name)
        assertEquals(listOf("Lunch at noon?"), ChatSessionDataWrap.getInstance().getMessages(bob).map { (it as TextChatMessage).text })
    }


    @Test
    fun theChatInfoOfADiscussionAddsAndRemovesAMemberAndOpensRenameAndManagement() {
        // Carol has an account but is not in the discussion yet.
        val carol = server.store.createAccount("carol", "secret", "Carol")
        var created: Discussion? = null
        // Creates a discussion named Lunch with Bob; a network failure throws from the callback
        // and fails the test.
        DiscussionManager.getInstance().createDiscussion(getCtxApp(), listOf(ApiSettingSupport.contact(server.store.accountByLoginName("bob"))), "Lunch",
            null, null, null, false, object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) { created = discussion }
                override fun networkFail(errorCode: Int, errorMsg: String?) = throw AssertionError("create failed: $errorCode")
            })
        // await returns once the callback has set created.
        val team = StartSupport.await { created }.mDiscussionId
        val chat = Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(), team)).setup().get()
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        val info = Robolectric.buildActivity(ChatInfoActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        val grid = info.findViewById<GridView>(R.id.chat_info_user_list)
        // Members load after the screen is up, so wait for the grid to hold all four cells.
        StartSupport.waitUntil { 4 == grid.adapter.count }
        assertEquals(4, grid.adapter.count) // add, remove, Alice and Bob

        // Position 0, the add cell, starts the user picker. Its result is faked by putting Carol
        // in SelectedContactList and delivering RESULT_OK.
        grid.performItemClick(null, 0, 0)
        assertEquals(UserSelectActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
        SelectedContactList.setContactList(listOf(ApiSettingSupport.contact(carol)))
        shadowOf(info).receiveResult(Intent(info, UserSelectActivity::class.java), Activity.RESULT_OK, Intent())
        // Members are read from the server's stored discussion, as JSON text.
        fun members() = (server.store.table("discussions")[team] as JsonObject).toString()
        // Done once Carol is stored and the grid has grown to five cells.
        StartSupport.waitUntil { members().contains(carol.user_id) && 5 == grid.adapter.count }
        assertTrue(members().contains(carol.user_id))

        // Position 1 is the remove cell; after tapping it, Carol's cell is found among positions 2
        // onward by her id.
        grid.performItemClick(null, 1, 1)
        val carolItem = (2 until grid.adapter.count).single { (grid.adapter.getItem(it) as ShowListItem).id == carol.user_id }
        // getView builds a fresh view for Carol's cell; its remove button must be visible, and
        // clicking it must drop her from the server.
        grid.adapter.getView(carolItem, null, grid).findViewById<View>(R.id.user_remove).apply { assertEquals(View.VISIBLE, visibility) }.performClick()
        StartSupport.waitUntil { !members().contains(carol.user_id) }
        assertFalse(members().contains(carol.user_id))

        // The name area starts rename with this discussion; the manager area starts the management
        // screen.
        info.findViewById<View>(R.id.rl_chat_info_discussion_name_area).performClick()
        assertEquals(team, shadowOf(info).nextStartedActivity.getParcelableExtra<Discussion>("DISCUSSION_INFO")!!.mDiscussionId)
        info.findViewById<View>(R.id.rl_discussion_manager).performClick()
        assertEquals(DiscussionManagerActivity::class.java.name, shadowOf(info).nextStartedActivity.component!!.className)
    }

    @Test
    fun aSlashTypedFirstOffersTheChatsBotAndPutsItsPickedCommandIntoTheInput() {
        val bobAccount = server.store.accountByLoginName("bob")
        val org = server.store.createOrganization("Acme", server.store.accountByLoginName("alice").user_id).org_code
        // The bot app is written straight into the server's apps table, in the new organisation,
        // with one command for user chats.
        server.store.table("apps")["helper"] = JsonParser.parseString("""{"app_id":"helper","org_id":"$org","name":"Helper","avatar":"","robot":true,
            "bundles":[{"bundle_id":"helper-main"}],"commands":[{"app_id":"helper","name":"Weather","command":"/weather","scopes":["USER"]}]}""")
        // The app is then fetched with the org code just made current.
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
        val helper = AppManager.getInstance().let { it.getAppFromMultiResult(it.queryAppMultiResultSync(getCtxApp(), "helper", org, true, true)) }!!
        // Adds the bot to the chat with Bob, then refreshes the bots the user can reach, blocking
        // until both finish.
        runBlocking {
            BotManager.addBot(getCtxApp(), helper.toBot(), SourceContext(null, null, null, bob, bobAccount.domain_id, ParticipantType.User)).first()
            BotManager.queryAllAccessBotAppsSuspend(false)
        }
        val chat = receiveFromBob(TextChatMessage().apply { text = "Will it rain?" })
        val input = chat.findViewById<EditText>(R.id.rich_edit_text)
        // A slash as the first character brings up the bot popup.
        input.setText("/")
        val pop = StartSupport.await { shadowOf(chat.application).latestPopupWindow?.contentView as? BotCommandPopView }
        // The single bot row, then the single command row, are picked in turn.
        rows(pop.findViewById(R.id.rvBot)).single().performClick()
        rows(pop.findViewById(R.id.rv_command_list)).single().performClick()
        // Waits until the input holds more than the slash.
        StartSupport.waitUntil { "/" != input.text.toString() }
        // The input reads @ and the bot name, then the command name, joined by a non-breaking
        // space.
        assertEquals("@Helper\u00a0Weather", input.text.toString())
    }
}
