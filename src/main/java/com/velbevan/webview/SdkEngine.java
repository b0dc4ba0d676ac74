/*
 * Routes cookie and cache operations to the web view engine that a given View belongs to: the
 * Tencent X5 WebView or the platform android.webkit.WebView. Each per-view method tests for the X5
 * type first and falls back to the platform type. Any other View is ignored, and getCookies
 * returns an empty string for it. clearCookies takes no view and clears the cookie stores of both
 * engines, while init hands off to X5EngineUtil with the permission check turned on.
 */
package com.velbevan.webview;

import android.content.Context;
import android.view.View;

import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebView;

import org.apache.cordova.x5engine.X5CookieManager;

public class SdkEngine {

    public static void clearCookies() {
        CookieManager.getInstance().removeAllCookie();
        // Passing null as the callback means the result of the removal is not reported back.
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
    }

    public static void clearResourceCache(View view) {
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            wv.clearCache(true);
        } else if (view instanceof android.webkit.WebView) {
            android.webkit.WebView wv = (android.webkit.WebView) view;
            wv.clearCache(true);
        }
    }

    /**
     * 设置一个Cookie
     *
     * @param view
     */
    public static void setCookies(View view, String url, String cookie) {
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            // A new X5CookieManager is built around this view on each call, and cookies are
            // enabled on it before the value is written.
            X5CookieManager X5CookieManager = new X5CookieManager(wv);
            X5CookieManager.setCookiesEnabled(true);
            X5CookieManager.setCookie(url, cookie);
        } else if (view instanceof android.webkit.WebView) {
            android.webkit.WebView wv = (android.webkit.WebView) view;
            android.webkit.CookieManager.getInstance().setCookie(url, cookie);
        }
    }

    public static String getCookies(View view, String url) {
        if (view instanceof WebView) {
            WebView wv = (WebView) view;
            X5CookieManager X5CookieManager = new X5CookieManager(wv);
            return X5CookieManager.getCookie(url);
        } else if (view instanceof android.webkit.WebView) {
            return android.webkit.CookieManager.getInstance().getCookie(url);
        }
        return "";
    }

    public static void init(Context context) {
        X5EngineUtil.init(context, true);
    }

}
