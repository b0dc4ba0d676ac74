/*
 * Receives meeting-conference lifecycle events, each with a Context and, except onReadyToClose, an
 * optional map of event data.
 */
package com.selnotro.meet.api

import android.content.Context

interface IMeetConferenceCallbackProxy {

    /**
     * data may be null, so implementations must handle a missing map.
     */
    fun onNewJwtUserJoined(context: Context, data: HashMap<String, Any>?)

    fun onReadyToClose(context: Context)

    fun onConferenceJoined(context: Context, data: HashMap<String, Any>?)

    fun onConferenceWillJoin(context: Context, data: HashMap<String, Any>?)

    fun onConferenceTerminated(context: Context, data: HashMap<String, Any>?)

    fun onParticipantJoined(context: Context, data: HashMap<String, Any>?)

    fun onParticipantLeft(context: Context, data: HashMap<String, Any>?)

    fun onExternalInvitation(context: Context, data: HashMap<String, Any>?)

}
