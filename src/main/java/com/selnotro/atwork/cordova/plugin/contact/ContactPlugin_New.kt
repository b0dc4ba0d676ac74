/*
 * Routes the page's contact calls by action name to four extension functions. Each one gets the
 * raw, unparsed argument string and the callback to answer through.
 */
package com.selnotro.atwork.cordova.plugin.contact

import com.selnotro.atwork.cordova.plugin.contact.extension.fetchUserRemarks
import com.selnotro.atwork.cordova.plugin.contact.extension.refreshLocalPersonalInfo
import com.selnotro.atwork.cordova.plugin.contact.extension.saveSystemContact
import com.selnotro.atwork.cordova.plugin.contact.extension.searchUserRemarks
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin

/**
 * The contact plug-in: each action is an extension in contact/extension that answers through the
 * callback.
 */
class ContactPlugin_New : CordovaPlugin() {

    /**
     * This overrides the String overload, so arguments arrive as the page's JSON text and each
     * extension parses its own.
     */
    override fun execute(action: String, rawArgs: String, callbackContext: CallbackContext): Boolean {
        when (action) {
            "refreshLocalPersonalInfo" -> refreshLocalPersonalInfo(rawArgs, callbackContext)
            "saveSystemContact" -> saveSystemContact(rawArgs, callbackContext)
            "fetchUserRemarks" -> fetchUserRemarks(rawArgs, callbackContext)
            "searchUserRemarks" -> searchUserRemarks(rawArgs, callbackContext)
            else -> return false
        }
        // True only means the action was recognised; the result reaches the page later through
        // callbackContext. An unknown action returns false, which Cordova reports to the page as
        // an invalid action.
        return true
    }
}
