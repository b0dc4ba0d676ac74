/*
 * Sets up an EWS account, changes its password on the server, then follows the auth-error dialog
 * into AccountSetupIncoming and types the new password. It waits for that screen to finish and
 * reads the stored account back.
 */
package com.melletix.k9

import android.content.DialogInterface
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.melletix.k9.activity.setup.AccountSetupBasics
import com.melletix.k9.activity.setup.AccountSetupIncoming
import com.melletix.k9.activity.showAuthErrorDialog
import com.melletix.k9.mail.AuthenticationFailedException
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.velbevan.workplus.nanxing.StartSupport.await
import kotlinx.coroutines.runBlocking
import com.selnotro.atwork.modules.email.orgEmailSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.EwsEndpoints
import standin.server.StandInServer

/** Job 16: when the server refuses the password, "Edit details" opens the incoming settings, and the new password is checked and kept. */
@RunWith(ExchangeTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class AccountAuthErrorTest {
    private val server = StandInServer()
    private val context get() = RuntimeEnvironment.getApplication()

    /**
     * Stops the server, deletes every stored account over a copied list, and clears the
     * organisation mail settings so that the next test starts empty.
     */
    @After
    fun tearDown() {
        server.stop()
        Preferences.getPreferences(context).run { accounts.toList().forEach { deleteAccount(it) } }
        orgEmailSettings = null
    }

    @Test
    fun editDetailsKeepsTheCheckedPassword() = runBlocking {
        server.start()
        EwsEndpoints.mailboxes(server).mailbox("alice@corp.test")
        EmailEwsJobTest.useExchange(context, server)
        // Setup succeeds only while the old password is still accepted, so it must come before the
        // server-side change.
        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "old-secret")!!
        // the password is changed on the server: the old one is refused from now on
        EwsEndpoints.mailboxes(server).user("alice@corp.test", "new-secret")

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        showAuthErrorDialog(host, account, AuthenticationFailedException("refused"))
        // Idling the main looper lets the dialog show; the next idle lets the positive button's
        // click start the next activity.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = Robolectric.buildActivity(AccountSetupIncoming::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The form's second child is the password field and its third the button that submits it.
        val form = edit.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (form.getChildAt(1) as EditText).setText("new-secret")
        (form.getChildAt(2) as Button).performClick()

        // Blocks until the edit screen finishes; the saved account is read back only after that.
        await { edit.isFinishing.takeIf { it } }
        val saved = Preferences.getPreferences(context).getAccount(account.uuid)!!
        // Both incoming and outgoing settings must carry the new password; comparing them as one
        // pair shows both values on failure.
        assertEquals("new-secret" to "new-secret", saved.incomingServerSettings.password to saved.outgoingServerSettings.password)
    }
}
