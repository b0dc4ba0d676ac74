/*
 * Keeps the logged-in user's work status and other users' status snapshots in step across the
 * server, a local database, the in-memory WorkStatusCache and the stored login-user record.
 * Snapshot reads go local first and then remote. Local reads serve cached users from memory and
 * send only the remaining ids to the database, once per id until clear(). Remote reads overwrite
 * the database and cache, and drop entries for users the server returned nothing for. Set, select,
 * unselect and delete call the server on the IO dispatcher, then store or clear the login user's
 * status; icon data is parsed lazily from a bundled JSON asset.
 */
package com.selnotro.atwork.modules.workStatus.service

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.api.sdk.workStatus.model.DeleteWorkStatusRequest
import com.selnotro.atwork.api.sdk.workStatus.model.SetWorkStatusRequest
import com.selnotro.atwork.api.sdk.workStatus.model.toSetWorkStatusRequest
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.workStatus.SystemWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.UserWorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatus
import com.selnotro.atwork.infrastructure.model.workStatus.WorkStatusSnapshot
import com.selnotro.atwork.infrastructure.model.workStatus.data.UserWorkStatusData
import com.selnotro.atwork.infrastructure.model.workStatus.data.toUserWorkStatus
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.SessionRefreshHelper
import com.selnotro.atwork.modules.workStatus.data.local.cache.WorkStatusCache
import com.selnotro.atwork.modules.workStatus.data.local.db.localBatchPutUserWorkStatusSnapshotListAndCleanSync
import com.selnotro.atwork.modules.workStatus.data.local.db.localGetUserWorkStatusSnapshotListSync
import com.selnotro.atwork.modules.workStatus.data.remote.remoteDeleteWorkStatusSync
import com.selnotro.atwork.modules.workStatus.data.remote.remoteQueryUserWorkStatusSnapshotListChunkedSuspend
import com.selnotro.atwork.modules.workStatus.data.remote.remoteQueryWorkStatusListSync
import com.selnotro.atwork.modules.workStatus.data.remote.remoteSetWorkStatusSync
import com.selnotro.atwork.modules.workStatus.forbiddenManual
import com.selnotro.atwork.modules.workStatus.model.WorkStatusIcon
import com.selnotro.atwork.modules.workStatus.model.WorkStatusIconMappingData
import com.selnotro.atwork.modules.workStatus.ui.model.DisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.IDisplayWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.NewWorkStatus
import com.selnotro.atwork.modules.workStatus.ui.model.NoWorkStatus
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object WorkStatusManager {

    /**
     * Assigned only by checkWorkStatusIconMappingData; until then getWorkStatusIconFast returns
     * null instead of touching the uninitialized property.
     */
    private lateinit var workStatusIconMappingData: WorkStatusIconMappingData
    /**
     * User ids already sent to the local database since the last clear(); reads and writes are
     * wrapped in synchronized on the set itself because queries run on IO threads.
     */
    private val persistentDataHitSet = HashSet<String>()
    /**
     * Holds the last result of queryRemoteWorkStatusListDisplaySuspend; null before the first
     * remote list query and after clear().
     */
    internal var workStatusListData: Pair<List<UserWorkStatus>, List<SystemWorkStatus>>? = null

    /**
     * Resets all shared state, so the next local snapshot query goes back to the database for
     * every id.
     */
    fun clear() {
        WorkStatusIMService.clear()
        synchronized(persistentDataHitSet) { persistentDataHitSet.clear() }
        WorkStatusCache.clear()
        workStatusListData = null
    }

    fun getWorkStatusListData(): Pair<List<UserWorkStatus>, List<SystemWorkStatus>>? {
        return workStatusListData
    }

    fun getWorkStatusIdSourceExternalEnvValueOrNull(): String? {
        return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("WORK_STATUS_ID_SOURCE_EXTERNAL")
    }


    /**
     * 当前登录用户状态是合法的，且禁止手动设置
     */
    fun isCurrentLoginUserWorkStatusLegalAndForbiddenManual(): Boolean {
        val workStatus = getLocalLoginUserWorkStatus(ctxApp)
        // With no stored status the answer is false.
        return workStatus?.forbiddenManual() ?: false
    }

    fun checkLocalLoginUserWorkStatusCannotDisturbed(context: Context): Boolean {
        //当前用户状态存在且不是建议状态时, 视为免打扰
        val workStatus = getLocalLoginUserWorkStatus(context)
        return workStatus != null && !workStatus.suggestion
    }

    fun getLocalLoginUserWorkStatus(context: Context): UserWorkStatus? {
        return LoginUserInfo.getInstance().getLoginUserWorkStatus(context)
    }

    fun updateLocalLoginUserWorkStatus(context: Context, workStatusData: UserWorkStatusData?) {
        LoginUserInfo.getInstance().setLoginUserWorkStatus(context, workStatusData)
    }

    fun checkRefreshSessionsWorkStatusSnapshot() {
        val application = ctxApp
        // Only user-type sessions are collected; other session kinds have no user work status.
        val userIds = ChatSessionDataWrap.getInstance().sessions
            .filter(Session::isUserType)
            .map(Session::getId)
        checkRefreshUsersWorkStatusSnapshot(application, userIds)
    }

    fun checkRefreshUsersWorkStatusSnapshot(context: Context, userIds: List<String>) {
        LogUtil.v("[workStatus] start checkRefreshUsersWorkStatusSnapshot userIds: $userIds")
        // An empty id list returns before any coroutine is launched.
        if (userIds.isEmpty()) return

        // Local results are announced first so sessions can redraw from stored data, then the
        // remote results trigger a second refresh; an id can therefore be refreshed twice.
        context.getCoroutineScope().launchSafely {
            LogUtil.v("[workStatus] start queryLocalUserWorkStatusSnapshotListSuspend")
            val localList = queryLocalUserWorkStatusSnapshotListSuspend(context, userIds)
            SessionRefreshHelper.notifyRefreshSession(localList.map(WorkStatusSnapshot::userId))
            LogUtil.v("[workStatus] start queryRemoteUserWorkStatusSnapshotListSuspend")
            val remoteList = queryRemoteUserWorkStatusSnapshotListSuspend(context, userIds)
            SessionRefreshHelper.notifyRefreshSession(remoteList.map(WorkStatusSnapshot::userId))

        }
    }

    /**
     * Cold flow that emits at most two values, local then remote, skipping either when null; each
     * collection runs both queries again.
     */
    fun getWorkStatusSnapshotComboFlow(context: Context, userId: String): Flow<WorkStatusSnapshot> {
        return flow {
            val localWorkStatusSnapshot = queryLocalUserWorkStatusSnapshotOrNullSuspend(context, userId)
            localWorkStatusSnapshot?.run { emit(this) }

            val remoteWorkStatusSnapshot = queryRemoteUserWorkStatusSnapshotOrNullSuspend(context, userId)
            remoteWorkStatusSnapshot?.run { emit(this) }
        }
    }

    /**
     * Reads only the in-memory cache, with no IO, so it returns null for users not yet loaded.
     */
    fun getWorkStatusSnapshotFast(userId: String): WorkStatusSnapshot? {
        return WorkStatusCache.getWorkStatus(userId)
    }

    suspend fun getRandomWorkStatusIcon(): WorkStatusIcon {
        checkWorkStatusIconMappingData()
        // Kotlin's random() throws NoSuchElementException if the asset lists no items.
        return workStatusIconMappingData.items.random()
    }

    suspend fun getWorkStatusIconCanSelect(): WorkStatusIconMappingData {
        checkWorkStatusIconMappingData()
        return workStatusIconMappingData
    }

    suspend fun getWorkStatusIcon(iconName: String): WorkStatusIcon? {
        checkWorkStatusIconMappingData()
        return getWorkStatusIconFast(iconName)
    }

    fun getWorkStatusIconFast(iconName: String): WorkStatusIcon? {
        if (!::workStatusIconMappingData.isInitialized) return null
        return workStatusIconMappingData.items.find { iconName == it.iconName }
    }

    /**
     * Parses the asset "work_status.json" on the IO dispatcher the first time any suspend icon
     * getter runs.
     */
    private suspend fun checkWorkStatusIconMappingData() {
        if (!::workStatusIconMappingData.isInitialized) {

            withContext(Dispatchers.IO) {
                workStatusIconMappingData =
                    JsonUtil.fromJson(FileUtil.getFromAssets(ctxApp, "work_status.json"), WorkStatusIconMappingData::class.java)



            }
        }
    }

    /**
     * 清洗之后的状态为： 无状态永远在前，new状态永远在前，其他的状态，用户状态按 create time 倒序排序，系统状态按 sort order 排序
     */
    fun washWorkStatusListDisplay(workStatusList: List<IDisplayWorkStatus>): List<IDisplayWorkStatus> {


        // Example: user statuses created at 200 and 100 sort as 200 then 100, system statuses with
        // sortOrder 1 and 3 sort as 1 then 3, and every user status precedes every system status;
        // a DisplayWorkStatus wrapping another WorkStatus type goes after both.
        val sortedDisplayWorkStatusList = workStatusList.sortedWith { status1: IDisplayWorkStatus, status2: IDisplayWorkStatus ->
            when {
                status1 is NoWorkStatus -> -1
                status2 is NoWorkStatus -> 1
                status1 is NewWorkStatus -> -1
                status2 is NewWorkStatus -> 1
                else -> {
                    // Other IDisplayWorkStatus types compare as equal here; sortedWith is stable,
                    // so they keep their input order.
                    if (status1 !is DisplayWorkStatus || status2 !is DisplayWorkStatus) {
                        return@sortedWith 0
                    }

                    val workStatus1 = status1.workStatus
                    val workStatus2 = status2.workStatus

                    if (workStatus1 is UserWorkStatus) {
                        if (workStatus2 is UserWorkStatus) {
                            return@sortedWith workStatus2.createTime.compareTo(workStatus1.createTime)
                        }

                        return@sortedWith -1
                    }

                    if (workStatus1 is SystemWorkStatus) {
                        if (workStatus2 is SystemWorkStatus) {
                            return@sortedWith workStatus1.sortOrder.compareTo(workStatus2.sortOrder)
                        }

                        return@sortedWith 1
                    }

                    return@sortedWith 1
                }
            }
        }

        // A system status is replaced by the user status whose sourceStatusId equals its statusId,
        // so the user's own copy takes the system status's slot.
        val mapWithUserWorkStatus = sortedDisplayWorkStatusList.map { displayWorkStatus ->

            if (displayWorkStatus is DisplayWorkStatus && displayWorkStatus.workStatus is SystemWorkStatus) {
                val userWorkStatusTargetList = sortedDisplayWorkStatusList.filterIsInstance<DisplayWorkStatus>()
                    .filter { userStatus-> userStatus.workStatus is UserWorkStatus }
                userWorkStatusTargetList.find {
                    (it.workStatus as UserWorkStatus).sourceStatusId == displayWorkStatus.workStatus.statusId
                } ?: displayWorkStatus
            } else {
                displayWorkStatus
            }
        }

        // Reversing around distinctBy keeps the last item with each id instead of the first.
        // Example: [U(a), S1→U(a)] keeps only the second U(a), which sits in the system status's
        // position.
        return mapWithUserWorkStatus.reversed()
            .distinctBy { it.id }
            .reversed()
    }


    suspend fun cancelCurrentWorkStatusSuspend(context: Context) {
        withContext(Dispatchers.IO) {
            // Nothing is sent when there is no stored status or it is not enabled.
            val workStatus = getLocalLoginUserWorkStatus(context)?.takeIf(WorkStatus::enabled) ?: return@withContext null

            unselectWorkStatusSuspend(context, workStatus)
        }
    }

    suspend fun setWorkStatusSuspend(context: Context, request: SetWorkStatusRequest): UserWorkStatus = withContext(Dispatchers.IO) {
        remoteSetWorkStatusAndUpdateLocalSync(context, request)
    }

    suspend fun unselectWorkStatusSuspend(context: Context, workStatus: WorkStatus): UserWorkStatus = withContext(Dispatchers.IO) {
        // Same conversion as selectWorkStatusSuspend; only the unselect flag differs.
        val request = workStatus.toSetWorkStatusRequest().copy(
            unselect = true
        )

        remoteSetWorkStatusAndUpdateLocalSync(context, request)
    }

    suspend fun selectWorkStatusSuspend(context: Context, workStatus: WorkStatus): UserWorkStatus = withContext(Dispatchers.IO) {
        val request = workStatus.toSetWorkStatusRequest().copy(
            unselect = false
        )

        remoteSetWorkStatusAndUpdateLocalSync(context, request)
    }

    suspend fun deleteWorkStatusSuspend(context: Context, workStatusReadyToDelete: UserWorkStatus) = withContext(Dispatchers.IO) {
        remoteDeleteWorkStatusAndUpdateLocalSync(context, workStatusReadyToDelete)
    }

    /**
     * Runs synchronously on the caller's thread, so callers wrap it in Dispatchers.IO. A status
     * the server reports as disabled clears the stored login status; otherwise the returned data
     * is stored, and either way it is returned as a UserWorkStatus.
     */
    private fun remoteSetWorkStatusAndUpdateLocalSync(context: Context, request: SetWorkStatusRequest): UserWorkStatus {
        val data = remoteSetWorkStatusSync(context, request)

        if (data.disabled) {
            updateLocalLoginUserWorkStatus(context, null)
        } else {
            updateLocalLoginUserWorkStatus(context, data)
        }

        return data.toUserWorkStatus()
    }

    private fun remoteDeleteWorkStatusAndUpdateLocalSync(context: Context, workStatus: UserWorkStatus) {
        val request = DeleteWorkStatusRequest(workStatus.statusId)
        remoteDeleteWorkStatusSync(context, request)

        // Only deleting an enabled status clears the stored login status, since that was the
        // status in effect.
        if (workStatus.enabled()) {
            updateLocalLoginUserWorkStatus(context, null)
        }
    }

    suspend fun queryRemoteWorkStatusListDisplaySuspend(context : Context) : Pair<List<UserWorkStatus>, List<SystemWorkStatus>> = withContext(Dispatchers.IO){
        val pairListData =  remoteQueryWorkStatusListSync(context)
        // Saved so getWorkStatusListData can return it later without another request.
        workStatusListData = pairListData
        pairListData
    }


    suspend fun queryLocalUserWorkStatusSnapshotOrNullSuspend(context: Context, userId: String): WorkStatusSnapshot? {
        // Single-id wrapper; returns null when no snapshot exists locally.
        return queryLocalUserWorkStatusSnapshotListSuspend(context, arrayListOf(userId)).firstOrNull()
    }

    suspend fun queryLocalUserWorkStatusSnapshotListSuspend(context: Context, userIds: List<String>): List<WorkStatusSnapshot> {
        val cacheStatusList = WorkStatusCache.getWorkStatusList(userIds)
        // When the cache holds a snapshot for every id, the database is not touched.
        if (cacheStatusList.size == userIds.size) return cacheStatusList

        val hitUserIds = userIds.toMutableList()
        // Example: ids [a, b, c], cache holds a, and b was queried before. Then hits are [a, b]
        // and only c goes to the database. b returns nothing if the earlier query found no row.
        hitUserIds.retainAll(synchronized(persistentDataHitSet) { persistentDataHitSet + cacheStatusList.map(WorkStatusSnapshot::userId) })
        val missedUserIds = userIds.toMutableList()
        missedUserIds.removeAll(hitUserIds)

        // Hit ids come only from the cache; missed ids come from the database and are cached by
        // the helper.
        return WorkStatusCache.getWorkStatusList(hitUserIds) + doQueryLocalUserWorkStatusSnapshotListSuspend(missedUserIds)
    }

    private suspend fun doQueryLocalUserWorkStatusSnapshotListSuspend(userIdsUsing: List<String>): List<WorkStatusSnapshot> {
        if (userIdsUsing.isEmpty()) return emptyList()

        return withContext(Dispatchers.IO) {
            // Ids are marked before the read, so later calls treat them as hits even when no row
            // exists.
            synchronized(persistentDataHitSet) { persistentDataHitSet.addAll(userIdsUsing) }

            val workStatusList = localGetUserWorkStatusSnapshotListSync(userIdsUsing)
            // Writes the loaded snapshots back with an empty list of ids to clean.
            localBatchPutUserWorkStatusSnapshotListAndCleanSync(workStatusList, emptyList())
            WorkStatusCache.updateWorkStatusList(workStatusList)
            workStatusList
        }
    }

    /**
     * Single-id wrapper; null when the server returns no snapshot for the user.
     */
    suspend fun queryRemoteUserWorkStatusSnapshotOrNullSuspend(context: Context, userId: String): WorkStatusSnapshot? {
        return queryRemoteUserWorkStatusSnapshotListSuspend(context, arrayListOf(userId)).firstOrNull()
    }

    suspend fun queryRemoteUserWorkStatusSnapshotListSuspend(context: Context, userIds: List<String>): List<WorkStatusSnapshot> {
        return withContext(Dispatchers.IO) {
            // The id list is sent in chunks by the remote helper; the results are merged into one
            // list.
            val workStatusList = remoteQueryUserWorkStatusSnapshotListChunkedSuspend(context, userIds)

            val noneUserIds = userIds.toMutableList()
            // Example: asking for [a, b] and receiving only a leaves noneUserIds = [b], whose
            // stored snapshot is then deleted.
            noneUserIds.removeAll(workStatusList.map(WorkStatusSnapshot::userId))

            localBatchPutUserWorkStatusSnapshotListAndCleanSync(workStatusList, noneUserIds)
            // Removal runs before the update, so an id is never dropped after being freshly
            // cached.
            WorkStatusCache.removeWorkStatusList(noneUserIds)
            WorkStatusCache.updateWorkStatusList(workStatusList)

            workStatusList
        }
    }

}
