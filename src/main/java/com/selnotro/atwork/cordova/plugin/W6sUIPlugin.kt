/*
 * Exposes native UI to the web layer as a Cordova plugin: execute stores the caller's context and
 * routes six action names to toast, modal, action sheet, loading, hide-loading and text-input
 * handlers. Every handler except showToast and hideLoading parses its JSON args through
 * getUIParams, and every handler except showToast does its UI work in a coroutine on the activity
 * scope using the main dispatcher. The dialog handlers copy the context into a local before
 * launching, so each dialog replies to the call that opened it. loadingProgress is shared state,
 * so showLoading replaces any open loading dialog and hideLoading closes the latest one.
 */
package com.selnotro.atwork.cordova.plugin

import android.text.TextUtils
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse
import com.selnotro.atwork.cordova.plugin.ui.ActionInputUIParams
import com.selnotro.atwork.cordova.plugin.ui.ActionSheetCallback
import com.selnotro.atwork.cordova.plugin.ui.ActionSheetUIParams
import com.selnotro.atwork.cordova.plugin.ui.LoadingUIParams
import com.selnotro.atwork.cordova.plugin.ui.ModalCallback
import com.selnotro.atwork.cordova.plugin.ui.ModalUIParams
import com.selnotro.atwork.cordova.plugin.ui.ToastUIParams
import com.selnotro.atwork.cordova.plugin.ui.W6sUIParams
import com.selnotro.atwork.utils.CordovaHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.apache.cordova.CallbackContext
import org.apache.cordova.CordovaPlugin
import org.apache.cordova.PluginResult
import org.json.JSONObject

class W6sUIPlugin : CordovaPlugin() {

    /**
     * Most recent context passed to execute; getUIParams reports parse failures here, read when
     * the parse runs.
     */
    private var callbackContext: CallbackContext? = null

    /**
     * Loading dialog shared by showLoading and hideLoading; the reference is kept after dismissal.
     */
    private var loadingProgress: ProgressDialogHelper? = null

    /**
     * Each call replaces the stored context; dialog actions keep the context of their own call,
     * so a result goes to the call that opened the dialog.
     */
    override fun execute(action: String?, args: String?, callbackContext: CallbackContext?): Boolean {
        this.callbackContext = callbackContext

        when (action) {
            "showToast" -> {
                showToast(args)
                return true
            }

             "showModal" -> {
                showModal(args)
                return true
            }

            "showActionSheet" -> {
                showActionSheet(args)
                return true
            }

            "showLoading" -> {
                showLoading(args)
                return true
            }

            "hideLoading" -> {
                hideLoading()
                return true
            }

            "showInputView" -> {
                showInputView(args)
                return true
            }

            else -> return false
        }
    }


    private fun showInputView(args: String?) {
        // Captured before launch so later execute calls cannot redirect this dialog's results.
        val callbackContext = this.callbackContext
        cordova.activity.getCoroutineScope().launch(Dispatchers.Main) {
            // On a parse failure getUIParams has already sent the error, so no dialog is shown.
            val params = getUIParams(args, ActionInputUIParams::class.java)?: return@launch

            // Seeded with the initial value so confirming without editing still returns that text.
            var inputValue: String? = params.value

            val dialog = AtworkAlertDialog(cordova.activity, AtworkAlertDialog.Type.INPUT).apply {
                // Each edit sends code 0 with the edited text to the captured context.
                setOnEditInputListener { value ->
                    inputValue = value
                    val message = JSONObject()
                    message.put("code", 0)
                    message.put("text", inputValue)
                    val result = PluginResult(PluginResult.Status.OK, message)

                    callbackContext?.sendPluginResult(result)
                }
                // Confirm reports code 0 with the latest text held in inputValue.
                setClickBrightColorListener {
                    val message = JSONObject()
                    message.put("code", 0)
                    message.put("text", inputValue)
                    val result = PluginResult(PluginResult.Status.OK, message)

                    callbackContext?.sendPluginResult(result)
                }
                // Cancel also uses Status.OK; the caller tells it apart from confirm only by code
                // -2.
                setClickDeadColorListener {
                    val message = JSONObject()
                    message.put("code", -2)
                    message.put("text", "取消")
                    val result = PluginResult(PluginResult.Status.OK, message)

                    callbackContext?.sendPluginResult(result)
                }
                setTitleText(params.title)
                setInputEditContent(params.value)
                // A null or empty label falls back to the default text; the cancel label below
                // works the same way.
                setBrightBtnText(if (TextUtils.isEmpty(params.confirmText)) "确定" else params.confirmText)
                setDeadBtnText(if (TextUtils.isEmpty(params.cancelText)) "取消" else params.cancelText)
                setInputHint(params.placeholder)
            }

            dialog.show()
        }
    }

