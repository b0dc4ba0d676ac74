/*
 * Drives the bing flows end to end against the StandInServer that the JUnit rule sets up. Each
 * test signs in as one account through ApiSettingSupport and acts through BingSyncNetService, a
 * manager or a view model. It then signs in as another account to check what that account sees.
 * The helper getters read the rule's server at each access, so they always look into the current
 * test's store. Every call after a signIn runs as that account, so the order of the signIn calls
 * decides whose view each assertion checks. Asynchronous paths are checked by polling with
 * StartSupport.waitUntil or by idling the main looper.
 */
package com.selnotro.atwork.modules.bing

import android.os.Looper
import android.view.View
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.api.sdk.bing.responseJson.BingCountResp
import com.selnotro.atwork.api.sdk.bing.responseJson.BingDetailResp
import com.selnotro.atwork.api.sdk.bing.responseJson.BingListResp
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage
import com.selnotro.atwork.manager.BingNoticeManager
import com.selnotro.atwork.manager.BingManager
import com.selnotro.atwork.manager.BingManagerV2
import com.selnotro.atwork.modules.bing.component.BingVoiceItemView
import com.selnotro.atwork.modules.bing.model.BingRoom
import com.selnotro.atwork.modules.bing.vm.BingDetailVM
import com.selnotro.atwork.modules.chat.util.AudioRecord
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.ctxApp
import com.w6s.model.bing.BingMember
import com.w6s.model.bing.BingMemberId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.fragment.app.FragmentActivity
import android.app.NotificationManager
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import java.time.Duration

