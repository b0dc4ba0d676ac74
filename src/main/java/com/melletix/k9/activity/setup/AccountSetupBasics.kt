/*
 * Turns a typed address and password into a saved account; setCredentialsContentView lays out this
 * screen and AccountSetupIncoming's. setUpAccount asks the IAccountProvider registered in DI for
 * connection settings and puts the password into both the incoming and the outgoing settings. It
 * then checks only the incoming side with the server on the IO dispatcher, and saves through
 * Preferences only after that check returns. On success the screen passes the account to
 * routeNextAfterLogin and closes.
 */
package com.melletix.k9.activity.setup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.melletix.k9.Account
import com.melletix.k9.DI
import com.melletix.k9.Preferences
import com.melletix.k9.api.R
import com.melletix.k9.controller.MessagingController
import com.melletix.k9.route.routeNextAfterLogin
import com.melletix.k9.ui.settings.spi.IAccountProvider
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Account setup: the address and password are checked against the server settings that the host's
 * [IAccountProvider] discovers for the address; a working account is saved and the pending route
 * continues.
 */
class AccountSetupBasics : AppCompatActivity() {
    private lateinit var emailView: EditText
    private lateinit var passwordView: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        emailView = EditText(this).apply {
            hint = "Email address"
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
        passwordView = setCredentialsContentView(emailView) { onNext() }
        // With no provider registered, nothing is prefilled. When autoLogin() is true, the fields
        // are filled from defaultEmailAccount() inside a coroutine, so they may change after the
        // screen appears.
        val accountProvider = DI.getOrNull(IAccountProvider::class.java)
        if (accountProvider?.autoLogin() == true) {
            lifecycleScope.launch {
                accountProvider.defaultEmailAccount()?.let { defaultAccount ->
                    emailView.setText(defaultAccount.email)
                    passwordView.setText(defaultAccount.pwd.orEmpty())
                }
            }
        }
    }

    private fun onNext() {
        // The address is trimmed; the password is kept exactly as typed.
        val email = emailView.text.toString().trim()
        val password = passwordView.text.toString()
        lifecycleScope.launch {
            val account = try {
                setUpAccount(this@AccountSetupBasics, email, password)
            } catch (e: Exception) {
                Timber.e(e, "[email] account setup failed")
                null
            }
            if (account == null) {
                Toast.makeText(this@AccountSetupBasics, "Account setup failed", Toast.LENGTH_SHORT).show()
                return@launch
            }
            routeNextAfterLogin(this@AccountSetupBasics, account)
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun actionNewAccount(context: Context) {
            val intent = Intent(context, AccountSetupBasics::class.java)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        /**
         * Creates the account for [email]: settings from the host's provider, checked with the
         * server, then saved. Null when no settings are known for the address; throws when the
         * server refuses them.
         */
        @JvmStatic
        suspend fun setUpAccount(context: Context, email: String, password: String?): Account? {
            val accountProvider = DI.getOrNull(IAccountProvider::class.java) ?: return null
            val settings = accountProvider.discoverConnectionSettings(email, password) ?: return null
            val preferences = Preferences.getPreferences(context)
            val account = preferences.newAccount().apply {
                this.email = email
                if (accountProvider.autoConfigName()) name = email.substringBefore('@')
                // Both the incoming and the outgoing settings get the typed password through
                // newPassword.
                incomingServerSettings = settings.incoming.newPassword(password)
                outgoingServerSettings = settings.outgoing.newPassword(password)
            }
            val controller = MessagingController.getInstance(context)
            withContext(Dispatchers.IO) {
                // Only the incoming server is checked. An exception here leaves setUpAccount
                // before saveAccount, so a refused account is never stored.
                controller.getBackend(account).checkIncomingServerSettings()
            }
            preferences.saveAccount(account)
            return account
        }
    }
}

/**
 * Lays out a set-up screen: [nameView], a password field and a Next button that runs [onNext].
 * Returns the password field.
 */
internal fun AppCompatActivity.setCredentialsContentView(nameView: EditText, onNext: () -> Unit): EditText {
    // The caller reads the password from the returned field. The caller's own name field is placed
    // first in the layout.
    val passwordView = EditText(this).apply {
        hint = "Password"
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
    val nextButton = Button(this).apply {
        text = "Next"
        setOnClickListener { onNext() }
    }
    // the page takes the skin: so do the fields' text and hints
    listOf(nameView, passwordView).forEach {
        it.setTextColor(R.color.skin_primary_text.toSkinColor(this))
        it.setHintTextColor(R.color.skin_secondary_text.toSkinColor(this))
    }
    setContentView(LinearLayout(this).apply {
        orientation = LinearLayout.VERTICAL
        addView(nameView)
        addView(passwordView)
        addView(nextButton)
    })
    return passwordView
}
