/*
 * Builds an account and an organisation in the server's store, then starts the server and signs
 * in. It drives WorkbenchAdminManager through add-workbench, query and add-card, polling with
 * waitFor for each callback. It then opens WorkbenchFragment and WorkbenchAdminAdminActivity,
 * reads their view trees as text to find the card, and clicks the admin card's action to remove
 * it. tearDown stops the server and clears the manager's data and the login info, which would
 * otherwise carry over into other tests.
 */
package com.selnotro.atwork.modules.workbench

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchCardHandleRequest
import com.selnotro.atwork.api.sdk.workbench.model.request.WorkbenchHandleRequest
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.workbench.activity.admin.WorkbenchAdminAdminActivity
import com.selnotro.atwork.modules.workbench.component.admin.WorkbenchAdminAdminContentCardView
import com.selnotro.atwork.modules.workbench.fragment.WorkbenchFragment
import com.selnotro.atwork.modules.workbench.manager.QueryWorkbenchAdminMultiResult
import com.selnotro.atwork.modules.workbench.manager.WorkbenchAdminManager
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.getCtxApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 17, the workbench admin: the organisation's admin adds a workbench and a card to it; the
 * workbench tab fetches the workbench and shows the card. The admin's workbench screen shows the
 * card too, and its remove button takes the card off the workbench on the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class WorkbenchAdminTest {

    /**
     * Created with the test instance; the account and organisation are written to its store before
     * start().
     */
    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
        WorkbenchAdminManager.clear()
        LoginUserInfo.getInstance().clear(getCtxApp())
    }

    /**
     * takeIf turns false into null, so StartSupport.await keeps polling until done() returns true.
     */
    private fun waitFor(done: () -> Boolean) = StartSupport.await { done().takeIf { it } }

    /**
     * Depth-first list of the text of every TextView under the given view; other leaf views add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * One listener reused for both adds: onSuccess sets done, and a network failure throws an
     * AssertionError carrying the server's message.
     */
    private val ok = object : BaseCallBackNetWorkListener {
        var done = false
        override fun onSuccess() { done = true }
        override fun networkFail(errorCode: Int, errorMsg: String?) = throw AssertionError(errorMsg)
    }

    @Test
    fun adminAddsAWorkbenchWithACardThatTheTabShows() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        // Alice's user id is passed when the organisation is created.
        val org = server.store.createOrganization("Alice's", alice.user_id).org_code
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        // Makes the new organisation the current one for the signed-in user.
        PersonalShareInfo.getInstance().setCurrentOrg(getCtxApp(), org)
        val context = getCtxApp()

        WorkbenchAdminManager.addWorkbench(context, org, WorkbenchHandleRequest(name = "Desk"), ok)
        waitFor { ok.done }
        var queried: QueryWorkbenchAdminMultiResult? = null
        // Asks for the workbench the manager reports as current, its id passed as a string.
        WorkbenchAdminManager.queryWorkbench(context, org, WorkbenchAdminManager.getCurrentAdminWorkbench(context).toString(),
            object : BaseNetWorkListener<QueryWorkbenchAdminMultiResult> {
                override fun onSuccess(result: QueryWorkbenchAdminMultiResult) { queried = result }
                override fun networkFail(errorCode: Int, errorMsg: String?) = throw AssertionError(errorMsg)
            })
        waitFor { null != queried }
        // The result is read from the manager's cache rather than from queried, which only signals
        // that the call returned.
        val workbenchData = WorkbenchAdminManager.cacheWorkbenchData!!
        assertEquals("Desk", workbenchData.name)

        // done is reset before reuse; otherwise the next waitFor would pass at once.
        ok.done = false
        WorkbenchAdminManager.addCard(context, org, WorkbenchCardHandleRequest(type = "LIST_0", name = "News"), workbenchData, ok)
        waitFor { ok.done }
        // addCard updates the card list of the workbenchData it was given.
        assertEquals(listOf("News"), workbenchData.workbenchCardDetailDataList.map { it.name })

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment right away, so its views exist before the wait.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, WorkbenchFragment()).commitNow()
        waitFor { texts(activity.window.decorView).contains("News") }
        assertTrue(texts(activity.window.decorView).contains("Desk"))

        val admin = Robolectric.buildActivity(WorkbenchAdminAdminActivity::class.java).setup().get()
        waitFor { texts(admin.window.decorView).contains("News") }
        // Walks the tree level by level: each step takes the children of the previous level and
        // stops on an empty level; single() requires exactly one admin card view.
        val cardView = generateSequence(listOf(admin.window.decorView)) { views -> views.flatMap { (it as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<WorkbenchAdminAdminContentCardView>().single()
        cardView.ivAdminAction.performClick()
        val stored = server.store.table("workbenches")[workbenchData.id.toString()] as com.google.gson.JsonObject
        // Polls the stored workbench until its definitions array is empty, so the click has
        // reached the server.
        waitFor { 0 == stored.getAsJsonArray("definitions").size() }
    }
}
