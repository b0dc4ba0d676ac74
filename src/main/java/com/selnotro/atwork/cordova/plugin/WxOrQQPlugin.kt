/*
 * Abstract Cordova plugin whose companion shares one app id and one pending callback context, both
 * cleared by release.
 */
package com.selnotro.atwork.cordova.plugin

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

abstract class WxOrQQPlugin : CordovaPlugin() {
    companion object {

        var appId: String? = null

        var currentCallbackContext: CallbackContext? = null


        fun release() {
            currentCallbackContext = null

            appId = null
        }



    }
}
