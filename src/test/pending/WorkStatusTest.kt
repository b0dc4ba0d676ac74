package com.selnotro.atwork.modules.workStatus

import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.modules.workStatus.service.WorkStatusManager
import com.w6s.ctxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer

/**
 * A user picks a work status; colleagues see it in the user's snapshot until it is cancelled.
 */
@RunWith(RobolectricTestRunner::class)
class WorkStatusTest {

    private lateinit var server: StandInServer
    private lateinit var aliceId: String

    @Before
    fun setUp() {
        server = StandInServer()
        server.start()
        BeeWorks.getInstance().config.apiUrl = server.baseUrl
        aliceId = server.store.createAccount("alice", "secret", "Alice").user_id
        server.store.createAccount("bob", "secret", "Bob")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun signIn(username: String) {
        val login = LoginSyncNetService.login(ctxApp, LoginTokenRequest().apply {
            clientId = username
            clientSecret = "secret"
        })
        assertTrue(login.isRequestSuccess)
        (login.resultResponse as LoginTokenResponseJSON).saveToShared(ctxApp)
    }

    @Test
    fun pickedStatusShowsToColleaguesUntilCancelled() = runBlocking {
        signIn("alice")
        val (own, system) = WorkStatusManager.queryRemoteWorkStatusListDisplaySuspend(ctxApp)
        assertTrue(own.isEmpty())
        val busy = system.first { "Busy" == it.title }

        val picked = WorkStatusManager.selectWorkStatusSuspend(ctxApp, busy)
        assertEquals("Busy", picked.title)
        assertEquals("Busy", WorkStatusManager.getLocalLoginUserWorkStatus(ctxApp)?.title)

        signIn("bob")
        val seen = WorkStatusManager.queryRemoteUserWorkStatusSnapshotListSuspend(ctxApp, listOf(aliceId))
        assertEquals(listOf("Busy"), seen.map { it.title })

        signIn("alice")
        WorkStatusManager.unselectWorkStatusSuspend(ctxApp, picked)
        assertNull(WorkStatusManager.getLocalLoginUserWorkStatus(ctxApp))
        signIn("bob")
        assertTrue(WorkStatusManager.queryRemoteUserWorkStatusSnapshotListSuspend(ctxApp, listOf(aliceId)).isEmpty())
    }
}
