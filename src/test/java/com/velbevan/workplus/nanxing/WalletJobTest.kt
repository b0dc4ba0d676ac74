package com.velbevan.workplus.nanxing

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.wallet_1.activity.MyWalletActivity
import com.selnotro.atwork.modules.wallet_1.activity.RedEnvelopeDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast
import standin.server.RedPacketEndpoints
import standin.server.StandInServer

/**
 * Job 18 from the launcher: my wallet opens from the Me tab; a red envelope given in a chat waits
 * for its payment (the stand-in server has no payment provider: this test pays it), then shows in
 * the colleague's chat, who opens it and takes the money.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletJobTest {

    private lateinit var server: StandInServer

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun giveARedEnvelopeInAChatAndTheColleagueGrabsIt() {
        server = StartSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        val store = server.store
        val acme = store.createOrganization("Acme", store.accountByLoginName("alice").user_id)
        store.joinOrganization(acme.org_code, store.accountByLoginName("bob").user_id)
        StartSupport.pointAppAt(server.baseUrl)
        online(RuntimeEnvironment.getApplication())
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as com.selnotro.atwork.modules.main.activity.MainActivity

        main.selectTab("me")
        StartSupport.waitUntil { null != StartSupport.findText(main.binding.root, main.getString(R.string.wallet)) }
        StartSupport.findText(main.binding.root, main.getString(R.string.wallet))!!.performClick()
        val wallet = StartSupport.next()
        assertEquals(MyWalletActivity::class.java, wallet.javaClass)
        wallet.finish()

        val chat = StartSupport.openChatWith(main, "Bob")
        StartSupport.findText(chat.window.decorView, "+")!!.performClick()
        StartSupport.findText(chat.window.decorView, "红包")!!.performClick()
        val give = StartSupport.next()
        give.findViewById<EditText>(R.id.et_red_envelope_amount).setText("5.00")
        StartSupport.waitUntil { give.findViewById<View>(R.id.tv_give).isEnabled }
        give.findViewById<View>(R.id.tv_give).performClick()
        StartSupport.waitUntil { store.table("red-packets").isNotEmpty() && null != ShadowToast.getLatestToast() }
        val packet = store.table("red-packets").values.single() as JsonObject
        assertEquals(500L, packet.get("amount").asLong)
        assertEquals(false, packet.get("paid").asBoolean)

        // the payment provider reports it paid; the server puts the envelope into the chat
        packet.addProperty("paid", true)
        RedPacketEndpoints.announcePaid(server, packet.get("id").asString)

        ApiSettingSupport.signOut()
        val bobMain = StartSupport.launch(StartSupport.signIn("bob", "secret")).get()
        // the chat list's row shows the envelope as the chat's last message
        val row = "[红包]" + bobMain.getString(R.string.give_red_envelope_congratulations_hint)
        StartSupport.waitUntil { null != StartSupport.findText(bobMain.window.decorView, row) }
        StartSupport.tapRow(StartSupport.findText(bobMain.window.decorView, row)!!)
        val bobChat = StartSupport.next()
        online(bobChat)
        StartSupport.waitUntil { null != bobChat.findViewById<View>(R.id.view_red_envelope_in_chat) }
        bobChat.findViewById<View>(R.id.view_red_envelope_in_chat).performClick()
        val dialog = StartSupport.await { (bobChat as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("red_packet_dialog") }
        dialog.requireView().findViewById<View>(R.id.iv_red_envelope_open).performClick()
        StartSupport.waitUntil { packet.getAsJsonArray("collects").size() == 1 }
        assertEquals(store.accountByLoginName("bob").user_id, packet.getAsJsonArray("collects")[0].asJsonObject.get("user_id").asString)
        assertEquals(RedEnvelopeDetailActivity::class.java, StartSupport.next().javaClass)
    }

    /** The device is on Wi-Fi (the envelope's screens check the network first). */
    private fun online(context: android.content.Context) {
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
    }
}
