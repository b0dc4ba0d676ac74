/*
 * Shows calendar notice dialogs over an activity while it is started, driven by in-app broadcasts.
 * onStart registers one receiver and onStop unregisters it, so broadcasts are handled only between
 * those two callbacks. On a show action, the receiver reads the schedule message from the intent,
 * shows it in a CalendarNoticePopDialog through the activity's fragment manager, and passes that
 * dialog to CalendarNotifyManager.
 */
package com.selnotro.atwork.modules.calendar

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.infrastructure.newmessage.post.notify.calendar.SchedulesNotifyMessage
import com.selnotro.atwork.modules.calendar.component.CalendarNoticePopDialog
import com.selnotro.atwork.modules.calendar.util.CalendarNotifyManager

/**
 * The activity given here supplies both the broadcast manager context and the fragment manager
 * that hosts each dialog.
 */
class NewCalendarNoticeFloatPopObserver(private val activity: FragmentActivity): DefaultLifecycleObserver {

    /**
     * One instance is kept so that the object registered in onStart is the same one unregistered
     * in onStop.
     */
    private val mCalendarFloatViewBroadcastReceiver = CalendarFloatViewBroadcastReceiver()


    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        registerCalendarNoticeReceiver()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        unRegisterCalendarNoticeReceiver()

    }

    /**
     * 监听通知对话框
     */
    private fun registerCalendarNoticeReceiver() {
        val filter = IntentFilter().apply {
            addAction("action_show_calendar_float_view")
            addAction("action_kill_calendar_float_view")
        }


        // Only broadcasts sent through LocalBroadcastManager inside this app reach the receiver.
        LocalBroadcastManager.getInstance(activity).registerReceiver(mCalendarFloatViewBroadcastReceiver, filter)
    }

    private fun unRegisterCalendarNoticeReceiver() {

        LocalBroadcastManager.getInstance(activity).unregisterReceiver(mCalendarFloatViewBroadcastReceiver)

    }

    private inner class CalendarFloatViewBroadcastReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or null action returns at once and does nothing.
            when (intent?.action ?: return) {
                "action_show_calendar_float_view" -> {

                    val calendarData = intent.getSerializableExtra("data_calendar") as SchedulesNotifyMessage
                    val calendarNoticePopDialog = CalendarNoticePopDialog(activity, calendarData)
                    calendarNoticePopDialog.show(activity.supportFragmentManager, "CalendarNoticePopDialog")

                    // The dialog is registered with the manager after it is shown.
                    CalendarNotifyManager.getInstance().addCalendarNoticePopDialog(calendarNoticePopDialog)


                    return
                }
            }
        }
    }
}
