/*
 * Checks that a sender's edit reaches search. alice posts a bing to bob through BingSyncNetService
 * and edits it through NewBingRepository. bob and carol then each search through
 * BingSearchRepository. Both repositories return flows, and first() takes their first emission;
 * first() is a suspend call, which is why the test body runs inside runBlocking.
 */
package com.selnotro.atwork.modules.bing.repository

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.EditBingRequest
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingBody
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.api.sdk.bing.responseJson.BingDetailResp
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.ctxApp
import com.w6s.model.bing.BingMember
import com.w6s.model.bing.BingMemberId
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** Job 8: the sender edits a bing's text, and its receiver finds it by a word of the new text; others do not. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class BingEditSearchTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun editedBingIsFoundByItsReceiverOnly() = runBlocking {
        // startSignedIn returns the running server with an account signed in; the post and the
        // edit below run as that account, before bob or carol sign in.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
        val bob = server.store.accountByLoginName("bob")
        val carol = server.store.accountByLoginName("carol")
        // The same member list goes into both the post and the edit, so the edit changes only the
        // text.
        val toBob = listOf(BingMember(memberId = BingMemberId(memberId = bob.user_id)).apply { userId = bob.user_id })
        val posted = BingSyncNetService.newBing(ctxApp, PostBingRequest().apply {
            mBingType = "TEXT"; mIsTextInputMode = true; mBingMembers = toBob; mBody = PostBingBody().apply { mTextContent = "Stand-up at 9" }
        })
        val bingId = (posted.resultResponse as BingDetailResp).result.bingId
        val edited = NewBingRepository().editBing(ctxApp, bingId, EditBingRequest().apply {
            mBingType = "TEXT"; mIsTextInputMode = true; mBingMembers = toBob; mBody = PostBingBody().apply { mTextContent = "Stand-up moved to 10" }
        }).first()
        // The detail that the repository emits already carries the new text.
        assertEquals("Stand-up moved to 10", edited.content.content)

        ApiSettingSupport.signIn(bob, "secret")
        // bob searches in upper case and still gets the id, so the match ignores case; carol, who
        // is not a member, gets an empty list for the same word.
        assertEquals(listOf(bingId), BingSearchRepository().searchBing(ctxApp, "MOVED").first().map { it.bingId })
        ApiSettingSupport.signIn(carol, "secret")
        assertEquals(emptyList<String>(), BingSearchRepository().searchBing(ctxApp, "moved").first().map { it.bingId })
    }
}
