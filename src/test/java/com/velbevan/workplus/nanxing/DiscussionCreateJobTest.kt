package com.velbevan.workplus.nanxing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.selnotro.atwork.component.editText.InputInfoEditText
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplatesActivity
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.DiscussionTemplateEndpoints
import java.time.Duration

/**
 * Job 7 from the launcher: Alice signs in, takes "new discussion" from the Chat tab's popup, the
 * templates' plain entry opens the people picker with the organisation's people (OK with nobody
 * picked does nothing), Bob and Carol picked and OK make the discussion on the server and open its
 * chat, and Bob gets what is said in it; a template's entry opens its form, where the name and the
 * people picked under "Add" and Create make a discussion of that template.
 */
@RunWith(StartRunner::class)
class DiscussionCreateJobTest {

    /**
     * Each test gets its own server, so its store starts with no discussions; both tests rely on
     * this when they call single() on the discussions table.
     */
    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
    /**
     * A getter, so each use reads the rule's current server rather than one captured when the test
     * object was built.
     */
    private val server get() = standIn.server

    @Test
    fun pickedPeopleMakeADiscussionThatBobGets() {
        val store = server.store
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        val app = RuntimeEnvironment.getApplication()

        // the organisation's tree stays open behind the picker, as when a person came from it
        (main as MainActivity).selectTab("contact")
        val organisations = main.findViewById<ViewGroup>(R.id.ll_container)
        // Waits until the organisation rows are drawn before tapping the first one.
        StartSupport.waitUntil { organisations.childCount > 0 }
        organisations.getChildAt(0).performClick()
        val tree = StartSupport.next().findViewById<RecyclerView>(R.id.rvEmployeeTree).adapter as BaseQuickAdapter<*, *>
        // More than one row means the tree has loaded past its first entry before the templates
        // are opened on top of it.
        StartSupport.waitUntil { tree.data.size > 1 }
        val templates = openTemplates(main)
        val templateRows = templates.findViewById<RecyclerView>(R.id.rvDiscussionTemplateList)
        StartSupport.waitUntil { templateRows.childCount > 0 }
        // This test adds no template, so the first row is taken as the plain entry that opens the
        // picker.
        templateRows.getChildAt(0).performClick()

        // The same intent builds the picker and later matches its result back to the templates
        // screen.
        val pick = shadowOf(templates).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(UserSelectActivity::class.java, pick.intent).setup().get()
        val ok = picker.findViewById<View>(R.id.title_bar_common_right_text)
        ok.performClick()
        // OK with nobody picked must leave the picker open.
        assertFalse(picker.isFinishing)
        val people = StartSupport.await { picker.findViewById<RecyclerView>(R.id.rvEmployeeTree) }
        StartSupport.tapContact(people, "Bob")
        StartSupport.tapContact(people, "Carol")
        ok.performClick()
        // Hands the picker's result code and intent back to the templates screen, which then makes
        // the discussion.
        shadowOf(templates).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

        // takeIf turns any other started screen into null, so await keeps polling until the chat's
        // intent shows up.
        val chatIntent = StartSupport.await { shadowOf(app).nextStartedActivity?.takeIf { ChatDetailActivity::class.java.name == it.component?.className } }
        val discussion = store.table("discussions").values.single() as JsonObject
        // The members must be exactly Alice, Bob and Carol, in that order.
        assertEquals(listOf("Alice", "Bob", "Carol"), discussion.getAsJsonArray("members").map { it.asJsonObject.get("name").asString })
        val names = (people.adapter as BaseQuickAdapter<*, *>).data.map { (it as ContactModel).title }
        // Each contact must appear once in the picker's list: a repeated row for a picked person
        // would make distinct() shorter than names.
        assertEquals(names.distinct(), names)

        val bob = store.accountByLoginName("bob")
        // Bob connects as a raw client with his own token, so no second app instance is needed to
        // see what he receives.
        val bobClient = RawImClient(server, store.issueToken(bob).access_token, bob.user_id)
        try {
            val chat = StartSupport.launch(chatIntent).get()
            // The app's socket must be connected before the send, or the post would not reach
            // Bob's client.
            StartSupport.waitUntil { ImSocketService.isConnected() }
            chat.findViewById<EditText>(R.id.rich_edit_text).setText("Welcome both")
            chat.findViewById<View>(R.id.rich_input_send).performClick()
            val post = bobClient.nextPost()
            // The post Bob reads is addressed to the discussion's id, not to him.
            assertEquals(discussion.get("discussion_id").asString, post.get("to").asString)
            assertEquals("Welcome both", post.getAsJsonObject("body").get("content").asString)
        } finally {
            bobClient.close()
        }
    }

