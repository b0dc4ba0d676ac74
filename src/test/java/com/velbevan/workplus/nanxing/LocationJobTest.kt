package com.velbevan.workplus.nanxing

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * Job 24 from the launcher: in a chat, the "+" panel's location finds where the user is (the AMap
 * location client's fix, from the device's GPS) and sends it; the colleague's chat gets a location
 * message with those coordinates, named by them (the fix has no address), as its bubble shows.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class LocationJobTest {

    @get:Rule
    val standIn = StartSupport.serverInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob")
    private val server get() = standIn.server

    @Test
    fun shareMyLocationInAChat() {
        val store = server.store
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val gps = app.getSystemService(LocationManager::class.java)
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()

        val chat = StartSupport.openChatWith(main, "Bob")
        StartSupport.findText(chat.findViewById(R.id.chat_detail_input_include), "+")!!.performClick()
        StartSupport.findText(chat.findViewById(R.id.chat_detail_chat_more_view), chat.getString(R.string.common_location))!!.performClick()
        val share = StartSupport.next()
        val send = StartSupport.findText(share.window.decorView, share.getString(R.string.share_location_send))!!
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; accuracy = 5f; time = System.currentTimeMillis() }
        StartSupport.waitUntil {
            shadowOf(gps).simulateLocation(fix)
            send.isEnabled
        }
        assertEquals("a fix: " + (share.findViewById<android.widget.TextView>(R.id.tv_address_name).text), true, send.isEnabled)
        send.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(chat).receiveResult(share.intent, shadowOf(share).resultCode, shadowOf(share).resultIntent)

        val bob = store.accountByLoginName("bob").user_id
        val sent = {
            store.table("messages").values.flatMap { it as List<*> }.map { JsonParser.parseString(it as String).asJsonObject }
                .firstOrNull { bob == it.get("to")?.asString }
        }
        StartSupport.waitUntil { null != sent() }
        val location = sent()!!.getAsJsonObject("body").toString()
        // the AMap client reports the fix in its map's coordinates, a few hundred metres off GPS
        assertEquals(true, location.contains("31.2") && location.contains("121.4"))
        // the fix has no address: the message and its bubble in the chat name it by its coordinates
        val name = Regex("\"name\":\"([^\"]*)\"").find(location)?.groupValues?.get(1).orEmpty()
        assertEquals(location, true, name.startsWith("31.2") && name.contains(", 121.4"))
        val list = chat.findViewById<RecyclerView>(R.id.chat_detail_list_view)
        StartSupport.await { list.measure(0, 0); list.layout(0, 0, 480, 1600); StartSupport.findText(list, name) }
    }
}
