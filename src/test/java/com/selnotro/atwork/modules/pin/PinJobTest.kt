package com.selnotro.atwork.modules.pin

import android.content.Intent
import android.os.Looper
import android.os.Parcelable
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.pin.PinSyncNetService
import com.selnotro.atwork.api.sdk.pin.model.PinDataListResponse
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TextChatMessage
import com.selnotro.atwork.modules.pin.activity.PinMessagesActivity
import com.selnotro.atwork.modules.pin.manager.PinMessageManager
import com.selnotro.atwork.modules.pin.manager.PinMessageManagerV2
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Job 9: a message pinned in a chat is pinned for the other member too, and unpinning takes it away. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class PinJobTest {

    /**
     * Assigned from startSignedIn in each test and stopped in tearDown.
     */
    private lateinit var server: StandInServer

    @After
    fun tearDown() = server.stop()

    @Test
    fun aPinnedMessageReachesTheOtherMemberAndUnpinningRemovesIt() {
        val context = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.accountByLoginName("bob")

        // The session's identifier is Bob's user id, and its domain is copied from his account.
        val chatWithBob = Session(bob.user_id, SessionType.User).apply { mDomainId = bob.domain_id }
        val message = TextChatMessage.newSendTextMessage(context, "lunch at noon", bob.user_id, bob.domain_id, ParticipantType.User, "org", null, false, 0, 0, "")
            .apply { deliveryId = "m1"; deliveryTime = 100 }
        // doPin suspends. runBlocking waits for its result, which must report a successful
        // request.
        assertTrue(runBlocking { PinMessageManagerV2.doPin(context, chatWithBob, message) }.isRequestSuccess)
        // The local lookup is by chat identifier and deliveryId "m1".
        assertTrue(PinMessageManager.isMessagePinned(bob.user_id, "m1"))

        ApiSettingSupport.signIn(bob, "secret")
        val pins = PinSyncNetService.queryPins(context, "USER", alice.user_id, 0, 0, 20).resultResponse as PinDataListResponse
        // Exactly one record must come back, and mapping it with Alice's id as the chat gives
        // msgId "m1".
        assertEquals(listOf("m1"), pins.result.records!!.map { it.toPinMessageData(alice.user_id).msgId })

        // Signing Alice back in makes the unpin run under her session.
        ApiSettingSupport.signIn(alice, "secret")
        // doUnpin's result is nullable, so `!!` fails the test on null before success is checked.
        assertTrue(runBlocking { PinMessageManagerV2.doUnpin(context, chatWithBob, message) }!!.isRequestSuccess)
        // Once the server reports success, the local pin for "m1" is gone.
        assertFalse(PinMessageManager.isMessagePinned(bob.user_id, "m1"))
    }

    /** The pinned messages screen: a search typed there still filters the list when the screen comes back. */
    @Test
    fun theSearchInThePinnedMessagesStaysWhenTheScreenComesBack() {
        val context = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val bob = server.store.accountByLoginName("bob")
        val chatWithBob = Session(bob.user_id, SessionType.User).apply { mDomainId = bob.domain_id }
        // Two pins with distinct ids and the same time. Only "lunch at noon" matches the search
        // typed below.
        listOf("m1" to "lunch at noon", "m2" to "budget review").forEach { (id, text) ->
            val message = TextChatMessage.newSendTextMessage(context, text, bob.user_id, bob.domain_id, ParticipantType.User, "org", null, false, 0, 0, "")
                .apply { deliveryId = id; deliveryTime = 100 }
            assertTrue(runBlocking { PinMessageManagerV2.doPin(context, chatWithBob, message) }.isRequestSuccess)
        }

        // The cast picks the Parcelable overload of putExtra under the key "INTENT_SESSION".
        val screen = Robolectric.buildActivity(PinMessagesActivity::class.java, Intent(context, PinMessagesActivity::class.java).putExtra("INTENT_SESSION", chatWithBob as Parcelable)).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_pin_message_list)
        // The list fills in asynchronously, so the test waits for both pins to appear.
        StartSupport.waitUntil { 2 == list.adapter!!.itemCount }
        screen.get().findViewById<EditText>(R.id.et_search_pin_message).setText("lunch")
        StartSupport.waitUntil { 1 == list.adapter!!.itemCount }
        // pause then resume stands for leaving the screen and coming back. The filtered count must
        // still be 1 afterwards.
        screen.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, list.adapter!!.itemCount)
    }

    /** The pinned messages screen: a pull-to-refresh shows the server's pins, so one taken away on another device goes. */
    @Test
    fun aPullToRefreshDropsAPinTakenAwayOnAnotherDevice() {
        val context = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val bob = server.store.accountByLoginName("bob")
        val chatWithBob = Session(bob.user_id, SessionType.User).apply { mDomainId = bob.domain_id }
        val message = TextChatMessage.newSendTextMessage(context, "lunch at noon", bob.user_id, bob.domain_id, ParticipantType.User, "org", null, false, 0, 0, "")
            .apply { deliveryId = "m1"; deliveryTime = 100 }
        assertTrue(runBlocking { PinMessageManagerV2.doPin(context, chatWithBob, message) }.isRequestSuccess)

        val screen = Robolectric.buildActivity(PinMessagesActivity::class.java, Intent(context, PinMessagesActivity::class.java).putExtra("INTENT_SESSION", chatWithBob as Parcelable)).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.rv_pin_message_list)
        StartSupport.waitUntil { 1 == list.adapter!!.itemCount }
        // unpinned on Alice's other device while this one missed the notice
        server.store.table("pins").clear()
        // autoRefresh starts the refresh as a pull would, and the list must then empty.
        screen.get().findViewById<SmartRefreshLayout>(R.id.swipeLayout).autoRefresh()
        StartSupport.waitUntil { 0 == list.adapter!!.itemCount }
        assertEquals(0, list.adapter!!.itemCount)
    }
}
