/*
 * Defines the conference events a listener can receive, each passed the Context it was raised in
 * and, for most events, the SDK's event data map, which may be null.
 */
package com.velbevan.meet

import android.content.Context

import java.util.HashMap

interface MeetConferenceCallback {

    fun onConferenceJoined(context: Context, data: HashMap<String, Any>?)

    fun onConferenceWillJoin(context: Context, data: HashMap<String, Any>?)

    fun onConferenceTerminated(context: Context, data: HashMap<String, Any>?)

    fun onParticipantJoined(context: Context, data: HashMap<String, Any>?)

    fun onParticipantLeft(context: Context, data: HashMap<String, Any>?)

    /**
     * This callback is triggered once this [Activity] is about to be closed for cleanups.
     */
    fun onReadyToClose(context: Context)

    fun onExternalInvitation(context: Context, data: HashMap<String, Any>?)

    /**
     * JitsiMeetActivityWithCallback forwards this event, while JitsiBroadcastReceiver has no
     * branch for it.
     */
    fun onNewJwtUserJoined(context: Context, data: HashMap<String, Any>?)
}
