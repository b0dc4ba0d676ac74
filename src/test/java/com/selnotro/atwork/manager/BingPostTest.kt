/*
 * Posts a text bing through BingManager against the server that the rule holds and checks three
 * outcomes in turn: a post before anyone is signed in, the same post after the sender signs in,
 * and the receiver's list of unconfirmed bings after signing in as the receiver. The post helper
 * turns the listener's two callbacks into a string and pumps the main looper until one of them
 * fires, so each step of the test reads as a plain call.
 */
package com.selnotro.atwork.manager

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.api.sdk.bing.responseJson.BingListResp
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.ctxApp
import com.w6s.model.bing.BingMember
import com.w6s.model.bing.BingMemberId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A text bing posted through BingManager reaches its receiver; a refused post reports the failure. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BingPostTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest()
    /**
     * Read through the rule each time it is used rather than captured once when the test object is
     * built.
     */
    private val server get() = standIn.server

    private fun post(request: PostBingRequest): String {
        // Stays empty until a callback fires, so an empty result after the loop means neither
        // callback came within ten seconds.
        var outcome = ""
        BingManager.getInstance().postBing(ctxApp, request, object : BaseCallBackNetWorkListener {
            override fun onSuccess() {
                outcome = "sent"
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                outcome = "failed"
            }
        })
        val end = System.currentTimeMillis() + 10_000
        while (outcome.isEmpty() && System.currentTimeMillis() < end) {
            // Idling the main looper runs the callbacks posted to it; the short sleep gives work
            // on other threads time to post them.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return outcome
    }

    @Test
    fun aTextBingReachesItsReceiverAndASignedOutPostFails() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        val request = PostBingRequest().apply {
            mBingType = "TEXT"
            mIsTextInputMode = true
            mBingMembers = listOf(BingMember(memberId = BingMemberId(memberId = bob.user_id)).apply { userId = bob.user_id })
            mBody = PostBingBody().apply { mTextContent = "Stand-up moved to 10" }
        }

        // No account is signed in yet, so the server refuses the post and networkFail sets
        // "failed".
        assertEquals("failed", post(request))

        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", alice.name)
        assertEquals("sent", post(request))

        ApiSettingSupport.signIn(bob.user_id, bob.domain_id, "bob", "secret", bob.name)
        // Fetched synchronously with a page size of 10, so no looper pumping is needed; the cast
        // to BingListResp assumes the call returned a list.
        val received = (BingSyncNetService.fetchBings(ctxApp, "/unconfirm", 10, -1L).resultResponse as BingListResp).result.records
        assertTrue(received.any { it.content.content == "Stand-up moved to 10" })
    }
}
