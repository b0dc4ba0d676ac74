/*
 * Installs or removes app bundles, both remotely and in local storage. The public entry points
 * wrap a suspend core call in a one-element flow: a progress dialog shows at start, the call runs,
 * then the dialog closes and either the success or the fail callback runs. That flow is launched
 * in the context's coroutine scope. The shared core sends the remote request on the IO dispatcher
 * first, so a failing request leaves local data untouched. On success it either strips the removed
 * bundles from stored apps and clears their related data, or marks the installed bundles and saves
 * the reloaded apps, and then refreshes the app list.
 */
package com.selnotro.atwork.modules.app.service

import android.content.Context
import com.velbevan.db.service.repository.AppAnalyseDBRepository
import com.velbevan.db.service.repository.AppRepository
import com.velbevan.db.service.repository.ClickStatisticsRepository
import com.velbevan.db.service.repository.MessageAppRepository
import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.app.installOrRemoveAppFromRemoteSync
import com.selnotro.atwork.api.sdk.app.model.InstallOrRemoveAppRemoteResponse
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.app.model.InstallOrDeleteAppBundlesRequest
import com.selnotro.atwork.modules.app.util.AppRefreshHelper
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.main.data.TabNoticeManager
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

fun manualInstallAppBundle(
    context: Context, appBundle: AppBundles,
    failBlock: (() -> Unit)? = null,
    successBlock: (() -> Unit)? = null,
) {
    val progressDialogHelper = ProgressDialogHelper(context)
    // The suspend block emits its result once, so onEach runs only after the remote call and the
    // local update have both finished. Any exception they throw goes to catch instead, which
    // closes the dialog and calls failBlock.
    suspend { doManualInstallAppBundleCoreSuspend(context, appBundle) }
        .asFlow()
        .onStart { progressDialogHelper.show() }
        .onEach {
            progressDialogHelper.dismiss()
            successBlock?.invoke()
        }
        .catch {
            progressDialogHelper.dismiss()
            ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, it)
            failBlock?.invoke()
        }
        .launchIn(context.coroutineScope)
}


fun manualRemoveAppBundle(
    context: Context, appBundle: AppBundles,
    failBlock: (() -> Unit)?,
    successBlock: (() -> Unit)?) {

    val progressDialogHelper = ProgressDialogHelper(context)
    suspend { doManualRemoveAppBundleCoreSuspend(context, appBundle) }
        .asFlow()
        .onStart { progressDialogHelper.show() }
        .onEach {
            progressDialogHelper.dismiss()
            successBlock?.invoke()
        }
        .catch {
            progressDialogHelper.dismiss()
            // When handleTokenError reports that it handled the error, the generic removal-failed
            // toast is not shown.
            if (!ErrorHandleUtil.handleTokenError(it)) {
                AtworkToast.showToast(context.getString(R.string.remove_app_fail))
            }

            failBlock?.invoke()
        }
        .launchIn(context.coroutineScope)
}

private fun doRemoveAppBundlesListDataCoreSync(it: InstallOrDeleteAppBundlesRequest) {
    val removeApps = AppRepository.getInstance().queryAccessApps(it.appIds)!!
    // Each stored app loses only the bundles that the request lists under its own id. For example,
    // if app A holds b1 and b2 and the request lists only b1, A keeps b2 and is saved again. If
    // the request lists both, A ends empty and is deleted.
    removeApps.forEach { app ->
        app.mBundles.removeAll { appBundle -> it.appBundleMap[app.id]?.any { it.mBundleId == appBundle.mBundleId } == true }
    }

    val removeAppList = removeApps.filter { it.mBundles.isEmpty() }
    val updateAppList = removeApps.filter { it.mBundles.isNotEmpty() }
    val removeAppIds = removeAppList.map { it.id }

    AppRepository.getInstance().batchRemoveApp(removeAppIds)
    AppRepository.getInstance().batchInsertOrUpdateApp(updateAppList)

    removeAppList.forEach { AppManager.getInstance().removeAppDataFast(it) }
    // Apps that still have bundles keep their in-memory data, and only the requested bundles are
    // dropped from AppManager.
    updateAppList.flatMap { app -> it.appBundleMap[app.id].orEmpty() }.forEach { AppManager.getInstance().removeAppBundleDataFast(it) }

    //移除资讯点击统计
    ClickStatisticsRepository.getInstance().deleteNewsSummaryClickEventByAppIds(removeAppIds)
    MessageAppRepository.getInstance().removeAppMessages(removeAppIds)

    // Chat session ids are taken to equal the ids of the fully removed apps.
    val removeSessionsIds = removeAppIds.toMutableList()

    // This runs after removeAppMessages, so the helper session is also dropped when that removal
    // left no app messages at all.
    if (MessageAppRepository.getInstance().queryMessagesCount() == 0) removeSessionsIds.add("news_summary_helper")
    ChatSessionDataWrap.getInstance().removeSessionsSync(removeSessionsIds, true)

    //移除最近使用的应用
    AppAnalyseDBRepository.getInstance().deleteRecentUsedAppByIds(it.appBundleMap)

    //反注册微件叹号
    val list = it.appBundleMap.values.flatten().map { it.mBundleId }
    // Each requested bundle id has its light notice unregistered, including bundles of apps that
    // still exist.
    list.forEach {
        TabNoticeManager.getInstance().unregisterLightNotice(it)
    }
}


