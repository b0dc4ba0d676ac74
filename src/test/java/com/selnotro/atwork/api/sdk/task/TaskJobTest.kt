/*
 * Follows tasks from creation through the executor's list to completion, and checks a task's local
 * storage and its reminder label in the chat view. setUp starts a server with Alice and Bob but
 * signs no one in. signIn switches the session, so each net call acts as the user signed in last.
 * Task ids come from the create answer and are reused across the switch between users.
 */
package com.selnotro.atwork.api.sdk.task

import android.app.Activity
import android.app.Application
import android.widget.TextView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.api.sdk.task.responseJson.TaskCreateResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskDetailResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskListResp
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.newmessage.post.chat.TaskTypeMessage
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.modules.chat.component.chat.BasicChatItemView
import com.selnotro.atwork.modules.chat.util.MessageChatViewDefinition
import com.selnotro.atwork.modules.chat.util.MessageChatViewFactory
import com.velbevan.db.service.repository.TaskDbRepository
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 15 (tasks): a task created with an executor shows in the executor's list, and its state
 * changes when the executor finishes it, through the app's task net service and the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TaskJobTest {

    private lateinit var app: Application
    private lateinit var server: StandInServer
    private lateinit var bobId: String

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
        // Bob's id is read up front so the task can name him as executor.
        bobId = server.store.accountByLoginName("bob").user_id
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** Signs in as [username]; returns the user id. */
    private fun signIn(username: String): String {
        val account = server.store.accountByLoginName(username)!!
        // Signing in replaces the previous session; later net calls run as this user.
        ApiSettingSupport.signIn(account, "secret")
        return account.user_id
    }

    @Test
    fun taskGivenToAnExecutorShowsInTheirListAndCompletesWhenTheyFinish() {
        signIn("alice")
        // a task needs a topic; one without executors stays the creator's own
        assertFalse(TaskSyncNetService.newTask(app, PostTaskRequest(topic = " ")).isRequestSuccess)
        assertTrue(TaskSyncNetService.newTask(app, PostTaskRequest(topic = "Mine only")).isRequestSuccess)
        val created = TaskSyncNetService.newTask(app, PostTaskRequest(topic = "Quarterly report",
            assignees = arrayListOf(TaskSelectMember(id = bobId, name = "Bob"))))
        assertTrue(created.isRequestSuccess)
        // The id sits several levels down the create answer; each !! fails the test if a level is
        // missing.
        val todoId = (created.resultResponse as TaskCreateResp).result.todo!!.todo_id!!.id!!

        signIn("bob")
        // Asked from time 0, so the list holds all of Bob's tasks; "Mine only" has no executor and
        // is absent.
        val bobsList = TaskSyncNetService.getTaskList(app, 0)
        val records = (bobsList.resultResponse as TaskListResp).result.records!!
        assertEquals(listOf("Quarterly report"), records.map { it.topic })
        assertEquals("in-progress", records[0].status)
        // asked again from the answer's server time, nothing changed since
        val since = (bobsList.resultResponse as TaskListResp).result.serverTimestamp
        assertTrue((TaskSyncNetService.getTaskList(app, since).resultResponse as TaskListResp).result.records!!.isEmpty())

        // Bob, the executor, finishes the task himself.
        assertTrue(TaskSyncNetService.completeTask(app, todoId).isRequestSuccess)

        signIn("alice")
        val detail = TaskSyncNetService.getTaskDetail(app, todoId)
        // The state change is read from the creator's side after switching back to Alice.
        assertEquals("completed", (detail.resultResponse as TaskDetailResp).result.status)
    }

    /** A task with a reminder, kept in the database as the task list keeps it, reads back its creation time. */
    @Test
    fun aStoredTaskReadsBackItsCreationTime() {
        signIn("alice")
        // The reminder time is only passed through; the check is on the creation time.
        assertTrue(TaskSyncNetService.newTask(app, PostTaskRequest(topic = "Quarterly report", remindTrigger = 1_900_000_000_000L)).isRequestSuccess)
        val records = (TaskSyncNetService.getTaskList(app, 0).resultResponse as TaskListResp).result.records!!
        val repository = TaskDbRepository.instance
        val stored = runBlocking {
            // first() collects the insert's first emission before the read below runs, so the read
            // follows the write.
            repository.batchInsertTask(records).first()
            // Reads all tab data and turns it into list items the way the task list does.
            repository.generateTaskListData(repository.queryTaskAllTabListData().first())
        }
        // The creation time must come back unchanged, paired with its topic.
        assertEquals(listOf("Quarterly report" to records[0].create_time), stored.map { it.topic to it.create_time })
    }

    @Test
    fun aReminderAnHourOrADayAheadShowsItsLabelInTheChat() {
        // A started activity supplies the context for the chat item view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // LEFT_TASK selects a task item view; the cast fails if the factory returns another type.
        val view = MessageChatViewFactory.getMsgChatView(activity, Session(), MessageChatViewDefinition.LEFT_TASK) as BasicChatItemView
        val expire = 1_900_000_000_000L
        // Each pair is a lead time in milliseconds and the label it must produce: 3,600,000 ms is
        // one hour and 86,400,000 ms is one day before expiry.
        for ((before, label) in listOf(3_600_000L to "The task is due in 1 hour(s)", 86_400_000L to "The task is due in 1 day(s)")) {
            // The same view is refreshed for both cases, so the second label must replace the
            // first.
            view.refreshItemView(TaskTypeMessage().apply {
                // The reminder fires at expire minus the lead time, and that gap is what the label
                // reports.
                setMTopic("Quarterly report"); setMTaskOperation("remind"); setMExpireTime(expire); setMRemindTrigger(expire - before)
            })
            assertEquals(label, view.findViewById<TextView>(R.id.tv_label).text.toString())
        }
    }
}
