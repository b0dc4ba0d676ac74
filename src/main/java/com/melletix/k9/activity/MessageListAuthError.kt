/*
 * Shows an authentication-failure confirmation dialog for an account, and at most one at a time.
 * `showAuthErrorDialog` returns early if the shared flag is set or the tracked dialog is on
 * screen. Otherwise it has `doShowErrorDialog` build and commit the fragment, then stores it in
 * the top-level state. Lifecycle observers on the dialog and the activity clear that state. The
 * positive button leads to the account's incoming-server settings.
 */
package com.melletix.k9.activity

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.melletix.k9.Account
import com.melletix.k9.activity.setup.AccountSetupIncoming
import com.melletix.k9.api.R
import com.melletix.k9.config.k9EmailConfig
import com.melletix.k9.fragment.ConfirmationDialogFragment
import com.melletix.k9.fragment.ConfirmationDialogFragment.ConfirmationDialogFragmentListener
import com.melletix.k9.logging.Timber
import com.melletix.k9.mail.AuthenticationFailedException
import java.util.Locale

/**
 * Top-level, so it is shared by every activity in the process; it lets a later call see whether
 * the last dialog is still showing.
 */
private var authErrorDialog: DialogFragment? = null

// Set once the dialog was shown; reset only when the hosting activity is destroyed
private var hadShowAuthErrorDialog = false

fun showAuthErrorDialog(context: FragmentActivity, account: Account, e: AuthenticationFailedException?) {
    if (hadShowAuthErrorDialog) {
        return
    }

    val dialog = authErrorDialog

    // `dialog?.dialog` is the fragment's underlying `Dialog`, which is null until the fragment
    // creates it.
    if (dialog?.dialog?.isShowing == true) {
        return
    }

    val fragmentDialog = context.doShowErrorDialog(e, account)

    authErrorDialog = fragmentDialog

    // Drops the reference when the dialog fragment is destroyed; the flag stays set, so no new
    // dialog appears until the activity is destroyed.
    fragmentDialog?.lifecycle?.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                Timber.d("[auth] authErrorDialog ON_DESTROY")

                authErrorDialog = null
            }
        }
    })

    // Resetting both values on activity destruction lets the next activity show the dialog again.
    context.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (Lifecycle.Event.ON_DESTROY == event) {
                authErrorDialog = null
                hadShowAuthErrorDialog = false
            }
        }
    })

    // Set last, so a second call in a row returns at the first check without adding more
    // observers.
    hadShowAuthErrorDialog = true
}

/**
 * Title and content come from `k9EmailConfig` when provided. Otherwise the content is a formatted
 * message with the exception's message, or an empty string when `e` or its message is null.
 */
private fun FragmentActivity.doShowErrorDialog(
    e: AuthenticationFailedException?,
    account: Account
): DialogFragment {
    val dialogAccountSetupError = R.id.dialog_account_setup_error

    val ret = ConfirmationDialogFragment.newInstance(
        dialogAccountSetupError,
        k9EmailConfig.authErrorTitle?.invoke(),
        k9EmailConfig.authErrorContent?.invoke()
            ?: getString(R.string.account_setup_failed_dlg_auth_message_fmt, e?.message.orEmpty()),
        getString(R.string.account_setup_failed_dlg_edit_details_action),
        getString(R.string.account_setup_failed_dlg_continue_action)
    )

    // Only the positive button acts: it opens the incoming-settings editor with
    // `continueSetupOutgoing` set; negative and cancel do nothing.
    ret.setListener(object : ConfirmationDialogFragmentListener {
        override fun doPositiveClick(dialogId: Int) {
            val activity = this@doShowErrorDialog

            val i =
                AccountSetupIncoming.intentActionEditIncomingSettings(activity, account).apply {
                    putExtra("continueSetupOutgoing", true)
                }

            activity.startActivity(i)
        }

        override fun doNegativeClick(dialogId: Int) {
        }

        override fun dialogCancelled(dialogId: Int) {
        }
    })

    val fm: FragmentManager = this.supportFragmentManager

    val ft = fm.beginTransaction()

    // `Locale.US` keeps the id digits ASCII in the tag `dialog-<id>`.
    ft.add(ret, String.format(Locale.US, "dialog-%d", dialogAccountSetupError))

    // Allows the add after the activity saved its state, at the cost of the dialog possibly not
    // being restored.
    ft.commitAllowingStateLoss()

    return ret
}
