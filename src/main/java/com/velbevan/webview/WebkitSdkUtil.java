/*
 * Static facade that forwards every call unchanged to SdkEngine, so callers can reach cookie,
 * cache and init handling without naming that class.
 */
package com.velbevan.webview;

import android.content.Context;
import android.view.View;

public class WebkitSdkUtil {

    public static void clearCookies() {
        SdkEngine.clearCookies();
    }

    public static void clearResourceCache(View wv) {
        SdkEngine.clearResourceCache(wv);
    }

    public static void setCookies(View wv, String url, String cookie) {
        SdkEngine.setCookies(wv, url, cookie);
    }

    public static String getCookies(View wv, String url) {
        return SdkEngine.getCookies(wv, url);
    }

    public static void init(Context context) {
        SdkEngine.init(context);
    }

}
