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
import org.junit.Assert.assertNull
import org.junit.Before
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

    private lateinit var server: StandInServer
    private lateinit var bob: String

    @Before
    fun setUp() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        bob = server.store.accountByLoginName("bob").user_id
    }

    @After
    fun tearDown() {
        ImSocketService.closeConnection()
        ChatSessionDataWrap.getInstance().clear()
        server.stop()
    }

    /** Files a message from Bob as the live connection files it, and answers the chat screen with Bob. */
    private fun receiveFromBob(vararg messages: ChatPostMessage): Activity {
        val alice = server.store.accountByLoginName("alice").user_id
        messages.forEachIndexed { i, message ->
            message.deliveryId = "m$i"; message.deliveryTime = 100L + i
            message.from = bob; message.mFromType = ParticipantType.User; message.mFromDomain = "w6s"
            message.to = alice; message.mToType = ParticipantType.User; message.mToDomain = "w6s"
            ChatSessionDataWrap.getInstance().receiveMessageSync(message)
        }
        // read already, so that the chat screen sends no receipts that could outlive the test
        ChatSessionDataWrap.getInstance().readUnreadMessages(bob)
        return Robolectric.buildActivity(ChatDetailActivity::class.java, ChatDetailActivity.getIntent(getCtxApp(), bob)).setup().get()
    }

    private fun rows(list: RecyclerView): List<View> {
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun find(view: View, check: (View) -> Boolean): View? =
        if (check(view)) view else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), check) } }

    private fun findText(view: View, text: String) = find(view) { it is TextView && text == it.text.toString() }

    @Test
    fun aReceivedLocationAndStickerOpenTheirScreens() {
        val location = ShareChatMessage().apply {
            mShareType = ShareChatMessage.ShareType.Loc.toString()
            mArticleItem.mAoi = "People's Square"; mArticleItem.mLongitude = 121.47; mArticleItem.mLatitude = 31.23
        }
        val sticker = StickerChatMessage().apply { themeName = "cats"; stickerName = "wave" }
        val chat = receiveFromBob(location, sticker)
        val items = rows(chat.findViewById(R.id.chat_detail_list_view))
        items[0].findViewById<View>(R.id.ll_chat_left_content).performClick()
        val map = Robolectric.buildActivity(ShowLocationActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        assertEquals("People's Square", map.findViewById<TextView>(R.id.tv_address_name).text.toString())
        items[1].findViewById<View>(R.id.ll_chat_left_content).performClick()
        val large = shadowOf(chat).nextStartedActivity
        assertEquals(StickerViewActivity::class.java.name, large.component!!.className)
        assertEquals("wave", (large.getSerializableExtra(StickerViewActivity.STICKER_MESSAGE) as StickerChatMessage).stickerName)
    }

    @Test
    fun aWordFromTheChatInfoFindsTheMessageAndOpensTheChatAtIt() {
        val chat = receiveFromBob(TextChatMessage().apply { text = "Lunch at noon?" }, TextChatMessage().apply { text = "See you" })
        chat.findViewById<View>(R.id.title_bar_common_title).performClick()
        val info = Robolectric.buildActivity(ChatInfoActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        info.findViewById<View>(R.id.group_search_chat_content).performClick()
        val search = Robolectric.buildActivity(SearchChatContentActivity::class.java, shadowOf(info).nextStartedActivity).setup().get()

        search.findViewById<EditText>(R.id.et_title).setText("lunch")
        val found = rows(search.findViewById(R.id.rl_msg_list))
        assertNull(found.firstNotNullOfOrNull { findText(it, "See you") })
        found.single { null != findText(it, "Lunch at noon?") }.performClick()
        val opened = shadowOf(search).nextStartedActivity
        assertEquals(bob, opened.getStringExtra(ChatDetailActivity.IDENTIFIER))
        assertEquals("m0", opened.getStringExtra(ChatDetailActivity.DATA_MESSAGE_ID))
    }

    @Test
    fun twoForwardedMessagesReachTheChatPickedForThem() {
        val chat = receiveFromBob(TextChatMessage().apply { text = "Hi" })
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = RawImClient(server, server.store.issueToken(server.store.accountByLoginName("bob")).access_token, bob)
        try {
            forwardFavoritesAsMessage(chat, listOf("first", "second").map { TextChatMessage().apply { text = it } })
            val pick = Robolectric.buildActivity(TransferMessageActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
            rows(pick.findViewById(R.id.rl_msg_list)).first { null != findText(it, bob) }.performClick()
            (ShadowDialog.getLatestDialog() as ForwardMessageDialog).findViewById<View>(R.id.tvSend).performClick()
            assertEquals(listOf("first", "second"), (1..2).map { bobClient.nextPost().getAsJsonObject("body").get("content").asString })
        } finally {
            bobClient.close()
        }
    }

    @Test
    fun receivedSentAndWithdrawnMessagesTakeTheirItemsAndSelectModePicksByATap() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val messages = listOf(ChatSendType.RECEIVER, ChatSendType.SENDER, ChatSendType.RECEIVER).map { side -> TextChatMessage().apply { text = "t"; chatSendType = side } }
        messages[2].chatStatus = ChatStatus.UnDo
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = ChatDetailListAdapterV2(activity, messages, Session(bob, SessionType.User), null).apply {
                setChatModeListener(object : ChatModeListener { override fun getChatModel() = ChatDetailFragment.ChatModel.SELECT })
            }
        }
        activity.setContentView(list)
        val items = rows(list)
        assertEquals(listOf(LeftTextChatItemView::class, RightTextChatItemView::class, UndoMessageItemView::class), items.map { it::class })
        assertNull(findText(items[2], "t"))
        items[1].findViewById<View>(R.id.ll_chat_right_content).performClick()
        assertEquals(listOf(false, true, false), messages.map { it.select })
    }
}
