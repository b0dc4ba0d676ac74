package com.selnotro.atwork.modules.login.service

import android.widget.ImageView
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseCallBackResultListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.auth.model.CreateCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.GetCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.GetCountsRequestJson
import com.selnotro.atwork.api.sdk.auth.model.PhoneSecureCodeRequestJson
import com.selnotro.atwork.api.sdk.auth.model.PreUserRegistryRequestJson
import com.selnotro.atwork.api.sdk.auth.model.PreUserRegistryResponseJson
import com.selnotro.atwork.api.sdk.auth.model.UserRegistryRequestJson
import com.selnotro.atwork.api.sdk.discussion.responseJson.CompanyListResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.organization.responseModel.CreateOrgResponse
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.login.fragment.LoginFragment
import com.selnotro.atwork.modules.login.listener.LoginNetListener
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.velbevan.workplus.nanxing.StartSupport
import com.w6s.getCtxApp
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.RegisterEndpoints

/**
 * Job 2, registering by phone through LoginService: the code sent to the phone gives a pin code,
 * a wrong code is refused, the pin code registers the account, which then signs in with its
 * password; the new user's organisation is then found by name and counted.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class RegisterJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest()
    /**
     * A getter, so each read goes to the server of the current test's rule.
     */
    private val server get() = standIn.server
    /**
     * Lazy, so the service is first built inside the test body, after the rule has set the server
     * up.
     */
    private val service by lazy { LoginService(getCtxApp()) }
    private val phone = "13800000001"

    @Test
    fun registerByPhoneThenSignInAndCreateOrganisation() {
        var sent = false
        service.requestPhoneSecureCode(PhoneSecureCodeRequestJson().apply { mRecipient = phone; mBit = 4; mSurvivalSeconds = 300 },
            object : BaseCallBackNetWorkListener {
                override fun onSuccess() { sent = true }
                // A failed send is ignored and leaves sent false.
                override fun networkFail(errorCode: Int, errorMsg: String?) = Unit
            })
        awaitMain { sent }
        // The server keeps the code it issued under the phone number, and the test reads it from
        // there.
        val code = server.store.table("secure_codes")[phone] as String

        var failCode = 0
        // The "x" prefix makes sure this code cannot equal the issued one.
        service.requestPhoneCodeLogin(PreUserRegistryRequestJson().apply { mUsername = phone; mSecureCode = "x$code" }, listener({}, { failCode = it }))
        // failCode starts at 0, so any error code ends the wait.
        awaitMain { 0 != failCode }
        assertEquals(RegisterEndpoints.BAD_SECURE_CODE, failCode)

        var checked: PreUserRegistryResponseJson? = null
        service.requestPhoneCodeLogin(PreUserRegistryRequestJson().apply { mUsername = phone; mSecureCode = code }, listener({ checked = it }, {}))
        awaitMain { null != checked }

        var registered: HttpResult? = null
        service.setPassWordByUser(UserRegistryRequestJson().apply {
            // The pin code from the check above is what lets this registration through.
            mPinCode = checked!!.mResult.mPinCode; mPhone = phone; mUsername = phone; mPassword = "pass1234"; mName = "Li Lei"
        }, object : BaseCallBackResultListener {
            override fun onSuccess(httpResult: HttpResult) { registered = httpResult }
            override fun networkFail(errorCode: Int, errorMsg: String?) = Unit
        })
        awaitMain { null != registered }

        // The account the server created is found by its login name, and its ids are used to sign
        // in on the client.
        val account = server.store.accountByLoginName(phone)!!
        ApiSettingSupport.signIn(account.user_id, account.domain_id, phone, "pass1234", account.name)

        var created: CreateOrgResponse? = null
        service.createCompany(CreateCompanyRequestJson().apply { mName = "Li Lei Studio" }, listener({ created = it }, {}))
        awaitMain { null != created }

        var found: CompanyListResponseJson? = null
        // Searching "studio" must find exactly the new organisation, "Li Lei Studio".
        service.getCompanyList(GetCompanyRequestJson().apply { mQuery = "studio" }, resultListener { found = it.resultResponse as CompanyListResponseJson })
        awaitMain { null != found }
        assertEquals(listOf(created!!.result.orgCode), found!!.mCompanyList.map { it.org_code })

        var counts: String? = null
        // The count call gives raw JSON text in result, which is parsed below.
        service.getCompanyNumber(GetCountsRequestJson().apply { mId = created!!.result.orgCode }, resultListener { counts = it.result })
        awaitMain { null != counts }
        // The organisation's creator is its only employee so far.
        assertEquals(1, JSONObject(counts!!).getJSONObject("result").getInt("employee_count"))
    }

    /**
     * Job 2, signing in: after three wrong passwords the login screen's secure code picture is
     * needed; the right password alone is then refused, with the picture's code it signs in.
     */
    @Test
    fun threeWrongPasswordsNeedThePicturesCode() {
        // The account is created straight in the server's store, with no registration steps.
        server.store.createAccount("lucy", "right123", "Lucy")
        // Returns 0 when sign-in succeeds, otherwise the error code; status stays null until
        // either callback runs.
        fun login(password: String, secureCode: String?): Int {
            var status: Int? = null
            service.login("lucy", password, secureCode, object : LoginNetListener {
                override fun loginSuccess(userId: String, isTokenValid: Boolean) { status = 0 }
                override fun loginDeviceNeedAuth(loginDeviceNeedAuthResult: LoginDeviceNeedAuthResult) = Unit
                override fun onLoginGetHttpResult(httpResult: HttpResult) = Unit
                override fun networkFail(errorCode: Int, errorMsg: String?) { status = errorCode }
            })
            awaitMain { null != status }
            return status!!
        }
        // List(3) calls login three times in order. The first two wrong passwords give
        // CODE_PASSWORD_WRONG and the third gives CODE_NEED_SECURE_CODE.
        assertEquals(listOf(LoginFragment.CODE_PASSWORD_WRONG, LoginFragment.CODE_PASSWORD_WRONG, LoginFragment.CODE_NEED_SECURE_CODE),
            List(3) { login("wrong", null) })
        // Once a secure code is needed, the right password alone is refused too.
        assertEquals(LoginFragment.CODE_NEED_SECURE_CODE, login("right123", null))

        val picture = ImageView(getCtxApp())
        // Fetching the picture makes the server issue a code for this device. Waiting for the
        // drawable means the code is stored before it is read below.
        LoginHelper.getSecureCodeRemote(picture)
        awaitMain { null != picture.drawable }
        assertEquals(0, login("right123", server.store.table("login_secure_codes")[AtworkConfig.getDeviceId()] as String))
    }

    /**
     * Sends success values and failure codes to the given lambdas; the error message is dropped.
     */
    private fun <T> listener(success: (T) -> Unit, fail: (Int) -> Unit) = object : BaseNetWorkListener<T> {
        override fun onSuccess(t: T) = success(t)
        override fun networkFail(errorCode: Int, errorMsg: String?) = fail(errorCode)
    }

    /**
     * Only success is handled; failures are ignored.
     */
    private fun resultListener(success: (HttpResult) -> Unit) = object : BaseCallBackResultListener {
        override fun onSuccess(httpResult: HttpResult) = success(httpResult)
        override fun networkFail(errorCode: Int, errorMsg: String?) = Unit
    }

    /**
     * takeIf gives a value that is non-null only once done() returns true, which is what
     * StartSupport.await waits for.
     */
    private fun awaitMain(done: () -> Boolean) = StartSupport.await { done().takeIf { it } }
}
