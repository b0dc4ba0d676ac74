/*
 * Traces WebView navigation, loading, error, authentication and input callbacks by writing each
 * one to Logger and then handing the same arguments to the Cordova SystemWebViewClient, so the
 * engine's behaviour stays as it is. Each override calls a matching log helper first and super
 * second, and any value super returns is passed back unchanged. Every entry shares one tag. Error
 * callbacks go to Logger.e and the rest to Logger.i. The class keeps no state of its own, so
 * callbacks can come in any order.
 */
package org.apache.cordova.engine.log

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.view.KeyEvent
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView

import com.selnotro.atwork.infrastructure.utils.Logger

import org.apache.cordova.AuthenticationToken
import org.apache.cordova.engine.SystemWebViewClient
import org.apache.cordova.engine.SystemWebViewEngine

/**
 * The engine goes straight to SystemWebViewClient and is not kept here. The class is open so a
 * subclass can add handling and still call the protected log helpers, which are final and cannot
 * be overridden.
 */
open class LogSystemWebViewClient(engine: SystemWebViewEngine) : SystemWebViewClient(engine) {


    /**
     * Every log line in this class carries this tag, so one filter on it shows the whole callback
     * trace.
     */
    private val TAG = "[webview][system]"


    /**
     * String-based overload. The URL is logged before super decides whether to override loading,
     * so an entry appears even for navigations the engine then blocks or takes over.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        logShouldOverrideUrlLoading(view, url)
        return super.shouldOverrideUrlLoading(view, url)
    }

    /**
     * A null url is printed as the text "null" by the string template, not skipped.
     */
    protected fun logShouldOverrideUrlLoading(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback shouldOverrideUrlLoading:  url: ${url}")
    }

