package com.velbevan.w6s.email.notification

import android.content.Context
import com.velbevan.w6s.email.api.notification.ExposeNotificationResourceProvider
import com.melletix.k9.notification.K9NotificationResourceProvider

class ProxyNotificationResourceProvider(context: Context, private val notificationResourceProvider: ExposeNotificationResourceProvider) : K9NotificationResourceProvider(context) {

    override fun getIconNewMail(): Int {
        // A null icon from the host falls back to K9's default icon.
        return notificationResourceProvider.iconNewMail ?: super.getIconNewMail()
    }

}
