/*
 * Publishes file status changes through the in-process LocalBroadcastManager. Each file gets its
 * own action name, so a receiver can filter for a single path.
 */
package com.selnotro.atwork.cordova.plugin.file

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.file.CommonFileStatus

fun getFileStatusAction(filePath: String): String {
    // For example, the path /a/b.txt gives the action FileStatus./a/b.txt, and a receiver must
    // build the same string to match.
    return "FileStatus.$filePath"
}


/**
 * Broadcasts the status of the given file locally
 */
fun dispatchFileStatus(context: Context, filePath: String, status: CommonFileStatus) {
    val localBroadcastManager = LocalBroadcastManager.getInstance(context)
    val intent = Intent()
    intent.action = getFileStatusAction(filePath)
    val fileStatus = FileStatus(status)
    LogUtil.d("[file][event] dispatchFileStatus: $fileStatus")
    intent.putExtra("file_status_info", fileStatus)
    localBroadcastManager.sendBroadcast(intent)
}
