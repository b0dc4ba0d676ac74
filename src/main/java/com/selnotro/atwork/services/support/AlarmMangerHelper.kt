package com.selnotro.atwork.services.support

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock

/**
 * Keeps the IM keep-alive services (services.NotifyService, and services.DaemonService, which keeps
 * the socket service running) going: an inexact repeating alarm starts each again every quarter hour
 * if the system stopped it.
 */
object AlarmMangerHelper {

    private val GUARDED_SERVICES = arrayOf("com.selnotro.atwork.services.NotifyService", "com.selnotro.atwork.services.DaemonService")
    private const val REQUEST_SERVICE_GUARD = 0x5347

    @JvmStatic
    fun initServiceGuardAlarm(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        GUARDED_SERVICES.forEachIndexed { index, service ->
            val intent = Intent().setClassName(context, service)
            val pendingIntent = PendingIntent.getService(context, REQUEST_SERVICE_GUARD + index, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // Setting the same pending intent again replaces the earlier alarm, so each start keeps one.
            alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent)
        }
    }
}
