// Stand-in for the Cordova X5 engine plugin (org.apache.cordova.x5engine, not served by the registry): cookies of an X5 web view, kept by the X5 CookieManager.
package org.apache.cordova.x5engine;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

public class X5CookieManager {

    protected final WebView webView;
    private final CookieManager cookieManager;

    public X5CookieManager(WebView webview) {
        this.webView = webview;
        this.cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    public void setCookiesEnabled(boolean accept) {
        cookieManager.setAcceptCookie(accept);
    }

    public void setCookie(String url, String value) {
        cookieManager.setCookie(url, value);
    }

    public String getCookie(String url) {
        return cookieManager.getCookie(url);
    }
}
