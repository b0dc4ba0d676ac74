/*
 * Drives DiscussionManager against the test's own server with three seeded accounts, and two
 * discussion screens under Robolectric. Each network step passes a listener whose callbacks store
 * the outcome in local variables, then polls with await until a value appears. A failure turns
 * into an AssertionError inside the await block, so the test stops instead of waiting. Later steps
 * reuse ids taken from earlier results, such as the discussion id and the note id parsed from the
 * reply JSON, so the steps of a test must run in order. signIn switches the account that the
 * following calls go out as.
 */
package com.selnotro.atwork.modules.discussion.manager

import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.api.sdk.discussion.requestJson.AppendDiscussionNoteReq
import com.selnotro.atwork.api.sdk.discussion.requestJson.CreateDiscussionNoteReq
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionNoteContentReq
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import android.content.Intent
import com.google.gson.JsonParser
import com.selnotro.atwork.modules.discussion.activity.DiscussionNoteActivity
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.discussion.activity.DiscussionSearchListActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionSelectControlAction
import com.selnotro.atwork.modules.group.module.ServiceOpenAction
import com.velbevan.workplus.nanxing.R
import com.w6s.model.discussion.DiscussionNote
import com.w6s.model.discussion.DiscussionNoteItemContent
import org.robolectric.Robolectric
import java.io.File
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport.await

/**
 * Job 7: the signed-in user (Alice) makes a discussion with Bob and Carol through DiscussionManager
 * on the stand-in server, its chat session opens, and a rename goes to the server and the session;
 * a rename by someone outside the discussion is refused. Job 7's notes: a sign-up list started by one
 * member takes another's items and comes back as a sheet.
 */
@RunWith(RobolectricTestRunner::class)
// the base application without the app's start-up work
@Config(application = ApiDbTestApplication::class)
class DiscussionManagerTest {

    /**
     * The rule builds a fresh server for every test from the "login:password:name" strings and
     * signs in as alice, who is expected among the members of every discussion created here.
     */
    @get:Rule
    val standIn = ApiSettingSupport.signedInServerForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    /**
     * These are getters rather than stored values, so each read reaches the current test's server
     * from the rule and not one captured when the class was built.
     */
    private val server get() = standIn.server
    private val alice get() = server.store.accountByLoginName("alice")
    private val bob get() = server.store.accountByLoginName("bob")
    private val carol get() = server.store.accountByLoginName("carol")

