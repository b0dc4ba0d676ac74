/*
 * Collects work-status change messages and decides when to refresh the current user from the
 * server: at once for live notify messages, and once more after an offline batch finishes.
 */
package com.selnotro.atwork.modules.workStatus.service

import com.selnotro.atwork.infrastructure.newmessage.post.notify.user.WorkStatusChangedNotifyMessage
import com.selnotro.atwork.modules.login.util.LoginHelper

object WorkStatusIMService {

    /**
     * Only its emptiness is read; the stored messages themselves are never inspected.
     */
    private val offlineWorkStatusChangedNotifyMessages = arrayListOf<WorkStatusChangedNotifyMessage>()

    fun clear() {
        offlineWorkStatusChangedNotifyMessages.clear()
    }

    fun receiveUserWorkStatusChangedNotifyMessage(workStatusChangedNotifyMessage: WorkStatusChangedNotifyMessage, isNotifyMessage: Boolean) {
        if (isNotifyMessage) {
            LoginHelper.triggerCheckAndRefreshSelfUserFromRemote()
        }

        offlineWorkStatusChangedNotifyMessages.add(workStatusChangedNotifyMessage)
    }

    /**
     * 触发未读消息, 工作状态消息变更
     */
    fun triggerOfflineWorkStatusChangedNotifyMessagesFinish() {
        // One refresh covers the whole batch, so ten queued messages cause a single remote call.
        if (offlineWorkStatusChangedNotifyMessages.isNotEmpty()) {
            LoginHelper.triggerCheckAndRefreshSelfUserFromRemote()
        }

        offlineWorkStatusChangedNotifyMessages.clear()
    }
}
