/*
 * Extends the SDK's conference activity so one app-wide MeetConferenceCallback hears its events. A
 * caller registers the callback, then launches with launchWithCallback; each SDK hook runs the
 * superclass handler first and then forwards the same data with this activity as the Context. The
 * callback is held statically, so only the latest registration counts, and it is cleared when the
 * activity is destroyed.
 */
package com.velbevan.meet.activity

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.core.app.ActivityCompat

import com.velbevan.meet.MeetConferenceCallback

import java.util.HashMap

import org.jitsi.meet.sdk.JitsiMeetActivity
import org.jitsi.meet.sdk.JitsiMeetConferenceOptions

class JitsiMeetActivityWithCallback : JitsiMeetActivity() {

    companion object {
        /**
         * Shared by all instances; set by registerCallback and nulled by unRegisterCallback or
         * onDestroy.
         */
        private var callback: MeetConferenceCallback? = null

        /**
         * Launches a [JitsiMeetActivityWithCallback] for a conference configured by the passed options.
         *
         * @param context a context from which the [JitsiMeetActivity] to be launched
         * will infer its package
         * @param options the options for the conference
         */
        fun launchWithCallback(context: Context, options: JitsiMeetConferenceOptions) {
            val intent = Intent(context, JitsiMeetActivityWithCallback::class.java)
            intent.action = "org.jitsi.meet.CONFERENCE"
            intent.putExtra("JitsiMeetConferenceOptions", options)
            if (context !is Activity) {
                // A non-activity Context has no task to start into, so Android requires
                // FLAG_ACTIVITY_NEW_TASK there.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }

        fun registerCallback(callback: MeetConferenceCallback) {
            Companion.callback = callback
        }

        fun unRegisterCallback() {
            Companion.callback = null
        }
    }

    override fun onConferenceJoined(data: HashMap<String, Any>?) {
        super.onConferenceJoined(data)
        callback?.onConferenceJoined(this, data)
    }

    override fun onConferenceWillJoin(data: HashMap<String, Any>?) {
        super.onConferenceWillJoin(data)
        callback?.onConferenceWillJoin(this, data)
    }

    override fun onConferenceTerminated(data: HashMap<String, Any>?) {
        super.onConferenceTerminated(data)
        callback?.onConferenceTerminated(this, data)
    }

    override fun onParticipantJoined(data: HashMap<String, Any>?) {
        super.onParticipantJoined(data)
        callback?.onParticipantJoined(this, data)
    }

    override fun onParticipantLeft(data: HashMap<String, Any>?) {
        super.onParticipantLeft(data)
        callback?.onParticipantLeft(this, data)
    }

    override fun onReadyToClose() {
        // The callback runs before the activity, its task and its affinity are finished, while
        // this activity is still usable as a Context.
        callback?.onReadyToClose(this)
        finishAndRemoveTask()
        ActivityCompat.finishAffinity(this)
        super.onReadyToClose()
    }

    override fun onExternalInvitation(data: HashMap<String, Any>?) {
        super.onExternalInvitation(data)
        callback?.onExternalInvitation(this, data)
    }

    override fun onNewJwtUserJoined(data: HashMap<String, Any>?) {
        super.onNewJwtUserJoined(data)
        callback?.onNewJwtUserJoined(this, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the callback is cleared on every destroy, it must be registered again before
        // each launch that needs it.
        JitsiMeetActivityWithCallback.unRegisterCallback()
    }

    override fun onBackPressed() {
        // super is not called, so back does not finish the activity; it raises the user-leave hint
        // instead.
        this.onUserLeaveHint()
    }
}
