/*
 * Wraps Cordova's system WebChromeClient so that each browser-chrome callback it overrides is
 * logged before being handed on unchanged to the parent class. Every override first calls a
 * matching log helper, then calls super with the same arguments, and returns super's result where
 * the callback has one. The logging never reads or changes the callbacks, results or requests it
 * prints, so SystemWebChromeClient still decides all behaviour. The only state is the shared TAG.
 * Console messages are written through LogUtil, and every other callback is written through
 * Logger.
 */
package org.apache.cordova.engine.log

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger

import org.apache.cordova.engine.SystemWebChromeClient
import org.apache.cordova.engine.SystemWebViewEngine

/**
 * Open so subclasses can extend it further. The nullable engine is passed straight to the parent
 * constructor and is not used here.
 */
open class LogSystemWebChromeClient(engine: SystemWebViewEngine?) : SystemWebChromeClient(engine) {
    /**
     * Per-instance tag shared by every log call in this class, so all of its entries can be
     * filtered together.
     */
    private val TAG = "[webview][system]"
    /**
     * Logging comes before super, so the entry for each progress step is written even if the
     * parent's handling throws.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        logOnProgressChanged(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    private fun logOnProgressChanged(newProgress: Int) {
        Logger.i(
            TAG,
            "[webview] watch callback onProgressChanged : newProgress: $newProgress"
        )
    }

    /**
     * view is declared non-null in this override, so Kotlin checks it on entry, before the log
     * call runs.
     */
    override fun onReceivedTitle(view: WebView, title: String?) {
        logOnReceivedTitle(title)
        super.onReceivedTitle(view, title)
    }

    private fun logOnReceivedTitle(title: String?) {
        Logger.i(
            TAG,
            "[webview] watch callback onReceivedTitle : title: $title"
        )
    }

