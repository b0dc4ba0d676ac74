/*
 * Puts a logging layer in front of the X5 engine's Cordova WebViewClient. Every override here
 * follows the same order: it first calls a matching protected log helper, which writes one line
 * through Logger under TAG. It then passes the same arguments to X5WebViewClient and returns
 * whatever that returns, so logging never changes how a page, request, error or token is handled.
 * Only TAG is held as state, and the helpers can be called from subclasses. Failed loads and
 * resource or HTTP errors are written with Logger.e, and every other callback with Logger.i.
 */
package org.apache.cordova.x5engine.log

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.webkit.SafeBrowsingResponse

import com.selnotro.atwork.infrastructure.utils.Logger
import com.tencent.smtt.export.external.interfaces.ClientCertRequest
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import org.apache.cordova.AuthenticationToken
import org.apache.cordova.x5engine.X5WebViewClient
import org.apache.cordova.x5engine.X5WebViewEngine

/**
 * The class is open so a subclass can add behaviour on top of the logging. The engine is handed
 * straight to X5WebViewClient, and this class keeps no reference of its own.
 */
open class LogX5WebViewClient(engine: X5WebViewEngine) : X5WebViewClient(engine) {

    /** webview 的 log 标签  */
    protected val TAG = "[webview][x5]"

    /**
     * The URL is logged before the superclass decides anything. The entry is therefore written
     * even when the superclass returns true and the WebView does not load the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        logShouldOverrideUrlLoading(view, url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    /** 当url地址被调用时  */
    protected fun logShouldOverrideUrlLoading(view: WebView?, url: String?) {
        // Kotlin string templates print a null url as the text "null", so a null argument still
        // gives a full log line.
        Logger.i(TAG, "[webview] watch callback shouldOverrideUrlLoading : url: $url")
    }

    /**
     * In this request-based overload the view and request are declared non-null. The helper still
     * takes nullable types, so it can accept the same arguments from anywhere.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        logShouldOverrideUrlLoading(view, request)


        return super.shouldOverrideUrlLoading(view, request)
    }

    protected fun logShouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) {

        // String concatenation with a null operand yields "null". If request is null, the line
        // reads "requestUrl: null  method: null header: null" and no exception is thrown. Unlike
        // the intercept helper further down, this one also logs the request headers.
        Logger.i(TAG, "[webview] watch callback shouldOverrideUrlLoading : requestUrl: " + (request?.url) + "  method: " + (request?.method) + " header: " + (request?.requestHeaders))
    }


    /**
     * This override is called for each resource the page loads, so one page load can produce many
     * of these entries.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        logOnLoadResource(view, url)
        super.onLoadResource(view, url)
    }

    /** 加载资源请求时回调  */
    protected fun logOnLoadResource(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback onLoadResource : url: $url")
    }

    /**
     * The super call comes after the log, so the entry is written before the superclass handles
     * the callback.
     */
    override fun onPageCommitVisible(view: WebView?, url: String?) {
        logOnPageCommitVisible(view, url)
        super.onPageCommitVisible(view, url)
    }

    /** 已开始加载 body 的提交页回调  */
    protected fun logOnPageCommitVisible(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback onPageCommitVisible : url: $url")
    }

