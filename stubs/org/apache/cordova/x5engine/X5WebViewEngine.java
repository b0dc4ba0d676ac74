// Stand-in for the Cordova X5 engine plugin (org.apache.cordova.x5engine, not served by the registry): the engine whose X5 web view the chrome and view clients serve.
package org.apache.cordova.x5engine;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;

import org.apache.cordova.CordovaPreferences;

public class X5WebViewEngine {

    protected final WebView webView;
    protected final CordovaPreferences preferences;

    public X5WebViewEngine(Context context, CordovaPreferences preferences) {
        this(new WebView(context), preferences);
    }

    public X5WebViewEngine(WebView webView, CordovaPreferences preferences) {
        this.webView = webView;
        this.preferences = preferences;
    }

    public WebView getView() {
        return webView;
    }
}
