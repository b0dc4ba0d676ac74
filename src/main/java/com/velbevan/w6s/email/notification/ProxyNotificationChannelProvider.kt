/*
 * Adapts the host's ExposeNotificationChannelProvider to the INotificationChannelProvider
 * interface that the k9 notification code reads. Each of the five calls is forwarded unchanged,
 * with no caching, defaults or checks. Every channel id and flag is therefore read from the
 * wrapped provider at the moment it is asked for.
 */
package com.velbevan.w6s.email.notification

import com.velbevan.w6s.email.api.notification.ExposeNotificationChannelProvider
import com.melletix.k9.notification.spi.INotificationChannelProvider

class ProxyNotificationChannelProvider(private val notificationChannelIdProvider: ExposeNotificationChannelProvider) : INotificationChannelProvider {

    override fun getPushChannelId(): String {
        return notificationChannelIdProvider.getPushChannelId()
    }

    override fun getMessagesChannelId(): String {
        return notificationChannelIdProvider.getMessagesChannelId()
    }

    override fun getMiscellaneousChannelId(): String {
        return notificationChannelIdProvider.getMiscellaneousChannelId()
    }

    override fun suppressedGroupId(): Boolean {
        return notificationChannelIdProvider.suppressedGroupId()
    }

    override fun selfCreateChannel(): Boolean {
        return notificationChannelIdProvider.selfCreateChannel()
    }

}
