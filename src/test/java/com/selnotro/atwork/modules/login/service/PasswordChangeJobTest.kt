package com.selnotro.atwork.modules.login.service

import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer

/**
 * Job 4, password change: with the right old password the new one signs in and the old one no
 * longer does; a wrong old password changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class PasswordChangeJobTest {

    private val server = StandInServer()

    @After
    fun tearDown() {
        server.stop()
    }

    private fun signsIn(password: String) = LoginSyncNetService.login(getCtxApp(), LoginTokenRequest().apply {
        clientId = "alice"
        clientSecret = password
    }).isRequestSuccess

    @Test
    fun newPasswordReplacesTheOldOne() {
        val alice = server.store.createAccount("alice", "old-secret", "Alice")
        server.start()
        ApiSettingSupport.useApiUrl(server.baseUrl)
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "old-secret", alice.name)

        assertTrue(runCatching { runBlocking { modifyPassword(getCtxApp(), "wrong", "new-secret") } }.isFailure)
        assertTrue(signsIn("old-secret"))

        runBlocking { modifyPassword(getCtxApp(), "old-secret", "new-secret") }
        assertTrue(signsIn("new-secret"))
        assertFalse(signsIn("old-secret"))
    }
}
