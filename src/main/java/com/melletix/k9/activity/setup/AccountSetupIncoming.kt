/*
 * Lets the user replace the incoming user name and password of a stored account. onNext writes the
 * new values into the account object that Preferences holds, clears the controller's backend and
 * checks the incoming server on the IO dispatcher. If the server refuses them, it puts the
 * previous settings back and clears the backend again; if the check passes, it saves.
 * intentActionEditIncomingSettings sets only the account uuid, not the outgoing flag.
 */
package com.melletix.k9.activity.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.Preferences
import com.melletix.k9.controller.MessagingController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Edits the incoming server's user name and password of an account (e.g. after the server refused
 * them). The new settings are checked with the server before they are saved; with
 * "continueSetupOutgoing" the outgoing settings take the same user name and password.
 */
class AccountSetupIncoming : AppCompatActivity() {
    private lateinit var account: Account
    private lateinit var usernameView: EditText
    private lateinit var passwordView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        account = intent.getStringExtra(EXTRA_ACCOUNT)?.let { Preferences.getPreferences(this).getAccount(it) }
            ?.takeIf { it.hasServerSettings() } ?: run {
            finish()
            return
        }
        usernameView = EditText(this).apply {
            hint = "User name"
            setText(account.incomingServerSettings.username)
        }
        passwordView = setCredentialsContentView(usernameView) { onNext() }
    }

    private fun onNext() {
        val username = usernameView.text.toString().trim()
        val password = passwordView.text.toString()
        val previous = account.incomingServerSettings
        val controller = MessagingController.getInstance(this)
        lifecycleScope.launch {
            // This is the same Account object that the Preferences map returns, so other readers
            // see the new settings while the check runs.
            account.incomingServerSettings = previous.copy(username = username, password = password)
            // The backend is cleared after each change of the settings: here before the check, and
            // again after a refused check restores the old ones.
            controller.clearBackend(account)
            val checked = try {
                withContext(Dispatchers.IO) { controller.getBackend(account).checkIncomingServerSettings() }
                true
            } catch (e: Exception) {
                Timber.e(e, "[email] incoming settings refused")
                false
            }
            if (!checked) {
                account.incomingServerSettings = previous
                controller.clearBackend(account)
                Toast.makeText(this@AccountSetupIncoming, "Account setup failed", Toast.LENGTH_SHORT).show()
                return@launch
            }
            if (intent.getBooleanExtra(EXTRA_CONTINUE_SETUP_OUTGOING, false)) {
                // The outgoing settings take the same credentials without a server check of their
                // own.
                account.outgoingServerSettings = account.outgoingServerSettings.copy(username = username, password = password)
            }
            Preferences.getPreferences(this@AccountSetupIncoming).saveAccount(account)
            finish()
        }
    }

    companion object {
        private const val EXTRA_ACCOUNT = "account"
        private const val EXTRA_CONTINUE_SETUP_OUTGOING = "continueSetupOutgoing"

        @JvmStatic
        fun intentActionEditIncomingSettings(context: Context, account: Account): Intent =
            Intent(context, AccountSetupIncoming::class.java).putExtra(EXTRA_ACCOUNT, account.uuid)
    }
}
