package com.velbevan.workplus.nanxing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.services.ImSocketServiceTest.RawImClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Job 15 from the launcher: the Chat tab's task entry, the task screen's new task refuses an empty
 * title with a word, takes a title, two executors picked in the people picker, a priority, a
 * deadline, a reminder and privacy from their dialogs, lists the new task (its row drawing only the
 * task), opens its detail, and stars it from the row's menu.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
class TaskCreateJobTest {

    @get:Rule
    val standIn = StartSupport.chatServerInOrganizationForEachTest("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol", "dave:secret:Dave", "erin:secret:Erin", "frank:secret:Frank")
    private val server get() = standIn.server

    @Test
    fun createTaskWithExecutorsOpenItAndStarIt() {
        val store = server.store
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()

        StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.task)) }
        StartSupport.tapRow(StartSupport.findText(main.window.decorView, main.getString(R.string.task))!!)
        val tasksScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8)))
        val tasks = tasksScreen.get()
        val fab = tasks.findViewById<View>(R.id.fabNewTask)
        assertEquals(View.VISIBLE, fab.visibility)
        fab.performClick()
        val create = StartSupport.next()
        val send = create.findViewById<View>(R.id.vTaskCreateTitle).findViewById<View>(R.id.title_bar_common_right_text)
        send.performClick()
        assertEquals(create.getString(R.string.task_topic_empty), ShadowToast.getTextOfLatestToast())

        create.findViewById<EditText>(R.id.etTaskContent).setText("Quarterly report")
        // the device's Back asks first whether to give it up, and Cancel keeps the screen with what was typed
        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { create.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
        val giveUp = StartSupport.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.takeIf { null != StartSupport.findText(it, create.getString(R.string.task_giveup_edit_tip)) } }
        StartSupport.findText(giveUp, create.getString(android.R.string.cancel))!!.performClick()
        assertFalse(create.isFinishing)
        create.findViewById<View>(R.id.llSelectExecutorMember).performClick()
        pickPeople(create, "Bob", "Carol")
        // a priority, a deadline and a reminder 15 minutes before it, and private, each from its dialog's drawn row
        val inDialog = { text: Int -> StartSupport.await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartSupport.findText(it, create.getString(text)) } } }
        create.findViewById<View>(R.id.llPriority).performClick()
        StartSupport.tapRow(inDialog(R.string.task_priority_urgent))
        create.findViewById<View>(R.id.llDeadLineTime).performClick()
        StartSupport.tapRow(inDialog(R.string.ok))
        StartSupport.tapRow(StartSupport.findText(create.findViewById(R.id.flAddMore), create.getString(R.string.task_tab_add_remind))!!)
        StartSupport.tapRow(inDialog(R.string.task_remind_degree3))
        StartSupport.tapRow(StartSupport.findText(create.findViewById(R.id.flAddMore), create.getString(R.string.task_tab_add_secret))!!)
        inDialog(R.string.task_secret_mission_start).performClick()
        send.performClick()
        StartSupport.waitUntil { create.isFinishing }
        val saved = store.table("tasks").values.map { it as JsonObject }.single()
        assertEquals("Quarterly report", saved.get("topic").asString)
        assertEquals(setOf("Bob", "Carol"), saved.getAsJsonArray("assignees").map { it.asJsonObject.get("name").asString }.toSet())
        assertEquals("urgent", saved.get("priority").asString)
        assertEquals(saved.get("expire_time").asLong - 15 * 60_000, saved.get("remind_trigger").asLong)
        assertEquals(false, saved.get("openness").asBoolean)

        // back on the task screen, which loads the list again: it shows the task; its row opens the detail
        tasksScreen.pause().resume()
        StartSupport.waitUntil { null != StartSupport.findText(tasks.window.decorView, "Quarterly report") }
        StartSupport.tapRow(StartSupport.findText(tasks.window.decorView, "Quarterly report")!!)
        val detail = StartSupport.next()
        assertEquals(TaskDetailActivity::class.java, detail.javaClass)
        StartSupport.waitUntil { null != StartSupport.findText(detail.window.decorView, "Quarterly report") }
        // it reads top to bottom: the title right under the title bar, its content, the rows, Finish at the foot
        val top = { id: Int -> IntArray(2).also { detail.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertEquals(top(R.id.vTaskDetailTitle) + detail.findViewById<View>(R.id.vTaskDetailTitle).height, top(R.id.tvTitle))
        val order = listOf(R.id.tvTitle, R.id.tvContent, R.id.llAssigner, R.id.llExecutor, R.id.llExpire, R.id.llPriority, R.id.llSecret, R.id.llFinishTask).map(top)
        assertTrue(order.toString(), order.zipWithNext().all { (above, below) -> above < below })
        // each row names what it holds
        listOf(R.id.llAssigner to R.string.task_detail_assigner, R.id.llExecutor to R.string.task_executor_title, R.id.llExpire to R.string.task_deadline_title,
            R.id.llPriority to R.string.v29_task_priority, R.id.llRemind to R.string.v29_task_remind).forEach { (row, label) ->
            val shown = StartSupport.findText(detail.findViewById(row), detail.getString(label)) as TextView?
            assertTrue(detail.getString(label), true == shown?.isShown && 4.5 <= StartSupport.contrast(shown.currentTextColor, shown))
        }
        assertEquals("Alice", detail.findViewById<TextView>(R.id.tvAssigner).text.toString())
        executorsAndFollowers(detail, saved.getAsJsonObject("todo_id").get("id").asString)
        detail.finish()

        // the row's menu stars it
        var row: View = StartSupport.findText(tasks.window.decorView, "Quarterly report")!!
        while (row.id != R.id.viewSwipe) row = row.parent as View
        assertFalse(row.findViewById<View>(R.id.ivItemHelpOrFollowMore).isShown)
        row.findViewById<View>(R.id.ivMore).performClick()
        val star = StartSupport.await { ShadowDialog.getLatestDialog()?.window?.decorView?.let { StartSupport.findText(it, tasks.getString(R.string.task_add_flag)) } }
        StartSupport.tapRow(star)
        val starred = { (store.table("task-stars")[store.accountByLoginName("alice").user_id] as? Collection<*>).orEmpty() }
        StartSupport.waitUntil { starred().isNotEmpty() }
        assertEquals(listOf(saved.getAsJsonObject("todo_id").get("id").asString), starred().toList())
    }

    /**
     * Bob gives Alice tasks made from messages of groups: her detail's source row opens the chat of
     * "Team", of three members, at the message; in "Old team", which she has left, it says so. Bob
     * removes her from Team: her Chat tab drops it, and its task's source row says so too.
     */
    @Test
    fun aTaskFromAGroupMessageOpensItsChatAtTheMessage() {
        val people = listOf("alice", "bob", "carol").map { server.store.accountByLoginName(it) }
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()
        val bob = server.store.issueToken(people[1]).access_token
        val groups = listOf(Triple("Team", "Minutes", people), Triple("Old team", "Budget", people.drop(1))).map { (group, topic, members) ->
            val id = server.store.newId("d")
            val json = members.joinToString(",") { """{"user_id":"${it.user_id}","domain_id":"${it.domain_id}","name":"${it.name}"}""" }
            server.store.table("discussions")[id] = JsonParser.parseString("""{"discussion_id":"$id","domain_id":"${people[1].domain_id}","name":"$group",
                "owner":{"user_id":"${people[1].user_id}","domain_id":"${people[1].domain_id}"},"members":[$json]}""")
            HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "new-task?access_token=$bob", """{"topic":"$topic","assignees":[{"id":"${people[0].user_id}"}],
                "conversation":{"id":"$id","type":"DISCUSSION"},"source":{"metadata":[{"name":"name","value":"$group"},{"name":"message_id","value":"m-$id"}]}}""")
            id
        }
        StartSupport.waitUntil { ImSocketService.isConnected() }
        val client = RawImClient(server, bob, people[1].user_id)
        client.sendText("hello-1", groups[0], "DISCUSSION", "Hello team")
        val sessions = main.findViewById<RecyclerView>(R.id.chat_list_view)
        val teamRow = { sessions.measure(0, 0); sessions.layout(0, 0, 480, 1600); null != StartSupport.findText(sessions, "Team") }
        StartSupport.waitUntil { teamRow() }
        client.close()
        StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.task)) }
        StartSupport.tapRow(StartSupport.findText(main.window.decorView, main.getString(R.string.task))!!)
        val tasks = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8))).get()
        // (the list drops a tap within 300 ms of the last one: a person taps again)
        val detailOf = { topic: String, group: String ->
            var opened: Intent? = null
            StartSupport.waitUntil { StartSupport.tapRow(StartSupport.await { StartSupport.findText(tasks.window.decorView, topic) }); opened = shadowOf(tasks.application).nextStartedActivity; null != opened }
            StartSupport.launch(opened).get().also { d -> StartSupport.waitUntil { group == d.findViewById<TextView>(R.id.tvGroupName).text.toString() } }
        }
        // the row answers once the group's members have loaded
        val team = detailOf("Minutes", "Team")
        assertTrue(true == StartSupport.findText(team.findViewById(R.id.llGroupSource), team.getString(R.string.task_detail_source))?.isShown)
        var chat: Intent? = null
        StartSupport.waitUntil { team.findViewById<View>(R.id.llGroupSource).performClick(); chat = shadowOf(tasks.application).nextStartedActivity; null != chat }
        assertEquals(ChatDetailActivity::class.java.name, chat?.component?.className)
        assertEquals(groups[0], chat!!.getStringExtra(ChatDetailActivity.IDENTIFIER))
        assertEquals("m-${groups[0]}", chat!!.getStringExtra(ChatDetailActivity.DATA_MESSAGE_ID))
        team.finish()
        HttpURLConnectionComponent.getInstance().postHttp(server.baseUrl + "discussion-members/${groups[0]}?access_token=$bob",
            """{"ops":"remove","members":[{"user_id":"${people[0].user_id}"}]}""")
        StartSupport.waitUntil { !teamRow() }
        assertFalse(teamRow())
        val removed = detailOf("Minutes", "Team")
        chat = null
        StartSupport.waitUntil(StartSupport.notScaled(Duration.ofSeconds(3))) { removed.findViewById<View>(R.id.llGroupSource).performClick(); chat = shadowOf(tasks.application).nextStartedActivity; null != chat }
        assertNull(chat)
        assertEquals(tasks.getString(R.string.discussion_not_found), ShadowToast.getTextOfLatestToast())
        removed.finish()
        detailOf("Budget", "Old team").findViewById<View>(R.id.llGroupSource).performClick()
        assertEquals(tasks.getString(R.string.discussion_not_found), ShadowToast.getTextOfLatestToast())
    }

    /**
     * The detail's executors list both, not done yet, and count a third added there once; a follower
     * added from the detail's menu is its only follower, the followers' list takes a second one and
     * removing the first leaves the second.
     */
    private fun executorsAndFollowers(detail: Activity, todoId: String) {
        detail.findViewById<View>(R.id.llExecutor).performClick()
        val executors = StartSupport.next()
        val notDone = executors.getString(R.string.task_no_finish) + "(2)"
        StartSupport.waitUntil { null != StartSupport.findText(executors.window.decorView, notDone) }
        assertNotNull(StartSupport.findText(executors.window.decorView, notDone))
        assertNotNull(StartSupport.findText(executors.window.decorView, executors.getString(R.string.task_had_finish)))
        executors.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        pickPeople(executors, "Frank")
        val three = executors.getString(R.string.task_no_finish) + "(3)"
        StartSupport.waitUntil { null != StartSupport.findText(executors.window.decorView, three) }
        assertNotNull(StartSupport.findText(executors.window.decorView, three))
        executors.finish()

        detail.findViewById<View>(R.id.vTaskDetailTitle).findViewById<View>(R.id.title_bar_common_right_img).performClick()
        StartSupport.tapRow(StartSupport.await { StartSupport.findText(shadowOf(detail.application).latestPopupWindow.contentView, detail.getString(R.string.task_add_field)) })
        // the sheet, looked for among the shown dialogs: another dialog may show after it
        StartSupport.await { ShadowDialog.getShownDialogs().firstNotNullOfOrNull { it.takeIf { it.isShowing }?.findViewById<View>(R.id.rlAddFollower) } }.performClick()
        pickPeople(detail, "Dave")
        val followers = detail.findViewById<TextView>(R.id.tvFollower)
        StartSupport.waitUntil { "Dave" == followers.text.toString() }
        assertEquals("Dave", followers.text.toString())
        assertTrue(true == StartSupport.findText(detail.findViewById(R.id.llFollower), detail.getString(R.string.task_follower_title))?.isShown)

        detail.findViewById<View>(R.id.llFollower).performClick()
        val list = StartSupport.next()
        list.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        pickPeople(list, "Erin")
        val stored = { (server.store.table("tasks")[todoId] as JsonObject).getAsJsonArray("followers").map { it.asJsonObject.get("name").asString } }
        StartSupport.waitUntil { 2 == stored().size }
        assertEquals(listOf("Dave", "Erin"), stored())
        val rows = list.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvTaskRecycleView)
        StartSupport.waitUntil { 2 == rows.childCount }
        assertEquals(listOf("Dave", "Erin"), (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() })
        rows.getChildAt(0).findViewById<View>(R.id.ivMore).performClick()
        StartSupport.waitUntil { 1 == stored().size && 1 == rows.childCount }
        assertEquals(listOf("Erin"), stored())
        assertEquals("Erin", rows.getChildAt(0).findViewById<TextView>(R.id.tvTitle).text.toString())
        list.finish()
    }

    /** Picks these people in the people picker that the caller started, as a person taps them, and hands the result back. */
    private fun pickPeople(caller: Activity, vararg names: String) {
        val intent = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val picker = StartSupport.launch(intent).get()
        for (name in names) {
            // the list lays out again after each pick before the next row takes a tap
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            StartSupport.waitUntil(Duration.ofSeconds(30)) { null != StartSupport.findText(picker.window.decorView, name) }
            StartSupport.tapRow(StartSupport.findText(picker.window.decorView, name)!!)
        }
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(caller).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }
}