    /**
     * The handler is only printed through its string form and never used here. Proceeding or
     * cancelling the authentication stays entirely with the superclass.
     */
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        logOnReceivedHttpAuthRequest(view, handler, host, realm)
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    /** 当进行了一个
     * HTTP身份验证请求时回调
     */
    protected fun logOnReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback onReceivedHttpAuthRequest : handler: $handler" + "   host: $host" + "   realm: $realm")
    }

    /**
     * As with HTTP auth, the certificate request object is only logged. Answering the request is
     * left to the superclass.
     */
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        logOnReceivedClientCertRequest(view, request)
        super.onReceivedClientCertRequest(view, request)
    }

    /** 在SSL客户端证书请求期间被调用
     */
    protected fun logOnReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        Logger.i(TAG, "[webview] watch callback onReceivedClientCertRequest : request: $request")
    }

    /**
     * The favicon bitmap is logged through its default string form, not its pixel content. A page
     * with no favicon logs "favicon: null".
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        logOnPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    /** 当一个页面开始加载时调用
     */
    protected fun logOnPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger.i(TAG, "[webview] watch callback onPageStarted : url: $url" + "   favicon: $favicon")
    }

    /**
     * The finished URL is logged before the superclass runs its own page-finished handling.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        logOnPageFinished(view, url)
        super.onPageFinished(view, url)
    }

    /** 当页面完成加载时调用
     */
    protected fun logOnPageFinished(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback onPageFinished : url: $url")
    }

    /**
     * This is the older error callback, with an int code and a failing URL. It logs at error
     * level, so failed loads can be told apart from the info entries.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        logOnReceivedError(view, errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    /** 在加载期间发生错误时回调
     */
    protected fun logOnReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // The code, description and URL are printed as received. The trailing space is part of the
        // message text.
        Logger.e(TAG, "[webview] watch callback onReceivedError : errorCode: $errorCode" + "  description: $description" + "   failingUrl: " + failingUrl + " ")
    }

    protected fun logOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger.i(TAG, "[webview] watch callback onPageFinished : handler: $handler error: $error ")
    }

    /**
     * Calling super through return here gives Unit, so it acts like a plain call. The token is
     * written to the log through its string form before it is stored.
     */
    override fun setAuthenticationToken(authenticationToken: AuthenticationToken?, host: String?, realm: String?) {
        logSetAuthenticationToken(authenticationToken, host, realm)
        return super.setAuthenticationToken(authenticationToken, host, realm)
    }

    protected fun logSetAuthenticationToken(authenticationToken: AuthenticationToken?, host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback setAuthenticationToken authenticationToken: $authenticationToken host: $host realm: $realm ")
    }

    /**
     * The token returned by the superclass, whether null or not, is passed back unchanged. Logging
     * only records the host and realm that were asked for.
     */
    override fun removeAuthenticationToken(host: String?, realm: String?): AuthenticationToken? {
        logRemoveAuthenticationToken(host, realm)
        return super.removeAuthenticationToken(host, realm)
    }

    protected fun logRemoveAuthenticationToken(host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback removeAuthenticationToken host: $host realm: $realm ")
    }

    /**
     * The lookup is logged before it happens. The log therefore shows which host and realm were
     * asked for, but not whether a token was found.
     */
    override fun getAuthenticationToken(host: String?, realm: String?): AuthenticationToken? {
        logGetAuthenticationToken(host, realm)
        return super.getAuthenticationToken(host, realm)
    }

    protected fun logGetAuthenticationToken(host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback getAuthenticationToken host: $host realm: $realm ")
    }

    /**
     * This logs that the tokens are being cleared and then delegates the clearing itself to the
     * superclass.
     */
    override fun clearAuthenticationTokens() {
        logClearAuthenticationTokens()
        return super.clearAuthenticationTokens()
    }

    protected fun logClearAuthenticationTokens() {
        Logger.i(TAG, "[webview] watch callback clearAuthenticationTokens")
    }

    /**
     * The superclass's response, null or not, is returned untouched, so this logging layer never
     * intercepts a request on its own.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        logShouldInterceptRequest(view, url)
        return super.shouldInterceptRequest(view, url)
    }

    /** 拦截资源请求时回调 */
    protected fun logShouldInterceptRequest(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback shouldInterceptRequest : url: $url ")
    }

    /**
     * This is the request-based overload of the intercept callback. It has the same pass-through
     * rule as the URL overload above it.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        logShouldInterceptRequest(view, request)
        return super.shouldInterceptRequest(view, request)
    }

    /** 当网页发起资源请求时调用
     */
    protected fun logShouldInterceptRequest(view: WebView?, request: WebResourceRequest?) {
        // Only the URL and method are logged here, not the headers, which keeps these frequent
        // entries shorter than the override-URL ones.
        Logger.i(TAG, "[webview] watch callback shouldInterceptRequest : request url : " + (request?.url) + "  method: " + (request?.method))
    }

    /**
     * Both Message arguments go to the superclass unchanged. Choosing whether to cancel or
     * continue remains its job.
     */
    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        logOnTooManyRedirects(view, cancelMsg, continueMsg)
        super.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    /** 如果遇到太多重定向，则调用 */
    protected fun logOnTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        Logger.i(TAG, "[webview] watch callback onTooManyRedirects : cancelMsg: $cancelMsg" + " continueMsg: $continueMsg")
    }

    /**
     * This is the per-resource error callback. Its fields are read with safe calls, so a null
     * error logs "errorCode: null description: null" rather than failing.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        logOnReceivedError(view, request, error)
        super.onReceivedError(view, request, error)
    }

    /** 资源请求收到错误时回调
     */
    protected fun logOnReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // The method is logged next to the URL, so two failing requests to the same address can be
        // told apart by method.
        Logger.e(TAG, "[webview] watch callback onReceivedError : request url: " + (request?.url) + " method: " + (request?.method) + "  errorCode: " + (error?.errorCode) + " description: " + (error?.description) + " ")
    }

    /**
     * The HTTP error response is only read for logging. It is still passed to the superclass
     * unchanged.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        logOnReceivedHttpError(view, request, errorResponse)
        return super.onReceivedHttpError(view, request, errorResponse)
    }

    /** 收到HTTP错误的回调 */
    protected fun logOnReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        // The status code and reason phrase appear in the log under the labels "errorCode" and
        // "description". For example, a 404 response logs "errorCode: 404".
        Logger.e(TAG, "[webview] watch callback onReceivedHttpError : request url: " + (request?.url) + " method: " + (request?.method) + "  errorCode: " + (errorResponse?.statusCode) + " description: " + (errorResponse?.reasonPhrase) + " ")
    }

    /**
     * The two Message objects are printed and then given to the superclass, which decides whether
     * the form is resent.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        logOnFormResubmission(view, dontResend, resend)
        super.onFormResubmission(view, dontResend, resend)
    }

    /** 表单重新提交时回调 */
    protected fun logOnFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        Logger.i(TAG, "[webview] watch callback onFormResubmission : dontResend: $dontResend" + " resend: $resend")
    }

    /**
     * isReload is logged as true or false, so reloads of the same URL can be told apart from new
     * history entries.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        logDoUpdateVisitedHistory(view, url, isReload)
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    /** 更新访问历史时回调 */
    protected fun logDoUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        Logger.i(TAG, "[webview] watch callback doUpdateVisitedHistory : url: $url" + " isReload: $isReload")
    }

    /**
     * The Boolean from the superclass decides whether the key event is kept from the WebView. The
     * log entry is written either way.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        logShouldOverrideKeyEvent(view, event)
        return super.shouldOverrideKeyEvent(view, event)
    }

    /** 按键事件交给WebView处理前回调 */
    protected fun logShouldOverrideKeyEvent(view: WebView?, event: KeyEvent?) {
        Logger.i(TAG, "[webview] watch callback shouldOverrideKeyEvent : event: $event")
    }

    /**
     * This logs a key event that the WebView did not consume and then hands it to the superclass.
     */
    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        logOnUnhandledKeyEvent(view, event)
        super.onUnhandledKeyEvent(view, event)
    }

    /** 按键事件未被WebView处理时调用。 */
    protected fun logOnUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        Logger.i(TAG, "[webview] watch callback onUnhandledKeyEvent : event: $event")
    }

    /**
     * The scales are logged with Float's default text. For example, zooming from 1 to 1.5 logs
     * "oldScale: 1.0   newScale: 1.5".
     */
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        logOnScaleChanged(view, oldScale, newScale)
        super.onScaleChanged(view, oldScale, newScale)
    }

    /** 页面缩放比例变化时调用
     */
    protected fun logOnScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        Logger.i(TAG, "[webview] watch callback onScaleChanged : oldScale: $oldScale" + "   newScale: $newScale ")
    }

    /**
     * Realm, account and args are logged as plain strings, with "null" shown for any that are
     * missing.
     */
    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        logOnReceivedLoginRequest(view, realm, account, args)
        super.onReceivedLoginRequest(view, realm, account, args)
    }

    /** 当接收到一个'自动登录'请求的回调 */
    protected fun logOnReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        Logger.i(TAG, "[webview] watch callback onReceivedLoginRequest : realm: $realm" + "   account: $account" + "   args: $args" + "  ")
    }

    /**
     * The detail object is logged and then passed on. Whatever Boolean the superclass returns goes
     * back to the caller unchanged.
     */
    override fun onRenderProcessGone(view: WebView?, detail: WebViewClient.RenderProcessGoneDetail?): Boolean {
        logOnRenderProcessGone(view, detail)
        return super.onRenderProcessGone(view, detail)
    }

    /** 当渲染进程退出时调用 */
    protected fun logOnRenderProcessGone(view: WebView?, detail: WebViewClient.RenderProcessGoneDetail?) {
        Logger.i(TAG, "[webview] watch callback onRenderProcessGone : detail: $detail")
    }

    protected fun logOnSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        Logger.i(TAG, "[webview] watch callback onSafeBrowsingHit : request: $request" + "  threatType: $threatType   callback: $callback ")
    }

    /**
     * This is the three-argument intercept overload. Only request and bundle go to its helper,
     * which is told apart from the other logShouldInterceptRequest helpers by its parameter types.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?, bundle: Bundle?): WebResourceResponse? {
        logShouldInterceptRequest(request, bundle)
        return super.shouldInterceptRequest(view, request, bundle)
    }

    /** 带附加参数拦截资源请求时回调 */
    protected fun logShouldInterceptRequest(request: WebResourceRequest?, bundle: Bundle?) {
        Logger.i(TAG, "[webview] watch callback shouldInterceptRequest : request: $request" + "  bundle: $bundle")
    }

    /**
     * The view is not passed to the log helper. The SslErrorHandler goes to the superclass
     * unchanged, so it alone decides whether loading proceeds or is cancelled.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        logOnReceivedSslError(handler, error)
        super.onReceivedSslError(view, handler, error)
    }

    /** 通知主机应用程序如果加载SSL时有错误 */
    protected fun logOnReceivedSslError(handler: SslErrorHandler?, error: SslError?) {
        Logger.i(TAG, "[webview] watch callback onReceivedSslError : handler: $handler" + "  error: $error")
    }

    /**
     * This callback has no view argument. The URL and the status int are logged as received, with
     * no meaning given to particular status values, before the superclass is called.
     */
    override fun onDetectedBlankScreen(url: String?, status: Int) {
        logOnDetectedBlankScreen(url, status)
        super.onDetectedBlankScreen(url, status)
    }

    /** 检测到空白屏幕时回调 */
    protected fun logOnDetectedBlankScreen(url: String?, status: Int) {
        Logger.i(TAG, "[webview] watch callback onDetectedBlankScreen : url: $url" + "  status: $status")
    }
}
