/*
 * Exercises the password-change screen against a local API server. The first test signs in, opens
 * the screen from the me tab and submits three forms in turn, checking the toast after each. It
 * also checks sign-in results directly through the login service, so the server's state is
 * verified and not only the screen. The second test marks the account as still on its initial
 * password and checks that signing in leads to the change screen. The looper runs paused, so each
 * asynchronous outcome is awaited with waitUntil before it is asserted.
 */
package com.velbevan.workplus.nanxing

import android.widget.EditText
import com.selnotro.atwork.api.sdk.auth.LoginSyncNetService
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenRequest
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.setting.activity.PwdModifyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/**
 * Job 4, password change from the "me" tab: a field left empty is refused, a wrong current
 * password changes nothing, then with the right one the new password signs in and the old one no
 * longer does.
 */
@RunWith(StartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class PasswordChangeJobTest {

    @get:Rule
    val standIn = ApiSettingSupport.serverForEachTest("alice:old-secret:Alice")
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Logs in synchronously with the given password and reports whether the server accepted it,
     * bypassing the UI.
     */
    private fun signsIn(password: String) = LoginSyncNetService.login(app, LoginTokenRequest().apply {
        clientId = "alice"
        clientSecret = password
    }).isRequestSuccess

    @Test
    fun newPasswordReplacesTheOldOne() {
        val main = Robolectric.buildActivity(MainActivity::class.java, StartSupport.signIn("alice", "old-secret")).setup().get()
        main.selectTab("me")
        StartSupport.waitUntil { null != StartSupport.findText(main.window.decorView, main.getString(R.string.modify_pwd_title)) }
        StartSupport.findText(main.window.decorView, main.getString(R.string.modify_pwd_title))!!.performClick()
        // The tap only records the started intent; the screen is built from that intent explicitly
        // on the next line.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PwdModifyActivity::class.java.name, intent.component!!.className)
        val screen = Robolectric.buildActivity(PwdModifyActivity::class.java, intent).setup().get()
        // Fills all three fields, then taps the title bar's right-hand text, which submits the
        // form.
        fun fill(old: String, new: String, confirm: String) {
            screen.findViewById<EditText>(R.id.change_password_old_password).setText(old)
            screen.findViewById<EditText>(R.id.change_password_new_password).setText(new)
            screen.findViewById<EditText>(R.id.change_password_confirm_new_password).setText(confirm)
            screen.findViewById<android.view.View>(R.id.title_bar_common_right_text).performClick()
        }

        // The current password left empty is refused on the screen.
        fill("", "new-secret", "new-secret")
        // Checked without waiting: the empty field is refused on the screen, with no request made.
        assertEquals(app.getString(R.string.please_input_password), ShadowToast.getTextOfLatestToast())

        fill("wrong", "new-secret", "new-secret")
        // The wrong current password is checked by the server, so the failure toast arrives later
        // and is polled for.
        StartSupport.waitUntil { app.getString(R.string.modify_pwd_fail) == ShadowToast.getTextOfLatestToast() }
        assertEquals(app.getString(R.string.modify_pwd_fail), ShadowToast.getTextOfLatestToast())
        // The failed attempt left the old password working.
        assertTrue(signsIn("old-secret"))

        fill("old-secret", "new-secret", "new-secret")
        // The screen finishing marks the successful change.
        StartSupport.waitUntil { screen.isFinishing }
        assertEquals(app.getString(R.string.modify_pwd_success), ShadowToast.getTextOfLatestToast())
        assertTrue(signsIn("new-secret"))
        // After the change, the old password is refused.
        assertFalse(signsIn("old-secret"))
    }

    @Test
    fun anAccountStillOnItsInitialPasswordIsAskedToSetOneOnSignIn() {
        standIn.server.store.accountByLoginName("alice").initial_password = true
        // signIn returns the intent it leads to. With the initial_password flag set, that intent
        // names the change screen rather than the main one.
        assertEquals(PwdModifyActivity::class.java.name, StartSupport.signIn("alice", "old-secret").component!!.className)
    }
}
