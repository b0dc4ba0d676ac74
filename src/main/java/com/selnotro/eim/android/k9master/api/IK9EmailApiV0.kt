/*
 * Declares the mail operations the app calls on a mail module: account setup, lookup, editing and
 * deletion, starting the service, checking and sending mail, composing with attachments and
 * counting unread messages.
 */
package com.selnotro.eim.android.k9master.api

import android.app.Activity
import android.content.Context

import com.selnotro.atwork.infrastructure.mail.OnK9AccountListener
import com.selnotro.atwork.infrastructure.model.setting.remote.organization.OrganizationSettings
import com.selnotro.atwork.infrastructure.model.user.User

interface IK9EmailApiV0 {
    fun checkEmailAccountConfigSync(context: Context)

    fun setupK9mail(listener: OnK9AccountListener, accounts: ArrayList<Any>, user: User)

    fun startService(context: Context)

    /**
     * Each argument is a function that is handed a callback: getproviderFunc receives a callback
     * taking a pair of strings, setProviderFunc one taking a Boolean.
     */
    fun setMailProvider(
        context: Context,
        getproviderFunc: (((Pair<String, String>) -> Unit) -> Unit),
        setProviderFunc: (((Boolean) -> Unit) -> Unit)
    )

    fun messagingControllerCancelAll()

    /**
     * Accounts are typed as Any throughout this interface, so callers read them only through
     * getAccountName and getAccountEmail.
     */
    fun getAccount(context: Context, email: String): Any

    fun getAccounts(context: Context): Array<Pair<String, Any>?>

    fun clearLocalCalendars(context: Activity, email: String, packageName: String): Boolean

    fun actionEditIncomingSettings(
        context: Activity,
        account: Any,
        chooseActionBar: Boolean,
        create: Boolean
    )

    fun getAccountName(account: Any): String

    fun getAccountEmail(account: Any): String

    fun checkSendPendingMessage(context: Context)

    fun accountSetupOutgoingIsOpening(): Boolean

    fun accountSetupIncomingIsOpening(): Boolean

    fun setOrgEmailSettings(mailProviderSettings: Map<String, OrganizationSettings>)

    fun actionComposeWithAttachments(context: Context, account: Any, attachments: List<String>)

    fun checkMail(context: Context)

    fun deleteAccount(context: Context, account: Any)

    /**
     * The unread count arrives through callBack instead of a return value.
     */
    fun getSearchAccountUnreadStatsSynchronous(
        context: Context,
        callBack: (countUnread: Int) -> Unit
    )

    fun setMailAttachmentPath(
        context: Context,
        mailItemIdentifier: String,
        attachmentID: String,
        path: String
    )
}
