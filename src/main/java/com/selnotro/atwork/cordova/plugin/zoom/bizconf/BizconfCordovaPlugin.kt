/*
 * Cordova plugin that sends two JavaScript actions, startMeeting and joinMeeting, on to
 * ZoomManager. execute matches the action name, passes the raw argument string to a private
 * handler and returns true. Any other action returns false, which Cordova treats as unhandled.
 * Each handler parses the arguments into a HandleMeetingInfo with NetGsonHelper. A null result
 * fails the callback; otherwise the host activity and the parsed info go to ZoomManager.
 */
package com.selnotro.atwork.cordova.plugin.zoom.bizconf

import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.manager.zoom.ZoomManager
import com.selnotro.atwork.infrastructure.model.zoom.HandleMeetingInfo

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

class BizconfCordovaPlugin: CordovaPlugin() {


    override fun execute(action: String?, args: String?, callbackContext: CallbackContext): Boolean {

        when {
            action == "startMeeting" -> {
                startMeeting(args, callbackContext)
                return true
            }

            action == "joinMeeting" -> {
                joinMeeting(args, callbackContext)
                return true
            }

            else -> {
                return false
            }
        }
    }

    private fun startMeeting(args: String?, context: CallbackContext) {
        val handleMeetingInfo = NetGsonHelper.fromCordovaJson(args, HandleMeetingInfo::class.java)

        // Arguments that parse to null end here. The callback gets an error with no message, and
        // no meeting call is made.
        if (null == handleMeetingInfo) {

            context.error()

        } else {
            ZoomManager.startMeeting(cordova.activity, handleMeetingInfo)
        }

    }

    private fun joinMeeting(args: String?, context: CallbackContext) {
        val handleMeetingInfo = NetGsonHelper.fromCordovaJson(args, HandleMeetingInfo::class.java)

        if (null == handleMeetingInfo) {

            context.error()

        } else {
            ZoomManager.joinMeeting(cordova.activity, handleMeetingInfo)
        }
    }
}
