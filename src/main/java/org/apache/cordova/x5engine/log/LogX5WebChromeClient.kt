/*
 * Wraps each web chrome callback it overrides with a log line, then hands the call to the
 * inherited X5WebChromeClient handling with the same arguments. Each override first logs, mostly
 * through a private or protected helper and for the file chooser and dialog methods inline, and
 * then calls super. Where a callback returns a value, super's result is returned unchanged, so the
 * logging never alters what the engine decides. All lines share one tag and a "[webview] watch
 * callback <name>" message prefix, and no state is kept between callbacks, so they may arrive in
 * any order.
 */
package org.apache.cordova.x5engine.log

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.view.View
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.tencent.smtt.export.external.interfaces.ConsoleMessage
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.export.external.interfaces.JsPromptResult
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.export.external.interfaces.PermissionRequest
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebStorage
import com.tencent.smtt.sdk.WebView
import org.apache.cordova.x5engine.X5WebChromeClient
import org.apache.cordova.x5engine.X5WebViewEngine

/**
 * X5WebChromeClient that logs each callback before passing it on to the default handling.
 */
open class LogX5WebChromeClient(engine: X5WebViewEngine) : X5WebChromeClient(engine) {

    /**
     * Tag passed with every line in this class. Together with the "[webview]" prefix inside each
     * message, a progress update of 40 is logged with tag "[webview][x5]" and message "[webview]
     * watch callback onProgressChanged : newProgress: 40".
     */
    private val TAG = "[webview][x5]"

    /**
     * Logs before delegating, so the value is recorded even if the inherited handling throws. Only
     * the progress number is logged, not the view.
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        logOnProgressChanged(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    private fun logOnProgressChanged(newProgress: Int) {
        Logger.i(TAG, "[webview] watch callback onProgressChanged : newProgress: $newProgress")
    }


    /**
     * The title may be null. String templates print it as the text null rather than failing, and
     * the same holds for every nullable argument logged below.
     */
    override fun onReceivedTitle(view: WebView, title: String?) {
        logOnReceivedTitle(title)
        super.onReceivedTitle(view, title)
    }

    private fun logOnReceivedTitle(title: String?) {
        Logger.i(TAG, "[webview] watch callback onReceivedTitle : title: $title")
    }

    /**
     * The icon is logged through its string form, so the line identifies the Bitmap object but
     * carries none of its pixels.
     */
    override fun onReceivedIcon(view: WebView?, icon: Bitmap?) {
        logOnReceivedIcon(icon)
        super.onReceivedIcon(view, icon)
    }

    private fun logOnReceivedIcon(icon: Bitmap?) {
        Logger.i(TAG, "[webview] watch callback onReceivedIcon : icon: $icon")
    }

    /**
     * Both the URL and the precomposed flag are logged, and both are passed to super unchanged.
     */
    override fun onReceivedTouchIconUrl(view: WebView?, url: String?, precomposed: Boolean) {
        logOnReceivedTouchIconUrl(url, precomposed)
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    private fun logOnReceivedTouchIconUrl(url: String?, precomposed: Boolean) {
        Logger.i(TAG, "[webview] watch callback onReceivedTouchIconUrl : url: ${url}  precomposed: $precomposed ")
    }

    /**
     * Of the two onShowCustomView overloads, this one also receives an orientation. It logs
     * through its own helper overload, so the two lines can be told apart by the
     * requestedOrientation field.
     */
    override fun onShowCustomView(view: View?, requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
        logOnShowCustomView(requestedOrientation, callback)
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    private fun logOnShowCustomView(requestedOrientation: Int, callback: IX5WebChromeClient.CustomViewCallback?) {
        Logger.i(TAG, "[webview] watch callback onShowCustomView : requestedOrientation: $requestedOrientation   callback: $callback ")
    }

    /**
     * The overload without an orientation logs only the callback object before delegating.
     */
    override fun onShowCustomView(view: View?, callback: IX5WebChromeClient.CustomViewCallback?) {
        logOnShowCustomView(callback)
        super.onShowCustomView(view, callback)
    }

    private fun logOnShowCustomView(callback: IX5WebChromeClient.CustomViewCallback?) {
        Logger.i(TAG, "[webview] watch callback onShowCustomView : callback: $callback")
    }

    /**
     * Takes no arguments, so the log line only records that the callback ran.
     */
    override fun onHideCustomView() {
        logOnHideCustomView()
        super.onHideCustomView()
    }

    private fun logOnHideCustomView() {
        Logger.i(TAG, "[webview] watch callback onHideCustomView")
    }

    /**
     * Returns super's result unchanged, so whether a window is created is decided entirely by the
     * inherited handling. The line is written whatever that outcome is.
     */
    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
        logOnCreateWindow(isDialog, isUserGesture, resultMsg)
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg)
    }

