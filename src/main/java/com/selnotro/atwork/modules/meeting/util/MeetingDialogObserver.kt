/*
 * Shows meeting notice dialogs in a fragment activity whose lifecycle this observer follows. While
 * the activity is started, a local broadcast receiver listens for action_show_meeting_notify_view
 * and shows the notice parcelled in that intent. On each resume, the first notice held in
 * W6sMeetingNotifyManager's list is shown. The meeting type picks the dialog class, and
 * clearMeetingNoticeDataNotify is called after every attempt.
 */
package com.selnotro.atwork.modules.meeting.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingNoticeData
import com.selnotro.atwork.modules.meeting.component.MeetingNoticeDialog
import com.selnotro.atwork.modules.meeting.component.WpMeetNoticeDialog

class MeetingDialogObserver(private val activity: FragmentActivity) : DefaultLifecycleObserver {

    private inner class MeetingDialogReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "action_show_meeting_notify_view" -> {
                    showMeetingDailg(intent.getParcelableExtra("action_show_meeting_notify_data"))
                }
            }
        }
    }

    /**
     * Keeping one receiver instance lets onStop unregister the same object that onStart
     * registered.
     */
    private val receiver = MeetingDialogReceiver()

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        //注册广播接收者
        val filter = IntentFilter()
        filter.addAction("action_show_meeting_notify_view")
        // Registering in onStart and removing in onStop means broadcasts sent while the activity
        // is stopped are not received here. The manager's list is checked on resume instead.
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver,filter)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        //取消广播接收者
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkShowMeetingDialog()
    }

    private fun showMeetingDailg(data: MeetingNoticeData?) {
        // A null notice or a type other than ZOOM or WORKPLUS_MEET shows no dialog, but the
        // clearing call below still runs.
        if(data?.meetingType == "ZOOM"){
            val noticeDialog = MeetingNoticeDialog(activity, data)
            noticeDialog.show(activity.supportFragmentManager, "ZOOM_NoticePopDialog")
        }else if(data?.meetingType == "WORKPLUS_MEET"){
            val noticeDialog = WpMeetNoticeDialog(activity, data)
            noticeDialog.show(activity.supportFragmentManager, "WP_MEET_NoticePopDialog")
        }
        W6sMeetingNotifyManager.clearMeetingNoticeDataNotify()
    }

    private fun checkShowMeetingDialog(){
        if (W6sMeetingNotifyManager.meetingNoticeDataList.isNotEmpty()) {
            // Only the first entry is shown, even when several are queued.
            val noticeData: MeetingNoticeData = W6sMeetingNotifyManager.meetingNoticeDataList[0]
            showMeetingDailg(noticeData)
        }
    }
}