    @Test
    fun createThenRenameADiscussion() {
        // created and failed are set only by the listener callbacks and are read only through
        // await's polling.
        var created: Discussion? = null
        var failed: Int? = null
        // Only bob and carol are passed as contacts, yet the member check below also expects
        // alice, because the creator ends up in the discussion.
        DiscussionManager.getInstance().createDiscussion(getCtxApp(), listOf(ApiSettingSupport.contact(bob), ApiSettingSupport.contact(carol)), "Team", null, null, null, false,
            object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) { created = discussion }
                override fun networkFail(errorCode: Int, errorMsg: String?) { failed = errorCode }
            })
        // await keeps polling while the block returns null. If the failure callback ran first, the
        // elvis branch throws with the error code, so the test fails at once rather than waiting
        // for await to give up.
        val discussion = await { created ?: failed?.let { throw AssertionError("create failed: $it") } }
        assertEquals("Team", discussion.mName)
        assertEquals(setOf(alice.user_id, bob.user_id, carol.user_id), discussion.mMemberList.map { it.userId }.toSet())
        // The lookup by discussion id shows that creating the discussion also entered a local chat
        // session, which the rename check later reads back.
        assertNotNull(ChatSessionDataWrap.getInstance().getSession(discussion.mDiscussionId))

        // The rename is made by changing the returned object and sending the whole object through
        // modifyDiscussion.
        discussion.mName = "Team 2"
        var renamed = false
        DiscussionManager.getInstance().modifyDiscussion(getCtxApp(), discussion, object : DiscussionAsyncNetService.HandledResultListener {
            override fun success() { renamed = true }
            override fun networkFail(errorCode: Int, errorMsg: String?) { failed = errorCode }
        })
        // The block returns true once success ran, null while neither callback has run, and throws
        // on failure. failed is reused from the create step, where it stayed null because creation
        // succeeded.
        await { if (renamed) true else failed?.let { throw AssertionError("rename failed: $it") } }
        // This reads the cached session's name, so the rename has to reach the local session as
        // well as the server.
        assertEquals("Team 2", ChatSessionDataWrap.getInstance().getSession(discussion.mDiscussionId)?.name)

        // Dave is not a member: his rename is refused by the server.
        val dave = server.store.createAccount("dave", "secret", "Dave")
        // From here every call goes out as dave. The same discussion object, still carrying its
        // id, is sent with another name.
        ApiSettingSupport.signIn(dave, "secret")
        var refused: Int? = null
        discussion.mName = "Hijacked"
        DiscussionManager.getInstance().modifyDiscussion(getCtxApp(), discussion, object : DiscussionAsyncNetService.HandledResultListener {
            // success stores 0, so an accepted rename still ends the wait, and the assertion then
            // fails on 0 against the expected 202001.
            override fun success() { refused = 0 }
            override fun networkFail(errorCode: Int, errorMsg: String?) { refused = errorCode }
        })
        assertEquals(202001, await { refused })
    }

    /**
     * Builds a listener that appends each reply body to answers and each failure code to failures.
     * onFail receives no code, so it records -1. The create, append and export calls share the
     * same two lists, so each reply is found by its position.
     */
    private fun noteListener(answers: MutableList<String>, failures: MutableList<Int>) = object : DiscussionAsyncNetService.OnDiscussionNoteListener {
        override fun onSuccess(response: String) { answers.add(response) }
        override fun onFail() { failures.add(-1) }
        override fun networkFail(errorCode: Int, errorMsg: String?) { failures.add(errorCode) }
    }

    @Test
    fun aNoteTakesTheMembersItemsAndExportsAsASheet() {
        var created: Discussion? = null
        DiscussionManager.getInstance().createDiscussion(getCtxApp(), listOf(ApiSettingSupport.contact(bob)), "Lunch", null, null, null, false,
            object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) { created = discussion }
                // Unlike the first test, a failure here throws straight from the callback instead
                // of storing a code.
                override fun networkFail(errorCode: Int, errorMsg: String?) = throw AssertionError("create failed: $errorCode")
            })
        val discussionId = await { created }.mDiscussionId
        val answers = mutableListOf<String>()
        val failures = mutableListOf<Int>()
        // The topic and one item from alice are set on the request before it is sent.
        DiscussionManager.getInstance().createDiscussionNote(getCtxApp(), discussionId, CreateDiscussionNoteReq().apply {
            setTopic("Who eats")
            discussionNoteItemContent.add(DiscussionNoteContentReq("Alice: noodles", 1L))
        }, noteListener(answers, failures))
        // The reply is raw JSON. The note id sits at result.discussion_note_id.id and is read as a
        // string for the append and export calls that follow.
        val noteId = JsonParser.parseString(await { answers.firstOrNull() ?: failures.firstOrNull()?.let { throw AssertionError("note failed: $it") } })
            .asJsonObject.getAsJsonObject("result").getAsJsonObject("discussion_note_id").get("id").asString

        // Signing in as bob makes the append come from a second member of the discussion.
        ApiSettingSupport.signIn(bob, "secret")
        DiscussionManager.getInstance().appendDiscussionNote(getCtxApp(), discussionId, noteId, AppendDiscussionNoteReq().apply {
            contents.add(DiscussionNoteContentReq("Bob: rice", 2L))
        }, noteListener(answers, failures))
        // Index 1 is the append's reply, because index 0 already holds the create reply. A failure
        // recorded earlier ends the wait with an error instead.
        await { answers.getOrNull(1) ?: failures.firstOrNull()?.let { throw AssertionError("append failed: $it") } }

        DiscussionManager.getInstance().downloadDiscussionNote(getCtxApp(), discussionId, noteId, noteListener(answers, failures))
        // Index 2 is the export reply. Its body is not checked, only the file the export leaves
        // behind.
        await { answers.getOrNull(2) ?: failures.firstOrNull()?.let { throw AssertionError("export failed: $it") } }
        // The path joins the chat files folder and "<noteId>.xls" by plain concatenation, so the
        // test relies on getChatFiles ending with a separator.
        val sheet = File(AtWorkDirUtils.getInstance().getChatFiles(getCtxApp()) + noteId + ".xls").readText()
        // The sheet text is passed as the assertion message, so a failure prints it. "Bob\tBob:
        // rice" expects bob's name and his item in adjacent tab-separated cells.
        assertTrue(sheet, sheet.contains("Alice: noodles") && sheet.contains("Bob\tBob: rice"))

        // Dave is outside the discussion: his items are refused.
        val dave = server.store.createAccount("dave", "secret", "Dave")
        ApiSettingSupport.signIn(dave, "secret")
        // The request carries no items. Only the fact that the call fails when made as dave is
        // checked.
        DiscussionManager.getInstance().appendDiscussionNote(getCtxApp(), discussionId, noteId, AppendDiscussionNoteReq(), noteListener(answers, failures))
        // failures stayed empty until now because every earlier call succeeded, so its first entry
        // is dave's refusal, expected as 202001.
        assertEquals(202001, await { failures.firstOrNull() })
    }

    @Test
    fun aNoteWithTwoEqualItemsClosesOnBackWhenUnchanged() {
        // The note holds two items with the same content, "rice". Nothing is edited afterwards, so
        // pressing back must finish the activity rather than keep it open.
        val note = DiscussionNote(topic = "Who eats", participant = 2,
            discussionNoteItemDetails = arrayListOf(DiscussionNoteItemContent(content = "rice"), DiscussionNoteItemContent(content = "rice")))
        // The mode, the note and the discussion id "d1" go in under the extra keys that the
        // activity reads.
        val intent = Intent(getCtxApp(), DiscussionNoteActivity::class.java)
            .putExtra("DISCUSSION_NOTE_MODE", 1).putExtra("DISCUSSION_NOTE_DATA", note).putExtra("INTENT_KEY_DISCUSSION_ID", "d1")
        // setup() takes the activity through create, start and resume, so it is fully shown before
        // back is pressed.
        val activity = Robolectric.buildActivity(DiscussionNoteActivity::class.java, intent).setup().get()
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aDiscussionTappedInTheSelectingSearchListIsHandedOver() {
        // A discussion session named "Lunch crew" is entered locally so that the search has
        // something to match.
        ChatSessionDataWrap.getInstance().entrySession(EntrySessionRequest.newRequest(SessionType.Discussion, Discussion().apply { mDiscussionId = "d-lunch"; mName = "Lunch crew" }))
        // The selecting form of the search list is opened, with a ServiceOpenAction as the action
        // that a chosen item is handed to.
        val search = Robolectric.buildActivity(DiscussionSearchListActivity::class.java, DiscussionSearchListActivity.getIntent(getCtxApp(),
            DiscussionSelectControlAction(selectToHandleAction = ServiceOpenAction()))).setup().get()
        // Typing "crew" narrows the list to the one session whose name contains it.
        search.findViewById<android.widget.EditText>(R.id.et_title).setText("crew")
        val list = search.findViewById<RecyclerView>(R.id.rl_msg_list)
        // The RecyclerView only creates item views when it is laid out, so it is measured and laid
        // out at 480 by 1600 before its first child is clicked.
        list.measure(0, 0); list.layout(0, 0, 480, 1600)
        list.getChildAt(0).performClick()
        // The tapped item is handed over through SelectedContactList, which must then hold exactly
        // that session. single() fails on zero entries or on several.
        assertEquals("d-lunch", (SelectedContactList.getContactList().single() as Session).identifier)
        // The list closes itself once the item has been handed over.
        assertTrue(search.isFinishing)
    }
}
