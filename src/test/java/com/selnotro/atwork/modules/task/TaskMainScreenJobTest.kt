/*
 * Robolectric tests of the task screens. Each test starts a StandInServer through
 * ApiSettingSupport, and tearDown stops it afterwards. The tests drive activities through
 * Robolectric controllers and feed fragment changes and activity results by hand. They read what
 * is shown back from adapters, view text and dialogs. The executors' list tests share three
 * helpers: one opens the list activity for a fixed pair of executors, and the other two pull out
 * its tab fragments and the names their adapters hold.
 */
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
import com.selnotro.atwork.modules.task.activity.TaskDetailExecutorListActivity
import com.selnotro.atwork.modules.task.activity.TaskDetailFollowOrHelperListActivity
import com.selnotro.atwork.modules.task.activity.TaskMainActivity
import com.selnotro.atwork.modules.task.activity.TaskSearchActivity
import com.selnotro.atwork.modules.task.adapter.TaskDetailAddMemberRvAdapter
import com.selnotro.atwork.modules.task.adapter.TaskMainRvAdapter
import com.selnotro.atwork.modules.task.fragment.TaskDetailExecutorListFragment
import com.selnotro.atwork.modules.task.fragment.TaskDetailExecutorListTabFragment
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

    /**
     * Assigned first thing in every test, which tearDown relies on to stop the server.
     */
    private lateinit var server: StandInServer

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun executorsTaskScreenListsTheGivenTask() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice", "bob:secret:Bob")
        val bob = server.store.accountByLoginName("bob")
        // The task is created through the sync net service and must succeed before Bob signs in,
        // so it already exists on the server when his screen loads.
        assertTrue(TaskSyncNetService.newTask(RuntimeEnvironment.getApplication(), PostTaskRequest(topic = "Quarterly report",
            assignees = arrayListOf(TaskSelectMember(id = bob.user_id, name = "Bob")))).isRequestSuccess)
        // Switching the signed-in user to Bob makes the task screen opened next load his tasks.
        ApiSettingSupport.signIn(bob, "secret")

        val activity = Robolectric.buildActivity(TaskMainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvTaskMainView)
        val adapter = list.adapter as TaskMainRvAdapter
        // The adapter fills asynchronously, so the test waits until some state group holds a task
        // before reading any.
        StartSupport.waitUntil { adapter.data.any { !it.taskList.isNullOrEmpty() } }

        // Flattens every state group's tasks into topics, and a group with a null list adds none.
        // Expecting exactly one topic shows the task appears once across all groups.
        val topics = adapter.data.flatMap { group -> group.taskList.orEmpty().map { it.topic } }
        assertEquals(listOf("Quarterly report"), topics)
    }

    /** The task search, closed as soon as it opens, is gone without its later keyboard request. */
    @Test
    fun taskSearchClosedAtOnceCloses() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val search = Robolectric.buildActivity(TaskSearchActivity::class.java).setup()
        // The activity is torn down right after setup, and the main looper is then advanced one
        // second so work posted during setup runs against the destroyed activity.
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
        // Opens the followers' list from a plain activity with Bob as the only follower. The
        // intent this starts is replayed into the list activity built next.
        TaskDetailFollowOrHelperListActivity.startActivity(detail, arrayListOf(TaskParticipants(TaskParticipants.ParticipantsId(participant_id = bob), "Bob", role = "follower")),
            "t1", 0, true, false, null)
        val list = Robolectric.buildActivity(TaskDetailFollowOrHelperListActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        // The title bar's right text starts the user picker for a result.
        list.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        // Sending RESULT_CANCELED with no data back to the list imitates the picker closing
        // without a choice.
        shadowOf(list).receiveResult(shadowOf(list).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // This passes when there is no dialog at all or when the latest one is not showing.
        assertFalse(true == ShadowDialog.getLatestDialog()?.isShowing)
        list.findViewById<View>(R.id.title_bar_common_right_text).performClick()
        // The second picker request carries its selection settings as a parcelable, and its
        // preselected contacts must still be exactly Bob.
        val again = shadowOf(list).nextStartedActivityForResult.intent.getParcelableExtra<UserSelectControlAction>(UserSelectActivity.DATA_USER_SELECT_PARAMS)!!
        assertEquals(listOf(bob), again.selectedContacts!!.map { it.id })
    }

    /** The executors' list turned (or brought back) shows each tab's count and executors again. */
    @Test
    fun executorsListTurnedShowsEachTabAgain() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        // recreate rebuilds the activity as a configuration change would, and idling the looper
        // lets the restored fragments lay out.
        val list = executorsList().recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Each tab title is its label followed by the count in brackets. One executor per state
        // gives "(1)" on both tabs.
        for (title in listOf(list.getString(R.string.task_no_finish) + "(1)", list.getString(R.string.task_had_finish) + "(1)")) {
            assertTrue(title, null != StartSupport.findText(list.window.decorView, title))
        }
        // The first tab holds the not-done executor and the second the done one, following the
        // statuses set in executorsList.
        assertEquals(listOf(listOf("Bob"), listOf("Carol")), tabs(list).map { executors(it) })
    }

    /** An executors' tab whose page is left and come back to (the pager makes its view again) takes an added executor once. */
    @Test
    fun executorsTabComeBackToTakesAnAddedExecutorOnce() {
        server = ApiSettingSupport.startSignedIn("alice:secret:Alice")
        val list = executorsList().get()
        // The list activity holds a single fragment, which hosts the tabs in its child fragment
        // manager.
        val host = list.supportFragmentManager.fragments.single() as TaskDetailExecutorListFragment
        val notDone = tabs(list).first()
        // Detaching and reattaching the tab makes it build its view again, as the pager does for a
        // page that is left and then returned to.
        host.childFragmentManager.beginTransaction().detach(notDone).commitNow()
        host.childFragmentManager.beginTransaction().attach(notDone).commitNow()
        // Frank is in progress, so he belongs on the not-done tab, and the expected list checks he
        // appears once after the view was rebuilt.
        host.addMember(arrayListOf(TaskParticipants(TaskParticipants.ParticipantsId(participant_id = "frank"), "Frank", status = "in-progress")))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bob", "Frank"), executors(notDone))
    }

    /** The executors' list of a task of Bob, not done yet, and Carol, done. */
    private fun executorsList() = Robolectric.buildActivity(Activity::class.java).setup().get().let { detail ->
        TaskDetailExecutorListActivity.startActivity(detail, arrayListOf(
            TaskParticipants(TaskParticipants.ParticipantsId(participant_id = "bob"), "Bob", status = "in-progress"),
            TaskParticipants(TaskParticipants.ParticipantsId(participant_id = "carol"), "Carol", status = "completed")), "t1", true, false, null, 0L)
        // The intent started by startActivity is fed into a fully set up list activity. The
        // controller is returned so callers can recreate the activity.
        Robolectric.buildActivity(TaskDetailExecutorListActivity::class.java, shadowOf(detail).nextStartedActivity).setup()
    }

    /**
     * Expects exactly one top-level fragment, since single throws when there is none or more than
     * one.
     */
    private fun tabs(list: TaskDetailExecutorListActivity) =
        list.supportFragmentManager.fragments.single().childFragmentManager.fragments.filterIsInstance<TaskDetailExecutorListTabFragment>()

    /**
     * Reads the names from the tab's executor adapter, so the tab's view must already exist.
     */
    private fun executors(tab: TaskDetailExecutorListTabFragment) =
        (tab.requireView().findViewById<RecyclerView>(R.id.rvTaskExecutorView).adapter as TaskDetailAddMemberRvAdapter).data.map { it.name }
}
