/*
 * Opens documents inside a FrameLayout through the tbs SDK, but only when a license string is
 * found, and lets one shared reader serve whichever screen opened most recently. Each open stamps
 * a fresh UUID into both the global currentOpeningTbsFileTag and the view's tag, and comparing the
 * two tells a screen whether it still owns the reader. When the host is a LifecycleOwner, an
 * observer reopens the file on start if another screen took over, listens for a local
 * "ACTION.ReOpenFileReader" broadcast while started, and on destroy closes the reader and sends
 * that broadcast so other screens can reopen.
 */
package com.velbevan.workplus.file.office.tbs

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.ktx.coroutine.coroutineScope
import com.velbevan.ktx.view.getHeightDoOnPreDraw
import com.velbevan.workplus.file.office.tbs.sdk.checkOrInit
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.w6s.ctxApp

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Tag of the latest doOpenFileReader call; only this file writes it, and every ownership check
 * compares it with a view's tag.
 */
var currentOpeningTbsFileTag: String? = null
    private set

fun checkOrInit(context: Context) {
    // With no license the SDK is not initialised and the call does nothing.
    val licenseConfig = getLicenseConfig() ?: return
    checkOrInit(context, licenseConfig)
}

fun isLegal(): Boolean {
    return getLicenseConfig()?.isNotEmpty() == true
}

/**
 * Lookup order is the profile-specific key, then the plain key, then the BeeWorks config; only
 * null falls through, so an empty value at an earlier step ends the search and makes isLegal
 * false.
 */
fun getLicenseConfig(): String? {
    return DomainSettingsManager.getInstance().getEnvSettingValueOrNull("TBS_FILE_LICENSE_${AtworkConfig.PROFILE.uppercase()}")?: DomainSettingsManager.getInstance().getEnvSettingValueOrNull("TBS_FILE_LICENSE") ?: BeeWorks.getInstance().config.tbsFileLicense
}

fun openFileReader(
    context: Context, filePath: String, tempPath: String, flReaderView: FrameLayout?
) {
    val licenseConfig = getLicenseConfig() ?: return
    // The synchronous SDK initialisation runs inside this log string, so it happens before the
    // open below; removing the log call would remove the initialisation.
    LogUtil.d("[tbs] checkOrInitSync result: ${com.velbevan.workplus.file.office.tbs.sdk.checkOrInitSync(context, licenseConfig)}")
    doOpenFileReader(context, filePath, tempPath, flReaderView)
    // Without a view or a lifecycle host, the file is opened once and is never reopened or closed
    // here.
    if (flReaderView != null && context is LifecycleOwner) {
        context.registerLifecycle(flReaderView) {
            doOpenFileReader(context, filePath, tempPath, flReaderView)
        }
    }
}

/**
 * 在 view 中打开文件，返回本次打开的 tag
 */
private fun doOpenFileReader(
    context: Context, filePath: String, tempPath: String, flReaderView: FrameLayout?
): String {
    val tag = UUID.randomUUID().toString()
    // The global and the view tag are set before the coroutine starts, so this view counts as
    // owner at once, even before the SDK has opened anything.
    currentOpeningTbsFileTag = tag
    flReaderView?.apply {
        this.tag = tag
        removeAllViews()
    }
    LogUtil.d("[tbs] currentOpeningTbsFileTag changed: $tag")
    context.coroutineScope.launch(Dispatchers.Main) {
        val bundle = Bundle().apply {
            putString("filePath", filePath)
            putString("tempPath", tempPath)
            flReaderView?.let {
                // The measured view height is passed to the SDK as the content height.
                val height = it.getHeightDoOnPreDraw()
                putInt("set_content_view_height", height)
            }
        }
        com.velbevan.workplus.file.office.tbs.sdk.openFileReader(
            context,
            bundle,
            flReaderView
        ) { actionType, args, result ->
            LogUtil.i(
                "[tbs]",
                "[tbs] preview actionType=${actionType}，args=${args}，result=${result}"
            )
            val arg = args as? Bundle
            // A callback Bundle with typeId 1 finishes the hosting activity; any other callback is
            // only logged.
            if (arg != null && 1 == arg.getInt("typeId")) {
                val activity = context as? Activity
                activity?.finish()
            }
        }
    }
    return tag
}

private fun LifecycleOwner.registerLifecycle(
    flReaderView: FrameLayout,
    reopenFileReader: () -> Unit
) {
    val tbsFileBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == "ACTION.ReOpenFileReader") {
                if (currentOpeningTbsFileTag == flReaderView.tag) {
                    // 当前 view 正在使用，不重新打开
                    return
                }
                reopenFileReader()
            }
        }
    }
    this.lifecycle.addObserver(object : LifecycleEventObserver {

        private var isDestroyed: Boolean = false

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> {
                    LogUtil.d("[tbs][lifecycle][observer] ${this@registerLifecycle} ON_START currentOpeningTbsFileTag: $currentOpeningTbsFileTag   flReaderView.tag: ${flReaderView.tag}")
                    // Right after openFileReader the view already holds the current tag, so the
                    // first ON_START returns here and registers no receiver; the receiver is
                    // registered only on a start where another screen had taken the reader and
                    // this one reopens it.
                    if (currentOpeningTbsFileTag == flReaderView.tag) {
                        // 现在 view 需要被保护，不能重新打开、重新初始化
                        return
                    }
                    LogUtil.d("[tbs] call open again on start")
                    reopenFileReader()

                    LocalBroadcastManager.getInstance(ctxApp).registerReceiver(
                        tbsFileBroadcastReceiver, IntentFilter().apply {
                            addAction("ACTION.ReOpenFileReader")
                        }
                    )
                }

                Lifecycle.Event.ON_RESUME -> {
                    LogUtil.d("[tbs][lifecycle][observer] ${this@registerLifecycle} ON_RESUME")
                }

                Lifecycle.Event.ON_PAUSE -> {
                    LogUtil.d("[tbs][lifecycle][observer] ${this@registerLifecycle} ON_PAUSE")
                    val activity = this@registerLifecycle as? Activity
                    if (activity?.isFinishing == true) {
                        LogUtil.d("[tbs] destroy call on pause ")
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    LogUtil.d("[tbs][lifecycle][observer] ${this@registerLifecycle} ON_STOP")
                    // A stopped screen stops listening and catches up through the tag check on its
                    // next ON_START.
                    LocalBroadcastManager.getInstance(ctxApp)
                        .unregisterReceiver(tbsFileBroadcastReceiver)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    LogUtil.d("[tbs][lifecycle][observer] ${this@registerLifecycle} ON_DESTROY")
                    LogUtil.d("[tbs] destroy call on destroy ")
                    destroy()
                }

                else -> {}
            }
        }

        // Only the owner tears down: if screen A opened with tag a and screen B then with tag b,
        // destroying A sees b and skips, while destroying B clears its view, closes the reader and
        // broadcasts so A can reopen.
        private fun destroy() {
            if (isDestroyed) return
            val tag = flReaderView.tag
            if (currentOpeningTbsFileTag != tag) {
                LogUtil.d("[tbs] destroy 保护逻辑，currentOpeningTbsFileTag对比不一致，跳过")
                return
            }
            // flReaderView 移除子 View
            flReaderView.removeAllViews()
            // 关闭文件
            com.velbevan.workplus.file.office.tbs.sdk.closeFileReader()
            // 通知其他页面重新打开文件
            LocalBroadcastManager.getInstance(ctxApp).sendBroadcast(Intent("ACTION.ReOpenFileReader"))
            // Set only after a real teardown, so a skipped call leaves the flag false.
            isDestroyed = true
        }
    })
}
