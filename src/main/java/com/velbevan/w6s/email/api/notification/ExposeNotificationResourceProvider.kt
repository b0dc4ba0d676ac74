/*
 * Supplies the small icon resource id for new-mail notifications.
 */
package com.velbevan.w6s.email.api.notification

interface ExposeNotificationResourceProvider {

    /**
     * 获取新邮件接受通知时的通知小图标ID
     */
    val iconNewMail: Int?
}
