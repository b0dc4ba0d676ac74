/*
 * Reads, searches and writes per-user remark names kept as metadata under category "user" and key
 * "remark", turning each record into a UserRemark and dropping any record that fails to convert.
 * Single and batch reads return nothing when remarks are switched off in the view config, and they
 * skip the logged-in user's own id. Searches run against local metadata first, then resolve the
 * matched user ids into Users locally or into Employees remotely. Writing a remark computes its
 * pinyin, stores the metadata, then launches a notification job. Init registers the notify
 * observable before it starts the initial and remote syncs.
 */
package com.selnotro.atwork.modules.contact.service

import android.content.Context

import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.infrastructure.model.Employee
import com.selnotro.atwork.infrastructure.model.contact.UserRemark
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.contact.model.toUserRemarkOrNull
import com.selnotro.atwork.modules.contact.model.toW6sMetadata
import com.selnotro.atwork.modules.metadata.W6sMetadataService
import com.selnotro.atwork.modules.metadata.manager.W6sMetadataManager
import com.selnotro.atwork.modules.pinyin.service.remoteTransferPinyin
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

object UserRemarkService: W6sMetadataService() {

    fun checkInitDataSync() {
        W6sMetadataManager.triggerInitMetadataSync(ctxApp, "user", "remark")
    }

    fun getUserRemarkName(userId: String): String? {
        return getUserRemark(userId)?.nameRemarked
    }

    fun getUserRemark(userId: String): UserRemark? {
        if (!AtworkConfig.USER_INFO_VIEW_CONFIG.showRemark) {
            return null
        }

        if (User.isYou(ctxApp, userId)) {
            return null
        }

        // Both lambdas return from getUserRemark directly, so the result is the converted record,
        // or null when no record exists or conversion fails.
        return W6sMetadataManager.getMetadataOrNull("user", "remark", userId)?.let {
            return it.toUserRemarkOrNull()
        } ?: run {
            return null
        }
    }

    fun getUserRemarkNames(userIds: List<String>): List<String> {
        return getUserRemarks(userIds).map { it.nameRemarked }
    }



    fun getUserRemarks(userIds: List<String>): List<UserRemark> {
        if (!AtworkConfig.USER_INFO_VIEW_CONFIG.showRemark) {
            return emptyList()
        }

        // Dropping the own id before the lookup means ["me", "a"] queries only "a". The result can
        // be shorter than the input because records that fail to convert are discarded.
        val searchIds = userIds.filterNot {
            User.isYou(ctxApp, it)
        }

        return W6sMetadataManager.getMetadataList("user", "remark", searchIds).mapNotNull {
            it.toUserRemarkOrNull()
        }
    }

    /**
     * The initial-sync check runs on IO and finishes before the list is read. Unlike
     * getUserRemarks, this method neither checks showRemark nor excludes the own id.
     */
    suspend fun getAllUserRemarksSuspend(): List<UserRemark> {
        withContext(Dispatchers.IO) {
            checkInitDataSync()
        }

        return W6sMetadataManager.getMetadataList("user", "remark").mapNotNull {
            it.toUserRemarkOrNull()
        }
    }

    fun searchEmployeeRemarksRemote(
        context: Context,
        query: String,
        orgCode: String,
        block: (List<Employee>) -> Unit
    ) {
        // This callback form runs the suspend overload in the context's scope and passes block the
        // employees once that search returns.
        context.getCoroutineScope().launchSafely {
            val employees = searchEmployeeRemarksRemote(context, query, orgCode)
            block.invoke(employees)
        }
    }

    /**
     * The local remark search runs on IO and yields user ids, which are then looked up remotely
     * within orgCode.
     */
    suspend fun searchEmployeeRemarksRemote(context: Context, query: String, orgCode: String): List<Employee> {
        val userIds = withContext(Dispatchers.IO) {
            searchUserRemarksLocalSync(query).map { it.userId }
        }

        return queryEmployeeListFromRemote(context, userIds, orgCode)
    }


