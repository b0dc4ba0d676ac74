/*
 * No-op implementation of every IMeetConferenceCallbackProxy event, so a subclass overrides only
 * the events it needs.
 */
package com.selnotro.meet.api

import android.content.Context

/**
 * Open with empty bodies; events not overridden are silently ignored, and overrides need not call
 * super.
 */
open class SimpleMeetConferenceCallbackProxy : IMeetConferenceCallbackProxy {

    override fun onNewJwtUserJoined(context: Context, data: HashMap<String, Any>?) {
    }

    override fun onReadyToClose(context: Context) {
    }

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
    override fun onExternalInvitation(context: Context, data: HashMap<String, Any>?) {
    }
}