    private fun hideLoading() {
        // Dialog calls are posted to the main dispatcher because Android UI work must run on the
        // main thread.
        cordova.activity.getCoroutineScope().launch(Dispatchers.Main) {
            // Does nothing if showLoading has never created a dialog.
            loadingProgress?.dismiss()
        }
    }

    private fun showLoading(args: String?) {
        cordova.activity.getCoroutineScope().launch(Dispatchers.Main) {
            val params = getUIParams(args, LoadingUIParams::class.java)
            params?.let {
                // Closes any loading dialog that is still open, so only one stays on screen.
                loadingProgress?.dismiss()

                loadingProgress = ProgressDialogHelper(cordova.activity)
                // The second argument is the negation of block, so block=true passes false; 30000
                // is passed unchanged.
                loadingProgress?.show(it.title, !it.block, 30000)
            }
        }
    }

    private fun showActionSheet(args: String?) {
        val callbackContext = this.callbackContext
        cordova.activity.getCoroutineScope().launch(Dispatchers.Main) {
            val params = getUIParams(args, ActionSheetUIParams::class.java)
            params?.let {
                val workplusBottomDialog = WorkplusBottomPopDialog().apply {
                    // Items are shown in itemList order, so a reported index matches that list.
                    refreshData(it.itemList.toTypedArray())

                    setItemOnListener { value ->
                        dismiss()

                        // Reports the index of the first item equal to the clicked value; with
                        // items [A, B, A], tapping either A reports 0, and a value with no match
                        // sends nothing.
                        it.itemList
                                .withIndex()
                                .firstOrNull {
                                    value == it.value
                                }
                                ?.let { indexWithValue ->
                                    callbackContext?.let { context ->
                                        CordovaHelper.doSuccess(ActionSheetCallback(indexWithValue.index), context)
                                    }
                                }
                    }
                }

                workplusBottomDialog.show(cordova.activity.supportFragmentManager, "Show_Popup_UI")
            }
        }
    }

    private fun showModal(args: String?) {
        val callbackContext = this.callbackContext
        cordova.activity.getCoroutineScope().launch(Dispatchers.Main) {
            val params = getUIParams(args, ModalUIParams::class.java)
            params?.let {
                // Null or empty labels fall back to the defaults, as in showInputView.
                val confirmText = if (TextUtils.isEmpty(it.confirmText)) {
                    "确定"
                } else it.confirmText

                val cancelText = if (TextUtils.isEmpty(it.cancelText)) {
                    "取消"
                } else it.cancelText

                val dialog = AtworkAlertDialog(cordova.activity)
                        .setTitleText(it.title)
                        .setContent(it.content)
                        .setBrightBtnText(confirmText)
                        .setClickBrightColorListener {
                            // Confirm sends a ModalCallback with confirm=true through
                            // CordovaHelper.doSuccess.
                            callbackContext?.let { context ->
                                CordovaHelper.doSuccess(ModalCallback(confirm = true), context)
                            }
                        }

                // When showCancel is false the cancel button is hidden, so confirm is the only
                // result the dialog can report.
                if (it.showCancel) {
                    dialog.showDeadBtn()
                    dialog.setDeadBtnText(cancelText)
                    dialog.setClickDeadColorListener {
                        callbackContext?.let { context ->
                            CordovaHelper.doSuccess(ModalCallback(cancel = true), context)
                        }
                    }
                } else {
                    dialog.hideDeadBtn()
                }

                dialog.show()
            }



        }
    }

    /**
     * Runs on the calling thread without the coroutine scope and sends no result when the toast is
     * shown.
     */
    private fun showToast(args: String?) {
        val params = getUIParams(args, ToastUIParams::class.java)
        params?.let {
            AtworkToast.showToastInDuration(it.title, it.duration)
        }
    }

    private fun <T : W6sUIParams> getUIParams(args: String?, c: Class<T>): T? {
        // A null parse result sends error code -10 to the stored context and returns null, which
        // makes the caller stop.
        return NetGsonHelper.fromCordovaJson(args, c)?: run {
            callbackContext?.error(CordovaBasicResponse(-10, "参数有误"))
            null
        }
    }
}
