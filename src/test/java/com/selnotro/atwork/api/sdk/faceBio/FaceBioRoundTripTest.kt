/*
 * Exercises enrolling a face for login and then switching face login off, against a signed-in
 * server supplied by the JUnit rule. The same film request is sent twice, first with a wrong and
 * then with the right encrypted password. After each step the server-side avatar and the enabled
 * flag are checked.
 */
package com.selnotro.atwork.api.sdk.faceBio

import com.google.gson.Gson
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.api.sdk.auth.util.EncryptHelper
import com.selnotro.atwork.api.sdk.faceBio.requestModel.FaceBioFilmRequest
import com.selnotro.atwork.api.sdk.faceBio.requestModel.FaceBioToggle
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.faceBio.responseModel.SetFaceBioFilmResult
import com.velbevan.workplus.nanxing.ApiSettingSupport
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.LoginEndpoints

/** Face login: the first face negative asks for the password, then face login can be turned off. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FaceBioRoundTripTest {

    @get:Rule
    val standIn = ApiSettingSupport.signedInServerForEachTest("alice:secret:Alice")
    /**
     * A getter rather than a stored value: it reads whatever server the rule holds at the time of
     * the call.
     */
    private val server get() = standIn.server

    private fun faceLoginOn() = (FaceBioSyncNetService.isFaceBioAuthOpen("alice").resultResponse as IsFaceBioAuthResult).result!!.enabled

    @Test
    fun firstNegativeNeedsThePasswordAndFaceLoginTurnsOff() {
        val context = getCtxApp()
        val film = FaceBioFilmRequest("stand-in").apply { faceId = "/9j/face"; password = EncryptHelper.getEncryptedPwd(context, "alice", "wrong") }
        // A wrong password refuses the enrolment with BAD_CREDENTIALS, and face login must stay
        // off afterwards.
        assertEquals(LoginEndpoints.BAD_CREDENTIALS, FaceBioSyncNetService.setFaceBioFilm(context, Gson().toJson(film)).resultResponse.status)
        assertFalse(faceLoginOn())

        // Only the password changes; the faceId set above goes out again unchanged.
        film.password = EncryptHelper.getEncryptedPwd(context, "alice", "secret")
        // The faceId returned by the server must be the value stored as Alice's cloud_auth_avatar.
        val faceId = (FaceBioSyncNetService.setFaceBioFilm(context, Gson().toJson(film)).resultResponse as SetFaceBioFilmResult).result.faceId
        assertEquals(faceId, server.store.accountByLoginName("alice").cloud_auth_avatar)
        assertTrue(faceLoginOn())

        val off = FaceBioToggle("stand-in").apply { photoPath = "/not/sent.jpg" }
        // photoPath is set but must not appear in the JSON, so the local path never reaches the
        // server.
        assertFalse(Gson().toJson(off).contains("photo"))
        assertTrue(FaceBioSyncNetService.disableFaceIdAuth(context, Gson().toJson(off)).isRequestSuccess)
        assertFalse(faceLoginOn())
    }
}
