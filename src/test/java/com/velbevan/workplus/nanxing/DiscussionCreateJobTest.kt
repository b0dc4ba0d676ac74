package com.velbevan.workplus.nanxing

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.ContactModel
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplatesActivity
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import com.google.gson.JsonObject
import com.velbevan.workplus.ui.component.recyclerview.BaseQuickAdapter
import com.w6s.ctxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * Job 7: "new discussion" from the main screen opens the templates; the plain entry opens the people
 * picker with the organisation's people (OK with nobody picked does nothing), two picked people and
 * OK make the discussion on the server and open its chat, and Bob gets what is said in it.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DiscussionCreateJobTest {

    @Test
    fun pickedPeopleMakeADiscussionThatTheyGet() {
        val server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
        var bobClient: RawImClient? = null
        try {
            val store = server.store
            val acme = store.createOrganization("Acme", store.accountByLoginName("alice").user_id)
            store.joinOrganization(acme.org_code, store.accountByLoginName("bob").user_id)
            store.joinOrganization(acme.org_code, store.accountByLoginName("carol").user_id)
            val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get() as MainActivity

            main.selectTab("contact")
            main.binding.fabMain.performClick()
            val entry = main.getString(R.string.more_create_discussion_chat)
            StartSupport.waitUntil { null != StartSupport.findText(main.binding.vFabMainBottomPop.root, entry) }
            StartSupport.findText(main.binding.vFabMainBottomPop.root, entry)!!.performClick()
            val templates = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(5))).get()
            assertEquals(DiscussionTemplatesActivity::class.java, templates.javaClass)
            val templateRows = templates.findViewById<RecyclerView>(R.id.rvDiscussionTemplateList)
            StartSupport.waitUntil { templateRows.childCount > 0 }
            templateRows.getChildAt(0).performClick()

            val pick = shadowOf(templates).nextStartedActivityForResult
            val picker = Robolectric.buildActivity(UserSelectActivity::class.java, pick.intent).setup().get()
            val people = picker.findViewById<RecyclerView>(R.id.rvEmployeeTree)
            StartSupport.waitUntil { titles(people).containsAll(listOf("Bob", "Carol")) }
            val ok = picker.findViewById<View>(R.id.title_bar_common_right_text)
            ok.performClick()
            assertFalse(picker.isFinishing)
            listOf("Bob", "Carol").forEach { name -> people.getChildAt(titles(people).indexOf(name)).performClick() }
            ok.performClick()
            shadowOf(templates).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)

            val started = shadowOf(RuntimeEnvironment.getApplication())
            val chatIntent = StartSupport.await { started.nextStartedActivity?.takeIf { ChatDetailActivity::class.java.name == it.component?.className } }
            val discussion = store.table("discussions").values.single() as JsonObject
            assertEquals(listOf("Alice", "Bob", "Carol"), discussion.getAsJsonArray("members").map { it.asJsonObject.get("name").asString })
            val discussionId = discussion.get("discussion_id").asString

            val bob = store.accountByLoginName("bob")
            bobClient = RawImClient(server, store.issueToken(bob).access_token, bob.user_id)
            val chat = StartSupport.launch(chatIntent).get()
            StartSupport.waitUntil { ImSocketService.isConnected() }
            chat.findViewById<EditText>(R.id.rich_edit_text).setText("Welcome both")
            chat.findViewById<View>(R.id.rich_input_send).performClick()
            val post = bobClient.nextPost()
            assertEquals(discussionId, post.get("to").asString)
            assertEquals("Welcome both", post.getAsJsonObject("body").get("content").asString)
        } finally {
            bobClient?.close()
            ImSocketService.closeConnection()
            ChatSessionDataWrap.getInstance().clear()
            LoginUserInfo.getInstance().clear(ctxApp)
            server.stop()
        }
    }

    private fun titles(rows: RecyclerView): List<String> =
        (rows.adapter as BaseQuickAdapter<*, *>).data.map { (it as ContactModel).title }
}
