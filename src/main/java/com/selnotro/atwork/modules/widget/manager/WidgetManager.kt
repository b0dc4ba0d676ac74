/*
 * Keeps a registry of bundled widget configs keyed by real widget name and keeps remote widget
 * release metadata in step with the locally stored copy, downloading and unzipping release
 * packages when needed. checkSyncWidgetData runs a background sync: it queries the server, drops
 * releases not newer than the bundled version, fetches missing preload packages, then rewrites
 * local data in CommonShareInfo. getWidgetReleaseOrCheck resolves one widget on demand and emits
 * START_BLOCK before blocking work and then one RESULT. The WithLoading wrappers show a progress
 * dialog on START_BLOCK and close it on completion. Entry values come from local release data
 * first, then from the fallback rules.
 */
package com.selnotro.atwork.modules.widget.manager

import android.content.Context
import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.api.sdk.widget.WidgetSyncNetService
import com.selnotro.atwork.api.sdk.widget.model.WidgetsResponse
import com.selnotro.atwork.infrastructure.model.widget.WidgetData
import com.selnotro.atwork.infrastructure.model.widget.WidgetReleaseData
import com.selnotro.atwork.infrastructure.model.widget.WidgetsData
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ZipUtil
import com.selnotro.atwork.modules.widget.getValidWidgetReleaseFromAliasOrNull
import com.selnotro.atwork.modules.widget.getWidget
import com.selnotro.atwork.modules.widget.getWidgetReleaseDataPathOrNull
import com.selnotro.atwork.modules.widget.model.IWidgetConfig
import com.selnotro.atwork.modules.widget.manager.GetWidgetReleaseFlowResult.GetWidgetReleaseFlowStatus
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach

object WidgetManager: IWidgetManager {

    /**
     * Keyed by each config's widget property and read during syncs on IO threads; it is a plain
     * HashMap with no locking.
     */
    private val widgetConfigMap = HashMap<String, IWidgetConfig>()

    fun registerWidget(widget: IWidgetConfig) {
        // Registering a second config with the same widget key replaces the first.
        widgetConfigMap[widget.widget] = widget
    }

    fun getWidgetConfigs(): List<IWidgetConfig> {
        // Returns a new list, so callers cannot change the registry through it.
        return widgetConfigMap.values.toMutableList()
    }

    /**
     * Local release data is looked up by alias, so the real name is converted first; a null from
     * the local lookup or from getEntryValue falls through to the fallback rules.
     */
    override fun getWidgetEntryValue(realWidget: String, entry: String?, fallback: String?): String? {
        val widgetAlias = getWidgetAlias(realWidget)


        return getLocalWidgetReleaseFromAlias(widgetAlias)?.getEntryValue(entry) ?: getEntryValueFallback(realWidget, entry, fallback)
    }

    fun getEntryValueFallback(realWidget: String, entry: String?, fallback: String?): String? {
        var temp = fallback.takeIf { it.isNullOrEmpty().not() }
            ?: entry.takeIf { it?.startsWith("local://") == true }

        temp?.let { return it }

        // fallback 为空, 尝试本地静态资源
        if (entry == null) {
            // A null entry means the main entry; an unregistered widget gives null.
            return widgetConfigMap[realWidget]?.mainEntry
        }

        return widgetConfigMap[realWidget]?.multiEntries?.get(entry)
    }


    fun init() {

    }

    fun getWidgetReal(widgetAlias: String): String {
        // Linear search over the configs; if two configs share an alias, the first one found wins,
        // and an unknown alias is returned unchanged as its own real name.
        return widgetConfigMap.entries.firstOrNull { widgetAlias == it.value.alias }?.key
            ?: widgetAlias
    }

    fun getWidgetAlias(realWidget: String): String {
        // Inverse of getWidgetReal; an unregistered name is its own alias.
        return widgetConfigMap[realWidget]?.alias
            ?: realWidget
    }

    /**
     * Blocking network call. On success with a non-null result it also saves the result as remote
     * data; a failed request, an unexpected response type or a null result all throw.
     */
    private fun queryWidgetDataRemoteSync(): WidgetsData {

        val result = WidgetSyncNetService.queryWidgetDataSync(ctxApp)
        if (result.isRequestSuccess) {
            (result.resultResponse as? WidgetsResponse)?.result?.apply {
                CommonShareInfo.setWidgetDataRemote(ctxApp, this)
                return this
            }
        }
        throw NetworkHttpResultErrorHandler.toException(result)
    }

