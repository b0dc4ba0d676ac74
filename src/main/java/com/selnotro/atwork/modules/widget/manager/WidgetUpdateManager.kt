/*
 * Downloads a widget release zip, unpacks it into a per-version folder and records which version
 * folder is current, so later lookups can resolve and check it. updateWidgetRelease runs
 * updateWidgetRelase on the IO dispatcher and shows a progress dialog while it runs, then reports
 * a plain success flag. The stored version string in the "sp_widget_update" preferences ties the
 * two halves together: the download writes it, and getUpdateWidgetReleaseDataPath,
 * hasUpdatedWidgetRelease and updatedWidgetReleaseVersion read it back to build the same folder
 * path.
 */
package com.selnotro.atwork.modules.widget.manager

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.PreferencesUtils
import com.selnotro.atwork.infrastructure.utils.ZipUtil
import com.selnotro.atwork.infrastructure.utils.extension.isFileExist
import com.selnotro.atwork.utils.ErrorHandleUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.launchIn
import org.json.JSONObject
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object WidgetUpdateManager {
    /**
     * Writes under the key "WIDGET_UPDATE_VERSION_<alias>", so each alias keeps only its latest
     * stored version.
     */
    internal fun spUpdateVersion(context: Context, widgetAlias: String, version: String) {
        val key = String.format("WIDGET_UPDATE_VERSION_%s", widgetAlias)
        PreferencesUtils.putString(context, "sp_widget_update", key, version)
    }

    private fun spUpdateVersion(context: Context, widgetAlias: String): String? {
        val key = String.format("WIDGET_UPDATE_VERSION_%s", widgetAlias)
        return PreferencesUtils.getString(context, "sp_widget_update", key)
    }

    /**
     * 下载/更新 离线工作台
     */
    fun updateWidgetRelease(context: Context, updateData: WidgetUpdateData, callback: LocalDataDownloadCallback) {
        // The callback fires once per attempt: true when the unpacked folder exists, false on a
        // failed download or on any error caught upstream.
        updateWidgetReleaseWithLoading(context, updateData)
            .onEach {
                callback.callback(it)
            }
            .launchIn(context.getCoroutineScope())
    }

    fun getUpdateWidgetReleaseDataPath(context: Context, realWidget: String): String? {
        val widgetAlias = WidgetManager.getWidgetAlias(realWidget)
        val version = spUpdateVersion(context, widgetAlias)
        // Returns null when no version was ever stored for this alias. It does not check that the
        // folder still exists.
        return version?.let { getWidgetReleaseDataPath(context, widgetAlias, it) }
    }

    fun hasUpdatedWidgetRelease(context: Context, realWidget: String): Boolean {
        val widgetAlias = WidgetManager.getWidgetAlias(realWidget)
        // Each step below returns false when its value is missing. This covers no stored version,
        // no bundled version.json, and no version.json in the unpacked folder.
        val updateVersion = spUpdateVersion(context, widgetAlias) ?: return false
        val localWidgetReleaseVersion = localWidgetReleaseVersion(context, widgetAlias) ?: return false
        val updatedWidgetReleaseVersion = updatedWidgetReleaseVersion(context, widgetAlias) ?: return false

        // The bundled copy wins only when it is strictly newer. Equal versions fall through to the
        // folder check.
        if (compareVersion(localWidgetReleaseVersion, updatedWidgetReleaseVersion) > 0) {
            return false
        }

        // The path includes the current app version name. After the app's version name changes,
        // the folder looked up is a different one.
        return getWidgetReleaseDataPath(context, widgetAlias, updateVersion).isFileExist()
    }

    /**
     * Compares dot-separated parts from left to right, padding a missing part with "0". For
     * example, "1.10" vs "1.9" gives 10 vs 9, so the result is positive; "1.2" vs "1.2.0" gives 0.
     * If either part is not an integer, the parts are compared as strings.
     */
    private fun compareVersion(a: String, b: String): Int {
        val pa = a.split(".")
        val pb = b.split(".")
        for (i in 0 until maxOf(pa.size, pb.size)) {
            val x = pa.getOrNull(i)?.trim() ?: "0"
            val y = pb.getOrNull(i)?.trim() ?: "0"
            val nx = x.toIntOrNull()
            val ny = y.toIntOrNull()
            val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
            if (c != 0) return c
        }
        return 0
    }

    fun localWidgetReleaseVersion(context: Context, widgetAlias: String): String? {
        // Reads www/<alias>/version.json from the APK assets and takes metadata.VERSION. Non-empty
        // text that is not valid JSON makes JSONObject throw.
        val versionJsonData = readAssetsVersion(context, "www" + File.separator + widgetAlias + File.separator + "version.json")

        return if (versionJsonData.isNotEmpty()) {
            JSONObject(versionJsonData)
                .optJSONObject("metadata")
                ?.optString("VERSION")
        } else {
            null
        }
    }

    fun updatedWidgetReleaseVersion(context: Context, widgetAlias: String): String? {
        val updateVersion = spUpdateVersion(context, widgetAlias) ?: return null
        // The zip is expected to contain a top-level folder named after the alias, which holds
        // version.json.
        val versionJsonPath = getWidgetReleaseDataPath(context, widgetAlias, updateVersion) + widgetAlias + File.separator + "version.json"
        val versionJsonData = readFileVersion(versionJsonPath)

        return if (versionJsonData.isNotEmpty()) {
            JSONObject(versionJsonData)
                .optJSONObject("metadata")
                ?.optString("VERSION")
        } else {
            null
        }
    }

    /**
     * Only RESULT items pass the filter. START_BLOCK only drives the dialog and never reaches the
     * caller.
     */
    private fun updateWidgetReleaseWithLoading(context: Context, data: WidgetUpdateData): Flow<Boolean> {
        return updateWidgetResultWithLoading(context, data)
            .filter { it.status == UpdateWidgetReleaseFlowResult.Status.RESULT }
            .map { it.result != null }
    }

    private fun readAssetsVersion(context: Context, path: String): String {
        val stringBuilder = StringBuilder()
        try {
            // Lines are joined without separators, which is fine for JSON. Any exception leaves
            // whatever was read so far, usually an empty string, so the caller returns null.
            context.assets.open(path).bufferedReader().use {
                var s = it.readLine()
                while (s != null) {
                    stringBuilder.append(s)
                    s = it.readLine()
                }
                it.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    private fun readFileVersion(path: String?): String {
        val stringBuilder = StringBuilder()
        try {
            // Only IOException is caught here, including a missing file. An empty result makes
            // updatedWidgetReleaseVersion return null.
            BufferedReader(FileReader(path)).use {
                var s = it.readLine()
                while (s != null) {
                    stringBuilder.append(s)
                    s = it.readLine()
                }
                it.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    private fun updateWidgetResultWithLoading(context: Context, data: WidgetUpdateData): Flow<UpdateWidgetReleaseFlowResult> {
        // The dialog is captured per call. It is created on the first START_BLOCK and dismissed
        // when the flow completes.
        var loadProgressDialog: ProgressDialogHelper? = null

        // flowOn moves only the download and unzip onto IO. The onEach below runs in the
        // collector's context, where the dialog is shown.
        return updateWidgetRelase(context, data)
            .flowOn(Dispatchers.IO)
            .onEach {
                when (it.status) {
                    UpdateWidgetReleaseFlowResult.Status.START_BLOCK -> {
                        if (null == loadProgressDialog) {
                            loadProgressDialog = ProgressDialogHelper(context)
                        }
                        loadProgressDialog?.show()
                    }
                    else -> loadProgressDialog?.show()
                }
            }
            .catch {
                // Catches exceptions from upstream, including the download and the dialog code. It
                // then emits a RESULT without data, so the caller gets false instead of a crash.
                ErrorHandleUtil.handleError(it)
                emit(UpdateWidgetReleaseFlowResult(UpdateWidgetReleaseFlowResult.Status.RESULT))
            }
            .onCompletion {
                // Runs on normal completion, after a caught error, and on cancellation, so the
                // dialog does not outlive the attempt.
                loadProgressDialog?.dismiss()
            }
    }

    private fun updateWidgetRelase(context: Context, data: WidgetUpdateData): Flow<UpdateWidgetReleaseFlowResult> {
        return flow {
            // Each attempt gets its own folder name, for example "2.1" plus thread CPU time 1534
            // gives "2.1_1534".
            val updateVersion = data.version + "_" + SystemClock.currentThreadTimeMillis()
            // Read before the download so the old folder can be found and removed once the new one
            // is in place.
            val previousVersion = spUpdateVersion(context, data.widgetName)

            // Emitted before the blocking download so the dialog appears first.
            this.emit(UpdateWidgetReleaseFlowResult(UpdateWidgetReleaseFlowResult.Status.START_BLOCK))

            updateWidgetDownload(context, data, updateVersion)
            val widgetReleaseDataPath = getWidgetReleaseDataPath(context, data, updateVersion)
            // Success is judged only by the unpacked data folder existing, not by the download
            // response.
            val dataFileExist = FileUtil.isExist(widgetReleaseDataPath)

            Log.d("WidgetUpdateManager", "updateWidgetRelease: dataFileExist: $dataFileExist")

            if (dataFileExist) {
                // The new version is stored before the old files are deleted. Lookups never point
                // at a removed folder.
                spUpdateVersion(context, data.widgetName, updateVersion)
                previousVersion?.let {
                    FileUtil.deleteFile(File(getWidgetReleaseDataPath(context, data, it)), true)
                    FileUtil.deleteFile(File(getWidgetReleasePackagePath(context, data, it)), true)
                }
                this.emit(UpdateWidgetReleaseFlowResult(UpdateWidgetReleaseFlowResult.Status.RESULT, UpdateWidgetReleaseFlowResult.Result(widgetReleaseDataPath)))

            } else {
                // The previous stored version and its files are kept, so an earlier successful
                // update stays usable.
                this.emit(UpdateWidgetReleaseFlowResult(UpdateWidgetReleaseFlowResult.Status.RESULT))

            }
        }
    }

    /**
     * The widgetAlias parameter receives the attempt's version string from updateWidgetRelase. It
     * names the zip, the data folder and the download id.
     */
    internal fun updateWidgetDownload(context: Context, data: WidgetUpdateData, widgetAlias: String) {
        val widgetReleasePackagePath = getWidgetReleasePackagePath(context, data, widgetAlias)
        val widgetReleaseDataPath = getWidgetReleaseDataPath(context, data, widgetAlias)
        // This value is only logged. The download runs whether or not the file is already there.
        val packageFileExist = FileUtil.isExist(widgetReleasePackagePath)
        Log.d("WidgetUpdateManager", "updateWidgetDownload: packageFileExist: $packageFileExist")

        val downloadFileParams = DownloadFileParamsMaker.newRequest()
            .setDownloadId(widgetAlias)
            .setDownloadUrl(data.downloadUrl)
            .setDownloadPath(widgetReleasePackagePath)
            .setDownloadType(MediaCenterHttpURLConnectionUtil.DOWNLOAD_TYPE.FILE)
        val response = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(downloadFileParams)
        // A failed request or a missing file returns without unzipping. The caller then sees no
        // data folder and reports failure.
        if (!response.isNetSuccess) {
            return
        }

        Log.d("WidgetUpdateManager", "updateWidgetDownload: widgetReleasePackagePath: $widgetReleasePackagePath")
        if (!FileUtil.isExist(widgetReleasePackagePath)) {
            return
        }

        Log.d("WidgetUpdateManager", "updateWidgetDownload: widgetReleaseDataPath: $widgetReleaseDataPath")
        ZipUtil.upZipFile(widgetReleasePackagePath, widgetReleaseDataPath, true)
    }

    private fun getWidgetReleasePackagePath(context: Context, data: WidgetUpdateData, widgetAlias: String): String {
        // Builds getWidgetUpdatePath(name) + "app_version_<versionName>" + separator +
        // "<name>_version_<version>.zip". Its sibling data folder has the same name without ".zip"
        // and ends with a separator.
        return getWidgetUpdatePath(data.widgetName) + prepareAppPath(context) + File.separator + prepareWidgetPath(data.widgetName, widgetAlias) + ".zip"
    }

    /**
     * Produces the same string as the WidgetUpdateData overload below when given the same widget
     * name, so paths built from preferences match those built during download.
     */
    private fun getWidgetReleaseDataPath(context: Context, widgetName: String, version: String): String {
        val widgetUpdatePath = getWidgetUpdatePath(widgetName)
        return "$widgetUpdatePath${prepareAppPath(context)}${File.separator}${prepareWidgetPath(widgetName, version)}${File.separator}"
    }

    private fun getWidgetReleaseDataPath(context: Context, data: WidgetUpdateData, widgetAlias: String): String {
        return getWidgetUpdatePath(data.widgetName) + prepareAppPath(context) + File.separator + prepareWidgetPath(data.widgetName, widgetAlias) + File.separator
    }

    internal fun getWidgetUpdatePath(widgetName: String): String {
        // The base folder comes from AtWorkDirUtils for "<name>_update". The other parts are
        // appended directly to it.
        return AtWorkDirUtils.getInstance().getWidgetPathPrimary(prepareWidgetUpdatePath(widgetName))
    }

    private fun prepareWidgetUpdatePath(widgetName: String): String {
        return "%s_update".format(widgetName)
    }

    private fun prepareAppPath(context: Context) : String {
        return "app_version_%s".format(AppUtil.getVersionName(context))
    }

    private fun prepareWidgetPath(widgetName: String, version: String) : String {
        return "%s_version_%s".format(widgetName, version)
    }
}
