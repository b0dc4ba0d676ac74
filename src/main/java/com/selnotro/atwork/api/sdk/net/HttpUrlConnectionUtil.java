package com.selnotro.atwork.api.sdk.net;

import android.net.Uri;

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo;
import com.w6s.W6sKt;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the {@link HttpURLConnection}s that the net components use.
 */
public class HttpUrlConnectionUtil {

    private static final HttpUrlConnectionUtil sInstance = new HttpUrlConnectionUtil();

    public static HttpUrlConnectionUtil getInstance() {
        return sInstance;
    }

    public HttpURLConnection handleUrlConnection(String url) throws IOException {
        return (HttpURLConnection) new URL(url).openConnection();
    }

    /**
     * Opens the url with the login user's access token put into its query ("tk" auth).
     */
    public HttpURLConnection handleUrlConnectionAssembleTk(String url) throws IOException {
        TkResult tkResult = handleTkType(url, true);
        return handleUrlConnection(null == tkResult ? url : tkResult.newUrl);
    }

    /**
     * With assemble set, gives the url (and its query) with access_token=the login user's token
     * added when the url has none; null when nothing is to be added.
     */
    public static TkResult handleTkType(String url, boolean assemble) {
        if (!assemble || null == url) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (null != uri.getQueryParameter("access_token")) {
            return null;
        }
        String token = LoginUserInfo.getInstance().getLoginUserAccessToken(W6sKt.getCtxApp());
        String newUrl = uri.buildUpon().appendQueryParameter("access_token", token).build().toString();
        return new TkResult(newUrl, Uri.parse(newUrl).getQuery());
    }

    public static class TkResult {
        public final String newUrl;
        public final String newQuery;

        public TkResult(String newUrl, String newQuery) {
            this.newUrl = newUrl;
            this.newQuery = newQuery;
        }
    }
}
