/*
 * Maps old account email addresses to the logged-in user's mail address during migration. All
 * three migrate methods go through doMigrateEmail. Sender and display names are migrated only when
 * they look like an email address; otherwise the result is null. doMigrateEmail returns the user's
 * mail, lowercased, only when the address's local part matches the login username input ignoring
 * case; otherwise it returns null.
 */
package com.selnotro.atwork.modules.email.v1

import com.velbevan.w6s.email.api.migration.ExposeMigrationTo20AccountProvider
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.PatternUtils
import com.selnotro.atwork.modules.contact.service.queryLoginUserMailOrNull
import com.w6s.ctxApp

import java.util.Locale

import kotlinx.coroutines.runBlocking

class EmailMigrationTo20Account : ExposeMigrationTo20AccountProvider {
    override fun migrateEmail(email: String?): String? {
        val newEmail = doMigrateEmail(email)
        LogUtil.d("[email][migration] oldEmail: $email  newEmail: $newEmail")
        return newEmail
    }

    override fun migrateSenderName(senderName: String?): String? {
        // A name that is not an email address yields null, not the unchanged name.
        val oldEmail = senderName?.takeIf { PatternUtils.isEmail(it) }

        return oldEmail?.let {
            doMigrateEmail(it).also { newEmail ->
                LogUtil.d("[email][migration] oldSenderName: $senderName  newSenderName: $newEmail")
            }
        }
    }

    override fun migrateDisplayName(displayName: String?): String? {
        val oldEmail = displayName?.takeIf { PatternUtils.isEmail(it) }

        return oldEmail?.let {
            doMigrateEmail(it).also { newEmail ->
                LogUtil.d("[email][migration] oldDisplayName: $displayName  newDisplayName: $newEmail")
            }
        }
    }


    private fun doMigrateEmail(email: String?): String? {
        return email?.let {
            // For "Bob@example" the local part is "Bob", which matches a login input of "bob"
            // because the comparison below ignores case.
            val matchName = it.split("@").firstOrNull() ?: return null

            if (matchName.equals(LoginUserInfo.getInstance().getLoginUserUserNameInput(ctxApp), true)) {
                // runBlocking blocks the calling thread until the suspending query returns,
                // because these provider methods are not suspending; Locale.ROOT keeps the
                // lowercasing independent of the device language.
                runBlocking { queryLoginUserMailOrNull() }
                    ?.lowercase(Locale.ROOT)
                    ?.also { newEmail ->
                        return newEmail
                    } ?: return null
            } else {
                return null
            }
        }

    }

}
