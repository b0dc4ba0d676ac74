/*
 * Holds helpers for the update download. installApp hands a finished apk to the installer through
 * IntentUtil. Each send* function wraps a step code and an optional progress or error code in
 * AppUpdateBiz, and sendUpdateEvent broadcasts it under the action "updateTrigger.download" with
 * the extra "updateTrigger.download.data". LocalBroadcastManager delivers these only to receivers
 * inside the app's own process.
 */
@file:JvmName("UpdateAppDownloaderKt")

package com.selnotro.atwork.manager.updateApp

import android.content.Context
import android.content.Intent
import android.os.Environment

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.utils.CommandUtil
import com.selnotro.atwork.utils.IntentUtil
import com.w6s.ctxApp

import java.io.File

/**
 * 下载完成后，尝试安装新版本
 */

internal fun installApp(context : Context, apkFilePath : String) {
    // When external storage is not mounted, CommandUtil.rwxFile is run on the file before
    // IntentUtil.installApk.
    val file = File(apkFilePath)
    //修改文件的读写权限
    if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) {
        CommandUtil.rwxFile(file)
    }
    IntentUtil.installApk(context, apkFilePath)
}

// event types: 1 start, 2 downloading, 3 done, 4 failed
fun sendUpdateStart() {
    sendUpdateEvent(AppUpdateBiz(1))
}

fun sendUpdateDownloading(progress : Int) {
    // Progress is passed as the second positional argument.
    sendUpdateEvent(AppUpdateBiz(
        2,
        progress))
}

fun sendUpdateDone() {
    sendUpdateEvent(AppUpdateBiz(3))
}

fun sendUpdateFail(errorCode : Int) {
    // The named argument lets the error code skip the progress parameter.
    sendUpdateEvent(AppUpdateBiz(
        4,
        errorCode = errorCode))
}

fun sendUpdateEvent(data: AppUpdateBiz) {
    val intent = Intent("updateTrigger.download").apply {
        putExtra("updateTrigger.download.data", data)
    }
    LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(intent)
}
