/*
 * Drives the app's net services end to end against a StandInServer that setUp starts with one
 * account, alice, and tearDown stops. Each test signs in through LoginSyncNetService and saves the
 * returned token before calling any service that needs it, so the order of those first lines
 * matters. After sign-in, requests read the user's identity and token from LoginUserInfo. The
 * tests cover the profile, uploads where a repeated file gets its first media id back, download,
 * the local file-path table, tickets and QR codes, employee sync, error codes reaching a listener,
 * and a shared link's title.
 */
package com.selnotro.atwork.api.sdk

import android.app.Application
import com.selnotro.atwork.api.sdk.app.TicketAsyncNetService
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.message.MessageAsyncNetService
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterSyncNetService
import com.selnotro.atwork.api.sdk.upload.model.response.MediaInfoResponseJson
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson
import com.selnotro.atwork.api.sdk.users.UserSyncNetService
import com.selnotro.atwork.api.sdk.users.responseJson.QueryUserResponseJson
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.api.sdk.organization.OrganizationSyncNetService
import com.selnotro.atwork.api.sdk.organization.requstModel.QueryOrganizationViewRequest
import com.selnotro.atwork.api.sdk.organization.responseModel.EmployeesTreeResponseJson
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.newmessage.post.chat.ArticleItem
import com.selnotro.atwork.modules.aboutme.service.fetchPersonalQrcodeFlow
import com.selnotro.atwork.modules.contact.service.checkEmployeeEnableSync
import com.velbevan.workplus.nanxing.ApiSettingSupport
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.velbevan.db.service.repository.EmployeeRepository
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.velbevan.db.service.repository.LocalFilePathDbRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.LoginEndpoints
import standin.server.QrcodeEndpoints
import standin.server.StandInServer
import android.os.Looper
import java.io.File

