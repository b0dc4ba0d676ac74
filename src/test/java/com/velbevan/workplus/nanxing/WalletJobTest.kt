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
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.wallet_1.activity.RedEnvelopeDetailActivity
import org.junit.Assert.assertEquals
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
    val standIn = StartSupport.serverInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob")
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
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(covers.window.decorView, "Autumn") })
        val detail = StartSupport.await { covers.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("cover_detail_dialog")?.view }
        StartSupport.waitUntil { blueIn(coverOf(detail, "Autumn")) }
        assertTrue(blueIn(coverOf(detail, "Autumn")))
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
        // her wallet lists it among the envelopes sent
        val sent = "5.00" + main.getString(R.string.red_envelope_unit)
        nextTap()
        val given = walletRecords(main as MainActivity, R.id.rl_red_envelope_send)
        StartSupport.waitUntil { null != StartSupport.findText(given.window.decorView, sent) }
        assertNotNull(StartSupport.findText(given.window.decorView, sent))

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
