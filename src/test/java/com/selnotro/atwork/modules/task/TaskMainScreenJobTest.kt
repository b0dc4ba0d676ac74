package com.selnotro.atwork.modules.task

import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.modules.task.activity.TaskMainActivity
import com.selnotro.atwork.modules.task.adapter.TaskMainRvAdapter
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 15 (tasks): a task given to an executor shows on the executor's task screen, grouped under
 * its state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class TaskMainScreenJobTest {

    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun executorsTaskScreenListsTheGivenTask() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val bob = server.store.accountByLoginName("bob")
        assertTrue(TaskSyncNetService.newTask(RuntimeEnvironment.getApplication(), PostTaskRequest(topic = "Quarterly report",
            assignees = arrayListOf(TaskSelectMember(id = bob.user_id, name = "Bob")))).isRequestSuccess)
        ApiSettingSupport.signIn(bob, "secret")

        val activity = Robolectric.buildActivity(TaskMainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvTaskMainView)
        val adapter = list.adapter as TaskMainRvAdapter
        StartSupport.waitUntil { adapter.data.any { !it.taskList.isNullOrEmpty() } }

        val topics = adapter.data.flatMap { group -> group.taskList.orEmpty().map { it.topic } }
        assertEquals(listOf("Quarterly report"), topics)
    }
}
