/*
 * Reconciles the user's recently used apps between the local database and the server on an IO
 * coroutine. It fetches the server's recent apps, reads the local ones, then picks one of four
 * cases: both empty does nothing, only local pushes local to the server, only remote stores remote
 * locally, and both non-empty merges per app, keeping the later use time, then uploads the whole
 * local list. The boolean passed back through each step reports whether data was stored, and only
 * true triggers the app bundle analyse refresh.
 */
package com.velbevan.workplus.module.app.work

import android.text.TextUtils

import com.velbevan.db.service.repository.AppAnalyseDBRepository
import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.app.requestJson.RecentAppsResp
import com.selnotro.atwork.api.sdk.app.responseJson.MyAppsOrRecentAppsResp
import com.selnotro.atwork.infrastructure.model.app.AppAnalyse
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.selnotro.atwork.modules.app.manager.AppManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object RecentUsedAppSyncWork {

    fun doSyncRecentUsedAppWork() {

        // Launched in GlobalScope, so the work is tied to no lifecycle and is not cancelled by
        // callers; the network and database calls block, hence the IO dispatcher.
        GlobalScope.launch(Dispatchers.IO) {
            Logger.e("hello", "do work~")

            val isRemoteChangedSuccess = syncRecentUsedApps()
            if (isRemoteChangedSuccess) {
                AppManager.getInstance().refreshAppBundleAnalyseEvent()
            }
        }
    }

    private fun syncRecentUsedApps(): Boolean {

        // Without an access token no request is made, so the sync reports false and no refresh
        // follows.
        if (TextUtils.isEmpty(LoginUserInfo.getInstance().getLoginUserAccessToken(appContext))) return false

        // 请求服务端获取app列表
        val result = AppSyncNetService.getInstance().fetchMyAppsSync(appContext, false)

        if (result.isRequestSuccess) {
            // 将服务端和本地的应用列表进行对比, 储存最新状态数据
            val localSyncUsedAppList = AppAnalyseDBRepository.getInstance().queryRecentUsedAppIds()
            val remoteUsedAppList = (result.resultResponse as MyAppsOrRecentAppsResp).result.recentApps
            return compareUsedAppsList(remoteUsedAppList, localSyncUsedAppList)
        }

        return  false
    }

    /**
     * 对比应用列表
     */
    private fun compareUsedAppsList(
        remoteList: ArrayList<RecentAppsResp>,
        localList: ArrayList<AppAnalyse>,
    ): Boolean {
        // 返回值表示数据是否已成功同步
        Logger.e("hello", "step1")
        // Nothing to reconcile, so false and no refresh.
        if (remoteList.isEmpty() && localList.isEmpty()) {
            return false
        }

        Logger.e("hello", "step2")
        // Server has nothing: local rows are converted field by field, recentUseTime becoming
        // recentUsedTime, and the result is the upload's success.
        if (remoteList.isEmpty() && localList.isNotEmpty()) {
            val list = ArrayList<RecentAppsResp>()
            localList.forEach {
                val item = RecentAppsResp(
                    appId = it.appId,
                    bundleId = it.bundleId,
                    orgId = it.orgId,
                    recentUsedTime = it.recentUseTime)
                list.add(item)
            }
            return saveRecentUsedAppsRemote(list)
        }

        Logger.e("hello", "step3")
        // Local has nothing: server entries become AppAnalyse rows, and saving locally reports
        // true.
        if (remoteList.isNotEmpty() && localList.isEmpty()) {
            val list = ArrayList<AppAnalyse>()
            remoteList.forEach {
                val item = AppAnalyse()
                item.appId = it.appId
                item.orgId = it.orgId
                item.bundleId = it.bundleId
                item.recentUseTime = it.recentUsedTime
                list.add(item)
            }
            return saveRecentUsedAppsLocal(list)
        }

        Logger.e("hello", "step4")
        // Both sides have data, so only remoteList is passed: local rows are looked up one by one
        // inside compare.
        return compare(remoteList)
    }

    /**
     * 存储服务端
     */
    private fun saveRecentUsedAppsRemote(list: ArrayList<RecentAppsResp>): Boolean {
        return AppSyncNetService.getInstance()
            .saveRecentlyUsedAppsSync(appContext, list)
            .isRequestSuccess
    }

    /**
     * 存储客户端
     */
    private fun saveRecentUsedAppsLocal(localList: ArrayList<AppAnalyse>): Boolean {
        AppAnalyseDBRepository.getInstance().batchInsertRecentUsedApps(localList)
        return true
    }


    /**
     * 合并服务端与本地数据, 再同步到服务端
     */
    private fun compare(remoteList: List<RecentAppsResp>): Boolean {
        // Each remote app is matched to a local row by appId and bundleId; local apps absent
        // remotely are left untouched here but still go into the upload.
        remoteList.forEach { remote ->
            val local = AppAnalyseDBRepository.getInstance().queryRecentUsedAppById(remote.appId, remote.bundleId)
            if (local == null) {
                // 本地没有缓存, 直接存时间
                val queryAppAnalyse = AppAnalyseDBRepository.getInstance()
                val appAnalyse = AppAnalyse()
                appAnalyse.appId = remote.appId
                appAnalyse.bundleId = remote.bundleId
                appAnalyse.orgId = remote.orgId
                appAnalyse.recentUseTime = remote.recentUsedTime
                queryAppAnalyse.saveOrUpdateRecentUseAppId(appAnalyse)
            } else {
                // 本地有数据, 取更新的时间那个
                local.recentUseTime = remote.recentUsedTime.coerceAtLeast(local.recentUseTime)
                // Example: remote 200 and local 150 store 200; remote 100 and local 150 keep 150,
                // and the local row keeps its own orgId.
                AppAnalyseDBRepository.getInstance().saveOrUpdateRecentUseAppId(local)
            }
        }

        // 不论最终合并结果返回什么, 都需要向服务器发起一次请求
        // 上面的循环已经对本地数据进行更新
        val finalLocalList = AppAnalyseDBRepository.getInstance().queryRecentUsedAppIds()
        // Built from the database after the merge, so it holds merged apps and local-only apps
        // alike.
        val finalRemoteList = ArrayList<RecentAppsResp>()
        finalLocalList.forEach {
            val item = RecentAppsResp(
                appId = it.appId,
                bundleId = it.bundleId,
                orgId = it.orgId,
                recentUsedTime = it.recentUseTime)
            finalRemoteList.add(item)
        }

        // The merge's result depends only on this upload: a failed request returns false even
        // though local rows were already updated.
        return saveRecentUsedAppsRemote(finalRemoteList)
    }
}
