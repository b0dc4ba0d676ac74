package com.selnotro.atwork.modules.app.manager

/**
 * Download progress of light apps' offline packages, for the app icons that show it.
 */
object LightAppDownloadManager {

    /**
     * Percent of a finished download.
     */
    @JvmField
    val HAD_DOWNLOAD = 100.0

    /**
     * The bundles whose icons show a download progress.
     */
    @JvmField
    val sRefreshAppIdList = ArrayList<DownloadProgress>()

    class DownloadProgress(val appBundleId: String, var progress: Double = 0.0)
}
