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
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.EmailSettings
import com.selnotro.atwork.modules.email.discoverEmailSettings
import com.selnotro.atwork.modules.email.orgEmailSettings
import com.selnotro.atwork.modules.email.toExposeConnectionSettings
import com.velbevan.w6s.email.W6sEmailApi
import com.velbevan.w6s.email.api.connector.IExposeAccountProvider
import com.velbevan.w6s.email.api.model.ExposeBasicEmailAccount
import com.velbevan.w6s.email.api.model.ExposeConnectionSettings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    @After
    fun tearDown() {
        server.stop()
        Preferences.getPreferences(context).run { accounts.toList().forEach { deleteAccount(it) } }
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(done())
    }

    @Test
    fun editDetailsKeepsTheCheckedPassword() = runBlocking {
        server.start()
        EwsEndpoints.mailboxes(server).mailbox("alice@corp.test")
        orgEmailSettings = listOf(EmailSettings("corp.test", true, null, null, null, server.baseUrl + EwsEndpoints.PATH, 1, null))
        W6sEmailApi().apply {
            init(context)
            setAccountProvider(object : IExposeAccountProvider {
                override suspend fun defaultEmailAccount() = ExposeBasicEmailAccount("alice@corp.test", null, null)
                override suspend fun discoverConnectionSettings(email: String, password: String?): ExposeConnectionSettings? =
                    context.discoverEmailSettings(email)?.firstOrNull()?.toExposeConnectionSettings(context, email, password)
                override fun autoLogin() = false
                override fun autoConfigName() = true
            })
        }
        val account = AccountSetupBasics.setUpAccount(context, "alice@corp.test", "old-secret")!!

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        showAuthErrorDialog(host, account, AuthenticationFailedException("refused"))
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val edit = Robolectric.buildActivity(AccountSetupIncoming::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val form = edit.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as LinearLayout
        (form.getChildAt(1) as EditText).setText("new-secret")
        (form.getChildAt(2) as Button).performClick()

        waitFor { edit.isFinishing }
        val saved = Preferences.getPreferences(context).getAccount(account.uuid)!!
        assertEquals("new-secret" to "new-secret", saved.incomingServerSettings.password to saved.outgoingServerSettings.password)
    }
}
