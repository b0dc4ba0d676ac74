// Stand-in for the Cordova X5 engine plugin (org.apache.cordova.x5engine, not served by the registry): the X5 chrome client of the engine; it keeps the last JS dialog so that destroyLastDialog()
// can close it.
package org.apache.cordova.x5engine;

import android.app.AlertDialog;
import android.net.Uri;

import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * There is no onJsPrompt override here, so prompt() gets the X5 default, whereas Cordova's engine
 * chrome clients pass prompt() calls to the plugin bridge.
 */
public class X5WebChromeClient extends WebChromeClient {

    protected final X5WebViewEngine parentEngine;
    private AlertDialog lastDialog;

    public X5WebChromeClient(X5WebViewEngine parentEngine) {
        this.parentEngine = parentEngine;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message)
                .setTitle("Alert")
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setOnCancelListener(dialog -> result.cancel());
        lastDialog = builder.show();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
        builder.setMessage(message)
                .setTitle("Confirm")
                .setCancelable(true)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> result.confirm())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> result.cancel())
                .setOnCancelListener(dialog -> result.cancel());
        lastDialog = builder.show();
        return true;
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        openFileChooser(uploadMsg, "*/*");
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
        openFileChooser(uploadMsg, acceptType, null);
    }

    public void destroyLastDialog() {
        if (lastDialog != null) {
            lastDialog.cancel();
            lastDialog = null;
        }
    }
}
