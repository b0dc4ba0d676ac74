/*
 * Runs work-status flows for two accounts on a server that setUp starts and tearDown stops. signIn
 * switches the current user, so one test can act as alice and then read as bob. The first test
 * calls WorkStatusManager's suspend functions directly. The other two drive WorkStatusActivity's
 * grid and the new-status screen's reply list, waiting on StartSupport or the main looper for the
 * views to settle.
 */
package com.selnotro.atwork.modules.workStatus

import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusActivity
import com.selnotro.atwork.modules.workStatus.ui.activity.WorkStatusNewOrUpdateActivity
import com.selnotro.atwork.modules.workStatus.ui.adapter.WorkStatusAdapter
import com.selnotro.atwork.modules.workStatus.ui.adapter.WorkStatusReplyAdapter
import com.selnotro.atwork.modules.workStatus.ui.fragment.WorkStatusNewOrUpdateFragment
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatusReply
import com.selnotro.atwork.modules.workStatus.ui.model.VoidWorkStatus
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.ctxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * A user picks a work status; colleagues see it in the user's snapshot until it is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WorkStatusTest {

    private lateinit var server: StandInServer
    /**
     * Reads the store on every access, so it needs the server from setUp.
     */
    private val aliceId get() = server.store.accountByLoginName("alice").user_id

    @Before
    fun setUp() {
        server = ApiSettingSupport.startServer("alice:secret:Alice", "bob:secret:Bob")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Every account created in setUp has the password "secret".
     */
    private fun signIn(username: String) = ApiSettingSupport.signIn(server.store.accountByLoginName(username), "secret")

    @Test
    fun pickedStatusShowsToColleaguesUntilCancelled() = runBlocking {
        signIn("alice")
        // The pair holds the user's own statuses and the system ones; a fresh account has none of
        // its own.
        val (own, system) = WorkStatusManager.queryRemoteWorkStatusListDisplaySuspend(ctxApp)
        assertTrue(own.isEmpty())
        // first() throws if the system list has no "Busy".
        val busy = system.first { "Busy" == it.title }

        // Picking returns the chosen status and also stores it locally as the login user's.
        val picked = WorkStatusManager.selectWorkStatusSuspend(ctxApp, busy)
        assertEquals("Busy", picked.title)
        assertEquals("Busy", WorkStatusManager.getLocalLoginUserWorkStatus(ctxApp)?.title)

        signIn("bob")
        // Bob asks the server for alice's snapshot and sees her pick.
        val seen = WorkStatusManager.queryRemoteUserWorkStatusSnapshotListSuspend(ctxApp, listOf(aliceId))
        assertEquals(listOf("Busy"), seen.map { it.title })

        signIn("alice")
        // The cancel runs as alice, since only her own pick can be undone, and it clears her local
        // status too.
        WorkStatusManager.unselectWorkStatusSuspend(ctxApp, picked)
        assertNull(WorkStatusManager.getLocalLoginUserWorkStatus(ctxApp))
        signIn("bob")
        assertTrue(WorkStatusManager.queryRemoteUserWorkStatusSnapshotListSuspend(ctxApp, listOf(aliceId)).isEmpty())
    }

    /** Picking Busy evens out the grid's last row with a blank cell; a tap on that cell keeps Busy picked. */
    @Test
    fun aTapOnTheGridsBlankCellKeepsThePick() {
        signIn("alice")
        val grid = Robolectric.buildActivity(WorkStatusActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.rvWorkStatus)
        // Waits until the "Busy" row has been bound before tapping it.
        StartSupport.waitUntil { null != StartSupport.findText(grid, "Busy") }
        StartSupport.tapRow(StartSupport.findText(grid, "Busy")!!)
        // dataList is the adapter's live list; it is read after the tap, so it shows the grid as
        // it is after the pick.
        val cells = (grid.adapter as WorkStatusAdapter).dataList
        // The blank VoidWorkStatus cell is found by type; waiting for its view holder makes sure
        // the grid has laid it out.
        StartSupport.waitUntil { null != grid.findViewHolderForAdapterPosition(cells.indexOfFirst { it is VoidWorkStatus }) }

        grid.findViewHolderForAdapterPosition(cells.indexOfFirst { it is VoidWorkStatus })!!.itemView.performClick()
        // Exactly one status, Busy, is still selected after the tap on the blank cell.
        assertEquals(listOf("Busy"), cells.filterIsInstance<DisplayWorkStatus>().filter { it.selected }.map { it.workStatus.title })
    }

    /** A new status's two own replies, deleted one after the other through their rows' menu: both go. */
    @Test
    fun twoRepliesOfANewStatusAreDeletedInTurn() {
        signIn("alice")
        // A null status opens the screen to create a new one.
        val screen = Robolectric.buildActivity(WorkStatusNewOrUpdateActivity::class.java, WorkStatusNewOrUpdateActivity.getIntent(ctxApp, null as UserWorkStatus?)).setup().get()
        val form = screen.supportFragmentManager.fragments.filterIsInstance<WorkStatusNewOrUpdateFragment>().single()
        // Adds two replies as if they had come back from the reply editor.
        listOf("Back soon", "Call me").forEach { form.handleResultFromReplyEdit(DisplayWorkStatusReply(it, null)) }
        val rows = screen.findViewById<RecyclerView>(R.id.rv_reply)
        // Each pass deletes the row at position 1; the looper is idled first so the list has
        // rebound after the previous delete.
        repeat(2) {
            shadowOf(Looper.getMainLooper()).idle()
            (rows.adapter as WorkStatusReplyAdapter).onReplyLongClickListener!!(1, rows.findViewHolderForAdapterPosition(1)!!.itemView, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
            // Taps the delete entry in the popup just shown.
            StartSupport.tapRow(StartSupport.findText(shadowOf(screen.application).latestPopupWindow.contentView, screen.getString(R.string.delete))!!)
        }
        // One row remains, with a null reply; it sat at position 0, which neither delete touched,
        // so both replies went through position 1.
        assertEquals(listOf(null), form.displayReplyList.map { it.reply })
    }
}
