/*
 * Loads app records, bundles and service menus through AppManager, as suspend calls or flows, and
 * also posts service-app view logs and tracks per-org app sync status. Single-app lookups check
 * AppCache first, unless forcedRemote is set, and otherwise run the blocking sync queries on
 * Dispatchers.IO. The callback-based queryApp is bridged into a one-shot flow. The service-menu
 * flow emits twice: first the stored JSON menu, then the network result, which is written back to
 * storage. Sync status is a set of org codes held by LoginUserInfo; each helper reads the set,
 * changes it and saves it back.
 */
package com.selnotro.atwork.modules.app.service

import android.content.Context
import com.velbevan.cache.AppCache
import com.velbevan.db.service.repository.AppRepository
import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.ktx.coroutine.launchSafely
import com.selnotro.atwork.api.sdk.app.AppSyncNetService
import com.selnotro.atwork.api.sdk.app.postServiceAppLogSync
import com.selnotro.atwork.api.sdk.app.requestJson.ServiceAppLogRequest
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.api.sdk.util.toException
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.model.app.ServiceApp
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.manager.EmployeeManager
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.appstore.Appstore
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

suspend fun AppManager.queryAllAccessBotsSuspend(): List<App> = withContext(Dispatchers.IO) { AppRepository.getInstance().queryAllAccessBots() }

fun AppManager.queryAllAccessBotsFlow(): Flow<List<App>> = suspend { queryAllAccessBotsSuspend() }.asFlow()

suspend fun AppManager.queryAppsSuspend(
    context: Context,
    appIds: List<String>,
    orgCode: String? = null,
    forcedRemote: Boolean = false,
    ignoreIntercept: Boolean = true
) : List<App> = withContext(Dispatchers.IO) {
    // Each id is queried concurrently in an async child of the withContext scope. Any id without
    // an app throws its httpResult exception, which cancels the other queries and fails the whole
    // call. Results are awaited in list order, so ids [a, b] give [appA, appB].
    val deferredList = appIds.map {
        async {
            val reaponse = queryAppMultiResultSync(context, it, orgCode, forcedRemote, ignoreIntercept)

            getAppFromMultiResult(reaponse) ?: throw reaponse.httpResult.toException()
        }
    }

    val appList = deferredList.map { it.await() }

    return@withContext appList
}

fun AppManager.queryAppBundle(
    context: Context,
    appId: String,
    bundleId: String,
    orgCode: String,
    forcedRemote: Boolean = false
): Flow<AppBundles?> {
    // Emits null when the app has no bundle with that id; a failed app query fails the flow.
    return queryApp(context, appId, orgCode, forcedRemote).map {
        it.mBundles.find { i -> i.id == bundleId }
    }
}

fun AppManager.queryApp(
    context: Context,
    appId: String,
    orgCode: String,
    forcedRemote: Boolean
) = callbackFlow<App> {
    // onSuccess sends one app and closes, so the flow ends after a single item. networkFail closes
    // with an HttpResultException that the collector receives.
    queryApp(context, appId, orgCode, forcedRemote, object : AppManager.GetAppFromMultiListener {
        override fun onSuccess(app: App) {
            trySend(app)
            close()
        }

        override fun networkFail(errorCode: Int, errorMsg: String) {
            close(HttpResultException(errorCode, errorMsg))
        }
    })

    // Keeps the producer suspended until the listener closes the channel; callbackFlow fails if
    // its block returns without this.
    awaitClose()
}

/**
 * A cache hit returns without switching threads; forcedRemote skips the cache entirely.
 */
suspend fun AppManager.queryAppOrNullSuspend(context: Context, appId: String, orgCode: String? = null, forcedRemote: Boolean = false, ignoreIntercept: Boolean = true): App? {
    if (!forcedRemote) {
        var app: App? = AppCache.getInstance().getAppCache(appId)

        if (null != app) {
            return app
        }
    }

    return withContext(Dispatchers.IO) {
        queryAppOrNullSync(context, appId, orgCode, forcedRemote, ignoreIntercept)
    }
}

/**
 * The apps of the given ids, each as queryAppOrNullSuspend finds it; ids found nowhere are left out.
 */
suspend fun AppManager.queryAppsSuspend(context: Context, appIds: List<String>, orgCode: String? = null, forcedRemote: Boolean = false): List<App> =
    appIds.mapNotNull { queryAppOrNullSuspend(context, it, orgCode, forcedRemote) }

/**
 * Unlike queryAppOrNullSuspend, this passes no context or org, only checking the cache and then
 * queryAppLocalSync on IO.
 */
suspend fun AppManager.queryAppLocalOrNullSuspend(appId: String): App? {
    var app: App? = AppCache.getInstance().getAppCache(appId)

    if (null != app) {
        return app
    }

    return withContext(Dispatchers.IO) {
        queryAppLocalSync(appId)
    }
}
/**
 * 查询serviceApp 的 菜单
 *
 * @param appId appId
 */
