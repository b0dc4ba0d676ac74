/*
 * Drives discussion membership operations and read-receipt queries against a StandInServer seeded
 * with two accounts. setUp signs in as Alice and creates a discussion naming Bob through a raw
 * POST, so every test starts from a discussion Alice created. The helpers ops and bobInDiscussion
 * wrap the net service calls, so each step can change Bob's state and then read it back from the
 * server's discussion info. Which account acts depends on the last signIn call, so switching users
 * mid-test changes whose permissions the server checks.
 */
package com.selnotro.atwork.api.sdk.discussion

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.contact.model.MetaContactData
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionOpsRequest
import com.selnotro.atwork.api.sdk.discussion.responseJson.QueryDiscussionResponseJson
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.model.discussion.DiscussionMemberRole
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.MessagingEndpoints
import standin.server.StandInServer
import standin.server.Store

/** Muting, admins and read receipts of a discussion, through the app's discussion net services. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class DiscussionOpsRoundTripTest {

    private lateinit var server: StandInServer
    private lateinit var alice: Store.Account
    private lateinit var bob: Store.Account
    private lateinit var discussionId: String

    @Before
    fun setUp() {
        server = StandInServer()
        alice = server.store.createAccount("alice", "secret", "Alice")
        bob = server.store.createAccount("bob", "secret", "Bob")
        // Accounts are created before start, and the API URL is pointed at the running server
        // before any net service or sign-in call uses it.
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        signIn("alice")
        val body = """{"name":"Team","members":[{"user_id":"${bob.user_id}","domain_id":"${bob.domain_id}"}]}"""
        // The token is read after signIn, so the discussion is created as Alice; the body names
        // Bob as the only listed member.
        val created = HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "create-discussion?access_token=" + token(), body)
        // The new id is taken from result.discussion_id of the JSON answer; if that field is
        // missing, setUp fails and so does every test.
        discussionId = JsonParser.parseString(created.result).asJsonObject.getAsJsonObject("result").get("discussion_id").asString
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun token() = LoginUserInfo.getInstance().getLoginUserAccessToken(getCtxApp())

    private fun signIn(name: String) = ApiSettingSupport.saveLoginToken(name, "secret")

    /**
     * Every operation targets Bob alone. muteUntil defaults to -1, the same value the server
     * reports for Bob once the discussion-wide mute ends his own.
     */
    private fun ops(ops: String, muteUntil: Long = -1) = DiscussionSyncNetService.getInstance().opsDiscussionMembers(getCtxApp(), discussionId,
        DiscussionOpsRequest(listOf(MetaContactData(bob.user_id, bob.domain_id)), ops, muteUntil))

    /**
     * single throws unless exactly one member with Bob's id is in the member list.
     */
    private fun bobInDiscussion() = (DiscussionSyncNetService.getInstance().queryDiscussionBasicInfo(getCtxApp(), discussionId)
        .resultResponse as QueryDiscussionResponseJson).discussion.mMemberList.single { it.userId == bob.user_id }

    @Test
    fun ownerMutesAndNamesAdminsButAMemberMayNot() {
        // The mute time goes out as given and must come back unchanged in Bob's member entry.
        assertTrue(ops("mute-member", 9999999999999).isRequestSuccess)
        assertEquals(9999999999999, bobInDiscussion().muteUntil)
        assertTrue(ops("admin").isRequestSuccess)
        assertEquals(DiscussionMemberRole.admin, bobInDiscussion().role)
        // An operation name the server does not accept is answered with status 400, not with an
        // ownership error.
        assertEquals(400, ops("promote").resultResponse.status)

        // the owner's mute of the whole discussion ends Bob's own mute
        assertTrue(DiscussionSyncNetService.getInstance().banDiscussionChat(getCtxApp(), discussionId,
            DiscussionOpsRequest(ops = "mute-discussion", muteUntil = 9999999999999)).isRequestSuccess)
        assertEquals(-1L, bobInDiscussion().muteUntil)

        // From here on calls carry Bob's login, so the next two checks test what an admin who is
        // not the owner may do.
        signIn("bob")
        assertTrue(ops("unmute-member").isRequestSuccess) // Bob is an admin now
        // Naming admins stays with the owner, so Bob's own admin role is not enough.
        assertEquals(MessagingEndpoints.NOT_DISCUSSION_OWNER, ops("admin").resultResponse.status)
    }

    @Test
    fun readAndUnreadMembersOfAMessage() {
        val carol = server.store.createAccount("carol", "secret", "Carol")
        // Carol is added as a third member so the unread query has someone without a receipt; the
        // result of the add is not checked.
        DiscussionSyncNetService.getInstance().opsDiscussionMembers(getCtxApp(), discussionId,
            DiscussionOpsRequest(listOf(MetaContactData(carol.user_id, carol.domain_id)), "add"))
        val message = JsonObject().apply { addProperty("delivery_id", "m1"); addProperty("from", alice.user_id) }
        // The message is written straight into the server table under the discussion key "D:" plus
        // the id, with no send call.
        server.store.table("messages")["D:$discussionId"] = mutableListOf(message.toString())
        // Receipts map reader id to receipt time: only Bob has read m1, at time 42.
        server.store.table("read_receipts")["m1"] = linkedMapOf(bob.user_id to 42L)

        val read = runBlocking { DiscussionNetFlowService.queryReadUnread(getCtxApp(), "m1", "Read").first() }
        assertEquals(listOf(bob.user_id to 42L), read.map { it.to to it.receiptTime })
        val unread = runBlocking { DiscussionNetFlowService.queryReadUnread(getCtxApp(), "m1", "Unread").first() }
        // Alice, the sender, is not reported as unread; only Carol, the member with no receipt,
        // is.
        assertEquals(listOf(carol.user_id), unread.map { it.to })
        // An unknown message id makes the flow fail rather than emit an empty list; runCatching
        // turns that into a failed Result.
        assertTrue(runCatching { runBlocking { DiscussionNetFlowService.queryReadUnread(getCtxApp(), "nope", "Read").first() } }.isFailure)
    }
}
