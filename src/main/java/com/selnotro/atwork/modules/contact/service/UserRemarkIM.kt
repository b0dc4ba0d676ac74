/*
 * Routes user-remark metadata notifications. Online notifications with category "user" become a
 * UserRemark, are written to the local metadata DB and cache, and then trigger a session refresh.
 * Offline notifications are only buffered until the offline-timing callback fires, which starts a
 * remark sync from the newest buffered delivery time. registerUserRemarkNotifyObservable must run
 * first for any of this to happen. Outgoing remark changes are sent to the "pc" target, either
 * blocking or on the IO dispatcher.
 */
package com.selnotro.atwork.modules.contact.service

import android.content.Context
import com.selnotro.atwork.api.sdk.metadata.model.NoticeMessageMetadataRequest
import com.selnotro.atwork.infrastructure.model.contact.UserRemark
import com.selnotro.atwork.infrastructure.model.metadata.data.toW6sMetadataAttributes0
import com.selnotro.atwork.infrastructure.newmessage.post.notify.MetadataNotifyMessage
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.contact.model.toW6sMetadata
import com.selnotro.atwork.modules.metadata.manager.W6sMetadataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object UserRemarkIM {

    /**
     * Filled only with offline notifications and emptied by
     * handleUserRemarkOnOfflineMessagesFinish or clear; it is a plain list with no locking.
     */
    private val offlineBatchUserRemarkNotifyMessages = mutableListOf<MetadataNotifyMessage>()

    fun registerUserRemarkNotifyObservable() {
        // runCatching swallows any exception, including the !! failures in
        // receiveUserRemarkNotifyMessage, so a malformed message is dropped silently.
        W6sMetadataManager.registerMetadataNotifyReceiveObservable("metadata_user_remark") { message, isOnline ->
            runCatching {
                receiveUserRemarkNotifyMessage(message, isOnline)
            }
        }
        W6sMetadataManager.registerMetadataNotifyOfflineTimingObservable("metadata_user_remark") {
            handleUserRemarkOnOfflineMessagesFinish()
        }
    }

    fun clear() {
        offlineBatchUserRemarkNotifyMessages.clear()
    }

    suspend fun notifyUserRemarkSuspend(context: Context, metadataFlatten: Map<String, String>) {
        withContext(Dispatchers.IO) {
            notifyUserRemarkSync(context, metadataFlatten)
        }
    }

    fun notifyUserRemarkSync(context: Context, metadataFlatten: Map<String, String>) {
        W6sMetadataManager.notifyMessageMetadataSync(
            context, NoticeMessageMetadataRequest(
                "metadata_user_remark",
                metadataFlatten.toW6sMetadataAttributes0(),
                arrayListOf("pc")
            )
        )
    }

    fun receiveUserRemarkNotifyMessage(message: MetadataNotifyMessage, isOnline: Boolean) {
        // Offline messages are not applied one by one; only their delivery times matter later.
        if (!isOnline) {
            offlineBatchUserRemarkNotifyMessages.add(message)
            return
        }
        val map = message.bodyMap
        // A missing or non-String category throws here, which the observer's runCatching absorbs.
        val category = (map?.get("category") as? String)!!
        // Comparison ignores case, so "User" also passes.
        if (!"user".equals(category, true)) {
            return
        }
        // category_id and name are required, while pinyin and initial may be null.
        val categoryId = (map?.get("category_id") as? String)!!
        val name = (map?.get("name") as? String)!!
        val pinyin = map?.get("pinyin") as? String
        val initial = map?.get("initial") as? String
        val userRemark = UserRemark(categoryId, name, pinyin, initial)
        val metadata = userRemark.toW6sMetadata().apply {
            this.refreshTime = message.deliveryTime
        }
        LogUtil.v("[metadata][appFolded] receiveUserRemarkNotifyMessage and get w6sMetadata: $metadata")
        W6sMetadataManager.localUpdateMetadataDbAndCacheSync(metadata)
        // Runs after the DB and cache update so refreshed sessions see the new remark.
        SessionRefreshHelper.notifyRefreshSession()
    }

    internal fun handleUserRemarkOnOfflineMessagesFinish() {
        if (offlineBatchUserRemarkNotifyMessages.isEmpty()) {
            return
        }
        // 获取批量消息中最新的一条消息的时间, 作为激活同步的起点时间
        val maxDeliveryTime =
            offlineBatchUserRemarkNotifyMessages.maxOf { it.deliveryTime }
        UserRemarkService.activeAndCheckSyncUserRemark(maxDeliveryTime)
        // Cleared only after the sync call returns, so an exception there leaves the buffer
        // intact.
        offlineBatchUserRemarkNotifyMessages.clear()
    }
}
