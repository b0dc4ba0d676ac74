package com.velbevan.workplus.nanxing

import android.app.AlertDialog
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.MessageItemPopUpHelp
import com.selnotro.atwork.component.WorkplusBottomPopDialog
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.workplus.nanxing.StartSupport.leftIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Jobs 6, 9 and 11 from the launcher: Alice signs in, opens her chat with Bob from the contacts tab and
 * sends him a text (an empty input sends nothing), which reaches him; his answer shows in her chat,
 * and its long-press menu pins it for the chat on the server and translates it; her text that Bob pins shows in
 * the chat's pins, and his agenda that he pins shows its mark in her open chat at once, until she unpins it from
 * its row's "more" in the pins; his pins leave her scrolled-up chat where she was, and "Show in chat" opens it at
 * her text. Signed out and in again,
 * a new text of his arrives before she opens the chat, which shows it after the stored history, and
 * one he sends as his connection closes reaches her too.
 */
@RunWith(StartRunner::class)
class ChatJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob")
    private val server get() = standIn.server

    @Test
    fun aTextReachesBobAndHisAnswerIsPinnedFromItsMenu() {
        val store = server.store
        val alice = store.accountByLoginName("alice")
        val bob = store.accountByLoginName("bob")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        val chat = StartSupport.openChatWith(main, "Bob")
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val bobClient = RawImClient(server, store.issueToken(bob).access_token, bob.user_id)
        try {
            val send = chat.findViewById<View>(R.id.rich_input_send)
            send.performClick()
            assertTrue(ChatSessionDataWrap.getInstance().getMessages(bob.user_id).isEmpty())
            chat.findViewById<EditText>(R.id.rich_edit_text).setText("Lunch at noon?")
            send.performClick()
            val lunch = bobClient.nextPost()
            assertEquals("Lunch at noon?", lunch.getAsJsonObject("body").get("content").asString)

            bobClient.send(JsonObject().apply {
                addProperty("delivery_id", "answer-1"); addProperty("delivery_time", System.currentTimeMillis())
                addProperty("to", alice.user_id); addProperty("to_type", "USER"); addProperty("body_type", "TEXT")
                add("body", JsonObject().apply { addProperty("content", "Yes, at the canteen") })
            }.toString())
            val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
            val answer = StartSupport.await {
                list.measure(0, 0); list.layout(0, 0, 480, 1600)
                (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { null != StartSupport.findText(it, "Yes, at the canteen") }
            }
            // job 6: her own message on the right with her avatar at the edge, his on the left after his avatar
            val sent = (0 until list.childCount).map { list.getChildAt(it) }.first { null != StartSupport.findText(it, "Lunch at noon?") }
            val sentAvatar = sent.findViewById<View>(R.id.chat_right_text_avatar)
            assertTrue(leftIn(list, sent.findViewById(R.id.ll_chat_right_content)) < leftIn(list, sentAvatar) && leftIn(list, sentAvatar) + sentAvatar.width > list.width - 40)
            val answerAvatar = answer.findViewById<View>(R.id.chat_left_text_avatar)
            assertTrue(leftIn(list, answerAvatar) < 40 && leftIn(list, answerAvatar) < leftIn(list, answer.findViewById(R.id.ll_chat_left_content)))

            assertTrue(answer.findViewById<View>(R.id.ll_chat_left_content).performLongClick())
            StartSupport.waitUntil { null != shadowOf(chat.application).latestPopupWindow } // (the menu shows 50 ms after the press)
            val menu = shadowOf(chat.application).latestPopupWindow.contentView
            StartSupport.tapRow(StartSupport.findText(menu, MessageItemPopUpHelp.PIN_ITEM)!!)
            StartSupport.waitUntil { store.table("pins").values.any { it.toString().contains("\"answer-1\"") } }
            assertTrue(store.table("pins").values.any { it.toString().contains("\"answer-1\"") })

            // job 11: the shipped configuration's translation service (the stand-in's) translates the answer from the same menu
            answer.findViewById<View>(R.id.ll_chat_left_content).performLongClick()
            StartSupport.waitUntil { menu !== shadowOf(chat.application).latestPopupWindow.contentView }
            StartSupport.tapRow(StartSupport.findText(shadowOf(chat.application).latestPopupWindow.contentView, MessageItemPopUpHelp.TRANSLATE_ITEM)!!)
            val translated = StartSupport.await { ShadowDialog.getLatestDialog() as? AlertDialog }
            assertEquals("[en] Yes, at the canteen", shadowOf(translated).message.toString())

            // job 9: Bob pins her text and his agenda on his side; the agenda in her open chat shows its pin mark at once, and her chat's pins list both
            bobClient.send(JsonObject().apply {
                addProperty("delivery_id", "agenda-1"); addProperty("delivery_time", System.currentTimeMillis())
                addProperty("to", alice.user_id); addProperty("to_type", "USER"); addProperty("body_type", "RICH_TEXT")
                add("body", JsonObject().apply { addProperty("content", """{"title":"Agenda","content":[[{"tag":"text","text":"1. Budget"}],[{"tag":"text","text":"2. Hiring","style":{"bold":true}}],[{"tag":"a","text":"3. Office move","href":"https://example.com/move"}]]}""") })
            }.toString())
            val agendaMark = { StartSupport.findText(list, "Agenda")?.let { rowOf(list, it).findViewById<View>(R.id.view_pin) } }
            assertEquals(View.GONE, StartSupport.await(agendaMark).visibility)
            // job 6: his 13 notes bring her chat to its end, past the agenda; she scrolls up, and his pins below leave her there
            (1..13).forEach { bobClient.sendText("note-$it", alice.user_id, "USER", "Note $it") }
            StartSupport.waitUntil(Duration.ofSeconds(30)) { null != StartSupport.findText(list, "Note 13") }
            assertNull(agendaMark())
            list.scrollBy(0, -100000)
            for ((id, type) in listOf(lunch.get("delivery_id").asString to "TEXT", "agenda-1" to "RICH_TEXT")) {
                HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "pin-message?access_token=" + store.issueToken(bob).access_token,
                    """{"owner_id":"${alice.user_id}","delivery_id":"$id","body_type":"$type"}""")
            }
            StartSupport.waitUntil { View.VISIBLE == agendaMark()?.visibility && "Pinned for me by Bob" == agendaMark()!!.findViewById<TextView>(R.id.pin_flag).text.toString() }
            assertEquals("Pinned for me by Bob", agendaMark()!!.findViewById<TextView>(R.id.pin_flag).text.toString())
            chat.findViewById<View>(R.id.title_bar_common_title).performClick()
            StartSupport.next().findViewById<View>(R.id.group_pin_message).performClick()
            val pinsScreen = StartSupport.next() as FragmentActivity
            val pins = pinsScreen.findViewById<RecyclerView>(R.id.rv_pin_message_list)
            StartSupport.await { pins.measure(0, 0); pins.layout(0, 0, 480, 1600); StartSupport.findText(pins, "Lunch at noon?") }
            // the agenda row's "more" (a finger's size, with its art) → View details shows it as the chat does, line by line with its bold and link; → Unpin → OK: the server drops the pin, the row and the chat's mark go
            val more = StartSupport.await { StartSupport.findText(pins, "Agenda") }.let { rowOf(pins, it).findViewById<ImageView>(R.id.iv_more) }
            assertTrue(more.width >= 40 && more.height >= 40 && null != more.drawable)
            more.performClick()
            val agendaMenu = StartSupport.await { pinsScreen.supportFragmentManager.fragments.firstOrNull { it is WorkplusBottomPopDialog }?.view }
            StartSupport.await { StartSupport.findText(agendaMenu, MessageItemPopUpHelp.PIN_JUMP_NEW_CHAT) }.performClick()
            val agenda = StartSupport.next()
            val lines = listOf("Agenda", "1. Budget", "2. Hiring", "3. Office move").map { line -> StartSupport.await { StartSupport.findText(agenda.window.decorView, line) } as TextView }
            assertNull(StartSupport.findText(agenda.window.decorView, "...全文"))
            // its parts hold no empty views, so each line stands less than a text line below the end of the one above
            val top = { v: View -> IntArray(2).also { v.getLocationInWindow(it) }[1] }
            lines.zipWithNext { a, b -> assertTrue(top(b) - top(a) - a.height < a.lineHeight) }
            assertTrue((lines[2].text as Spanned).getSpans(0, 9, StyleSpan::class.java).any { Typeface.BOLD == it.style } && (lines[3].text as Spanned).getSpans(0, 14, ClickableSpan::class.java).isNotEmpty())
            agenda.findViewById<View>(R.id.title_bar_common_back).performClick()
            more.performClick()
            val pinMenu = StartSupport.await { pinsScreen.supportFragmentManager.fragments.filterIsInstance<WorkplusBottomPopDialog>().lastOrNull()?.view?.takeIf { it !== agendaMenu } }
            StartSupport.findText(pinMenu, MessageItemPopUpHelp.UNPIN)!!.performClick()
            StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
            StartSupport.waitUntil { View.GONE == agendaMark()?.visibility && null == StartSupport.findText(pins, "Agenda") }
            assertEquals(View.GONE, agendaMark()!!.visibility)
            assertTrue(store.table("pins").values.none { it.toString().contains("agenda-1") } && null != StartSupport.findText(pins, "Lunch at noon?"))
            // "View details" of her pinned answer opens it under the common title bar: its sender's name, the back arrow
            rowOf(pins, StartSupport.await { pins.measure(0, 0); pins.layout(0, 0, 480, 1600); StartSupport.findText(pins, "Yes, at the canteen") }).findViewById<View>(R.id.iv_more).performClick()
            val answerMenu = StartSupport.await { pinsScreen.supportFragmentManager.fragments.filterIsInstance<WorkplusBottomPopDialog>().lastOrNull()?.view?.takeIf { it !== pinMenu && it !== agendaMenu } }
            StartSupport.await { StartSupport.findText(answerMenu, MessageItemPopUpHelp.PIN_JUMP_NEW_CHAT) }.performClick()
            val details = StartSupport.next()
            assertEquals("Bob", details.findViewById<TextView>(R.id.title_bar_common_title).text.toString())
            details.findViewById<View>(R.id.title_bar_common_back).performClick()
            assertTrue(details.isFinishing)
            // "Show in chat" of her text, the first of the chat's 16 messages, opens the chat with it in view
            StartSupport.findText(pins, "Lunch at noon?")!!.let { rowOf(pins, it).findViewById<View>(R.id.iv_more) }.performClick()
            val lunchMenu = StartSupport.await { pinsScreen.supportFragmentManager.fragments.filterIsInstance<WorkplusBottomPopDialog>().lastOrNull()?.view?.takeIf { it !== pinMenu && it !== answerMenu && it !== agendaMenu } }
            StartSupport.findText(lunchMenu, MessageItemPopUpHelp.PIN_JUMP_TO_CHAT)!!.performClick()
            assertNotNull(StartSupport.findText(StartSupport.next().findViewById(R.id.chat_detail_list_view), "Lunch at noon?"))

            // job 6 after a new sign-in: his next text comes before she opens the chat, which still shows the history
            (main as MainActivity).selectTab("me")
            StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
            StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
            assertEquals(StartSupport.LOGIN_ACTIVITY, StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!.component!!.className)
            val again = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
            StartSupport.waitUntil { ImSocketService.isConnected() }
            bobClient.sendText("answer-2", alice.user_id, "USER", "Fine, see you")
            StartSupport.tapRow(StartSupport.await { StartSupport.findText(again.window.decorView, "Fine, see you") })
            val history = StartSupport.next().findViewById<RecyclerView>(R.id.chat_detail_list_view)
            StartSupport.waitUntil { history.measure(0, 0); history.layout(0, 0, 480, 1600); null != StartSupport.findText(history, "Fine, see you") }
            history.scrollBy(0, -100000)
            listOf("Lunch at noon?", "Yes, at the canteen").forEach { assertNotNull(it, StartSupport.findText(history, it)) }

            // job 6: a text Bob sends as his phone's connection closes (the server's echo to it fails) still reaches her
            bobClient.sendText("answer-3", alice.user_id, "USER", "On my way")
            bobClient.drop()
            StartSupport.waitUntil { history.measure(0, 0); history.layout(0, 0, 480, 1600); null != StartSupport.findText(history, "On my way") }
            assertNotNull(StartSupport.findText(history, "On my way"))
        } finally {
            bobClient.close()
        }
    }

    /** The list's row that holds this view. */
    private fun rowOf(list: RecyclerView, view: View): View = if (list === view.parent) view else rowOf(list, view.parent as View)
}