/**
 * The app's net services against the stand-in server, which the app finds through its API
 * setting (the dev API settings screen's stored BeeWorks config).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class NetServiceRoundTripTest {

    private lateinit var app: Application
    /**
     * Started in setUp and stopped in tearDown; routes and store rows that a test adds go onto
     * this server.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        // The spec seeds the account the tests use: login alice, password secret and display name
        // Alice, as signIn and the profile assertion expect.
        server = ApiSettingSupport.startServer("alice:secret:Alice")
    }

    @After
    fun tearDown() {
        // In the failure-codes test this is the second stop, since that test stops the server
        // itself.
        server.stop()
    }

    /**
     * A wrong password does not throw: the result carries separate net and request flags, which
     * the failure test checks one by one.
     */
    private fun signIn(password: String) = LoginSyncNetService.login(app, LoginTokenRequest().apply {
        clientId = "alice"
        clientSecret = password
    })

    @Test
    fun signedInUserReadsProfileAndUploadsAFileOnce() {
        val login = signIn("secret")
        assertTrue(login.isRequestSuccess)
        (login.resultResponse as LoginTokenResponseJSON).saveToShared(app)

        // This call depends on the token saved just above; without that token the server answers
        // with its bad-token status, as the failure test shows.
        val profile = UserSyncNetService.getInstance().queryLoginUserFromRemote(app)
        assertTrue(profile.isRequestSuccess)
        val user = (profile.resultResponse as QueryUserResponseJson).mUser!!
        assertEquals("Alice", user.mName)
        // Records the fetched identity as the signed-in user; the access token used later for the
        // download URL is read back from this LoginUserInfo state.
        LoginUserInfo.getInstance().setLoginUserBasic(app, user.mUserId, user.mDomainId, "alice", user.mUsername,
            user.mName, user.mAvatar, null, null, null, null, null)

        val file = File(app.cacheDir, "report.txt").apply { writeText("quarterly figures") }
        // Collects every percentage the progress listener reports; only the last one is checked,
        // and it must be exactly 100.
        val progress = mutableListOf<Double>()
        val upload = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(app, UploadFileParamsMaker.newRequest()
            .setMsgId("upload-1").setFilePath(file.path).setNeedCheckSum(true)
            .setMediaProgressListener { percent, _ -> progress.add(percent) })
        assertTrue(upload.isRequestSuccess)
        val mediaId = (upload.resultResponse as MediaUploadResultResponseJson).mediaId
        assertEquals(100.0, progress.last(), 0.0)

        // the same bytes again: the digest check finds them and nothing is created
        val again = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(app, UploadFileParamsMaker.newRequest()
            .setMsgId("upload-2").setFilePath(file.path).setNeedCheckSum(true))
        // The second upload uses a new message id but must return the first media id, so the same
        // content maps to one media item.
        assertEquals(mediaId, (again.resultResponse as MediaUploadResultResponseJson).mediaId)
        val info = MediaCenterSyncNetService.getInstance().getMediaInfo(app, mediaId, "id")
        assertEquals("report.txt", (info.resultResponse as MediaInfoResponseJson).mediaInfo.name)

        val target = File(app.cacheDir, "downloaded.txt")
        // The URL template takes the media id first and the access token second.
        val url = String.format(UrlConstantManager.getInstance().V2_getDownloadUrl(), mediaId, LoginUserInfo.getInstance().getLoginUserAccessToken(app))
        val download = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker.newRequest()
            .setDownloadId("download-1").setDownloadUrl(url).setDownloadPath(target.path))
        // This checks only the transport result; the content check on the next line shows the
        // bytes arrived whole.
        assertTrue(download.isNetSuccess)
        assertEquals("quarterly figures", target.readText())

        // where the file lies, kept in the signed-in user's database by the app's own DAO
        val localFiles = LocalFilePathDbRepository()
        assertTrue(localFiles.insertLocalFile(mediaId, target.path))
        assertEquals(target.path, localFiles.queryLocalFilePathByMediaId(mediaId))
        // An unknown media id gives an empty string, not null.
        assertEquals("", localFiles.queryLocalFilePathByMediaId("unknown"))
    }

    @Test
    fun userTicketsComeOnlyForTheUsersOrganisations() {
        (signIn("secret").resultResponse as LoginTokenResponseJSON).saveToShared(app)
        // Reads alice from the server's store to get the user id that the organisation and the QR
        // code are tied to.
        val alice = server.store.accountByLoginName("alice")
        val org = server.store.createOrganization("Acme", alice.user_id)

        val first = TicketAsyncNetService.getUserTicketResultSync(app, org.org_code, null)
        val second = TicketAsyncNetService.getUserTicketResultSync(app, org.org_code, null)
        // Two calls give two different non-empty tickets, so each request issues a new one.
        assertTrue(!first.isNullOrEmpty() && first != second)
        // For an org code that alice has no part in, the call returns null rather than throwing.
        assertNull(TicketAsyncNetService.getUserTicketResultSync(app, "someone-elses-org", null))

        // the personal QR code is drawn by the server, for the user alone
        val (qrcode, ttl) = runBlocking { fetchPersonalQrcodeFlow(app, alice.user_id).first() }
        assertTrue(qrcode.width > 0 && ttl == QrcodeEndpoints.SURVIVAL_SECONDS)
        // For another user's id the flow fails; runCatching records the failure instead of letting
        // it fail the test.
        assertTrue(runCatching { runBlocking { fetchPersonalQrcodeFlow(app, "someone-else").first() } }.isFailure)
    }

    @Test
    fun employeesWhoLeftTheOrganisationAreDroppedFromTheLocalStore() {
        (signIn("secret").resultResponse as LoginTokenResponseJSON).saveToShared(app)
        val alice = server.store.accountByLoginName("alice")
        // bob and carol are both created, but only bob joins Acme. All three still go into the
        // local store as known employees, which leaves carol as the one leaver.
        val bob = server.store.createAccount("bob", "pw", "Bob")
        val carol = server.store.createAccount("carol", "pw", "Carol")
        val org = server.store.createOrganization("Acme", alice.user_id)
        server.store.joinOrganization(org.org_code, bob.user_id)
        val known = listOf(alice, bob, carol).map { Employee().apply { userId = it.user_id; orgCode = org.org_code; name = it.name } }
        EmployeeRepository.getInstance().batchInsertEmployees(known)

        // Checks the known employees against the server's membership: bob is kept and carol is
        // deleted from the local store.
        checkEmployeeEnableSync(app, known, org.org_code)

        assertEquals("Bob", EmployeeRepository.getInstance().queryEmployee(org.org_code, bob.user_id)?.name)
        assertNull(EmployeeRepository.getInstance().queryEmployee(org.org_code, carol.user_id))
        val tree = OrganizationSyncNetService.getInstance().queryOrganizationViewByCode(app, QueryOrganizationViewRequest().apply { orgCode = org.org_code })
        // The server's organisation view lists alice then bob, the same people who remain locally.
        assertEquals(listOf("Alice", "Bob"), (tree.resultResponse as EmployeesTreeResponseJson).result!!.single().employees.map { it.name })
    }

    @Test
    fun failuresReachTheListenerWithTheServersCodes() {
        val failures = mutableListOf<Int>()
        // Records only the error codes, in call order; the final assertion compares the whole
        // sequence.
        val listener = NetWorkFailListener { errorCode, _ -> failures.add(errorCode) }

        // a wrong password: the server's status
        val wrongPassword = signIn("wrong")
        // A wrong password still gets an HTTP answer, so the failure is at request level and the
        // handler reports the server's status code.
        assertTrue(wrongPassword.isNetSuccess)
        assertFalse(wrongPassword.isRequestSuccess)
        NetworkHttpResultErrorHandler.handleHttpError(wrongPassword, listener)

        // no token yet: the server's status
        NetworkHttpResultErrorHandler.handleHttpError(UserSyncNetService.getInstance().queryLoginUserFromRemote(app), listener)

        // a path the server does not serve: the HTTP code
        val unknownPath = HttpURLConnectionComponent.getInstance().getHttp(server.baseUrl + "no-such-area")
        assertTrue(unknownPath.isNetFail)
        NetworkHttpResultErrorHandler.handleHttpError(unknownPath, listener)

        // nobody listening: the transport failure
        val url = server.baseUrl + "token"
        // Once the server is stopped nothing is listening, so the post cannot connect and the
        // handler reports -1 for this transport error.
        server.stop()
        val refused = HttpURLConnectionComponent.getInstance().postHttp(url, "{}")
        assertTrue(refused.isNetError)
        NetworkHttpResultErrorHandler.handleHttpError(refused, listener)

        // One code per handleHttpError call above, in that order.
        assertEquals(listOf(LoginEndpoints.BAD_CREDENTIALS, LoginEndpoints.BAD_TOKEN, 404, -1), failures)
    }

    @Test
    fun aSharedLinksTitleKeepsItsApostrophe() {
        // A GET route that returns HTML whose og:title contains an apostrophe.
        server.route("GET", "article") { StandInServer.Reply.bytes(200, "<meta property=\"og:title\" content=\"Bob's plan\">".toByteArray(), "text/html") }
        var article: ArticleItem? = null
        // The result arrives through the listener. networkFail is empty, so a failure shows up
        // only as a null title once the wait ends.
        MessageAsyncNetService.parseUrlForShare(app, server.baseUrl + "article", object : MessageAsyncNetService.OnParseUrlForShareListener {
            override fun onParseSuccess(articleItem: ArticleItem) { article = articleItem }
            override fun networkFail(errorCode: Int, errorMsg: String?) {}
        })
        val end = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds. Each pass idles Robolectric's paused main looper so
        // callbacks posted to the main thread can run, then sleeps briefly so background work can
        // move on.
        while (null == article && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals("Bob's plan", article?.title)
    }
}