    fun searchUsersByRemarkLocal(
        context: Context,
        query: String,
        block: (List<User>) -> Unit
    ) {
        context.getCoroutineScope().launchSafely {
            val users = searchUsersByRemarkLocalSync(context, query)

            block.invoke(users)
        }
    }

    /**
     * Both the local search and the user lookup run on the caller's thread, whereas the suspend
     * employee search moves its local search onto IO.
     */
    fun searchUsersByRemarkLocalSync(
        context: Context,
        query: String,
    ): List<User> {
        val userIds = searchUserRemarksLocalSync(query).map { it.userId }

        val users = UserManager.getInstance().batchQueryUsersSync(
            context,
            userIds,
            true
        )

        return users
    }

    fun searchUserRemarksLocalSync(query: String): List<UserRemark> {
        return W6sMetadataManager.searchMetaDataLocalSync("user", "remark", query).mapNotNull {
            it.toUserRemarkOrNull()
        }
    }

    fun searchUserRemarksLocalSync(queries: List<String>): List<UserRemark> {
        return W6sMetadataManager.searchMetaDataListLocalSync("user", "remark", queries).mapNotNull {
            it.toUserRemarkOrNull()
        }
    }

    fun searchUserRemarksLocalAndGetSearchResultSync(queries: List<String>): List<SearchUserRemarkResult> {
        val userRemarks: List<UserRemark> = searchUserRemarksLocalSync(queries)

        // `matchKeys` keeps the order and any duplicates of `queries`.
        return userRemarks.map {
            SearchUserRemarkResult(
                matchKeys = queries.filter { query -> query in it.searchable },
                userRemark = it
            )
        }
    }

    fun setUserRemarkFlow(
        context: Context,
        userId: String,
        nameRemarked: String
    ): Flow<Job> {
        // The flow is cold, so nothing runs until it is collected. flowOn moves the pinyin
        // conversion and the metadata write onto IO, and the notification Job is emitted only
        // after the local write, so the collector can await or cancel it separately.
        return flow {
            val (pinyin, pinyinFirst) = remoteTransferPinyin(context, nameRemarked)

            val userRemark = UserRemark(
                userId = userId,
                nameRemarked = nameRemarked,
                userPinyin = pinyin,
                userPinyinFirst = pinyinFirst
            )

            val userRemarkMetadataList = userRemark.toW6sMetadata()

            W6sMetadataManager.updateMetadataSync(context, userRemarkMetadataList)

            val job = context.getCoroutineScope().launchSafely {
                // metadata is force-unwrapped, then copied into a mutable map. Adding category and
                // category_id overwrites any entries already stored under those keys.
                UserRemarkIM.notifyUserRemarkSuspend(context, userRemarkMetadataList.metadata!!.toMutableMap().apply {
                    putAll(
                        hashMapOf(
                            "category" to "user",
                            "category_id" to userId
                        )
                    )
                })
            }
            emit(job)
        }.flowOn(Dispatchers.IO)
    }

    override fun triggerSyncMetadataSync() {
        // For each synced record, the lambda supplies its searchable value, or null when the
        // record does not convert to a UserRemark.
        W6sMetadataManager.triggerSyncMetadataSync(ctxApp, "user", "remark") {
            it.toUserRemarkOrNull()?.searchable
        }
    }

    fun init() {
        UserRemarkIM.registerUserRemarkNotifyObservable()

        checkInitDataAndSyncRemote()
    }

    private fun checkInitDataAndSyncRemote() {
        // Nothing is synced while logged out. checkInitDataSync is launched on IO while
        // checkSyncRemote runs at once on the caller's thread, so the two are not ordered.
        if (!LoginUserInfo.getInstance().isLogin(ctxApp)) {
            return
        }

        ctxApp.getCoroutineScope().launchSafely(Dispatchers.IO) {
            checkInitDataSync()
        }

        checkSyncRemote()
    }


    /**
     * The base metadata state is cleared first, then the notification state in UserRemarkIM.
     */
    override fun clear() {
        super.clear()

        UserRemarkIM.clear()
    }


}
