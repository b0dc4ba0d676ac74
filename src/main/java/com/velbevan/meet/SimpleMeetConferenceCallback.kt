/*
 * Implements every MeetConferenceCallback method as a no-op and is open, so a listener can extend
 * it and override only the events it needs; null data maps need no handling here.
 */
package com.velbevan.meet

import android.content.Context

import java.util.HashMap

open class SimpleMeetConferenceCallback : MeetConferenceCallback {

    override fun onConferenceJoined(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onConferenceWillJoin(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onConferenceTerminated(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onParticipantJoined(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onParticipantLeft(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onReadyToClose(context: Context) {
    }

    override fun onExternalInvitation(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onNewJwtUserJoined(context: Context, data: HashMap<String, Any>?) {
    }
}
