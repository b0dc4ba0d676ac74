/*
 * Cordova plugin handling two actions: selectMessages opens SelectMessagesActivity for a session
 * and later returns the picked delivery and media ids, while showMultipartMessage only opens
 * ShowMultiMessagesActivity with a message string. execute stores the callback and dispatches by
 * action name. For selectMessages, onActivityResult finishes the request tagged 1099. The callback
 * and session id live in fields, so a selection result always goes to whichever execute call came
 * last.
 */
package com.selnotro.atwork.cordova.plugin.message

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import com.velbevan.workplus.module.chat.activity.SelectMessagesActivity
import com.velbevan.workplus.module.chat.activity.ShowMultiMessagesActivity
import com.google.gson.Gson

import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.json.JSONArray
import org.json.JSONObject

class MessagePlugin : CordovaPlugin() {

    /**
     * Overwritten on every execute call, so a pending selection loses its callback if another
     * action arrives before the result.
     */
    private var callbackContext: CallbackContext? = null

    private val ACTION_SELECT_MESSAGES = "selectMessages"

    private val ACTION_SHOW_MULTI_MESSAGES = "showMultipartMessage"

    /**
     * Kept from the request because onActivityResult rebuilds the response from extras that carry
     * only id lists.
     */
    private var sessionId = ""

    override fun execute(action: String?, args: JSONArray?, callbackContext: CallbackContext?): Boolean {
        this.callbackContext = callbackContext
        return if (ACTION_SELECT_MESSAGES == action) {
            startSelectMessage(args?.optJSONObject(0))
            true
        } else if (ACTION_SHOW_MULTI_MESSAGES == action) {
            showMultipartMessage(args?.optJSONObject(0))
            true
        } else {
            // Unknown actions fall through to the base CordovaPlugin, which reports them as not
            // handled.
            super.execute(action, args, callbackContext)
        }
    }

    private fun startSelectMessage(jsonObject: JSONObject?) {
        if (null == jsonObject) {
            this.callbackContext?.errorInvalidArguments()
            return
        }

        // isNull rejects both a missing session_id key and an explicit JSON null.
        if (jsonObject.isNull("session_id")) {
            this.callbackContext?.errorInvalidArguments()
            return
        }

        // Gson fills SelectMessageData by its SerializedName keys, so delivery_ids from the script
        // become the pre-selected ids.
        val selectMessageData = Gson().fromJson(jsonObject.toString(), SelectMessageData::class.java)
        sessionId = selectMessageData.sessionId
        val intent = SelectMessagesActivity.getIntent(cordova.activity, selectMessageData.sessionId, selectMessageData.deliveryIds)
        // Request code 1099 is what onActivityResult matches; no callback is sent until that
        // result arrives.
        cordova.startActivityForResult(this, intent, 1099)
    }

    private fun showMultipartMessage(jsonObject: JSONObject?) {
        if (null == jsonObject) {
            this.callbackContext?.errorInvalidArguments()
            return
        }

        // optString yields an empty string for a missing key, so absent and blank values both fail
        // the check below.
        val multipartMessage = jsonObject.optString("multipart_message")
        if (TextUtils.isEmpty(multipartMessage)) {
            this.callbackContext?.errorInvalidArguments()
            return
        }

        // No success callback follows the launch, so the script's callback for this action is
        // never completed here.
        ShowMultiMessagesActivity.startActivity(cordova.activity, multipartMessage)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 1099) {
            // A cancelled selection returns silently, calling neither success nor error.
            if (resultCode == Activity.RESULT_CANCELED) {
                return
            }

            if (null == intent) {
                this.callbackContext?.errorInvalidArguments()
                return
            }

            if (resultCode == Activity.RESULT_OK) {


                val deliveryIds = intent.getStringArrayListExtra("DATA_PRE_SELECT_LIST") ?: arrayListOf()

                val mediaIds = intent.getStringArrayListExtra("DATA_PRE_SELECT_MEDIA_LIST") ?: arrayListOf()

                // Example: if both extras are missing, the result holds the stored session id and
                // two empty lists.
                val result = SelectMessageData(sessionId, mediaIds, deliveryIds)

                this.callbackContext?.success(SelectMessageDataResponse(result).apply {
                    code = 0
                })
            }
        }
    }

}