fun AppManager.queryServiceMenu(context: Context, appId: String, blockServiceMenus: (List<ServiceApp.ServiceMenu>?) -> Unit) {
    // The callback may run twice, once with the stored menu and once with the network menu. The
    // empty catch drops any error, so a failure only stops further calls.
    queryServiceMenuFlow(context, appId)
        .flowOn(Dispatchers.IO)
        .onEach {
            blockServiceMenus(it)
        }
        .catch {}
        .launchIn(context.coroutineScope)
}

/**
 * Each collection emits twice. Example: stored JSON "[]" yields an empty list, then a network
 * result R yields R and is saved as JSON. Empty stored JSON emits null first, and a null network
 * result is not saved but is still emitted.
 */
fun AppManager.queryServiceMenuFlow(context: Context, appId: String) = flow<List<ServiceApp.ServiceMenu>?> {
    var json = AppRepository.getInstance().queryMenuJson(appId)
    var menuList: List<ServiceApp.ServiceMenu>? = if (!StringUtils.isEmpty(json)) {
        Gson().fromJson<List<ServiceApp.ServiceMenu>>(
            json,
            object : TypeToken<List<ServiceApp.ServiceMenu>>() {}.type
        )
    } else {
        null
    }

    emit(menuList)

   var response = AppSyncNetService.getInstance().queryServiceAppMenu(context, appId)
    if (response != null) {
        AppRepository.getInstance().updateMenuJson(appId, Gson().toJson(response))
    }

    emit(response)

}

fun checkAndPostServiceAppLog(context: Context, loadUrl: String) {
    //判断是否是H5服务号懒加载请求日志
    if (loadUrl.contains("/apps/") && loadUrl.contains("/articles/")) {
        postServiceAppLog(context, loadUrl + "/logs")
    }
}

fun postServiceAppLog(context: Context, logUrl: String) {
    // Returns before launching anything, so no log is queued or retried once the protocol is
    // signed.
    if (Appstore.needSignPrivacyProtocol(context)) {
        //隐私协议未签署成功, 暂不提交服务号日志
        return
    }

    //异步提交服务号日志
    context.coroutineScope.launchSafely(Dispatchers.IO) {
        val request = ServiceAppLogRequest()
        request.userId = LoginUserInfo.getInstance().getLoginUserId(context)
        request.username = LoginUserInfo.getInstance().getLoginUserUserName(context)
        // The display name falls back to the login username when no login user is found.
        request.name = ApplicationHelper.getLoginUserSync()?.showName ?: request.username

        val employee = EmployeeManager.getInstance().queryEmpInSync(
            context,
            LoginUserInfo.getInstance().getLoginUserId(context),
            PersonalShareInfo.getInstance().getCurrentOrg(context)
        )
        if (employee != null) {
            request.code = employee.orgCode
            // Only the first position is used; path and pathName stay unset if the employee has no
            // positions or the fields are null.
            employee.positions.getOrNull(0)?.path?.let {
                request.path = it
            }
            employee.positions.getOrNull(0)?.fullNamePath?.let {
                request.pathName = it
            }

        }
        postServiceAppLogSync(logUrl, request)
    }
}

fun initAppSyncStatusInLogin() {
    // A missing set is replaced with an empty one, so after login an empty set is always stored.
    val orgStatus = LoginUserInfo.getInstance().getAppOrgCodesSyncStatus(ctxApp)
        ?: hashSetOf()

    orgStatus.clear()
    LoginUserInfo.getInstance().setAppSyncStatus(ctxApp, orgStatus)
}

fun removeAppSyncStatus(orgCode: String) {
    val orgStatus = LoginUserInfo.getInstance().getAppOrgCodesSyncStatus(ctxApp)

    // If no set is stored yet, nothing is removed or saved.
    orgStatus?.let {
        it.remove(orgCode)
        LoginUserInfo.getInstance().setAppSyncStatus(ctxApp, it)
    }

}

fun updateAppSyncStatusSuccess(orgCode: String) {
    val orgStatus = LoginUserInfo.getInstance().getAppOrgCodesSyncStatus(ctxApp)

    // When no set is stored, the success is not recorded, so initAppSyncStatusInLogin must have
    // run first.
    orgStatus?.let {
        it.add(orgCode)
        LoginUserInfo.getInstance().setAppSyncStatus(ctxApp, it)
    }
}

fun isAppSyncSuccess(orgCode: String): Boolean {
    val orgStatus = LoginUserInfo.getInstance().getAppOrgCodesSyncStatus(ctxApp)

    // Returns false when no set is stored.
    orgStatus?.let {
        return  it.contains(orgCode)
    }

    return false
}