    @Test
    fun aTemplatesEntryMakesADiscussionOfItWithItsNameAndPeople() {
        val store = server.store
        // single() requires the store to hold exactly one organisation; the template is added
        // there before sign-in, so the list can show it.
        DiscussionTemplateEndpoints.addTemplate(store, store.organizations().single().org_code, JsonObject().apply { addProperty("id", "t1"); addProperty("name", "Project") })
        val app = RuntimeEnvironment.getApplication()
        val templates = openTemplates(StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity)
        val templateRows = templates.findViewById<RecyclerView>(R.id.rvDiscussionTemplateList)
        // Polls the drawn rows until one shows "Project", then taps that row.
        StartSupport.await { (0 until templateRows.childCount).map { templateRows.getChildAt(it) }.firstOrNull { null != StartSupport.findText(it, "Project") } }.performClick()

        val create = StartSupport.next()
        // The template's form must keep its organisation mapping label hidden.
        assertEquals(View.GONE, create.findViewById<View>(R.id.tvMappingOrganizationLabel).visibility)
        create.findViewById<InputInfoEditText>(R.id.etDiscussionName).etInput.setText("Launch")
        create.findViewById<View>(R.id.tvMemberMore).performClick()
        // "Add" starts the picker for a result from the form itself, so the result goes back to
        // create.
        val pick = shadowOf(create).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(UserSelectActivity::class.java, pick.intent).setup().get()
        StartSupport.tapContact(StartSupport.await { picker.findViewById<RecyclerView>(R.id.rvEmployeeTree) }, "Bob")
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(create).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Create is looked up by its label in the form's whole view tree; !! fails the test if it
        // is not shown.
        StartSupport.findText(create.window.decorView, create.getString(R.string.lo_discussion_create))!!.performClick()

        // Only the chat's start is awaited here; its intent is not used further.
        StartSupport.await { shadowOf(app).nextStartedActivity?.takeIf { ChatDetailActivity::class.java.name == it.component?.className } }
        val discussion = store.table("discussions").values.single() as JsonObject
        assertEquals("Launch", discussion.get("name").asString)
        assertEquals("t1", discussion.getAsJsonObject("template").get("id").asString)
        // Only Bob was picked, so the members are Alice and Bob.
        assertEquals(listOf("Alice", "Bob"), discussion.getAsJsonArray("members").map { it.asJsonObject.get("name").asString })
    }

    /** The templates' list, as a person opens it: "new discussion" in the Chat tab's popup. */
    private fun openTemplates(main: MainActivity): Activity {
        // the entry drops a tap that comes within 2 s (of the wall clock) of the last one, as in another test
        Thread.sleep(2000)
        main.selectTab("im")
        main.findViewById<View>(R.id.v_item_last_layout_flow_in_title_bar_popup_more_federation).performClick()
        // The menu item is found by its label in the latest popup window's content, waiting until
        // the popup shows it.
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(shadowOf(main.application).latestPopupWindow.contentView, main.getString(R.string.more_create_discussion_chat)) })
        // The popup's tap starts the templates screen later; up to 5 seconds are allowed for its
        // intent before launching it.
        val templates = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get()
        // Checking the class makes a wrong entry fail here rather than at a later findViewById.
        assertEquals(DiscussionTemplatesActivity::class.java, templates.javaClass)
        return templates
    }
}
