/*
 * Builds a schedule-reminder notification from a SchedulesNotifyMessage, posts it through the
 * inherited notify call, then asks NewCalendarNoticeFloatPopService to show a floating window for
 * the same message. A single instance from getInstance holds the shared state: JSON strings of
 * messages recorded when callers pass setLocalData, a list of dialogs, and the time of the last
 * notification allowed to vibrate. popNewWindowAndShowNotification is the entry point.
 * makeNotification must return a notification before anything is posted or popped.
 */
package com.selnotro.atwork.modules.calendar.util

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.manager.BasicNotificationManager
import com.selnotro.atwork.manager.NotificationBuilder
import com.selnotro.atwork.modules.calendar.component.CalendarNoticePopDialog
import com.selnotro.atwork.modules.calendar.service.NewCalendarNoticeFloatPopService
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.modules.notification.NotificationIcon
import com.w6s.ctxApp

open class CalendarNotifyManager : BasicNotificationManager() {


    /**
     * Holds the JSON form of each message passed with setLocalData true. Duplicates are kept, and
     * the list grows until clearNoticeMessage is called.
     */
    val noticeMessage: MutableList<String> = ArrayList()

    /**
     * Dialogs appended by addCalendarNoticePopDialog; nothing in this class removes them.
     */
    val calendarNoticePopDialogList: MutableList<CalendarNoticePopDialog> = ArrayList()

    /**
     * Time in milliseconds of the last notification that kept its vibrate setting. At -1 the first
     * notification always passes the two-second check.
     */
    private var lastNotifyHavingEffectTime: Long = -1

    fun setNoticeMessage(noticeMessage: String) {
        this.noticeMessage.add(noticeMessage)
    }

    fun clearNoticeMessage() {
        noticeMessage.clear()
    }

    fun addCalendarNoticePopDialog(dialog: CalendarNoticePopDialog) {
        calendarNoticePopDialogList.add(dialog)
    }

    /**
     *
     * 显示日程提醒通知并弹出浮窗
     */
    fun popNewWindowAndShowNotification(setLocalData: Boolean, postMessage: SchedulesNotifyMessage) {

        // A null result (no PendingIntent could be made) ends the call before vibrate throttling,
        // posting or the floating window.
        val notification = makeNotification(setLocalData, ctxApp, postMessage) ?: return

        val nowTime = System.currentTimeMillis()
        var vibrate = PersonalShareInfo.getInstance().getSettingVibrate(ctxApp)
        // Reminders within 2000 ms of the last effective one are posted without vibration, and the
        // timestamp is not moved. Example: effective at 10000 and another at 11500 gives 1500 <
        // 2000, so vibrate is false. A third at 12100 is 2100 after 10000, so it vibrates and
        // becomes the new mark.
        if (nowTime - lastNotifyHavingEffectTime < 2 * 1000) {
            vibrate = false
        } else {
            lastNotifyHavingEffectTime = nowTime
        }
        // The key comes from the hash of ownerScheduleId, the same value makeNotification uses as
        // the PendingIntent request code. The same schedule therefore always yields the same key.
        val notifyParams = NotifyParams.newNotifyParams()
                .setContext(ctxApp)
                .setKey(postMessage.ownerScheduleId.hashCode())
                .setVibrate(vibrate)
                .setVoice(false)
                .setNotification(notification)
        notify(notifyParams)

        //新窗口提示
        popNewWindow(postMessage)
    }


    private fun makeNotification(setLocalData: Boolean, context: Context, message: SchedulesNotifyMessage): Notification? {

        // Tapping the notification opens MainActivity with the schedule id under "SCHEDULES_DATA".
        // CLEAR_TOP drops activities stacked above an existing MainActivity.
        val i = Intent()
        i.setClass(context, MainActivity::class.java)
        // Recording the message into noticeMessage is a side effect of building the notification,
        // so it happens before the PendingIntent can fail.
        if(setLocalData) {
            val msg = message.toJsonString()
            setNoticeMessage(msg)
        }
        i.putExtra("SCHEDULES_DATA", message.ownerScheduleId)
        i.flags= Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP

        var pI: PendingIntent? = null

        try {
            // Each schedule's own request code keeps each reminder's PendingIntent, and its schedule id, apart.
            // FLAG_IMMUTABLE is required on Android 12 and later.
            pI = PendingIntent.getActivity(context, message.ownerScheduleId.hashCode(), i, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } catch (e: Exception) {
            // The exception is only printed; pI stays null and the method returns null below.
            e.printStackTrace()
        }

        if (pI == null) {
            return null
        }

        val doneHappenMsg = " "

        // Text is the remind phrase plus one space plus the summary. The phrase is the all-day or
        // timed variant that CalendarDataManager builds from remindBeforeSeconds, chosen by
        // scheduleFullTime.
        val remindMsg = (if(message.scheduleFullTime) CalendarDataManager.getInstance().getFullTimeRemindTypeNotify(context, message.reminder.remindBeforeSeconds) else CalendarDataManager.getInstance().getRemindTypeNotify(context, message.reminder.remindBeforeSeconds)) + doneHappenMsg + message.scheduleSummary

        val builder: NotificationCompat.Builder = NotificationBuilder(context)
        builder.setAutoCancel(true)
        builder.setContentTitle("日程提醒")

        builder.setSmallIcon(NotificationIcon.getIconNoticeSmall(context))
        builder.setLargeIcon(BitmapFactory.decodeResource(context.resources, R.mipmap.icon_logo))
        builder.setContentText(remindMsg)
        builder.setTicker("日程提醒")
        builder.setContentIntent(pI)
        builder.setWhen(System.currentTimeMillis())
        // Channel ids exist only from Android O, so older versions skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(DEFAULT_CHANNEL_ID)
        }

        return builder.build()
    }

    /**
     *
     * 新窗口弹出用
     */
    private fun popNewWindow(message: SchedulesNotifyMessage) {

        // When the shared home-key status flag is set, no floating window is shown; the
        // notification has already been posted.
        if (CommonShareInfo.getHomeKeyStatusForCommon(ctxApp)) {
            return
        }
        // An existing floating window is removed first, so the new message replaces it rather than
        // stacking.
        if (NewCalendarNoticeFloatPopService.isPopFloating()) {
            NewCalendarNoticeFloatPopService.sendRemoveFloatingWindow()
        }
        NewCalendarNoticeFloatPopService.sendCreateFloatingWindow(message)
    }



    companion object {

        @Volatile
        private var sInstance: CalendarNotifyManager? = null
        private val sLock = Any()

        @JvmStatic
        fun getInstance(): CalendarNotifyManager {
            if (sInstance == null) {
                synchronized(sLock) {
                    if (sInstance == null) {
                        sInstance = CalendarNotifyManager()
                    }
                }
            }
            return sInstance!!
        }
    }

}
