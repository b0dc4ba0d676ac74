package com.melletix.k9.notification

import android.content.Context

/**
 * Icons of the mail notifications; the host may override the new-mail icon.
 */
open class K9NotificationResourceProvider(protected val context: Context) {

    open fun getIconNewMail(): Int = android.R.drawable.stat_notify_chat
}
