/*
 * Downloads a light app's offline package and unpacks it off the main thread, telling a listener
 * about each step on the main thread. loadData calls onStart on the caller's thread, then queues
 * loadDataSync on one worker thread, so loads run one after another. loadDataSync reads the media
 * id from the bundle params and downloads the zip next to the target directory. It then unpacks
 * the zip into getPackageDir and deletes it. Progress goes to the listener (posted to main) and to
 * AppEventDispatcher. The result is reported through a single onSuccess or onError.
 */
package com.selnotro.atwork.manager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.DownloadFileParamsMaker
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.ZipUtil
import com.selnotro.atwork.modules.app.event.AppEventDispatcher
import com.selnotro.atwork.utils.ImageCacheHelper
import java.io.File
import java.util.concurrent.Executors

/**
 * A light app's offline package (its web files as one zip in the media center, named by the
 * bundle's "offline_package" param): downloaded and unpacked into the app's files under
 * lightapp/BUNDLE_ID/VERSION. The listener hears the steps on the main thread.
 */
object DataPackageManager {

    /**
     * Key in AppBundles.mBundleParams whose value is the package's media id; an absent or empty
     * value means the app has no package.
     */
    const val PARAM_OFFLINE_PACKAGE = "offline_package"

    interface OnLoadDataListener {
        fun onStart()

        fun onSuccess()

        fun onError()

        /** Downloaded percent and the package's size in bytes. */
        fun downloadProgress(progress: Double, total: Double)
    }

    /**
     * One thread only: a second loadData waits until the first download and unpack finish.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Where the bundle's package (of its current version) is unpacked. */
    @JvmStatic
    fun getPackageDir(context: Context, appBundles: AppBundles): File =
        File(AtWorkDirUtils.getInstance().getFiles(context), "lightapp/${appBundles.mBundleId}/${appBundles.mBundleVersion ?: "0"}")

    @JvmStatic
    fun loadData(context: Context, appBundles: AppBundles, listener: OnLoadDataListener) {
        // Runs on the caller's thread before anything is queued, so it always comes before any
        // progress or result callback.
        listener.onStart()
        executor.execute {
            // This lambda runs on the download thread: the listener call is posted to main, while
            // the dispatcher is called right here.
            val loaded = loadDataSync(context, appBundles) { progress, total ->
                mainHandler.post { listener.downloadProgress(progress, total) }
                AppEventDispatcher.dispatchAndRefreshLightAppProgressUI(progress, appBundles)
            }
            // Exactly one result callback per loadData, posted after the download and unpack have
            // finished.
            mainHandler.post { if (loaded) listener.onSuccess() else listener.onError() }
        }
    }

    private fun loadDataSync(context: Context, appBundles: AppBundles, progress: (Double, Double) -> Unit): Boolean {
        // A missing or empty id returns false at once, so the listener gets onError without any
        // request being made.
        val mediaId = appBundles.mBundleParams[PARAM_OFFLINE_PACKAGE]
        if (mediaId.isNullOrEmpty()) {
            return false
        }
        val dir = getPackageDir(context, appBundles)
        // For dir .../lightapp/B1/2 the zip is .../lightapp/B1/2.zip; a null version gives 0 and
        // 0.zip.
        val zip = File(dir.parentFile, "${dir.name}.zip")
        // Creates lightapp/BUNDLE_ID so that the download path exists before writing.
        zip.parentFile?.mkdirs()
        val result = MediaCenterHttpURLConnectionUtil.getInstance().downloadFile(DownloadFileParamsMaker()
            .setDownloadId(mediaId)
            .setDownloadUrl(ImageCacheHelper.getMediaUrl(mediaId))
            .setDownloadPath(zip.absolutePath)
            .setProgressListener { value, size -> progress(value, size) })
        if (!result.isNetSuccess) {
            LogUtil.e("offline package of ${appBundles.mBundleId} not downloaded: ${result.error}")
            return false
        }
        return try {
            // The boolean from upZipFile becomes the load result; the target path ends with a
            // separator.
            ZipUtil.upZipFile(zip.absolutePath, dir.absolutePath + File.separator, true)
        } catch (e: Exception) {
            LogUtil.e("offline package of ${appBundles.mBundleId} not unpacked: $e")
            false
        } finally {
            // Runs after success, a false result or an exception, so the zip never stays after an
            // unpack attempt.
            zip.delete()
        }
    }
}
