/*
 * Shows and updates a status-bar progress notification while a new app version downloads.
 * notificationDownloadApp registers two receivers on its first call, then hands the value to
 * UpdateAppDownloader.updateApp. The downloader reports back through local broadcasts carrying an
 * AppUpdateBiz, whose state selects start, progress, finish or failure handling. The
 * notification's stop button sends a system broadcast back here to cancel the download. The object
 * keeps the context, manager, views and notification between calls, so progress is posted only
 * after createNotification has set them and before clearNotification drops the manager.
 */
package com.selnotro.atwork.manager.updateApp

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.manager.WorkplusUpdateManager

object UpdateNotificationManager {

    /**
     * Captured on the first registration; unregistration uses this same context.
     */
    private var mContext: Context? = null

    /**
     * Set by createNotification and nulled by clearNotification; while it is null, nothing is
     * posted or cancelled.
     */
    private var mNotificationManager: NotificationManager? = null

    /**
     * notificationLoading changes this same RemoteViews and reposts the same Notification, so
     * progress updates depend on both references set by createNotification.
     */
    private var remoteViews: RemoteViews? = null

    private var notification: Notification? = null

    private var receiversRegistered = false

    fun notificationDownloadApp(context: Context, value: Int) {
        // Both receivers are registered once until states 3 and 4 remove them through
        // clearNotification.
        if (!receiversRegistered) {
            // Assigned before registerRefreshReceiver, which reads mContext.
            mContext = context
            registerRefreshReceiver()
            receiversRegistered = true
        }
        UpdateAppDownloader.updateApp(context, value.toString())
    }

    /**
     * Reached through the notification's stop-button PendingIntent; the action is compared
     * ignoring case.
     */
    private val notificationReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_STOP_APP_UPDATE".equals(intent.action, true)) {
                WorkplusUpdateManager.setTipFloatStatusAndRefresh(true)
                UpdateAppDownloader.cancelDownload(context)
            }
        }
    }

    private val downloadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("updateTrigger.download" == intent.action) {
                // The non-null assertion makes a broadcast with this action but no extra throw.
                val updateBiz = intent.getParcelableExtra<AppUpdateBiz>("updateTrigger.download.data")!!

                // States outside 1 to 4 are ignored.
                when (updateBiz.updateState) {
                    //开始下载
                    1 -> {
                        AtworkToast.showToast("开始下载新版本")
                        // Max is 100, so a progress of 45 in state 2 fills the bar to 45 percent.
                        createNotification(context, AppUtil.getPackageName(context), 100)
                    }

                    2 -> {
                        val progress = updateBiz.updateProgress
                        //更新进度
                        notificationLoading(context, 100, progress)
                    }

                    3 -> {
                        // Unregisters this receiver from inside its own onReceive, so later
                        // download broadcasts are no longer delivered.
                        clearNotification()
                    }

                    4 -> {
                        AtworkToast.showToast("下载新版本失败")
                        clearNotification()
                    }
                }
            }
        }
    }

    /**
     * A broadcast sent from a PendingIntent goes through the system, so the stop receiver uses
     * Context registration; LocalBroadcastManager delivers only in-process broadcasts from the
     * downloader.
     */
    private fun registerRefreshReceiver() {
        val filter = IntentFilter()
        filter.addAction("ACTION_STOP_APP_UPDATE")

        mContext?.let {
            it.registerReceiver(notificationReceiver, filter)
        }
        val localFilter = IntentFilter().apply {
            addAction("updateTrigger.download")
        }
        mContext?.let {
            LocalBroadcastManager.getInstance(it).registerReceiver(downloadReceiver, localFilter)
        }
    }

    /**
     * Resetting the flag lets the next notificationDownloadApp call register both receivers again.
     */
    private fun unRegisterRefreshReceiver() {
        mContext?.unregisterReceiver(notificationReceiver)
        mContext?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(downloadReceiver)
        }
        receiversRegistered = false
    }

    private fun getContentBigView(pkgName: String): RemoteViews {
        return RemoteViews(pkgName, R.layout.view_update_notify)
    }

    fun createNotification(mContext: Context, pkgName: String, maxValue: Int) {
        remoteViews = getContentBigView(pkgName)
        remoteViews?.setProgressBar(org.jitsi.meet.sdk.R.id.progressBar, maxValue, 0, false)
        remoteViews?.setTextViewText(R.id.tv_loading, mContext.getString(R.string.downloading))
        val intent = Intent().apply {
            action = "ACTION_STOP_APP_UPDATE"
        }
        // From Android 12 a PendingIntent must declare its mutability. The fixed request code with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(mContext, 2510, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(mContext, 2510, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        }
        remoteViews?.setOnClickPendingIntent(R.id.iv_stop_update, pendingIntent)
        mNotificationManager = mContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationBuilder = NotificationCompat
                .Builder(mContext, pkgName)
                .setAutoCancel(true)
                .setContent(remoteViews)
                .setSmallIcon(R.mipmap.icon_logo)
                .setOnlyAlertOnce(true)
                .setDefaults(8)
        //兼容8.0,通知渠道
        val channelId = "workplus_other"
        // The channel id is applied only on Android 8.0 and later.
        if (Build.VERSION_CODES.O <= Build.VERSION.SDK_INT) {
            notificationBuilder.setChannelId(channelId)
        }
        notification = notificationBuilder.build()
        // Plain assignment leaves FLAG_NO_CLEAR as the only flag, so the notification stays until
        // clearNotification cancels it.
        notification?.flags = Notification.FLAG_NO_CLEAR
        //显示通知
        mNotificationManager?.notify(2510, notification)
    }

    /**
     * Reposting under the same id replaces the notification in place; setOnlyAlertOnce keeps each
     * update from alerting again.
     */
    fun notificationLoading(mContext: Context, maxValue: Int, process: Int) {
        remoteViews?.setProgressBar(org.jitsi.meet.sdk.R.id.progressBar, maxValue, process, false)
        mNotificationManager?.notify(2510, notification)
    }

    fun clearNotification() {
        // Unregistering comes before nulling the manager; once the manager is null, later calls
        // cancel nothing.
        unRegisterRefreshReceiver()
        mNotificationManager?.cancel(2510)
        mNotificationManager = null
    }
}
