/*
 * Checks the receiver's bing screen end to end. The accounts are created in the StandInServer's
 * store before it starts, and the app is pointed at its URL. alice posts a bing through
 * BingSyncNetService; then bob is signed in, and BingMainActivity is built and its view tree
 * searched for the text and the sender's name.
 */
package com.selnotro.atwork.modules.bing.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.ctxApp
import com.w6s.model.bing.BingMember
import com.w6s.model.bing.BingMemberId
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 8: a bing that Alice sends to Bob shows in the list of Bob's bing screen, fetched from the
 * server, with her name.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BingMainScreenJobTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets a fresh server,
     * which tearDown stops.
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Depth-first search of the view tree: a TextView matches when its text contains the string, a
     * ViewGroup matches when any child does, and any other view never matches.
     */
    private fun shows(view: View, text: String): Boolean = when (view) {
        is TextView -> view.text.toString().contains(text)
        is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), text) }
        else -> false
    }

    @Test
    fun aSentBingShowsOnTheReceiversBingScreen() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        val bob = server.store.createAccount("bob", "secret", "Bob")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", alice.name)
        assertTrue(BingSyncNetService.newBing(ctxApp, PostBingRequest().apply {
            mBingType = "TEXT"
            mIsTextInputMode = true
            mBingMembers = listOf(BingMember(memberId = BingMemberId(memberId = bob.user_id)).apply { userId = bob.user_id })
            mBody = PostBingBody().apply { mTextContent = "Server room at 3" }
        }).isRequestSuccess)

        // From here the app runs as bob, so the screen fetches his list, which should hold alice's
        // bing.
        ApiSettingSupport.signIn(bob.user_id, bob.domain_id, "bob", "secret", bob.name)
        val screen = Robolectric.buildActivity(BingMainActivity::class.java).setup().get().window.decorView
        // The list fills asynchronously from the server, so the test polls until both strings
        // show; the asserts that follow repeat the checks with failure messages.
        StartSupport.waitUntil { shows(screen, "Server room at 3") && shows(screen, "Alice") }
        assertTrue(shows(screen, "Server room at 3"))
        assertTrue("the row names its sender", shows(screen, "Alice"))
    }
}
