/*
 * Starts a server with Alice and Bob, has Alice send Bob a text bing straight through the bing
 * network service, then signs her out. Bob then signs in through the login screen, and the test
 * waits for the bing to appear in the local bing repository. It then opens that bing's detail
 * screen, sends a reply from its input box, and checks that both the reply row and the bing's own
 * text show. The server is started inside the test rather than by a rule, so the finally block
 * clears the login and stops it.
 */
package com.velbevan.workplus.nanxing

import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.infrastructure.newmessage.post.bing.BingTextMessage
import com.selnotro.atwork.modules.bing.activity.BingDetailActivity
import com.selnotro.atwork.modules.chat.component.ChatDetailInputView
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.db.service.repository.BingMessageRepository
import com.w6s.ctxApp
import com.w6s.model.bing.BingMember
import com.w6s.model.bing.BingMemberId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.LooperMode

/**
 * Job 8: a person who signs in on a fresh device gets the bings sent to them before
 * (BingLoadMoreService.checkSync after the login, served by load-more-bing).
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BingLoadMoreJobTest {

    @Test
    fun signingInFetchesEarlierBings() {
        val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        try {
            val bob = server.store.accountByLoginName("bob")
            // Alice is signed in directly rather than through the screens, so the following
            // newBing call is made as her.
            ApiSettingSupport.signIn(server.store.accountByLoginName("alice"), "secret")
            // Bob is the only member, and the assertion requires the server to accept the bing
            // before the test goes on.
            assertTrue(BingSyncNetService.newBing(ctxApp, PostBingRequest().apply {
                mBingType = "TEXT"
                mIsTextInputMode = true
                mBingMembers = listOf(BingMember(memberId = BingMemberId(memberId = bob.user_id)).apply { userId = bob.user_id })
                mBody = PostBingBody().apply { mTextContent = "Fire drill at 10" }
            }).isRequestSuccess)
            // Alice's login is cleared, so Bob's sign-in finds no stored session.
            LoginUserInfo.getInstance().clear(ctxApp)

            assertEquals(StartSupport.MAIN_ACTIVITY, StartSupport.signIn("bob", "secret")!!.component!!.className)
            // The test polls until the bing arrives, and single() then fails if the fetch stored
            // it twice.
            StartSupport.waitUntil { BingMessageRepository.getInstance().queryBingMessages().isNotEmpty() }
            val bing = BingMessageRepository.getInstance().queryBingMessages().single() as BingTextMessage
            assertEquals("Fire drill at 10", bing.mContent)

            // Bob opens it (as its message in a chat does) and replies: the bing's header and his reply's row show
            val detail = Robolectric.buildActivity(BingDetailActivity::class.java, BingDetailActivity.getIntent(ctxApp, bing.mBingId)).setup().visible().get()
            // The test awaits the input view because the detail screen may not have built it yet.
            val input = StartSupport.await { detail.findViewById<ChatDetailInputView>(R.id.chat_detail_input_include) }
            input.emojiIconEditText.setText("On my way")
            StartSupport.findText(input, detail.getString(R.string.common_send_action)).performClick()
            val row = StartSupport.await { StartSupport.findText(detail.findViewById(R.id.rv_reply), "On my way") }
            // The reply row must be both shown and laid out with a nonzero height.
            assertTrue(row.isShown && 0 < row.height)
            assertTrue(StartSupport.findText(detail.findViewById(R.id.rv_reply), "Fire drill at 10").isShown)
        } finally {
            // The login is cleared even when an assertion fails, so later tests do not start
            // signed in as Bob.
            LoginUserInfo.getInstance().clear(ctxApp)
            server.stop()
        }
    }
}
