/*
 * Looks up contacts by user id through UserManager and returns them as ShowListItem values. The
 * synchronous batch call does the work on the caller's thread. The listener variants run that work
 * on a shared pool and post the result to the main thread. queryContact checks the participant
 * type first, so a known non-user sender never reaches the pool.
 */
package com.selnotro.atwork.utils

import android.content.Context
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.manager.UserManager
import com.w6s.ctxApp
import com.w6s.runOnMainThread
import java.util.concurrent.Executors

/**
 * 按 id 查联系人 (本地优先, 没有时查服务端), 结果作为可显示的联系人 (ShowListItem)
 */
object ContactQueryHelper {

    /**
     * Cached pool shared by both background queries: it makes threads on demand and reuses idle
     * ones, so several lookups can run at once.
     */
    private val executor = Executors.newCachedThreadPool()

    fun interface OnQueryContactListener {
        fun onResult(contact: ShowListItem?)
    }

    fun interface OnQueryContactsListener {
        fun onResult(contacts: List<ShowListItem>)
    }

    /**
     * 同步查询一组联系人, 顺序同 ids, 查不到的不在结果中. 不要在主线程调用
     *
     * @param orgCode 所在组织, 空串时不限
     */
    @JvmStatic
    fun queryContactsWithParticipantBySync(context: Context?, ids: List<String>, orgCode: String?): List<ShowListItem> {
        // A null context falls back to the application context, so callers without an Activity may
        // pass null.
        return UserManager.getInstance().batchQueryUsersSync(context ?: ctxApp, ids, false)
    }

    /**
     * 在后台查询一组联系人, 在主线程回调
     */
    @JvmStatic
    fun queryContactsWithParticipant(context: Context?, ids: List<String>, orgCode: String?, listener: OnQueryContactsListener) {
        executor.execute {
            val contacts = queryContactsWithParticipantBySync(context, ids, orgCode)
            runOnMainThread { listener.onResult(contacts) }
        }
    }

    /**
     * 在后台查询一个联系人 (消息发送方等), 在主线程回调; 查不到时为 null
     *
     * @param userType 发送方类型; 只有用户才是联系人, 其余 (应用等) 回调 null
     */
    @JvmStatic
    fun queryContact(context: Context?, orgCode: String?, domainId: String?, userId: String?, userType: ParticipantType?,
                     listener: OnQueryContactListener) {
        // A null type still goes on to the lookup. Only a known type other than User or
        // FederationUser stops here, and then the listener is called at once on the caller's
        // thread rather than posted to the main thread.
        if (null != userType && ParticipantType.User != userType && ParticipantType.FederationUser != userType) {
            listener.onResult(null)
            return
        }
        executor.execute {
            val user = UserManager.getInstance().queryUserInSyncByUserId(context ?: ctxApp, userId, domainId)
            runOnMainThread { listener.onResult(user) }
        }
    }
}
