package com.melletix.k9.notification.spi

/** Lets the host name the notification channels the mail engine posts to. */
interface INotificationChannelProvider {
    fun getPushChannelId(): String
    fun getMessagesChannelId(): String
    fun getMiscellaneousChannelId(): String
    /** True when notifications are not grouped. */
    fun suppressedGroupId(): Boolean
    /** True when the host creates the channels itself. */
    fun selfCreateChannel(): Boolean
}
