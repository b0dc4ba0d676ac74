/*
 * Keeps in PersonalShareInfo the newest delivery time and id seen. The record only moves forward,
 * and it can be reset.
 */
package com.selnotro.atwork.manager.im

import com.selnotro.atwork.infrastructure.newmessage.PostTypeMessage
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.w6s.ctxApp
import com.w6s.runOnMainThread

/**
 * 离线消息回放的时间记录: 记下已收到的最新消息的时间和 id, 离线消息从这个时间起拉取
 */
object OfflineMessagesReplayStrategyTimeWatcher {

    /**
     * 按这条消息直接更新最新消息时间; 只向后推进, 较早的消息不改变记录
     */
    @JvmStatic
    fun updateLastMessageTimeDirect(message: PostTypeMessage) {
        val shareInfo = PersonalShareInfo.getInstance()
        // The test is strictly greater: if the stored time is 1000, a message at 1000 leaves it as
        // is, while one at 1001 replaces it.
        if (shareInfo.getLatestMessageTime(ctxApp) < message.deliveryTime) {
            shareInfo.setLatestMessageTime(ctxApp, message.deliveryTime, message.deliveryId)
        }
    }

    /**
     * 清除记下的消息时间, 完成后在主线程回调
     */
    @JvmStatic
    fun removeMessageRecordsAll(onRemoved: () -> Unit) {
        // -1 is below any non-negative delivery time, so the next message is recorded.
        PersonalShareInfo.getInstance().setLatestMessageTime(ctxApp, -1, null)
        runOnMainThread { onRemoved() }
    }
}