/**
 * Shortcut apps are refused with a toast. Otherwise a confirm dialog is shown, where the bright
 * button starts the removal and the dead button only dismisses.
 */
fun alertAndManualRemoveApp(context: Context, app: App,
    errorCallback: (() -> Unit)? = null,
    finishCallback: (() -> Unit)? = null) {
    if (app.isShortCut()) {
        AtworkToast.showToast(context.resources.getString(R.string.remove_force_app_fail))
        return
    }

    val alertDialog = AtworkAlertDialog(context)
    alertDialog.setContent(context.getString(R.string.delete_app_dialog_content))
        .setTitleText(context.getString(R.string.delete_app))
        .setBrightBtnText(context.getString(R.string.ok))
        .setDeadBtnText(context.getString(R.string.delete_app_dialog_negative))
        .setClickDeadColorListener {

            alertDialog.dismiss() }
        .setClickBrightColorListener {
            manualRemoveApp(context, app, errorCallback, finishCallback)
        }.show()
}

fun manualRemoveApp(context: Context, app: App,
    failBlock: (() -> Unit)?,
    successBlock: (() -> Unit)?) {

    val progressDialogHelper = ProgressDialogHelper(context)
    suspend {
        // The request lists every bundle the given App holds. When the stored copy has the same
        // bundles, it ends empty and the whole app is deleted.
        val request = InstallOrDeleteAppBundlesRequest(app.mOrgId, mapOf(Pair(app.id, app.mBundles)), false, true)
        doInstallOrRemoveAppBundlesListCoreSuspend(context, request)
    }
        .asFlow()
        .onStart { progressDialogHelper.show() }
        .onEach {
            progressDialogHelper.dismiss()
            AtworkToast.showToast(context.getString(R.string.remove_app_success))
            successBlock?.invoke()
        }
        .catch {
            progressDialogHelper.dismiss()
            ErrorHandleUtil.handleError(ErrorHandleUtil.Module.App, it)
            failBlock?.invoke()
        }
        .launchIn(context.coroutineScope)
}

suspend fun doManualInstallAppBundleCoreSuspend(context: Context, appBundles: AppBundles):
        InstallOrRemoveAppRemoteResponse.AppResult {
    // Sends a single-bundle install request and returns the first per-app result. An empty result
    // list makes first() throw, which the caller's catch handles.
    val request = InstallOrDeleteAppBundlesRequest(appBundles.mOrgId, mapOf(appBundles.appId to listOf(appBundles)), true, true)
    return doInstallOrRemoveAppBundlesListCoreSuspend(context, request).first()
}

suspend fun doManualRemoveAppBundleCoreSuspend(context: Context, appBundles: AppBundles):
        InstallOrRemoveAppRemoteResponse.AppResult {
    // This is the same single-bundle request as the install one, but with the install flag false,
    // so the core takes its removal branch.
    val request = InstallOrDeleteAppBundlesRequest(appBundles.mOrgId, mapOf(appBundles.appId to listOf(appBundles)), false, true)
    return doInstallOrRemoveAppBundlesListCoreSuspend(context, request).first()
}

/**
 * Returns the remote result list unchanged. The local update runs only after the remote call
 * returns without throwing.
 */
suspend fun doInstallOrRemoveAppBundlesListCoreSuspend(context: Context, request: InstallOrDeleteAppBundlesRequest) = withContext(Dispatchers.IO) {
    /** 请求远端 install 接口 */
    val result = installOrRemoveAppFromRemoteSync(context, request.toInstallOrDeleteAppRemoteRequest())
    if (!request.install) {
        doRemoveAppBundlesListDataCoreSync(request)
        // The bundle analyse event is refreshed only on the removal path.
        AppManager.getInstance().refreshAppBundleAnalyseEvent()
        AppRefreshHelper.refreshAppAbsolutely()
    } else {
        doInstallAppBundlesListDataCoreSuspend(request, context)
        AppRefreshHelper.refreshAppAbsolutely()
    }

    result
}

private suspend fun doInstallAppBundlesListDataCoreSuspend(it: InstallOrDeleteAppBundlesRequest, context: Context) {
    // Uses the app list carried in the request when there is one. Otherwise it loads the apps for
    // the requested ids and org code.
    val reloadApps = it.newAppList ?: AppManager.getInstance().queryAppsSuspend(context, it.appIds, it.orgCode, true)
    it.appBundleMap.forEach { (appId, appBundles) ->
        appBundles.forEach { bundle ->
            bundle.mNewVersionNotice = true
            bundle.mIsAppInstalled = true

            // Both the request's bundle object and the matching bundle inside the reloaded app are
            // flagged. Only the reloaded apps are saved, so a bundle that has no match in them is
            // not stored as installed.
            val reloadApp = reloadApps.find { it.id == appId }
            reloadApp?.mBundles?.find { it.mBundleId == bundle.mBundleId }?.let { reloadBundle ->
                reloadBundle.mNewVersionNotice = true
                reloadBundle.mIsAppInstalled = true
            }
        }
    }

    // Writes every reloaded app back, including apps whose bundles were not in the request.
    AppRepository.getInstance().batchInsertOrUpdateApp(reloadApps)
}