    fun getWidgetReleaseDataPathOrNull(realWidget: String): String? {
        return CommonShareInfo.getWidgetDataLocal(ctxApp)?.let {
            it.getWidgetReleaseDataPathOrNull(realWidget)
        }
    }

    private fun getLocalWidgetReleaseFromAlias(alias: String): WidgetReleaseData? {
        return CommonShareInfo.getWidgetDataLocal(ctxApp)?.let {
            it.getValidWidgetReleaseFromAliasOrNull(alias)
        }
    }


    /**
     * Stops overlapping syncs; it is a plain var, so the check and the set are not atomic.
     */
    private var checkSyncWidgetDataSyncing = false

    override fun checkSyncWidgetData(action: (() -> Unit)?) {
        // A call made while a sync is running returns at once, and its action is never invoked.
        if (checkSyncWidgetDataSyncing) return

        checkSyncWidgetDataSyncing = true
        // GlobalScope lets the sync outlive the caller; errors are logged and swallowed, so the
        // flag is always reset and the action always runs once the work ends, whether or not it
        // succeeded.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    checkSyncWidgetDataSync()
                } catch (e: Throwable) {
                    LogUtil.d("[入口模块] checkSyncWidgetDataSync() exception : ${e.localizedMessage}")
                }
            }

            checkSyncWidgetDataSyncing = false
            action?.invoke()
        }
    }

    /**
     * Order matters: releases are filtered by version before downloads are chosen. An empty
     * filtered list is still saved, which clears the local record; query errors propagate to the
     * caller.
     */
    internal fun checkSyncWidgetDataSync() {
        LogUtil.d("[入口模块] 开始请求远程接口")
        val widgetDataRemoteNew = queryWidgetDataRemoteSync()

        LogUtil.d("[入口模块] queryWidgetDataRemoteSync 接口返回 -> $widgetDataRemoteNew")

        checkWidgetReleasesLegal(widgetDataRemoteNew)

        LogUtil.d("[入口模块] 对比本地版本后, queryWidgetDataRemoteSync 接口返回 -> $widgetDataRemoteNew")

        if (widgetDataRemoteNew.records.isEmpty()) {
            // 远端接口无数据
            CommonShareInfo.setWidgetDataLocal(ctxApp, widgetDataRemoteNew)
            return
        }

        checkWidgetAllLocalExistOrDownload(widgetDataRemoteNew)
        checkUpdateLocalWidgetsData(widgetDataRemoteNew)
    }

    /**
     * 通过本地 Widget 配置, 筛选掉版本不高于本地版本的远程离线包
     */
    private fun checkWidgetReleasesLegal(widgetDataRemoteNew: WidgetsData) {
        // Keeps a record only if its legal release is newer than the bundled innerVersion.
        // Example: innerVersion 3 with remote 3 is dropped, remote 4 is kept; with no config,
        // innerVersion is -1.
        val filter = widgetDataRemoteNew.records.filter { widgetData ->
            widgetData.legalWidgetRelease
                ?.let { widgetRelease ->
                    val widget = getWidgetReal(widgetData.property)
                    val newWidgetVersion = widgetRelease.widgetVersion
                    val innerVersion = widgetConfigMap[widget]?.innerVersion ?: -1

                    if (newWidgetVersion > innerVersion) {

                        return@filter true
                    }
                }

            return@filter false
        }

        // Changes the passed object in place, so later steps see only the kept records.
        widgetDataRemoteNew.records.clear()
        widgetDataRemoteNew.records.addAll(filter)
    }

    private fun checkWidgetAllLocalExistOrDownload(widgetDataRemoteNew: WidgetsData) {
        // Only records with a locally supported package and a config marked preload are fetched
        // here; the rest are fetched on demand by getWidgetReleaseOrCheck.
        val needDownloadWidgetData = widgetDataRemoteNew.records
            .filter { it.hasLegalWidgetReleaseSupportLocal() }
            .filter {
                // 过滤预加载标志
                val widget = getWidgetReal(it.property)
                return@filter widgetConfigMap[widget]?.preload == true
            }

        needDownloadWidgetData.forEach {
            LogUtil.d("[入口模块] 输出widget 路径 -> ${it.legalWidgetReleaseDataPath}   是否存在 -> ${FileUtil.isExist(it.legalWidgetReleaseDataPath)}")
        }

        // Skips releases whose data directory already exists or has children, so unpacked releases
        // are not fetched again. Downloads run one after another on the calling thread.
        needDownloadWidgetData
            .filter {
                !FileUtil.isExistOrHavingChildren(it.legalWidgetReleaseDataPath)
            }
            .forEach {
                checkWidgetLocalExistOrDownload(it)
            }

    }

    private fun checkUpdateLocalWidgetsData(widgetDataRemoteNew: WidgetsData) {
        val widgetDataUpdated = widgetDataRemoteNew.copy().apply {
            // 移除不含离线包的Data
            records.removeAll {
                // Records with no legal release are never stored locally.
                !it.hasLegalWidgetRelease()
            }
        }

        // 远端数据先清除掉不支持预先加载的Data
        val widgetDataPrevious = CommonShareInfo.getWidgetDataLocal(ctxApp)
        LogUtil.d("[入口模块] widgetDataPrevious  -> ${widgetDataPrevious}")

        // Records that need a local package but are not yet validly unpacked are removed, so local
        // data lists only usable releases.
        val notLegalWidgetDataInPrevious = widgetDataUpdated.records
            .filter { it.hasLegalWidgetReleaseSupportLocal() }
            .filter {
                !it.hasValidWidgetRelease()
            }


        widgetDataUpdated.records.removeAll(notLegalWidgetDataInPrevious)


        // 本地记录有这些记录, 且下载完成, 需要加回 remoteData
        widgetDataPrevious?.records
            ?.filter { notLegalWidgetDataInPrevious.contains(it) }
            ?.filter { it.hasValidWidgetRelease() }
            ?.apply {
                LogUtil.d("[入口模块] widgetDataPrevious 筛选后, 要保留的数据  -> ${this}")
                widgetDataUpdated.records.addAll(this)
            }
        LogUtil.d("[入口模块] widgetDataUpdated  -> ${widgetDataUpdated}")

        // Replaces the whole stored local data set.
        CommonShareInfo.setWidgetDataLocal(ctxApp, widgetDataUpdated)

    }

    /**
     * Inserts or replaces one record in local data; if the release is not valid, the previous data
     * is written back unchanged, even when null.
     */
    internal fun checkUpdateLocalWidgetData(data: WidgetData) {
        var widgetDataPrevious = CommonShareInfo.getWidgetDataLocal(ctxApp)
        LogUtil.d("[入口模块] widgetDataPrevious  -> ${widgetDataPrevious}")


        if (data.hasValidWidgetRelease()) {
            // Remove then add keeps at most one equal record.
            widgetDataPrevious?.records?.remove(data)

            if (widgetDataPrevious == null) {
                widgetDataPrevious = WidgetsData(arrayListOf())
            }
            widgetDataPrevious.records.add(data)
        }

        LogUtil.d("[入口模块] widgetDataUpdated  -> ${widgetDataPrevious}")

        CommonShareInfo.setWidgetDataLocal(ctxApp, widgetDataPrevious)
    }

    internal fun checkWidgetLocalExistOrDownload(data: WidgetData) {
        // Throws if the record has no legal package path; callers pass only records that support a
        // local package.
        val legalWidgetReleasePackagePath = data.legalWidgetReleasePackagePath!!

        LogUtil.d("[入口模块] legalWidgetReleasePackagePath -> ${legalWidgetReleasePackagePath}   isExist ${FileUtil.isExist(legalWidgetReleasePackagePath)}")

        // An existing package file is unzipped without downloading again.
        if (FileUtil.isExist(legalWidgetReleasePackagePath)) {
            ZipUtil.upZipFile(legalWidgetReleasePackagePath, data.legalWidgetReleaseDataPath, true)
        } else {

            LogUtil.d("[入口模块] 触发下载 -> $data")


            // The package id serves both as the download id and as the key for the download URL.
            val widgetPkg = data.legalWidgetReleaseSupportLocal?.widgetPkg!!

            val downloadParamsMaker = DownloadFileParamsMaker.newRequest()
                    .setDownloadId(widgetPkg)
                    .setDownloadUrl(MediaCenterNetManager.getDownloadUrl(ctxApp, widgetPkg))
                    .setDownloadPath(legalWidgetReleasePackagePath)
                    .setDownloadType(MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE)

            val result = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(downloadParamsMaker)
            // A failed download leaves nothing unpacked; callers detect this through
            // validWidgetRelease.
            if (result.isNetSuccess) {
                LogUtil.d("[入口模块] 下载成功 -> ${data}   下载地址为: $legalWidgetReleasePackagePath")

                if (FileUtil.isExist(legalWidgetReleasePackagePath)) {
                    ZipUtil.upZipFile(legalWidgetReleasePackagePath, data.legalWidgetReleaseDataPath, true)
                }
            }
        }
    }

    fun checkWidgetReleaseValidWithLoading(context: Context, realWidget: String, block:(Boolean) -> Unit) {
        // Collected in the context's coroutine scope, so block runs on the result only while that
        // scope is active.
        checkWidgetReleaseValidWithLoading(context, realWidget).onEach { block(it) }.launchIn(context.coroutineScope)
    }

    fun checkWidgetReleaseValidWithLoading(context: Context, realWidget: String): Flow<Boolean> {
        // START_BLOCK events are dropped; the RESULT becomes whether a release was found.
        return getWidgetReleaseOrCheckWithLoading(context, realWidget)
            .filter { it.status == GetWidgetReleaseFlowStatus.RESULT }
            .map { it.result != null }
    }

    fun getWidgetReleaseDataOrCheckWithLoading(context: Context, realWidget: String): Flow<WidgetReleaseData?> {
        return getWidgetReleaseOrCheckWithLoading(context, realWidget)
            .filter { it.status == GetWidgetReleaseFlowStatus.RESULT }
            .map { it.result }
    }

    /**
     * flowOn moves only the upstream network and unzip work to IO, while the dialog code in onEach
     * and onCompletion runs in the collector's context. The dialog is created once and reused when
     * START_BLOCK arrives twice (remote query, then download). After catch handles an error, no
     * RESULT is emitted, so the filtering wrappers emit nothing. onCompletion closes the dialog
     * after success, error or cancellation.
     */
    fun getWidgetReleaseOrCheckWithLoading(context: Context, realWidget: String): Flow<GetWidgetReleaseFlowResult> {
        var loadProgressDialog: ProgressDialogHelper? = null
        return getWidgetReleaseOrCheck(context, realWidget).flowOn(Dispatchers.IO)
            .onEach {
                if (GetWidgetReleaseFlowStatus.START_BLOCK == it.status) {
                    loadProgressDialog = loadProgressDialog ?: ProgressDialogHelper(context)
                    loadProgressDialog?.show()
                }
            }
            .catch {
                ErrorHandleUtil.handleError(it)
            }
            .onCompletion {
                loadProgressDialog?.dismiss()
            }
    }




    /**
     * Emits zero, one or two START_BLOCK events and always ends with exactly one RESULT holding
     * the release or null, unless an exception escapes.
     */
    fun getWidgetReleaseOrCheck(context: Context, realWidget: String) = flow {
        // Cached remote data avoids the network; only when it is absent does the flow signal
        // blocking and query, with a failed query turned into null.
        var widgetDataRemote = CommonShareInfo.getWidgetDataRemote(context)
        if (widgetDataRemote == null) {
            emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.START_BLOCK))

            widgetDataRemote = kotlin.runCatching {
                queryWidgetDataRemoteSync()
            }.getOrNull()
        }

        if (widgetDataRemote == null) {
            emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, null))
            return@flow
        }

        // A missing record or missing legal release falls through to the final null RESULT.
        widgetDataRemote.getWidget(realWidget)?.let { widgetData ->
            widgetData.legalWidgetRelease?.let { widgetRelease ->

                if (!widgetRelease.supportDownload()) {
                    checkUpdateLocalWidgetData(widgetData)
                    emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, widgetRelease))
                    return@flow
                }

                if (widgetConfigMap[realWidget]?.innerInApk() == true) {
                    val innerVersion = widgetConfigMap[realWidget]?.innerVersion ?: -1

                    // A newer bundled copy skips the download. Example: innerVersion 5 with remote
                    // 4 returns at once, while equal versions go on to the checks below.
                    if (innerVersion > widgetRelease.widgetVersion) {
                        checkUpdateLocalWidgetData(widgetData)
                        emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, widgetRelease))
                        return@flow
                    }
                }


                // An already unpacked release is returned without downloading.
                widgetData.validWidgetRelease?.let {
                    checkUpdateLocalWidgetData(widgetData)
                    emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, it))
                    return@flow
                }

                // 尝试下载
                emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.START_BLOCK))
                // Blocking download and unzip; validity is read again afterwards to see whether
                // the download worked.
                checkWidgetLocalExistOrDownload(widgetData)

                // 下载完成
                val widgetRelease = widgetData.validWidgetRelease
                if (widgetRelease == null) {
                    emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, null))
                    return@flow
                }

                checkUpdateLocalWidgetData(widgetData)
                emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, widgetRelease))
                return@flow
            }
        }

        emit(GetWidgetReleaseFlowResult(GetWidgetReleaseFlowStatus.RESULT, null))
    }

}
