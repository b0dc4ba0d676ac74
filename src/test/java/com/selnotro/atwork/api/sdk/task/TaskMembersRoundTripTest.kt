/*
 * Walks one task through the assigner's changes: adding and removing a follower, renaming, marking
 * an executor's part done and withdrawing the task, plus one change by the executor that is
 * refused. The task is created in the session startSignedIn opens. Later sign-ins switch between
 * Alice and Bob, so each call's permissions depend on who signed in last. The final list, fetched
 * as Bob, shows the withdrawal as a deleted id rather than a record.
 */
package com.selnotro.atwork.api.sdk.task

import android.app.Application
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskDelMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskHandleTaskRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.api.sdk.task.responseJson.TaskCreateResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskDetailResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskListResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResp
import com.selnotro.atwork.infrastructure.newmessage.post.task.AddParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.TaskStateEndpoints

/** Job 15: the assigner changes a task's followers and topic, finishes an executor's part and withdraws the task. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TaskMembersRoundTripTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun assignerChangesMembersAndTopicThenWithdrawsTheTask() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Three accounts exist, and the session opened here creates the task below.
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob", "carol:secret:Carol")
        val alice = server.store.accountByLoginName("alice")
        val bob = server.store.accountByLoginName("bob")
        val carol = server.store.accountByLoginName("carol")
        val created = TaskSyncNetService.newTask(app, PostTaskRequest(topic = "Report", assignees = arrayListOf(TaskSelectMember(id = bob.user_id, name = "Bob"))))
        val todoId = (created.resultResponse as TaskCreateResp).result.todo!!.todo_id!!.id!!

        // Maps each participant in the answer to its id and role; a set makes the check ignore
        // order.
        fun roles(result: com.selnotro.atwork.api.sdk.net.HttpResult) =
            (result.resultResponse as TaskParticipantsResp).result.participants.map { it.id!!.participant_id to it.role }.toSet()
        val withCarol = TaskSyncNetService.addFollower(app, todoId, PostTaskAddMemberRequest(arrayListOf(AddParticipants(carol.user_id, "Carol"))))
        // The answer lists only Carol, as follower, not the assigner or Bob.
        assertEquals(setOf(carol.user_id to "follower"), roles(withCarol))
        val withoutCarol = TaskSyncNetService.removeFollower(app, todoId, PostTaskDelMemberRequest(arrayOf(carol.user_id)))
        // The removal answer holds the same single pair: Carol with the follower role.
        assertEquals(setOf(carol.user_id to "follower"), roles(withoutCarol))

        // updateTask answers with the full detail, so the new topic is read from it directly.
        assertEquals("Final report", (TaskSyncNetService.updateTask(app, todoId, PostTaskRequest(topic = "Final report")).resultResponse as TaskDetailResp).result.topic)
        TaskSyncNetService.assignerMarkComplete(app, todoId, PostTaskHandleTaskRequest(arrayOf(bob.user_id)))
        // Bob is the only executor, so marking his part done leaves the whole task completed.
        assertEquals("completed", (TaskSyncNetService.getTaskDetail(app, todoId).resultResponse as TaskDetailResp).result.status)

        ApiSettingSupport.signIn(bob, "secret")
        val notAssigner = TaskSyncNetService.updateTask(app, todoId, PostTaskRequest(topic = "Mine"))
        assertFalse(notAssigner.isRequestSuccess)
        // NOT_ASSIGNER marks the refusal as a permission failure for an executor.
        assertEquals(TaskStateEndpoints.NOT_ASSIGNER, notAssigner.resultResponse.status)

        ApiSettingSupport.signIn(alice, "secret")
        // The delete's own result is not checked; the check is on Bob's list below.
        TaskSyncNetService.assignerDelTask(app, todoId)
        ApiSettingSupport.signIn(bob, "secret")
        val list = (TaskSyncNetService.getTaskList(app, 0).resultResponse as TaskListResp).result
        // A list asked from time 0 reports the withdrawn task only in deleted_todo, and no record
        // of it remains.
        assertEquals(listOf(todoId), list.deleted_todo)
        assertEquals(0, list.records!!.size)
    }
}
