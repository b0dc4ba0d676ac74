package com.velbevan.workplus.nanxing

import android.os.Parcel
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.modules.bing.activity.BingDetailActivityV2
import com.selnotro.atwork.modules.bing.activity.BingMainActivity
import com.selnotro.atwork.modules.bing.activity.NewBingActivity
import com.selnotro.atwork.modules.bing.activity.NewBingActivityV2
import com.selnotro.atwork.modules.bing.fragment.NewBingFragment
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.w6s.model.bing.BingHyperlink
import com.w6s.model.bing.BingMember
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Job 8 from the launcher: Alice signs in, opens the bing entry of the Chat tab, writes a new text
 * bing, picks Bob and Carol as its receivers (sending with no receiver sends nothing), lets only her see
 * replies and sends it: the server holds the text bing for them; Carol confirms it and Alice's list marks
 * it; Bob opens it, which confirms it, and sees that Alice sent it; his reply stays when he opens it
 * again; Carol sees only her own, and Alice sees both, then recalls it from the detail's "more".
 */
@RunWith(StartRunner::class)
class BingSendJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol", "dave:secret:Dave")
    private val server get() = standIn.server

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the detail's replies show below its header
    fun aTextBingFromTheChatTabReachesBob() {
        val store = server.store
        val bob = store.accountByLoginName("bob")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()

        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.bing)) })
        val bings = StartSupport.next()
        assertEquals(BingMainActivity::class.java, bings.javaClass)
        // the list's "more" offers its search
        bings.findViewById<View>(R.id.vBingMainTitle).findViewById<View>(R.id.title_bar_common_right_img).performClick()
        assertTrue(null != StartSupport.findText(shadowOf(bings.application).latestPopupWindow.contentView, bings.getString(R.string.bing_search)))
        bings.findViewById<View>(R.id.fabNewBing).performClick()
        val newBing = StartSupport.next()
        assertEquals(NewBingActivityV2::class.java, newBing.javaClass)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(newBing.isFinishing)
        newBing.findViewById<EditText>(R.id.etNewBingContent).setText("Server room at 3")
        // the device's Back asks first whether to give it up, and Cancel keeps the screen with what was typed
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { newBing.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        val giveUp = StartSupport.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { null != StartSupport.findText(it, newBing.getString(R.string.bing_giveup_edit_tip)) } }
        StartSupport.findText(giveUp, newBing.getString(android.R.string.cancel))!!.performClick()
        assertFalse(newBing.isFinishing)
        val send = newBing.findViewById<View>(R.id.vNewBingTitle).findViewById<View>(R.id.title_bar_common_right_text)
        send.performClick()
        StartSupport.waitUntil(StartSupport.notScaled(Duration.ofSeconds(8))) { false == store.table("bings").isEmpty() }
        assertTrue(store.table("bings").isEmpty())

        newBing.findViewById<View>(R.id.tvSendTo).performClick()
        val pick = shadowOf(newBing).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(UserSelectActivity::class.java, pick.intent).setup().get()
        StartSupport.tapContact(StartSupport.await { picker.findViewById(R.id.rvEmployeeTree) }, "Bob")
        StartSupport.tapContact(picker.findViewById(R.id.rvEmployeeTree), "Carol")
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(newBing).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        newBing.findViewById<View>(R.id.textSendBy).performClick()
        StartSupport.await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartSupport.findText(it, newBing.getString(R.string.bing_send_by_condition)) } }.performClick()
        send.performClick()

        val sent = StartSupport.await { store.table("bings").values.firstOrNull() as JsonObject? }
        assertEquals("TEXT", sent.get("content_type").asString)
        assertEquals("Server room at 3", sent.getAsJsonObject("content").get("content").asString)
        assertEquals("unicast", sent.get("reply_policy").asString)
        assertEquals(listOf(bob.user_id, store.accountByLoginName("carol").user_id, store.accountByLoginName("alice").user_id),
            sent.getAsJsonArray("members").map { it.asJsonObject.getAsJsonObject("id").get("member_id").asString })

        // Alice's list shows it once her app has the server's answer to her send; Carol confirms only then (that answer, handled after her confirm, put back the unconfirmed bing)
        StartSupport.await { StartSupport.findText(bings.window.decorView, "Server room at 3") }
        // Carol confirms it on her phone: Alice's list, open, marks one of the two confirmed
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "confirm-bing/" + sent.get("bing_id").asString + "?access_token=" + store.issueToken(store.accountByLoginName("carol")).access_token, "{}")
        fun marked() = true == bings.findViewById<TextView>(R.id.tvBingStatusTitle3)?.text?.endsWith(bings.getString(R.string.bing_someone_unread, "1"))
        StartSupport.waitUntil { marked() }
        assertTrue(marked())
        // the row names its first receiver, and counts the two
        assertEquals("Bob", bings.findViewById<TextView>(R.id.tvBingStatusTitle2).text.toString())
        assertTrue(bings.findViewById<TextView>(R.id.tvBingStatusTitle3).text.startsWith("and others, 2 in all"))
        // Alice replies before Bob opens it: he sees her one reply once
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "reply-bing/" + sent.get("bing_id").asString + "/text?access_token=" + store.issueToken(store.accountByLoginName("alice")).access_token, "{\"content\": \"Bring the keys\"}")

        // Bob's side (his list shows it: BingMainScreenJobTest): opening it confirms it, and its receivers row lists him as confirmed
        ApiSettingSupport.signIn(bob, "secret")
        shadowOf(newBing.application).clearNextStartedActivities()
        BingDetailActivityV2.startActivity(newBing, sent.get("bing_id").asString)
        val detailScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!)
        val detail = detailScreen.get()
        fun bobConfirmed() = sent.getAsJsonArray("members").any { bob.user_id == it.asJsonObject.getAsJsonObject("id").get("member_id").asString && it.asJsonObject.get("confirmed").asBoolean }
        StartSupport.waitUntil { bobConfirmed() }
        assertTrue(bobConfirmed())
        // its header names the sender
        val sender = detail.findViewById<View>(R.id.vHeader).findViewById<TextView>(R.id.tvUserName)
        StartSupport.waitUntil { "Alice" == sender.text.toString() }
        assertEquals("Alice", sender.text.toString())
        // its avatar shows, and the replies list the two who confirmed it by name
        StartSupport.await { detail.findViewById<View>(R.id.vHeader).findViewById<ImageView>(R.id.ivAvatar).drawable }
        val carolsRow = StartSupport.await { StartSupport.findText(detail.findViewById(R.id.vpBingReply), "Carol") }
        // newest first: Alice's reply, made after Carol confirmed, stands above Carol's confirmation
        val all = generateSequence(carolsRow) { it.parent as? View }.first { it is RecyclerView } as RecyclerView
        fun rowOf(text: String) = all.getChildAdapterPosition(generateSequence(StartSupport.await { StartSupport.findText(all, text) }) { it.parent as View }.first { it.parent === all })
        assertTrue(rowOf("Bring the keys") < rowOf("Carol"))
        detail.findViewById<View>(R.id.tvReceiver).performClick()
        val pages = StartSupport.next().findViewById<ViewPager>(R.id.vpBingReadUnread)
        assertTrue(StartSupport.await { pages.adapter }.getPageTitle(0).toString().endsWith("(2)"))

        // Bob replies, leaves and opens it again: his reply is still there; Alice, from her bing list, sees it too
        val input = detail.findViewById<ChatDetailInputView>(R.id.vBingChatDetailInputView)
        input.emojiIconEditText.setText("On my way")
        StartSupport.findText(input, detail.getString(R.string.common_send_action)).performClick()
        StartSupport.await { StartSupport.findText(detail.findViewById(R.id.vpBingReply), "On my way") }
        fun replies(screen: android.app.Activity) = screen.findViewById<TabLayout>(R.id.tlBingReply).getTabAt(1)!!.customView!!.findViewById<TextView>(R.id.bingUnreadNum).text.toString()
        StartSupport.waitUntil { "2" == replies(detail) }
        assertEquals("2", replies(detail))
        detail.findViewById<View>(R.id.title_bar_common_back).performClick()
        assertTrue(detail.isFinishing)
        shadowOf(newBing.application).clearNextStartedActivities()
        BingDetailActivityV2.startActivity(newBing, sent.get("bing_id").asString)
        val againScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!)
        val again = againScreen.get()
        assertTrue(StartSupport.await { StartSupport.findText(again.findViewById(R.id.vpBingReply), "On my way") }.isShown)
        // Bob's screens go before Carol signs in on this device: a fetch of theirs landing late would store his replies as hers
        listOf(detailScreen, againScreen).forEach { it.pause().stop().destroy() }
        // Carol's replies reach Alice alone, and Bob's do not reach her
        ApiSettingSupport.signIn(store.accountByLoginName("carol"), "secret")
        shadowOf(newBing.application).clearNextStartedActivities()
        BingDetailActivityV2.startActivity(newBing, sent.get("bing_id").asString)
        val carolsScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!)
        val carols = carolsScreen.get()
        val carolInput = carols.findViewById<ChatDetailInputView>(R.id.vBingChatDetailInputView)
        carolInput.emojiIconEditText.setText("Stuck in traffic")
        StartSupport.findText(carolInput, carols.getString(R.string.common_send_action)).performClick()
        StartSupport.await { StartSupport.findText(carols.findViewById(R.id.vpBingReply), "Stuck in traffic") }
        assertEquals(null, StartSupport.findText(carols.findViewById(R.id.vpBingReply), "On my way"))
        // (and Carol's before Alice signs in again)
        carolsScreen.pause().stop().destroy()
        ApiSettingSupport.signIn(store.accountByLoginName("alice"), "secret")
        shadowOf(newBing.application).clearNextStartedActivities()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(bings.window.decorView, "Server room at 3") })
        val hers = StartSupport.next()
        assertTrue(StartSupport.await { StartSupport.findText(hers.findViewById(R.id.vpBingReply), "On my way") }.isShown)
        assertTrue(StartSupport.await { StartSupport.findText(hers.findViewById(R.id.vpBingReply), "Stuck in traffic") }.isShown)
        // each of the three replies counts once
        StartSupport.waitUntil { "3" == replies(hers) }
        assertEquals("3", replies(hers))
        // her detail and its Edit count the two receivers, and with Dave added in its picker the three
        assertEquals("Receivers: Bob and others, 2 in all", hers.findViewById<TextView>(R.id.tvReceiver).text.toString())
        hers.findViewById<View>(R.id.vBingDetailTitle).findViewById<View>(R.id.title_bar_common_right_img).performClick()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(shadowOf(hers.application).latestPopupWindow.contentView, hers.getString(R.string.bing_edit)) })
        val edit = StartSupport.next()
        assertEquals("To Bob and others, 2 in all", edit.findViewById<TextView>(R.id.tvSendTo).text.toString())
        edit.findViewById<View>(R.id.tvSendTo).performClick()
        val add = shadowOf(edit).nextStartedActivityForResult
        val adder = Robolectric.buildActivity(UserSelectActivity::class.java, add.intent).setup().get()
        StartSupport.tapContact(StartSupport.await { adder.findViewById(R.id.rvEmployeeTree) }, "Dave")
        adder.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(edit).receiveResult(add.intent, shadowOf(adder).resultCode, shadowOf(adder).resultIntent)
        assertEquals("To Bob and others, 3 in all", edit.findViewById<TextView>(R.id.tvSendTo).text.toString())
        // Alice recalls it from the detail's "more": the server closes it
        hers.findViewById<View>(R.id.vBingDetailTitle).findViewById<View>(R.id.title_bar_common_right_img).performClick()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(shadowOf(hers.application).latestPopupWindow.contentView, hers.getString(R.string.bing_rollback)) })
        StartSupport.waitUntil { true == sent.get("closed")?.asBoolean }
        assertTrue(sent.get("closed").asBoolean)
    }

    /** The new bing screen turned (or brought back) while its send-time and send-by popups show stays up, and they close. */
    @Test
    fun theNewBingScreenTurnedWithItsPopupsOpen() {
        ApiSettingSupport.signIn(server.store.accountByLoginName("alice"), "secret")
        val screen = Robolectric.buildActivity(NewBingActivityV2::class.java).setup()
        fun popup(id: Int) = ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && null != it.findViewById<View>(id) }
        screen.get().findViewById<View>(R.id.textSendBy).performClick()
        StartSupport.await { popup(R.id.wsSendOther) }
        // a send time is picked, and a second tap opens its popup (change or clear it)
        screen.get().findViewById<View>(R.id.tvSendOnTime).performClick()
        val picker = StartSupport.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        StartSupport.findText(picker.window!!.decorView, screen.get().getString(R.string.ok))!!.performClick()
        screen.get().findViewById<View>(R.id.tvSendOnTime).performClick()
        StartSupport.await { popup(R.id.tvSendTime) }

        screen.recreate()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertFalse(screen.get().isFinishing)
        // the popups can't come back with the time, state and actions of the screen that opened them
        assertEquals(null, popup(R.id.tvSendTime))
        assertEquals(null, popup(R.id.wsSendOther))
    }

    /** A link handed to the first new bing screen (as sharing an article does) is kept for its bing. */
    @Test
    fun aLinkHandedToTheFirstNewBingScreenIsKept() {
        ApiSettingSupport.signIn(server.store.accountByLoginName("alice"), "secret")
        val screen = Robolectric.buildActivity(NewBingActivity::class.java).setup().get()
        NewBingFragment.refreshLink(BingHyperlink(linkUrl = "https://example.org/drill", linkTitle = "Fire drill"))
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, (screen.supportFragmentManager.fragments.single() as NewBingFragment).linkCount)
    }

    /** A receiver handed over in a parcel (the edit screen's intent) keeps who they are. */
    @Test
    fun aReceiverKeepsNameAndIdsThroughAParcel() {
        val member = BingMember(role = "receiver").apply { userId = "u-bob"; domainId = "w6s"; mShowName = "Bob"; mAvatar = "avatar-bob" }
        val parcel = Parcel.obtain()
        member.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = BingMember.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(listOf("Bob", "u-bob", "w6s", "avatar-bob", "receiver"), listOf(back.name, back.getId(), back.getDomainId(), back.getAvatar(), back.role))
    }
}