    /**
     * The Bitmap is printed through its toString, so the entry identifies the object and does not
     * show pixel data.
     */
    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        logOnReceivedIcon(icon)
        super.onReceivedIcon(view, icon)
    }

    private fun logOnReceivedIcon(icon: Bitmap?) {
        Logger.i(
            TAG,
            "[webview] watch callback onReceivedIcon : icon: $icon"
        )
    }

    /**
     * precomposed is logged next to the url so the two icon variants can be told apart in the
     * output.
     */
    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        logOnReceivedTouchIconUrl(url, precomposed)
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    private fun logOnReceivedTouchIconUrl(url: String?, precomposed: Boolean) {
        Logger.i(
            TAG,
            "[webview] watch callback onReceivedTouchIconUrl : url: $url " + " precomposed: $precomposed" +
                    " "
        )
    }

    /**
     * First of two onShowCustomView overloads. Each has its own logOnShowCustomView helper, and
     * the two helpers differ only in their parameter lists.
     */
    override fun onShowCustomView(view: View?, callback: WebChromeClient.CustomViewCallback?) {
        logOnShowCustomView(callback)
        super.onShowCustomView(view, callback)
    }

    private fun logOnShowCustomView(callback: WebChromeClient.CustomViewCallback?) {
        Logger.i(
            TAG,
            "[webview] watch callback onShowCustomView : callback: $callback"
        )
    }

    /**
     * Overload that also carries requestedOrientation. That value is logged, and the same
     * arguments are then passed to the matching super overload.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        logOnShowCustomView(requestedOrientation, callback)
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    private fun logOnShowCustomView(requestedOrientation: Int, callback: WebChromeClient.CustomViewCallback?) {
        Logger.i(
            TAG,
            "[webview] watch callback onShowCustomView : requestedOrientation: " + requestedOrientation + "   " +
                    "callback: " + callback + " "
        )
    }

    /**
     * Pairs with the onShowCustomView entries, so a log shows when a custom view is hidden.
     */
    override fun onHideCustomView() {
        logOnHideCustomView()
        super.onHideCustomView()
    }

    private fun logOnHideCustomView() {
        Logger.i(TAG, "[webview] watch callback onHideCustomView")
    }

    /**
     * The Boolean from super decides whether a new window is opened. The log call does not touch
     * resultMsg, so the parent still gets the message untouched.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        logOnCreateWindow(isDialog, isUserGesture, resultMsg)
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    /**
     * Protected rather than private so a subclass that overrides onCreateWindow can write entries
     * in the same format.
     */
    protected fun logOnCreateWindow(isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?) {
        Logger.i(
            TAG,
            "[webview] watch callback onCreateWindow isDialog: " + isDialog + "  isUserGesture: " + isUserGesture +
                    "     resultMsg: " + resultMsg
        )
    }

    override fun onRequestFocus(view: WebView?) {
        logOnRequestFocus()
        super.onRequestFocus(view)
    }

    private fun logOnRequestFocus() {
        Logger.i(TAG, "[webview] watch callback onRequestFocus")
    }

    /**
     * window is non-null here, while the protected helper accepts null so subclasses can call it
     * more freely.
     */
    override fun onCloseWindow(window: WebView) {
        logOnCloseWindow(window)
        super.onCloseWindow(window)
    }

    protected fun logOnCloseWindow(window: WebView?) {
        Logger.i(TAG, "[webview] watch callback onCloseWindow window: $window")
    }

    /**
     * The Boolean from super tells WebView whether the client handled the alert. It is returned
     * unchanged, and result is only printed, never confirmed or cancelled here.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        logOnJsAlert(url, message, result)
        return super.onJsAlert(view, url, message, result)
    }

    private fun logOnJsAlert(url: String?, message: String?, result: JsResult?) {
        Logger.i(
            TAG,
            "[webview] watch callback onJsAlert url: " + url + "  message: " + message + "   result: " + result + "  "
        )
    }

    /**
     * Same pattern as onJsAlert. Confirming or cancelling the JsResult is left to super.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        logOnJsConfirm(url, message, result)
        return super.onJsConfirm(view, url, message, result)
    }

    private fun logOnJsConfirm(url: String?, message: String?, result: JsResult?) {
        Logger.i(
            TAG, "[webview] watch callback onJsConfirm url: " + url + "  " +
                    "message: " + message + "   result: " + result + "  "
        )
    }

    /**
     * defaultValue is logged along with the prompt. The JsPromptResult is passed to super as it
     * is, so any answer still comes from the parent.
     */
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        logOnJsPrompt(url, message, defaultValue, result)
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    private fun logOnJsPrompt(url: String?, message: String?, defaultValue: String?, result: JsPromptResult?) {
        Logger.i(
            TAG, "[webview] watch callback onJsPrompt url: " + url + "  " +
                    "message: " + message + "   defaultValue: " + defaultValue + "  result: " + result + "  "
        )
    }

    /**
     * The page's unload message is logged before super decides whether to show it.
     */
    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        logOnJsBeforeUnload(url, message, result)
        return super.onJsBeforeUnload(view, url, message, result)
    }

    private fun logOnJsBeforeUnload(url: String?, message: String?, result: JsResult?) {
        Logger.i(
            TAG,
            "[webview] watch callback onJsBeforeUnload url: " + url + "  message: " + message + "   result: " + result + "  "
        )
    }

    /**
     * Every quota figure is logged, and the quotaUpdater is passed to super without being invoked,
     * so the parent still owns the single reply to it.
     */
    override fun onExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        logOnExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
        super.onExceededDatabaseQuota(
            url,
            databaseIdentifier,
            quota,
            estimatedDatabaseSize,
            totalQuota,
            quotaUpdater
        )
    }

    /**
     * Long values go through string concatenation, so a quota of 5242880 appears in the log as the
     * text "5242880".
     */
    private fun logOnExceededDatabaseQuota(
        url: String?,
        databaseIdentifier: String?,
        quota: Long,
        estimatedDatabaseSize: Long,
        totalQuota: Long,
        quotaUpdater: WebStorage.QuotaUpdater?
    ) {
        Logger.i(
            TAG, "[webview] watch callback onExceededDatabaseQuota url: " + url + "  " +
                    "databaseIdentifier: " + databaseIdentifier + "   quota: " + quota + "   " +
                    "estimatedDatabaseSize: " + estimatedDatabaseSize + "  totalQuota: " + totalQuota + "    " +
                    "quotaUpdater: " + quotaUpdater + " "
        )
    }

    /**
     * The origin and callback are only logged. Granting or denying location access is left
     * entirely to super.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        logOnGeolocationPermissionsShowPrompt(origin, callback)
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    private fun logOnGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        Logger.i(
            TAG, "[webview] watch callback onGeolocationPermissionsShowPrompt origin: " + origin + "   " +
                    "callback: " + callback
        )
    }

    override fun onGeolocationPermissionsHidePrompt() {
        logOnGeolocationPermissionsHidePrompt()
        super.onGeolocationPermissionsHidePrompt()
    }

    private fun logOnGeolocationPermissionsHidePrompt() {
        Logger.i(TAG, "[webview] watch callback onGeolocationPermissionsHidePrompt")
    }

    /**
     * The request is printed through its toString. It is neither granted nor denied here, so super
     * still has to handle it.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        logOnPermissionRequest(request)
        super.onPermissionRequest(request)
    }

    private fun logOnPermissionRequest(request: PermissionRequest?) {
        Logger.i(TAG, "[webview] watch callback onPermissionRequest request: $request")
    }

    /**
     * Logged so that a cancelled request can be matched with its earlier onPermissionRequest entry
     * by the printed request object.
     */
    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        logOnPermissionRequestCanceled(request)
        super.onPermissionRequestCanceled(request)
    }

    private fun logOnPermissionRequestCanceled(request: PermissionRequest?) {
        Logger.i(TAG, "[webview] watch callback onPermissionRequestCanceled request: $request")
    }

    /**
     * The Boolean from super is returned unchanged. It decides whether the long-running script is
     * interrupted.
     */
    override fun onJsTimeout(): Boolean {
        logOnJsTimeout()
        return super.onJsTimeout()
    }

    private fun logOnJsTimeout() {
        Logger.i(TAG, "[webview] watch callback onJsTimeout")
    }

    /**
     * Three-argument console overload. Note that its helper takes the arguments in a different
     * order (sourceId, lineNumber, message).
     */
    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceId: String?) {
        logOnConsoleMessage(sourceId, lineNumber, message)
        super.onConsoleMessage(message, lineNumber, sourceId)
    }

    private fun logOnConsoleMessage(sourceId: String?, lineNumber: Int, message: String?) {
        LogUtil.i(TAG,
            "[webview] watch callback onConsoleMessage \nsourceId -> " + sourceId +
                    System.getProperty("line.separator") +
                    "lineNumber -> " + lineNumber +
                    System.getProperty("line.separator") +
                    "message -> " + message +
                    System.getProperty("line.separator")
        )
    }

    /**
     * ConsoleMessage overload. The Boolean from super is returned unchanged.
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        logOnConsoleMessage(consoleMessage)
        return super.onConsoleMessage(consoleMessage)
    }

    /**
     * The safe calls mean a null consoleMessage is still logged: each field then prints as "null"
     * instead of throwing.
     */
    private fun logOnConsoleMessage(consoleMessage: ConsoleMessage?) {
        LogUtil.i(TAG,
            "[webview] watch callback onConsoleMessage \n" +
                    "sourceId -> " + consoleMessage?.sourceId() +
                    System.getProperty("line.separator") +
                    "level -> " + consoleMessage?.messageLevel() +
                    System.getProperty("line.separator") +
                    "lineNumber -> " + consoleMessage?.lineNumber() +
                    System.getProperty("line.separator") +
                    "message -> " + consoleMessage?.message() +
                    System.getProperty("line.separator")
        )
    }

    /**
     * Called whenever WebView asks for a poster. The parent's Bitmap, or null, is returned
     * untouched.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        logGetDefaultVideoPoster()
        return super.getDefaultVideoPoster()
    }

    private fun logGetDefaultVideoPoster() {
        Logger.i(TAG, "[webview] watch callback getDefaultVideoPoster")
    }

    /**
     * Logs each request for the video loading view and returns the parent's view, which may be
     * null.
     */
    override fun getVideoLoadingProgressView(): View? {
        logGetVideoLoadingProgressView()
        return super.getVideoLoadingProgressView()
    }

    private fun logGetVideoLoadingProgressView() {
        Logger.i(TAG, "[webview] watch callback getVideoLoadingProgressView")
    }

    /**
     * The callback is only printed. Super stays responsible for calling it with the history array.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        logGetVisitedHistory(callback)
        super.getVisitedHistory(callback)
    }

    private fun logGetVisitedHistory(callback: ValueCallback<Array<String>>?) {
        Logger.i(TAG, "[webview] watch callback getVisitedHistory callback: $callback")
    }

    /**
     * The Boolean from super is returned unchanged. It tells WebView whether filePathCallback will
     * be answered, so this class must not call the callback itself.
     */
    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        logOnShowFileChooser(filePathCallback, fileChooserParams)
        return super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
    }

    /**
     * fileChooserParams is printed through its toString, so the accepted types and mode do not
     * appear in the log unless that method includes them.
     */
    private fun logOnShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        Logger.i(
            TAG,
            "[webview] watch callback onShowFileChooser filePathCallback: " + filePathCallback + "   fileChooserParams: " + fileChooserParams
        )
    }

}
