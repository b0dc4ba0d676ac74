package com.velbevan.workplus.nanxing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.wallet_1.activity.RedEnvelopeDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import standin.server.MediaEndpoints
import standin.server.RedPacketEndpoints
import java.io.ByteArrayOutputStream
import java.io.File
import java.time.Duration

/**
 * Job 18 from the launcher: a red envelope given from a chat's "+" panel, in a cover picked on its Covers (their pictures show), waits for its payment (the
 * stand-in server has no payment provider: this test pays it), then shows in the colleague's chat,
 * who opens it (its Open control shows its word), takes the money, and finds it in the Me tab's
 * wallet among the envelopes received; the giver finds it among those sent.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    private val server get() = standIn.server

    @Test
    @Config(qualifiers = "w360dp-h780dp") // a phone's screen: the covers' first screen shows two rows
    fun giveARedEnvelopeInAChatAndTheColleagueTakesIt() {
        val store = server.store
        online()
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()

        val chat = StartSupport.openChatWith(main, "Bob")
        StartSupport.findText(chat.findViewById(R.id.chat_detail_input_include), "+")!!.performClick()
        StartSupport.findText(chat.findViewById(R.id.chat_detail_chat_more_view), chat.getString(R.string.red_envelope_str))!!.performClick()
        val give = StartSupport.next()
        // the fields say what they take, and Give is a button
        assertEquals(give.getString(R.string.input_give_red_envelope_amount), give.findViewById<EditText>(R.id.et_red_envelope_amount).hint)
        assertEquals(give.getString(R.string.give_red_envelope_congratulations_hint), give.findViewById<EditText>(R.id.et_red_envelope_blessing_words).hint)
        assertNotNull(give.findViewById<View>(R.id.tv_give).background)
        // its cover row opens the covers; a cover's detail applies it by its word
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(30, 50, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val coverPicture = MediaEndpoints.keep(store, "cover.png", png.toByteArray()).id
        val autumn = RedPacketEndpoints.putCover(store, store.accountByLoginName("alice").domain_id, "Autumn", coverPicture, "m-autumn-open")
        RedPacketEndpoints.putCover(store, store.accountByLoginName("alice").domain_id, "Winter", coverPicture, "m-winter-open")
        StartSupport.tapRow(StartSupport.findText(give.window.decorView, give.getString(R.string.red_envelope_cover))!!)
        val covers = StartSupport.next() as FragmentActivity
        // the default cover and the two of the domain show on the first screen, with their pictures
        val tiles = covers.findViewById<RecyclerView>(R.id.recycler_red_envelope_covers)
        StartSupport.waitUntil { blueIn(coverOf(tiles, "Autumn")) && blueIn(coverOf(tiles, "Winter")) }
        assertTrue(blueIn(coverOf(tiles, "Autumn")) && blueIn(coverOf(tiles, "Winter")) && tiles.getChildAt(2).bottom <= tiles.height)
        // in their own shape (30 by 50), not stretched over the tile
        assertEquals(0.6, blueShape(coverOf(tiles, "Autumn")), 0.1)
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(covers.window.decorView, "Autumn") })
        val detail = StartSupport.await { covers.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("cover_detail_dialog")?.view }
        StartSupport.waitUntil { blueIn(coverOf(detail, "Autumn")) }
        assertTrue(blueIn(coverOf(detail, "Autumn")))
        assertEquals(0.6, blueShape(coverOf(detail, "Autumn")), 0.1)
        // its title and Use read (4.5:1)
        listOf(R.string.red_envelope_cover, R.string.use_red_envelope_cover).forEach { reads(StartSupport.findText(detail, covers.getString(it))) }
        nextTap()
        StartSupport.findText(detail, covers.getString(R.string.use_red_envelope_cover))!!.performClick()
        shadowOf(give).receiveResult(covers.intent, Activity.RESULT_OK, shadowOf(covers).resultIntent)
        give.findViewById<EditText>(R.id.et_red_envelope_blessing_words).setText("For the team")
        give.findViewById<EditText>(R.id.et_red_envelope_amount).setText("5.00")
        StartSupport.waitUntil { give.findViewById<View>(R.id.tv_give).isEnabled }
        nextTap()
        give.findViewById<View>(R.id.tv_give).performClick()
        StartSupport.waitUntil { store.table("red-packets").isNotEmpty() && null != ShadowToast.getLatestToast() }
        val packet = store.table("red-packets").values.single() as JsonObject
        assertEquals(500L, packet.get("amount").asLong)
        assertEquals(false, packet.get("paid").asBoolean)
        assertEquals(autumn.getAsJsonObject("transaction_cover_id").get("id").asString, packet.get("cover").asString)

        // the payment provider reports it paid; the server puts the envelope into the chat
        packet.addProperty("paid", true)
        RedPacketEndpoints.announcePaid(server, packet.get("id").asString)
        // and in her open chat it is drawn in its cover at once
        StartSupport.waitUntil { blueIn(chat.findViewById(R.id.iv_red_envelope_background)) }
        assertTrue(blueIn(chat.findViewById(R.id.iv_red_envelope_background)))
        // her wallet lists it among the envelopes sent
        val sent = "5.00" + main.getString(R.string.red_envelope_unit)
        nextTap()
        val given = walletRecords(main as MainActivity, R.id.rl_red_envelope_send)
        StartSupport.waitUntil { null != StartSupport.findText(given.window.decorView, sent) }
        assertNotNull(StartSupport.findText(given.window.decorView, sent))
        headNames(given, R.string.v29_red_envelopes_sent, "1", R.id.view_indicator_3)
        // its head swiped to the envelopes received (she has none): the page says so, under the head's one marker
        given.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewpager_red_envelope_records).currentItem = 0
        StartSupport.waitUntil { true == StartSupport.findText(given.window.decorView, given.getString(R.string.no_data_temp))?.isShown }
        assertTrue(StartSupport.findText(given.window.decorView, given.getString(R.string.no_data_temp))!!.isShown)
        assertEquals(1, markers(given.window.decorView))

        ApiSettingSupport.signOut()
        val bobMain = StartSupport.launch(StartSupport.signIn("bob", "secret")).get() as MainActivity
        val bobChat = StartSupport.openChatWith(bobMain, "Alice")
        // the envelope is drawn in its cover
        StartSupport.waitUntil { blueIn(bobChat.findViewById(R.id.iv_red_envelope_background)) }
        assertTrue(blueIn(bobChat.findViewById(R.id.iv_red_envelope_background)))
        // a finger on the drawn envelope (its words) opens it
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(bobChat.window.decorView, "For the team") })
        val dialog = StartSupport.await { (bobChat as FragmentActivity).supportFragmentManager.findFragmentByTag("red_packet_dialog") }
        nextTap()
        val open = StartSupport.await { dialog.view?.findViewById<ImageView>(R.id.iv_red_envelope_open) }
        reads(StartSupport.findText(dialog.requireView(), bobChat.getString(R.string.detail)))
        // its Open control shows its word (read from the control's picture)
        val picture = File.createTempFile("open", ".png").apply { outputStream().use { open.drawable.toBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) } }
        assertEquals("Open", ProcessBuilder("tesseract", picture.path, "stdout").start().inputStream.reader().readText().trim())
        open.performClick()
        StartSupport.waitUntil { (packet.getAsJsonArray("collects")?.size() ?: 0) == 1 }
        assertEquals(store.accountByLoginName("bob").user_id, packet.getAsJsonArray("collects")[0].asJsonObject.get("user_id").asString)
        assertEquals(RedEnvelopeDetailActivity::class.java, StartSupport.next().javaClass)

        // the Me tab's wallet lists it among the envelopes received
        nextTap()
        val bills = walletRecords(bobMain, R.id.rl_red_envelope_receive)
        val received = "+5.00" + bills.getString(R.string.red_envelope_unit)
        StartSupport.waitUntil { null != StartSupport.findText(bills.window.decorView, received) }
        assertEquals(received, (StartSupport.findText(bills.window.decorView, received) as android.widget.TextView).text.toString())
        headNames(bills, R.string.v29_red_envelopes_received, "1", R.id.view_indicator_1)
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp")
    fun aLuckyEnvelopeInAGroupIsSharedAndEachAccountSeesItsOwnState() {
        val store = server.store
        online()
        val (alice, bob, carol) = listOf("alice", "bob", "carol").map { store.accountByLoginName(it) }
        val team = store.newId("d")
        store.table("discussions")[team] = JsonParser.parseString("""{"discussion_id":"$team","domain_id":"${alice.domain_id}","name":"Team",
            "owner":{"user_id":"${alice.user_id}","domain_id":"${alice.domain_id}"},"members":[${listOf(alice, bob, carol).joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}"}""" }}]}""")
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity
        var chat = openTeam(main, bob)
        StartSupport.findText(chat.get().findViewById(R.id.chat_detail_input_include), "+")!!.performClick()
        StartSupport.findText(chat.get().findViewById(R.id.chat_detail_chat_more_view), main.getString(R.string.red_envelope_str))!!.performClick()
        val give = StartSupport.next() as FragmentActivity
        // the form's rows say what they are and its fields what they take; Give is a button
        listOf(R.id.tv_red_envelope_type to R.string.lucky_red_envelope, R.id.tv_red_envelope_number to R.string.red_envelope_quantity,
            R.id.tv_red_envelope_amount to R.string.give_red_envelope_money_sum).forEach { (row, word) -> assertEquals(give.getString(word), give.findViewById<TextView>(row).text.toString()) }
        listOf(R.id.et_red_envelope_number to R.string.input_give_red_envelope_number, R.id.et_red_envelope_amount to R.string.input_give_red_envelope_amount,
            R.id.et_red_envelope_blessing_words to R.string.give_red_envelope_congratulations_hint).forEach { (field, hint) -> assertEquals(give.getString(hint), give.findViewById<EditText>(field).hint) }
        assertNotNull(give.findViewById<View>(R.id.tv_give).background)
        // the type row's sheet, twice: normal, then lucky again
        listOf(R.string.normal_red_envelope, R.string.lucky_red_envelope).forEach { type ->
            nextTap()
            give.findViewById<View>(R.id.ll_red_envelope_type).performClick()
            val sheet = StartSupport.await { give.supportFragmentManager.fragments.firstNotNullOfOrNull { it.childFragmentManager.fragments.filterIsInstance<WorkplusBottomPopDialog>().firstOrNull()?.view } }
            StartSupport.findText(sheet, give.getString(type))!!.performClick()
            StartSupport.waitUntil { give.getString(type) == give.findViewById<TextView>(R.id.tv_red_envelope_type).text.toString() }
            assertEquals(give.getString(type), give.findViewById<TextView>(R.id.tv_red_envelope_type).text.toString())
        }
        give.findViewById<EditText>(R.id.et_red_envelope_blessing_words).setText("For the team")
        give.findViewById<EditText>(R.id.et_red_envelope_number).setText("2")
        give.findViewById<EditText>(R.id.et_red_envelope_amount).setText("3.00")
        StartSupport.waitUntil { give.findViewById<View>(R.id.tv_give).isEnabled }
        nextTap()
        give.findViewById<View>(R.id.tv_give).performClick()
        StartSupport.waitUntil { store.table("red-packets").isNotEmpty() }
        val packet = store.table("red-packets").values.single() as JsonObject
        assertEquals(listOf(300L, 2L), listOf(packet.get("amount").asLong, packet.get("quantity").asLong))
        assertEquals("random_red_packet", packet.get("type").asString)
        packet.addProperty("paid", true)
        RedPacketEndpoints.announcePaid(server, packet.get("id").asString)
        StartSupport.await { StartSupport.findText(chat.get().window.decorView, "For the team") }

        // Alice signs out; then Bob and Carol, one after the other on the same phone, each find it unopened, open it and take a share
        var last: Activity = main
        var detail: Activity = main
        for (name in listOf("bob", "carol")) {
            signOut(last as MainActivity, chat)
            val next = StartSupport.launch(StartSupport.signIn(name, "secret")).get() as MainActivity
            chat = openTeam(next, null)
            val envelope = StartSupport.await { StartSupport.findText(chat.get().window.decorView, "For the team") }
            StartSupport.waitUntil { null != chat.get().findViewById<View>(R.id.iv_red_envelope_background).background }
            assertFalse(name, chat.get().findViewById<View>(R.id.tv_red_envelope_state).isShown)
            StartSupport.tapRow(envelope)
            val dialog = StartSupport.await { (chat.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("red_packet_dialog") }
            nextTap()
            StartSupport.await { dialog.view?.findViewById<ImageView>(R.id.iv_red_envelope_open) }.performClick()
            StartSupport.waitUntil { packet.getAsJsonArray("collects").any { it.asJsonObject.get("user_id").asString == store.accountByLoginName(name).user_id } }
            detail = StartSupport.next()
            last = next
        }
        // the last share's taker reads how long the envelopes took
        val allTaken = Regex(".*" + Regex.escape(String.format(detail.getString(R.string.red_envelope_had_been_grabbed_out_chat_tip_end), 2, "")) + "(\\d+(h|min|s))+")
        StartSupport.waitUntil { null != findMatching(detail.window.decorView, allTaken) }
        assertNotNull(findMatching(detail.window.decorView, allTaken))
    }

    /** The group "Team" from the chat tab, once Bob's hello (when given) has brought it in: its chat screen. */
    private fun openTeam(main: MainActivity, hello: standin.server.Store.Account?): org.robolectric.android.controller.ActivityController<out Activity> {
        hello?.let { RawImClient(server, server.store.issueToken(it).access_token, it.user_id).apply { sendText("hello-" + System.nanoTime(), server.store.table("discussions").keys.single(), "DISCUSSION", "Hello team"); Thread.sleep(200); close() } }
        main.selectTab("im")
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        StartSupport.tapRow(StartSupport.await { sessions.measure(0, 0); sessions.layout(0, 0, 480, 1600); StartSupport.findText(sessions, "Team") })
        return StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8)))
    }

    /** Signs out from the Me tab; the open chat closes with the other screens (as the login screen's new task does on a device). */
    private fun signOut(main: MainActivity, chat: org.robolectric.android.controller.ActivityController<out Activity>) {
        main.selectTab("me")
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(main.window.decorView, main.getString(R.string.start_logout)) })
        StartSupport.findText(ShadowDialog.getLatestDialog().window!!.decorView, main.getString(android.R.string.ok))!!.performClick()
        StartSupport.waitForStartedActivity(Duration.ofSeconds(8))
        chat.pause().stop().destroy()
    }

    /** The first shown text in root's tree that matches. */
    private fun findMatching(root: View, text: Regex): View? = if (!root.isShown) null else if (root is TextView && text.matches(root.text)) root else
        (root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findMatching(group.getChildAt(it), text) } }

    /** The words read on what lies behind them (4.5:1). */
    private fun reads(word: View?) {
        assertTrue((word as TextView).text.toString(), StartSupport.contrast(word.currentTextColor, word) >= 4.5)
    }

    /** The width over the height of the covers' blue picture as drawn in the view (30 by 50 pixels: 0.6). */
    private fun blueShape(view: View?): Double {
        val drawn = Bitmap.createBitmap(view!!.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        val across = (0 until drawn.width).count { Color.BLUE == drawn.getPixel(it, drawn.height / 2) }
        return across.toDouble() / (0 until drawn.height).count { Color.BLUE == drawn.getPixel(drawn.width / 2, it) }
    }

    /** The Me tab's wallet, then its row of envelopes sent or received: the list of them. */
    private fun walletRecords(main: MainActivity, entry: Int): android.app.Activity {
        main.selectTab("me")
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, main.getString(R.string.wallet)) }
        StartSupport.tapRow(StartSupport.findText(main.binding.root, main.getString(R.string.wallet))!!)
        val wallet = StartSupport.next()
        assertEquals(MyWalletActivity::class.java, wallet.javaClass)
        nextTap()
        wallet.findViewById<View>(entry).performClick()
        val records = StartSupport.next()
        // the wallet's title bar back arrow closes it
        wallet.findViewById<View>(R.id.fl_leftest).performClick()
        assertTrue(wallet.isFinishing)
        return records
    }

    /**
     * The records' head shows the number with its word beside it, clear of the screen's left edge; its words read (4.5:1),
     * and the page's marker shows on its own side (the received page's at the left, the sent page's at the right).
     */
    private fun headNames(records: Activity, word: Int, number: String, marker: Int) {
        val named = StartSupport.await { StartSupport.findText(records.window.decorView, records.getString(word)) }
        val count = (named.parent as android.view.ViewGroup).getChildAt(0) as TextView
        assertTrue(named.isShown && named.width > 0 && number == count.text.toString() && count.right <= named.left && StartSupport.leftIn(records.window.decorView, count) > 0)
        listOf(word, R.string.red_envelope_best_luck).mapNotNull { StartSupport.findText(named.rootView, records.getString(it)) }.filter { it.isShown }.forEach { reads(it) }
        val shown = records.findViewById<View>(marker)
        assertTrue(shown.isShown && (shown.left + shown.right - (shown.parent as View).width) * (if (R.id.view_indicator_1 == marker) -1 else 1) > 0)
    }

    /** How many of the head's page markers are shown under root. */
    private fun markers(root: View): Int = if (!root.isShown) 0 else (if (root.id == R.id.view_indicator_1 || root.id == R.id.view_indicator_3) 1 else 0) +
        ((root as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).sumOf { markers(group.getChildAt(it)) } } ?: 0)

    /** The cover picture of the cover with that name, among those drawn under root. */
    private fun coverOf(root: View, name: String): View? = (StartSupport.findText(root, name)?.parent as View?)?.findViewById(R.id.iv_red_envelope_cover)

    /** Whether the view is drawn with the covers' blue picture (at its middle). */
    private fun blueIn(view: View?): Boolean = null != view && view.height > 0 && view.width > 0 &&
        Color.BLUE == Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }.getPixel(view.width / 2, view.height / 2)

    /** A person's next tap comes after the app's half-second guard against double taps. */
    private fun nextTap() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }

    /** The device is on Wi-Fi (the envelope's screens check the network first). */
    private fun online() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }
}