/**
 * A bing notice created by one user reaches its receiver, who confirms it; the read/unread
 * (confirmed/unconfirmed) counts follow; a voice reply that has played to its end plays again at a tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BingNoticeTest {

    /**
     * A JUnit rule, so each test method gets a server with these three accounts; the login names
     * are what accountByLoginName looks up below, and "secret" is the password that signIn passes.
     */
    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    /**
     * A getter rather than a stored value, so it reads the rule's server at each use instead of
     * once at construction.
     */
    private val server get() = standIn.server
    private val bobId get() = server.store.accountByLoginName("bob").user_id

    /**
     * Signs in with the account found by its login name; every later service call in the test runs
     * as this account until the next signIn.
     */
    private fun signIn(username: String) = ApiSettingSupport.signIn(server.store.accountByLoginName(username), "secret")

    /** Alice's text bing to Bob; its id. */
    private fun sendBing(text: String) = (BingSyncNetService.newBing(ctxApp, PostBingRequest().apply {
        mBingType = "TEXT"
        // The only member is bob, set both as the nested member id and as userId; the visibility
        // and recall tests rely on him being the sole receiver.
        mBingMembers = listOf(BingMember(memberId = BingMemberId(memberId = bobId)).apply { userId = bobId })
        mBody = PostBingBody().apply { mTextContent = text }
    }).resultResponse as BingDetailResp).result.bingId

    /** The list of one tab of the bing screen, as BingMainRepository asks for it ("" all, "/unconfirm", "/sent"...). */
    private fun fetch(typePath: String) = (BingSyncNetService.fetchBings(ctxApp, typePath, 10, -1L).resultResponse as BingListResp).result.records

    /**
     * Reads the total of the signed-in account's unconfirmed bings from the server at each call,
     * so it reflects a confirmation made just before.
     */
    private fun unconfirmedCount() = (BingSyncNetService.bingUnconfirmCount(ctxApp).resultResponse as BingCountResp).result.totalCount

    @Test
    fun bingReachesItsReceiverWhoConfirmsIt() {
        signIn("alice")
        val request = PostBingRequest().apply {
            mBingType = "TEXT"
            mIsTextInputMode = true
            mBingMembers = listOf(BingMember(memberId = BingMemberId(memberId = bobId)).apply { userId = bobId })
            mBody = PostBingBody().apply { mTextContent = "Server room at 3" }
        }
        // Created while alice is signed in, so she is the sender; the returned detail carries the
        // id that the later calls use.
        val created = BingSyncNetService.newBing(ctxApp, request)
        assertTrue(created.isRequestSuccess)
        val bingId = (created.resultResponse as BingDetailResp).result.bingId

        // From here the calls run as bob, the only member, so the bing must be in his unconfirmed
        // tab with its text and its unconfirmed flag.
        signIn("bob")
        // the "not confirmed" tab (type 1) of the receiver
        val unconfirmed = fetch("/unconfirm")
        assertEquals(listOf(bingId), unconfirmed.map { it.bingId })
        assertEquals("Server room at 3", unconfirmed[0].content.content)
        assertFalse(unconfirmed[0].isConfirmed)
        assertEquals(1, unconfirmedCount())

        // Confirming takes it out of the unconfirmed set: the count drops from 1 to 0 and the
        // unconfirmed list becomes empty.
        assertTrue(BingSyncNetService.confirmBing(ctxApp, bingId).isRequestSuccess)
        assertEquals(0, unconfirmedCount())
        assertTrue(fetch("/unconfirm").isEmpty())

        // the sender sees the receiver among those who confirmed
        signIn("alice")
        val sent = fetch("/sent")
        // single() fails unless the sent tab holds exactly one bing; its confirm list must hold
        // only bob's id, and its unconfirmed list must be empty.
        assertEquals(listOf(bobId), sent.single().confirmList.map { it.memberId.memberId })
        assertTrue(sent.single().unConfirmList.isEmpty())
    }

    @Test
    fun onlyMembersSeeABingAndOnlyItsSenderRecallsIt() {
        signIn("alice")
        val bingId = sendBing("Fire drill")

        signIn("carol")
        // carol is not a member, so the detail request must fail and her all-bings list (the ""
        // path) must be empty.
        val hidden = BingSyncNetService.fetchBingDetailRemote(ctxApp, bingId)
        assertFalse(hidden.isRequestSuccess)
        assertTrue(fetch("").isEmpty())

        signIn("bob")
        // bob received the bing but did not send it, so his recall is refused; alice's recall then
        // succeeds, and the detail reports the bing as closed.
        assertFalse(BingSyncNetService.recallBing(ctxApp, bingId).isRequestSuccess)

        signIn("alice")
        assertTrue(BingSyncNetService.recallBing(ctxApp, bingId).isRequestSuccess)
        assertTrue((BingSyncNetService.fetchBingDetailRemote(ctxApp, bingId).resultResponse as BingDetailResp).result.closed)
    }

    @Test
    fun receiverConfirmsAndStarsABingOnItsDetailScreen() {
        signIn("alice")
        val bingId = sendBing("Lunch moved")

        signIn("bob")
        // the list screen keeps the bings it shows; the detail screen acts on those
        BingManagerV2.INSTANCE.saveBingCache(fetch("/unconfirm"), 1, true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val vm = BingDetailVM()
        vm.loadBingDetail(activity, bingId, false)
        // loadBingDetail delivers its result asynchronously, so the test polls until vm.bing holds
        // a value before reading it.
        StartSupport.waitUntil { vm.bing.value != null }
        assertEquals("Lunch moved", vm.bing.value!!.content.content)

        vm.confirmBing(activity, bingId)
        // Waits until the cached copy shows the bing as confirmed, then checks that the server's
        // count has fallen to 0.
        StartSupport.waitUntil { BingManagerV2.INSTANCE.getBingInCache(bingId)!!.isConfirmed }
        assertEquals(0, unconfirmedCount())

        vm.starBing(activity, bingId)
        // The starred state is awaited on the view model's bing and then checked on the server
        // through the starred tab.
        StartSupport.waitUntil { vm.bing.value!!.isStarred }
        assertEquals(listOf(bingId), fetch("/starred").map { it.bingId })
    }

    /** The older detail screen confirms through BingManager; the voice bing row asks it whether the user confirmed. */
    @Test
    fun receiverConfirmsThroughTheBingManager() {
        signIn("alice")
        val bingId = sendBing("Parking closed")

        signIn("bob")
        // Starts as null so that the wait can tell "no answer yet" apart from a false answer.
        var confirmed: Boolean? = null
        BingManager.getInstance().querySelfConfirm(bingId) { confirmed = it }
        StartSupport.waitUntil { confirmed != null }
        assertFalse(confirmed!!)

        // A room that lists bob as not yet confirmed; after a successful confirm the manager must
        // have taken him out of that list.
        val room = BingRoom().apply { mBingId = bingId; mNotConfirmList.add(bobId) }
        var done = false
        // networkFail leaves done false, so only onSuccess ends the wait below.
        BingManager.getInstance().confirmBing(room, object : BaseCallBackNetWorkListener {
            override fun onSuccess() { done = true }
            override fun networkFail(errorCode: Int, errorMsg: String?) {}
        })
        StartSupport.waitUntil { done }
        assertTrue(room.mNotConfirmList.isEmpty())
        assertEquals(0, unconfirmedCount())
        // Reset to null so that the second query is awaited on its own and is not met by the
        // earlier false.
        confirmed = null
        BingManager.getInstance().querySelfConfirm(bingId) { confirmed = it }
        StartSupport.waitUntil { confirmed != null }
        assertTrue(confirmed!!)
    }

    /** Two bings notified one after the other: a tap on the older notification opens the older bing. */
    @Test
    fun eachBingsNotificationOpensItsOwnBing() {
        signIn("bob")
        val alice = server.store.accountByLoginName("alice")
        // Each notification is looked up by the hashCode of its bing id, and these two ids give
        // two different hash codes, so the two notifications are kept apart.
        val ids = listOf("bing-1", "bing-2")
        ids.forEach { id ->
            BingNoticeManager.getInstance().notifyBing(ctxApp, BingTextMessage().apply { mBingId = id; from = alice.user_id; mFromDomain = alice.domain_id; mContent = id })
        }
        val notices = shadowOf(ctxApp.getSystemService(NotificationManager::class.java))
        assertEquals(ids, ids.map {
            // Reads the bing id stored in each notification's content intent; the list must equal
            // ids in order, so the older notification opens the older bing and not the last one
            // notified.
            shadowOf(notices.getNotification(it.hashCode()).contentIntent).savedIntent.getStringExtra("DATA_BING_ROOM_ID")
        })
    }

    @Test
    fun aVoiceReplyPlaysAgainAtTheFirstTapAfterItEnded() {
        // Every media file reports a 2000 ms duration and no preparation delay, so playback starts
        // at once and ends after two seconds of looper time.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2000, 0) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Builds a voice row for a two-second reply; the test taps its duration label.
        val label = BingVoiceItemView(activity).apply { setBingVoiceDuration(2, "reply-1", "voice-1") }.findViewById<View>(R.id.tvVoiceDuration)
        label.performClick()
        assertTrue(AudioRecord.isAnyPlaying())
        // the clip plays to its end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(AudioRecord.isAnyPlaying())
        label.performClick()
        assertTrue("the tap after the end plays it again", AudioRecord.isAnyPlaying())
        // Stops playback so that AudioRecord's playing state does not carry into another test.
        AudioRecord.stopPlaying()
    }
}
