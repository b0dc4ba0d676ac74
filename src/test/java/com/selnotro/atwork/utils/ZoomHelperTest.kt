/*
 * Checks the MeetingUser that ZoomHelper.getMeetingUserData hands to its listener. With a
 * signed-in account and a current organisation, the user carries that account's id and name, the
 * org code and a non-empty ticket. With nobody signed in, the id and ticket come back null. Both
 * tests go through meetingUser, which starts the request and then runs the main looper until the
 * listener has been called. The rule supplies the server that accounts and organisations are
 * created on.
 */
package com.selnotro.atwork.utils

import android.os.Looper
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.model.MeetingUser
import com.velbevan.workplus.nanxing.ApiSettingSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Entering a zoom meeting starts from the meeting user that ZoomHelper builds: the login user,
 * the organisation and a user ticket from the server; any failure still answers, with an empty user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class ZoomHelperTest {
    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest()
    /**
     * Read through the rule on every access, so it is whatever server the rule holds while the
     * current test runs.
     */
    private val server get() = standIn.server
    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun meetingUserCarriesTheLoginUserAndATicket() {
        val alice = server.store.createAccount("alice", "secret", "Alice")
        ApiSettingSupport.signIn(alice.user_id, alice.domain_id, "alice", "secret", "Alice")
        val org = server.store.createOrganization("Acme", alice.user_id)
        PersonalShareInfo.getInstance().setCurrentOrg(app, org.org_code)

        val user = meetingUser(org.org_code)
        assertEquals(alice.user_id, user.userId)
        assertEquals("Alice", user.username)
        assertEquals(org.org_code, user.orgCode)
        assertTrue(!user.ticket.isNullOrEmpty())
    }

    @Test
    fun withNoLoginUserTheListenerGetsAnEmptyUser() {
        // No sign-in happens in this test. A null userId and ticket here shows the listener was
        // still answered, with an empty user, rather than meetingUser timing out.
        val user = meetingUser("org-x")
        assertNull(user.userId)
        assertNull(user.ticket)
    }

    private fun meetingUser(orgCode: String): MeetingUser {
        var got: MeetingUser? = null
        ZoomHelper.getMeetingUserData(app, orgCode, object : IMeetingListener<MeetingUser> {
            override fun onResult(result: MeetingUser) {
                got = result
            }
        })
        // Polls up to 100 times, idling the main looper and then sleeping 50 ms, so it gives up
        // after about 5 seconds. The sleep lets background work post its result to the looper
        // before the next idle.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            got?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no meeting user")
    }
}
