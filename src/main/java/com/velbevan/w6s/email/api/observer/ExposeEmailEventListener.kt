/*
 * Callback contract for mail events: a new message synced into a mailbox, and sending succeeding
 * or failing for an account.
 */
package com.velbevan.w6s.email.api.observer

import com.velbevan.w6s.email.api.model.ExposeAccount
import com.velbevan.w6s.email.api.model.ExposeEmailMessage

interface ExposeEmailEventListener {
    /**
     * 同步到新消息
     */
    fun synchronizeMailboxNewMessage(message: ExposeEmailMessage)

    /**
     * 成功发送消息
     */
    fun sendMessageSuccess(account: ExposeAccount)

    /**
     * 发送消息失败
     */
    fun sendMessageFailed(account: ExposeAccount, exception: Exception?)
}
