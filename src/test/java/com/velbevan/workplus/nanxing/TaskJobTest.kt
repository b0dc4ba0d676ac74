package com.velbevan.workplus.nanxing

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.google.gson.JsonObject
import com.selnotro.atwork.modules.main.helper.handleItemClick
import com.selnotro.atwork.modules.main.model.MainFlowEntryAction
import com.selnotro.atwork.modules.task.activity.TaskDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

/**
 * Job 15 from the launcher: the task screen's new task refuses an empty title with a word, takes a
 * title and two executors picked in the people picker, lists the new task, opens its detail, and
 * stars it from the row's menu.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h780dp")
class TaskJobTest {

    private lateinit var server: StandInServer

    @After
    fun stop() {
        server.stop()
    }

    @Test
    fun createTaskWithExecutorsOpenItAndStarIt() {
        server = StartSupport.startServer("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
        val store = server.store
        val acme = store.createOrganization("Acme", store.accountByLoginName("alice").user_id)
        store.joinOrganization(acme.org_code, store.accountByLoginName("bob").user_id)
        store.joinOrganization(acme.org_code, store.accountByLoginName("carol").user_id)
        StartSupport.pointAppAt(server.baseUrl)
        val main = StartSupport.launch(StartSupport.signIn("alice", "secret")).get()

        handleItemClick(main, MainFlowEntryAction.TASK)
        val tasksScreen = StartSupport.launch(StartSupport.waitForStartedActivity(Duration.ofSeconds(8)))
        val tasks = tasksScreen.get()
        tasks.findViewById<View>(R.id.fabNewTask).performClick()
        val create = StartSupport.next()
        val send = create.findViewById<View>(R.id.vTaskCreateTitle).findViewById<View>(R.id.title_bar_common_right_text)
        send.performClick()
        assertEquals(create.getString(R.string.task_topic_empty), ShadowToast.getTextOfLatestToast())

        create.findViewById<EditText>(R.id.etTaskContent).setText("Quarterly report")
        create.findViewById<View>(R.id.llSelectExecutorMember).performClick()
        pickPeople(create, "Bob", "Carol")
        send.performClick()
        StartSupport.waitUntil { create.isFinishing }
        val saved = store.table("tasks").values.map { it as JsonObject }.single()
        assertEquals("Quarterly report", saved.get("topic").asString)
        assertEquals(setOf("Bob", "Carol"), saved.getAsJsonArray("assignees").map { it.asJsonObject.get("name").asString }.toSet())

        // back on the task screen, which loads the list again: it shows the task; its row opens the detail
        tasksScreen.pause().resume()
        StartSupport.waitUntil { null != StartSupport.findText(tasks.window.decorView, "Quarterly report") }
        StartSupport.tapRow(StartSupport.findText(tasks.window.decorView, "Quarterly report")!!)
        val detail = StartSupport.next()
        assertEquals(TaskDetailActivity::class.java, detail.javaClass)
        StartSupport.waitUntil { null != StartSupport.findText(detail.window.decorView, "Quarterly report") }
        detail.finish()

        // the row's menu stars it
        val row = StartSupport.findText(tasks.window.decorView, "Quarterly report")!!.rootRow()
        row.findViewById<View>(R.id.ivMore).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val star = StartSupport.await { (tasks as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .firstNotNullOfOrNull { f -> f.view?.let { StartSupport.findText(it, tasks.getString(R.string.task_add_flag)) } } }
        star.performClick()
        val starred = { (store.table("task-stars")[store.accountByLoginName("alice").user_id] as? Set<*>).orEmpty() }
        StartSupport.waitUntil { starred().isNotEmpty() }
        assertEquals(setOf(saved.getAsJsonObject("todo_id").get("id").asString), starred())
    }

    /** Picks these people in the people picker that the caller started, as a person taps them, and hands the result back. */
    private fun pickPeople(caller: Activity, vararg names: String) {
        val intent = StartSupport.waitForStartedActivity(Duration.ofSeconds(8))!!
        val picker = StartSupport.launch(intent).get()
        for (name in names) {
            StartSupport.waitUntil { null != StartSupport.findText(picker.window.decorView, name) }
            StartSupport.findText(picker.window.decorView, name)!!.performClick()
        }
        picker.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(caller).receiveResult(intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The row (the swipe group's content) that holds this view. */
    private fun View.rootRow(): View {
        var view: View = this
        while (view.parent is View && view.id != R.id.viewSwipe) view = view.parent as View
        return view
    }

}
