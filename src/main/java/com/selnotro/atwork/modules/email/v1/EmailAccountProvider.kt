/*
 * Builds the email module's default account for the logged-in user. Connection settings come from
 * discovery on the address, and only the first discovered candidate is used. The default account
 * pairs the user's lowercased login mail with their display name. The provider also tells the
 * module to fill in the account name automatically but not to log in automatically.
 */
package com.selnotro.atwork.modules.email.v1

import android.content.Context

import com.velbevan.w6s.email.api.connector.IExposeAccountProvider
import com.velbevan.w6s.email.api.model.ExposeBasicEmailAccount
import com.velbevan.w6s.email.api.model.ExposeConnectionSettings
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.contact.service.queryLoginUserMailOrNull
import com.selnotro.atwork.modules.email.discoverEmailSettings
import com.selnotro.atwork.modules.email.toExposeConnectionSettings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EmailAccountProvider(
    private val context: Context
): IExposeAccountProvider {

    override suspend fun discoverConnectionSettings(email: String, password: String?): ExposeConnectionSettings? {
        // The result is null when discovery returns null or an empty list.
        return context.discoverEmailSettings(email)
            ?.firstOrNull()
            ?.toExposeConnectionSettings(context, email, password)
    }

    override suspend fun defaultEmailAccount(): ExposeBasicEmailAccount {

        // With no login mail this becomes an empty string, so the account is still built.
        val userEmail = queryLoginUserMailOrNull()?.lowercase().orEmpty()
        // The synchronous user lookup runs on the IO dispatcher so it does not block the calling
        // coroutine's thread.
        val userName = withContext(Dispatchers.IO) {
            ApplicationHelper.getLoginUserSync()?.showName
        }

        return ExposeBasicEmailAccount(
            email = userEmail,
            name = userName
        )
    }

    override fun autoConfigName(): Boolean {
        return true
    }

    override fun autoLogin(): Boolean {
        return false
    }

}
