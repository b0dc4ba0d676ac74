package com.selnotro.atwork.modules.task

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskParticipants
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskSelectMember
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.modules.task.activity.TaskDetailFollowOrHelperListActivity
import com.selnotro.atwork.modules.task.activity.TaskMainActivity
import com.selnotro.atwork.modules.task.activity.TaskSearchActivity
import com.selnotro.atwork.modules.task.adapter.TaskMainRvAdapter
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInServer
import java.time.Duration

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

    /** The task search, closed as soon as it opens, is gone without its later keyboard request. */
    @Test
    fun taskSearchClosedAtOnceCloses() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val search = Robolectric.buildActivity(TaskSearchActivity::class.java).setup()
        search.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(search.get().isDestroyed)
    }

    /**
     * Alice's followers' list of Bob: the picker cancelled adds no one and leaves no spinner, and
     * the next pick still starts with Bob on the task.
     */
    @Test
    fun followersPickerCancelledLeavesTheList() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val bob = server.store.accountByLoginName("bob").user_id
        val detail = Robolectric.buildActivity(Activity::class.java).setup().get()
        TaskDetailFollowOrHelperListActivity.startActivity(detail, arrayListOf(TaskParticipants(TaskParticipants.ParticipantsId(participant_id = bob), "Bob", role = "follower")),
            "t1", 0, true, false, null)
        val list = Robolectric.buildActivity(TaskDetailFollowOrHelperListActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        list.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(true == ShadowDialog.getLatestDialog()?.isShowing)
        list.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        val again = shadowOf(list).nextStartedActivityForResult.intent.getParcelableExtra<UserSelectControlAction>(UserSelectActivity.DATA_USER_SELECT_PARAMS)!!
        assertEquals(listOf(bob), again.selectedContacts!!.map { it.id })
    }
}
