package com.velbevan.meet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import org.jitsi.meet.sdk.BroadcastEvent

/*
 * Holds a BroadcastReceiver interested in all Jitsi Meet broadcast actions.
 */
object JitsiBroadcastReceiver {

    /**
     * Null means broadcasts are still parsed but dropped, because every dispatch below goes
     * through a safe call.
     */
    private var meetConferenceCallback: MeetConferenceCallback? = null

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            onBroadcastReceived(context, intent)
        }
    }
    /**
     * The handler for all broadcasts sent by the SDK, forwards the defined actions to
     * the registered [MeetConferenceCallback], if any.
     */
    private fun onBroadcastReceived(context: Context?, intent: Intent?) {
        // Both arguments are nullable in the platform signature. A broadcast missing either one is
        // ignored, since every callback needs a non-null Context.
        if (intent != null && context != null) {
            val event = BroadcastEvent(intent)
            // Types with no branch here fall through to the empty else and are silently dropped.
            when (event.type) {
                // This event should be sent by Jitsi Meet when a conference is joined.
                BroadcastEvent.Type.CONFERENCE_JOINED -> {
                    meetConferenceCallback?.onConferenceJoined(context, event.getData())
                }

                BroadcastEvent.Type.CONFERENCE_WILL_JOIN ->{
                    meetConferenceCallback?.onConferenceWillJoin(context, event.getData())
                }

                BroadcastEvent.Type.CONFERENCE_TERMINATED ->{
                    meetConferenceCallback?.onConferenceTerminated(context, event.getData())
                }

                BroadcastEvent.Type.PARTICIPANT_JOINED ->{
                    meetConferenceCallback?.onParticipantJoined(context, event.getData())
                }

                BroadcastEvent.Type.PARTICIPANT_LEFT ->{
                    meetConferenceCallback?.onParticipantLeft(context, event.getData())
                }
                BroadcastEvent.Type.READY_TO_CLOSE ->{
                    // READY_TO_CLOSE forwards no payload; the callback receives only the context.
                    meetConferenceCallback?.onReadyToClose(context)
                }

                BroadcastEvent.Type.EXTERNAL_INVITATION ->{
                    meetConferenceCallback?.onExternalInvitation(context, event.getData())
                }

                else -> { }
            }
        }
    }
}
