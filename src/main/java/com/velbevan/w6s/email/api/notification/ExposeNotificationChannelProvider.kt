package com.velbevan.w6s.email.api.notification

/**
 * Supplies notification channel ids; when selfCreateChannel returns true, the host manages these
 * channels itself.
 */
interface ExposeNotificationChannelProvider {
    /**
     * 是否自行管理通知Channel
     */
    fun selfCreateChannel(): Boolean

    /**
     * 收到新邮件消息通知channelId
     */
    fun getMessagesChannelId(): String

    /**
     * 邮件本地推送service通知channelId
     */
    fun getPushChannelId(): String

    /**
     * 邮件其他杂项通知channelId
     */
    fun getMiscellaneousChannelId(): String

    /**
     * 是否移除smtp与push service的[android.app.Notification]
     *
     * 适用于当 [getPushChannelId], [getMiscellaneousChannelId], [getMessagesChannelId] 归属于同一个 group
     */
    fun suppressedGroupId(): Boolean
}
