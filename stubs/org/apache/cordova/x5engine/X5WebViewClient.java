// Stand-in for the Cordova X5 engine plugin (org.apache.cordova.x5engine, not served by the registry): the X5 view client of the engine; it answers HTTP auth requests from the tokens set for
// host and realm.
package org.apache.cordova.x5engine;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import org.apache.cordova.AuthenticationToken;

import java.util.Hashtable;

public class X5WebViewClient extends WebViewClient {

    protected final X5WebViewEngine parentEngine;
    private final Hashtable<String, AuthenticationToken> authenticationTokens = new Hashtable<>();

    public X5WebViewClient(X5WebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        AuthenticationToken token = getAuthenticationToken(host, realm);
        if (token != null) {
            handler.proceed(token.getUserName(), token.getPassword());
            return;
        }
        // Without a token this stub goes straight to the default handler, whereas Cordova's engine
        // view clients first offer the request to the plugins.
        super.onReceivedHttpAuthRequest(view, handler, host, realm);
    }

    public void setAuthenticationToken(AuthenticationToken authenticationToken, String host, String realm) {
        authenticationTokens.put(key(host, realm), authenticationToken);
    }

    public AuthenticationToken removeAuthenticationToken(String host, String realm) {
        return authenticationTokens.remove(key(host, realm));
    }

    public AuthenticationToken getAuthenticationToken(String host, String realm) {
        AuthenticationToken token = authenticationTokens.get(key(host, realm));
        if (token == null) {
            token = authenticationTokens.get(key(host, ""));
        }
        if (token == null) {
            token = authenticationTokens.get(key("", realm));
        }
        if (token == null) {
            token = authenticationTokens.get(key("", ""));
        }
        return token;
    }

    public void clearAuthenticationTokens() {
        authenticationTokens.clear();
    }

    private static String key(String host, String realm) {
        return (host == null ? "" : host) + (realm == null ? "" : realm);
    }
}
