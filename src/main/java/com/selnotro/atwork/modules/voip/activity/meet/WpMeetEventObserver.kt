/*
 * Links listening for two Jitsi Meet local broadcasts to the lifecycle of a given activity. The
 * receiver is registered in onStart and removed in onStop, so events arrive only while the
 * activity is started. When either action arrives, the activity is finished only if it is a
 * MeetVoipInviteActivity, and the receiver is then unregistered at once.
 */
package com.selnotro.atwork.modules.voip.activity.meet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * observe lifecycle, to register and receive event, of jitsi meet event,
 */
class WpMeetEventObserver(private val activity: FragmentActivity): DefaultLifecycleObserver {

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onBroadcastReceived(context, intent)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)

        val intentFilter = IntentFilter().apply {
            addAction("org.jitsi.meet.CONFERENCE_TERMINATED")
            addAction("org.jitsi.meet.READY_TO_CLOSE")
        }

        // Each onStart registers again after the previous onStop removed the receiver, so a
        // restart does not stack duplicate registrations.
        LocalBroadcastManager.getInstance(activity).registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)

        unregister()
    }

    private fun unregister() {
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(broadcastReceiver)
    }

    /**
     * The action is never checked, so both registered actions close the activity. Other activity
     * types ignore the event and stay registered until onStop.
     */
    private fun onBroadcastReceived(context: Context?, intent: Intent?) {
        if (activity is MeetVoipInviteActivity) {
            activity.finish()
            unregister()
        }
    }


}