    /**
     * Request-based overload. It is kept apart from the String one because WebView chooses the
     * overload by signature, and both must reach super.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        logShouldOverrideUrlLoading(view, request)
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * The parameters are nullable and read with safe calls, so the helper can be called with
     * nulls. The headers map is printed through its toString, for example "{Accept=text/html}".
     */
    protected fun logShouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) {
        Logger.i(TAG, "[webview] watch callback shouldOverrideUrlLoading:  requestUrl: ${request?.url}  method: ${request?.method} header: ${request?.requestHeaders}")
    }

    /**
     * Runs once for each resource the page loads, so on a busy page this is the noisiest entry in
     * the log.
     */
    override fun onLoadResource(view: WebView?, url: String?) {
        logOnLoadResource(view, url)
        super.onLoadResource(view, url)
    }

    protected fun logOnLoadResource(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback onLoadResource:  url: ${url}")
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        logOnPageCommitVisible(view, url)
        super.onPageCommitVisible(view, url)
    }

    protected fun logOnPageCommitVisible(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback onPageCommitVisible:  url: ${url}")
    }

    /**
     * The log runs before super, so the entry shows the host and realm even if super then proceeds
     * with a stored token or cancels the handler.
     */
    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        logOnReceivedHttpAuthRequest(view, handler, host, realm)
        super.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    protected fun logOnReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback onReceivedHttpAuthRequest:  handler: ${handler}   host: ${host}   realm: ${realm}")
    }

    /**
     * Whether a certificate is supplied, or the request is ignored or cancelled, is left entirely
     * to super.
     */
    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        logOnReceivedClientCertRequest(view, request)
        super.onReceivedClientCertRequest(view, request)
    }

    protected fun logOnReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        Logger.i(TAG, "[webview] watch callback onReceivedClientCertRequest:  request: ${request}")
    }

    /**
     * Together with onPageFinished below, this brackets each page load in the log. Redirects can
     * produce more than one started/finished pair for a single navigation.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        logOnPageStarted(view, url, favicon)
        super.onPageStarted(view, url, favicon)
    }

    protected fun logOnPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        Logger.i(TAG, "[webview] watch callback onPageStarted:  url: ${url}   favicon: ${favicon}")
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        logOnPageFinished(view, url)
        super.onPageFinished(view, url)
    }

    protected fun logOnPageFinished(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback onPageFinished:  url: ${url}")
    }

    /**
     * Legacy overload with an integer error code. It logs at error level and still delegates, so
     * the engine's own error handling runs as before.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        logOnReceivedError(view, errorCode, description, failingUrl)
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    protected fun logOnReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        Logger.e(TAG, "[webview] watch callback onReceivedError:  errorCode: ${errorCode}  description: ${description}   failingUrl: ${failingUrl} ")
    }

    /**
     * Logs the handler and error first. The choice to proceed or cancel the SSL error stays with
     * super.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        logOnReceivedSslError(view, handler, error)
        super.onReceivedSslError(view, handler, error)
    }

    protected fun logOnReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        Logger.i(TAG, "[webview] watch callback onPageFinished:  handler: ${handler} error: ${error} ")
    }

    /**
     * Token store calls from Cordova's own API, not WebView callbacks, are traced here too, so a
     * log can show a token being set before an auth request for the same host and realm.
     */
    override fun setAuthenticationToken(authenticationToken: AuthenticationToken?, host: String?, realm: String?) {
        logSetAuthenticationToken(authenticationToken, host, realm)
        super.setAuthenticationToken(authenticationToken, host, realm)
    }

    protected fun logSetAuthenticationToken(authenticationToken: AuthenticationToken?, host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback setAuthenticationToken authenticationToken: ${authenticationToken} host: ${host} realm: ${realm} ")
    }

    /**
     * The log is written before super looks the token up, so it does not record whether a token
     * was actually removed. The removed token, or null, comes back from super.
     */
    override fun removeAuthenticationToken(host: String?, realm: String?): AuthenticationToken? {
        logRemoveAuthenticationToken(host, realm)
        return super.removeAuthenticationToken(host, realm)
    }

    protected fun logRemoveAuthenticationToken(host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback removeAuthenticationToken host: ${host} realm: ${realm} ")
    }

    /**
     * Same order as removal: the host and realm are logged, then super's lookup result is returned
     * unchanged.
     */
    override fun getAuthenticationToken(host: String?, realm: String?): AuthenticationToken? {
        logGetAuthenticationToken(host, realm)
        return super.getAuthenticationToken(host, realm)
    }

    protected fun  logGetAuthenticationToken(host: String?, realm: String?) {
        Logger.i(TAG, "[webview] watch callback getAuthenticationToken host: ${host} realm: ${realm} ")
    }

    override fun clearAuthenticationTokens() {
        logClearAuthenticationTokens();
        super.clearAuthenticationTokens()
    }

    private fun logClearAuthenticationTokens() {
        Logger.i(TAG, "[webview] watch callback clearAuthenticationTokens")
    }

    /**
     * WebView may call the intercept callbacks off the main thread, so the log entries can
     * interleave with entries from other callbacks.
     */
    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        logShouldInterceptRequest(view, url)
        return super.shouldInterceptRequest(view, url)
    }

    protected fun logShouldInterceptRequest(view: WebView?, url: String?) {
        Logger.i(TAG, "[webview] watch callback shouldInterceptRequest:  url: ${url} ")

    }

    /**
     * Returning super's response keeps Cordova's own interception in effect. A null result means
     * the WebView loads the resource itself.
     */
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        logShouldInterceptRequest(view, request)
        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Unlike the override-loading helper, this one leaves out request headers and logs only the
     * URL and method.
     */
    protected fun logShouldInterceptRequest(view: WebView?, request: WebResourceRequest?) {
        Logger.i(TAG, "[webview] watch callback shouldInterceptRequest:  request url : ${request?.url}  method: ${request?.method}")
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        logOnTooManyRedirects(view, cancelMsg, continueMsg)
        super.onTooManyRedirects(view, cancelMsg, continueMsg)
    }

    private fun logOnTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        Logger.i(TAG, "[webview] watch callback onTooManyRedirects:  cancelMsg: ${cancelMsg} continueMsg: ${continueMsg}")
    }

    /**
     * Per-resource error overload. The WebResourceError code and description are read with safe
     * calls, so a null error is logged as "null" fields rather than throwing.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        logOnReceivedError(view, request, error)
        super.onReceivedError(view, request, error)
        
    }

    private fun logOnReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Logger.e(TAG, "[webview] watch callback onReceivedError:  request url: ${request?.url} method: ${request?.method}  " +
                        "errorCode: ${error?.errorCode} description: ${error?.description} ")

    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        logOnReceivedHttpError(view, request, errorResponse)
        super.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * statusCode and reasonPhrase come from the server response, for example 404 and "Not Found",
     * and are logged at error level.
     */
    private fun logOnReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        Logger.e(TAG, "[webview] watch callback onReceivedHttpError:" +
                " x5webview request url: ${request?.url} method: ${request?.method}  "
                        + "errorCode: ${errorResponse?.statusCode} description: ${errorResponse?.reasonPhrase} ")
    }

    /**
     * Only one of dontResend or resend should be sent. Which one is sent is left to super, and
     * this helper only prints both messages.
     */
    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        logOnFormResubmission(view, dontResend, resend)
        super.onFormResubmission(view, dontResend, resend)
    }

    private fun logOnFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        Logger.i(TAG, "[webview] watch callback onFormResubmission:  dontResend: ${dontResend} resend: ${resend}")

    }

    /**
     * isReload is true when the same URL is reloaded, which lets reloads be told apart from new
     * entries in history.
     */
    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        logDoUpdateVisitedHistory(view, url, isReload)
        super.doUpdateVisitedHistory(view, url, isReload)
    }

    private fun logDoUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        Logger.i(TAG, "[webview] watch callback doUpdateVisitedHistory:  url: ${url} isReload: ${isReload}")
    }

    /**
     * Returns super's boolean, so whether the key event is kept from the WebView is decided by the
     * engine, not by logging.
     */
    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        logShouldOverrideKeyEvent(view, event)
        return super.shouldOverrideKeyEvent(view, event)
    }

    private fun logShouldOverrideKeyEvent(view: WebView?, event: KeyEvent?) {
        Logger.i(TAG, "[webview] watch callback shouldOverrideKeyEvent:  event: ${event}")

    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        logOnUnhandledKeyEvent(view, event)
        super.onUnhandledKeyEvent(view, event)
    }

    private fun logOnUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        Logger.i(TAG, "[webview] watch callback onUnhandledKeyEvent:  event: ${event}")

    }

    /**
     * Both scales are printed as floats, so a pinch from 1.0 to 1.5 logs "oldScale: 1.0
     * newScale: 1.5".
     */
    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        logOnScaleChanged(view, oldScale, newScale)
        super.onScaleChanged(view, oldScale, newScale)
    }

    private fun logOnScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        Logger.i(TAG, "[webview] watch callback onScaleChanged:  oldScale: ${oldScale}   newScale: ${newScale} ")

    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        logOnReceivedLoginRequest(view, realm, account, args)
        super.onReceivedLoginRequest(view, realm, account, args)
    }

    private fun logOnReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        Logger.i(TAG, "[webview] watch callback onReceivedLoginRequest:  realm: ${realm}   account: ${account}   args: ${args}  ")

    }

    /**
     * Super's boolean is returned as is, so whether the render process loss counts as handled is
     * decided by the engine. Only the detail object is logged.
     */
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        logOnRenderProcessGone(view, detail)
        return super.onRenderProcessGone(view, detail)
    }

    private fun logOnRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?) {
        Logger.i(TAG, "[webview] watch callback onRenderProcessGone:  detail: ${detail}")

    }

    /**
     * The threat type is logged as the raw integer. The proceed or back-to-safety choice on the
     * callback is left to super.
     */
    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        logOnSafeBrowsingHit(view, request, threatType, callback)
        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    private fun logOnSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: SafeBrowsingResponse?) {
        Logger.i(TAG, "[webview] watch callback onSafeBrowsingHit:  request: ${request}  threatType: ${threatType}   callback: ${callback} ")
    }

}
