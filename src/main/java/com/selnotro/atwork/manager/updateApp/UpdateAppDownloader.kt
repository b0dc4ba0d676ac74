/*
 * Runs the apk download through AppUpgradeNetService and reports its state. updateApp deletes any
 * earlier apk for that version and generates a fresh UUID as the download id. It then registers a
 * MediaCenterNetManager listener keyed by that id before starting the request. The listener turns
 * progress, success and failure into update events and installs the file on success. isDownloading
 * and cancelDownload both act on mUuid, so they refer only to the most recently started download.
 */
package com.selnotro.atwork.manager.updateApp

import android.content.Context

import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.setting.AppUpgradeNetService
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.LogUtil

import java.io.File
import java.util.UUID

object UpdateAppDownloader {


    /**
     * Replaced on each updateApp call; the listener's getMsgId returns it to match callbacks to
     * this download.
     */
    var mUuid = ""
        private set

    /**
     * Reset for each new download and set when a failure carries the BROKEN code; downloadSuccess
     * skips install and the done event while it is true.
     */
    private var isCancel = false
    /**
     * Highest progress value already broadcast, reset per download so that only increases are
     * sent.
     */
    private var oldProgressNum = 0

    fun updateApp(context : Context, version: String) {
        if (isDownloading()) {
            AtworkToast.showToast("正在下载新版本")
            return
        }

        // Example: version "5.2" gives the appUpgrade directory plus "atwork-5.2.apk".
        val apkFilePath = AtWorkDirUtils.getInstance().appUpgrade + File.separator + "atwork-$version.apk"

        // 删除已存在的
        val apkFile = File(apkFilePath)
        if (apkFile.exists()) {
            apkFile.delete()
        }

        // A new id per attempt keeps callbacks from an earlier download apart from this one.
        mUuid = UUID.randomUUID().toString()
        LogUtil.e("[update][UpdateAppDownloader] uuid-> $mUuid ,apkFilePath: $apkFilePath")
        oldProgressNum = 0
        isCancel = false

        AtworkToast.showToast("开始下载新版本")

        sendUpdateStart()

        AppUpgradeNetService.getInstance().apply {
            //下载回调
            MediaCenterNetManager.addMediaDownloadListener(object : MediaCenterNetManager.MediaDownloadListener {

                override fun getMsgId(): String {
                    return mUuid
                }

                override fun downloadSuccess() {
                    // The listener removes itself on both success and failure, so listeners don't
                    // pile up across downloads.
                    MediaCenterNetManager.removeMediaDownloadListener(this)
                    if (isCancel) return
                    sendUpdateDone()
                    installApp(context, apkFilePath)
                }

                override fun downloadFailed(errorCode: Int, msg: String?, isCancel: Boolean) {
                    MediaCenterNetManager.removeMediaDownloadListener(this)
                    // BROKEN marks a cancelled download
                    if (errorCode == MediaCenterHttpURLConnectionUtil.BROKEN) {
                        this@UpdateAppDownloader.isCancel = true
                    }
                    sendUpdateFail(errorCode)
                    AtworkToast.showToast("下载新版本失败")
                }

                override fun downloadProgress(fileSize: Double, downloadSize: Double) {
                    // Events go out only when the integer value grows; e.g. 10.4 and then 10.9
                    // both give 10, so the second is dropped.
                    val progress = fileSize.toInt()
                    if (progress - oldProgressNum > 0) {
                        oldProgressNum = progress
                        sendUpdateDownloading(progress)
                    }
                }

                override fun downloadInfo(net: String?, netStatus: Long) {

                }
            })
            // Starts the transfer under mUuid, writing to apkFilePath.
            onAppUpgrade(context, mUuid, AppUtil.getPackageName(context), apkFilePath)
        }
    }

    fun cancelDownload(context: Context) {
        // Asks MediaCenterNetManager to break the transfer with the current id; isCancel is not
        // changed here.
        MediaCenterNetManager.brokenDownloadingOrUploading(mUuid)
        AtworkToast.showToast("取消下载")
    }

    fun isDownloading() : Boolean{
        return MediaCenterHttpURLConnectionUtil.getInstance().isDownloading(mUuid)
    }

}
