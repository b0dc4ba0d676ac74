package com.selnotro.atwork.api.sdk

import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.api.sdk.task.responseJson.TaskCreateResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskListResp
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.velbevan.db.service.repository.TaskDbRepository
import com.w6s.ctxApp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.LoginEndpoints
import standin.server.StandInServer
import standin.server.TaskEndpoints

/**
 * The app's net services against the stand-in server, pointed at it by the API setting, and the
 * task table written and read through the app's own repository.
 */
@RunWith(RobolectricTestRunner::class)
class NetServiceRoundTripTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer()
        server.start()
        // the API address of the dev API settings screen
        BeeWorks.getInstance()!!.config!!.apiUrl = server.baseUrl
        server.store.createAccount("alice", "secret", "Alice")
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun signIn(password: String) = LoginSyncNetService.login(ctxApp, LoginTokenRequest().apply {
        clientId = "alice"
        clientSecret = password
    })

    @Test
    fun createdTaskComesBackInTheListAndIsStoredLocally() {
        val login = signIn("secret")
        assertTrue(login.isRequestSuccess)
        (login.resultResponse as LoginTokenResponseJSON).saveToShared(ctxApp)

        val created = TaskSyncNetService.newTask(ctxApp, PostTaskRequest(topic = "Write the report"))
        assertTrue(created.isRequestSuccess)
        val task = (created.resultResponse as TaskCreateResp).result.todo!!

        val listed = TaskSyncNetService.getTaskList(ctxApp, 0)
        assertTrue(listed.isRequestSuccess)
        val records = (listed.resultResponse as TaskListResp).result.records!!
        assertEquals(listOf(task.todo_id!!.id), records.map { it.todo_id!!.id })
        assertEquals("Write the report", records[0].topic)

        // the listed task written to and read back from the login user's database
        val repository = TaskDbRepository()
        assertTrue(repository.insertTask(records[0]))
        val stored = runBlocking { repository.queryTaskListByKw("report").first() }
        assertEquals(listOf(task.todo_id!!.id), stored.map { it.id })
        assertTrue(runBlocking { repository.queryRecyclerTaskData().first() }.isEmpty())
    }

    @Test
    fun failuresReachTheListenerWithTheServersCode() {
        val failures = mutableListOf<Int>()
        val listener = NetWorkFailListener { errorCode, _ -> failures.add(errorCode) }

        // a wrong password: the server's status
        val wrong = signIn("wrong")
        assertTrue(wrong.isNetSuccess)
        assertFalse(wrong.isRequestSuccess)
        NetworkHttpResultErrorHandler.handleHttpError(wrong, listener)

        // no valid token: the server's status
        NetworkHttpResultErrorHandler.handleHttpError(TaskSyncNetService.getTaskList(ctxApp, 0), listener)

        // a path the server does not serve: the HTTP code
        val missing = HttpURLConnectionComponent.getInstance().getHttp(server.baseUrl + "no-such-area")
        assertTrue(missing.isNetFail)
        NetworkHttpResultErrorHandler.handleHttpError(missing, listener)

        // nobody listening: a transport error
        val refusedUrl = server.baseUrl + "token"
        server.stop()
        val refused = HttpURLConnectionComponent.getInstance().getHttp(refusedUrl)
        assertTrue(refused.isNetError)
        NetworkHttpResultErrorHandler.handleHttpError(refused, listener)

        assertEquals(listOf(LoginEndpoints.BAD_CREDENTIALS, LoginEndpoints.BAD_TOKEN, 404, -1), failures)
    }
}