    /**
     * Protected rather than private, so a subclass of this open class can reuse the same message
     * when it overrides onCreateWindow without calling this version.
     */
    protected fun logOnCreateWindow(isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?) {
        Logger.i(TAG, "[webview] watch callback onCreateWindow isDialog: $isDialog  isUserGesture: $isUserGesture     resultMsg: $resultMsg")
    }

    override fun onRequestFocus(view: WebView?) {
        logOnRequestFocus()
        super.onRequestFocus(view)
    }

    private fun logOnRequestFocus() {
        Logger.i(TAG, "[webview] watch callback onRequestFocus")
    }

    /**
     * The window is non-null here, but the helper accepts a nullable view. A subclass calling it
     * directly may pass null, which then logs as "window: null".
     */
    override fun onCloseWindow(window: WebView) {
        logOnCloseWindow(window)
        super.onCloseWindow(window)
    }

    /**
     * Protected for the same reason as logOnCreateWindow, so subclasses can produce the same
     * close-window line.
     */
    protected fun logOnCloseWindow(view: WebView?) {
        Logger.i(TAG, "[webview] watch callback onCloseWindow window: $view")
    }


    /**
     * For the JavaScript dialog callbacks, the result handle is only logged. Acting on it and the
     * returned Boolean are left to super.
     */
    override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        logOnJsAlert(url, message, result)
        return super.onJsAlert(view, url, message, result)
    }

    private fun logOnJsAlert(url: String?, message: String?, result: JsResult?) {
        Logger.i(TAG, "[webview] watch callback onJsAlert url: $url  message: $message   result: $result  ")
    }

    /**
     * Same pattern as onJsAlert: the URL, message and result handle are logged, and super's
     * Boolean is returned as is.
     */
    override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        logOnJsConfirm(url, message, result)
        return super.onJsConfirm(view, url, message, result)
    }

    private fun logOnJsConfirm(url: String?, message: String?, result: JsResult?) {
        Logger.i(TAG, "[webview] watch callback onJsConfirm url: $url  message: $message   result: $result  ")
    }

    /**
     * The default value is included, so the log shows what the page proposed before the inherited
     * handling runs.
     */
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        logOnJsPrompt(url, message, defaultValue, result)
        return super.onJsPrompt(view, url, message, defaultValue, result)
    }

    private fun logOnJsPrompt(url: String?, message: String?, defaultValue: String?, result: JsPromptResult?) {
        Logger.i(TAG, "[webview] watch callback onJsPrompt url: $url  message: $message   defaultValue: $defaultValue  result: $result  ")
    }

    /**
     * The result handle and super's return value pass through untouched.
     */
    override fun onJsBeforeUnload(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
        logOnJsBeforeUnload(url, message, result)
        return super.onJsBeforeUnload(view, url, message, result)
    }

    private fun logOnJsBeforeUnload(url: String?, message: String?, result: JsResult?) {
        Logger.i(TAG, "[webview] watch callback onJsBeforeUnload url: $url  message: $message   result: $result  ")
    }

    /**
     * All six arguments are logged, including the three Long sizes, but none is changed. The quota
     * updater is handed to super as received.
     */
    override fun onExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
        logOnExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
        super.onExceededDatabaseQuota(url, databaseIdentifier, quota, estimatedDatabaseSize, totalQuota, quotaUpdater)
    }

    private fun logOnExceededDatabaseQuota(url: String?, databaseIdentifier: String?, quota: Long, estimatedDatabaseSize: Long, totalQuota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
        Logger.i(TAG, "[webview] watch callback onExceededDatabaseQuota url: $url  databaseIdentifier: $databaseIdentifier   quota: $quota   estimatedDatabaseSize: $estimatedDatabaseSize  totalQuota: $totalQuota    quotaUpdater: $quotaUpdater ")
    }

    /**
     * Logs both sizes and the updater, then leaves any quota decision to super.
     */
    override fun onReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
        logOnReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
        super.onReachedMaxAppCacheSize(requiredStorage, quota, quotaUpdater)
    }

    private fun logOnReachedMaxAppCacheSize(requiredStorage: Long, quota: Long, quotaUpdater: WebStorage.QuotaUpdater?) {
        Logger.i(TAG, "[webview] watch callback onReachedMaxAppCacheSize requiredStorage: $requiredStorage   quota: $quota   quotaUpdater: $quotaUpdater")
    }

    /**
     * The geolocation callback is logged and passed through untouched, so granting or denying
     * stays with the inherited handling.
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?) {
        logOnGeolocationPermissionsShowPrompt(origin, callback)
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    private fun logOnGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissionsCallback?) {
        Logger.i(TAG, "[webview] watch callback onGeolocationPermissionsShowPrompt origin: $origin   callback: $callback")
    }

    override fun onGeolocationPermissionsHidePrompt() {
        logOnGeolocationPermissionsHidePrompt()
        super.onGeolocationPermissionsHidePrompt()
    }

    private fun logOnGeolocationPermissionsHidePrompt() {
        Logger.i(TAG, "[webview] watch callback onGeolocationPermissionsHidePrompt")
    }

    /**
     * The request is logged only in its string form. Granting or denying it is done, if at all, by
     * super.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        logOnPermissionRequest(request)
        super.onPermissionRequest(request)
    }

    private fun logOnPermissionRequest(request: PermissionRequest?) {
        Logger.i(TAG, "[webview] watch callback onPermissionRequest request: $request")
    }

    /**
     * Mirrors onPermissionRequest for the cancelled case, logging the same request object.
     */
    override fun onPermissionRequestCanceled(request: PermissionRequest?) {
        logOnPermissionRequestCanceled(request)
        super.onPermissionRequestCanceled(request)
    }

    private fun logOnPermissionRequestCanceled(request: PermissionRequest?) {
        Logger.i(TAG, "[webview] watch callback onPermissionRequestCanceled request: $request")
    }

    /**
     * Returns super's Boolean unchanged after logging that the timeout fired.
     */
    override fun onJsTimeout(): Boolean {
        logOnJsTimeout()
        return super.onJsTimeout()
    }

    private fun logOnJsTimeout() {
        Logger.i(TAG, "[webview] watch callback onJsTimeout")
    }

    private fun logOnConsoleMessage(sourceId: String?, lineNumber: Int, message: String?) {
        LogUtil.i(TAG, "[webview] watch callback onConsoleMessage \nsourceId -> " + sourceId + System.getProperty("line.separator")
                + "lineNumber -> " + lineNumber + System.getProperty("line.separator")
                + "message -> " + message + System.getProperty("line.separator")
        )
    }

    /**
     * Console messages go through LogUtil instead of Logger, and each field is put on its own
     * line.
     */
    override fun onConsoleMessage(message: ConsoleMessage?): Boolean {
        logOnConsoleMessage(message)
        return super.onConsoleMessage(message)
    }

    private fun logOnConsoleMessage(message: ConsoleMessage?) {
        LogUtil.i(TAG, "[webview] watch callback onConsoleMessage \n" +
                "sourceId -> " + message?.sourceId() + System.getProperty("line.separator") +
                "level -> " + message?.messageLevel() + System.getProperty("line.separator") +
                "lineNumber -> " + message?.lineNumber() + System.getProperty("line.separator") +
                "message -> " + message?.message() + System.getProperty("line.separator")
        )
    }

    /**
     * Returns whatever super supplies, which may be null.
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        logGetDefaultVideoPoster()
        return super.getDefaultVideoPoster()
    }

    private fun logGetDefaultVideoPoster() {
        Logger.i(TAG, "[webview] watch callback getDefaultVideoPoster")
    }

    /**
     * Logs, then returns super's view, which may be null.
     */
    override fun getVideoLoadingProgressView(): View? {
        logGetVideoLoadingProgressView()
        return super.getVideoLoadingProgressView()
    }

    private fun logGetVideoLoadingProgressView() {
        Logger.i(TAG, "[webview] watch callback getVideoLoadingProgressView")
    }


    /**
     * The history callback is logged but not invoked here. Super receives it as is.
     */
    override fun getVisitedHistory(callback: ValueCallback<Array<String>>?) {
        logGetVisitedHistory(callback)
        super.getVisitedHistory(callback)
    }

    private fun logGetVisitedHistory(callback: ValueCallback<Array<String>>?) {
        Logger.i(TAG, "[webview] watch callback getVisitedHistory callback: $callback")
    }

    /**
     * The Boolean from super is returned unchanged. The callback and params appear only in their
     * string forms.
     */
    override fun onShowFileChooser(view: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?): Boolean {
        logOnShowFileChooser(filePathCallback, params)
        return super.onShowFileChooser(view, filePathCallback, params)
    }

    private fun logOnShowFileChooser(filePathCallback: ValueCallback<Array<Uri>>?, params: WebChromeClient.FileChooserParams?) {
        Logger.i(TAG, "[webview] watch callback onShowFileChooser filePathCallback: $filePathCallback   fileChooserParams: $params")
    }

    /**
     * The three openFileChooser overloads log inline rather than through a helper. Each adds one
     * more argument to its line.
     */
    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?) {
        Logger.i(TAG, "[webview] watch callback openFileChooser uploadMsg: $uploadMsg")
        super.openFileChooser(uploadMsg)
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?) {
        Logger.i(TAG, "[webview] watch callback openFileChooser uploadMsg: $uploadMsg   acceptType:  $acceptType")
        super.openFileChooser(uploadMsg, acceptType)
    }

    override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
        Logger.i(TAG, "[webview] watch callback openFileChooser uploadMsg: $uploadMsg   acceptType:  $acceptType   capture: $capture")
        super.openFileChooser(uploadMsg, acceptType, capture)
    }

    /**
     * Logs inline, before super.destroyLastDialog runs.
     */
    override fun destroyLastDialog() {
        Logger.i(TAG, "[webview] watch callback destroyLastDialog")
        super.destroyLastDialog()
    }
}
