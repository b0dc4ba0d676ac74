/*
 * Stands in for org.apache.cordova.CallbackContext of the Cordova Android framework 10.1.1 as the
 * app's plug-ins call it: the served class plus the members the app's Cordova build added
 * (success/error with a Gson-serialised response object, error() without a message,
 * error(code, message), errorInvalidArguments(), errorNoSystemPermissions(), setNeedKeepCallback()).
 * The compiled class replaces the framework's own class of the same name on the class path.
 */
package org.apache.cordova;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CallbackContext {
    private static final String LOG_TAG = "CordovaPlugin";

    private static final Gson GSON = new Gson();

    private String callbackId;
    private CordovaWebView webView;
    protected boolean finished;
    private int changingThreads;
    private boolean needKeepCallback;

    public CallbackContext(String callbackId, CordovaWebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isChangingThreads() {
        return changingThreads > 0;
    }

    public String getCallbackId() {
        return callbackId;
    }

    /** Keeps the callback open for further results (watchers that report more than once). */
    public void setNeedKeepCallback(boolean needKeepCallback) {
        this.needKeepCallback = needKeepCallback;
    }

    public void sendPluginResult(PluginResult pluginResult) {
        if (needKeepCallback) {
            pluginResult.setKeepCallback(true);
        }
        synchronized (this) {
            if (finished) {
                LOG.w(LOG_TAG, "Attempted to send a second callback for ID: " + callbackId + "\nResult was: " + pluginResult.getMessage());
                return;
            } else {
                finished = !pluginResult.getKeepCallback();
            }
        }
        webView.sendPluginResult(pluginResult, callbackId);
    }

    public void success(JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(JSONArray message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(byte[] message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.OK, message));
    }

    public void success() {
        sendPluginResult(new PluginResult(PluginResult.Status.OK));
    }

    /** Sends the Gson JSON of a response object (its @SerializedName keys) to the page. */
    public void success(Object response) {
        sendPluginResult(toResult(PluginResult.Status.OK, response));
    }

    public void error(JSONObject message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }

    public void error(String message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }

    public void error(int message) {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR, message));
    }

    public void error() {
        sendPluginResult(new PluginResult(PluginResult.Status.ERROR));
    }

    /** Sends the Gson JSON of a response object to the page's error callback. */
    public void error(Object response) {
        sendPluginResult(toResult(PluginResult.Status.ERROR, response));
    }

    /** Sends {"code": code, "message": message} to the page's error callback. */
    public void error(int code, String message) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException e) {
            LOG.e(LOG_TAG, "error json", e);
        }
        error(json);
    }

    /** The arguments the page passed are missing or malformed. */
    public void errorInvalidArguments() {
        error(-10, "参数有误");
    }

    /** The user refused a system permission the call needs. */
    public void errorNoSystemPermissions() {
        error(-11, "没有系统权限");
    }

    private static PluginResult toResult(PluginResult.Status status, Object response) {
        if (response == null) {
            return new PluginResult(status);
        }
        if (response instanceof JSONObject) {
            return new PluginResult(status, (JSONObject) response);
        }
        if (response instanceof JSONArray) {
            return new PluginResult(status, (JSONArray) response);
        }
        if (response instanceof String) {
            return new PluginResult(status, (String) response);
        }
        JsonElement tree = GSON.toJsonTree(response);
        try {
            if (tree.isJsonObject()) {
                return new PluginResult(status, new JSONObject(tree.toString()));
            }
            if (tree.isJsonArray()) {
                return new PluginResult(status, new JSONArray(tree.toString()));
            }
        } catch (JSONException e) {
            LOG.e(LOG_TAG, "response json", e);
        }
        if (tree.isJsonPrimitive() && tree.getAsJsonPrimitive().isBoolean()) {
            return new PluginResult(status, tree.getAsBoolean());
        }
        if (tree.isJsonPrimitive() && tree.getAsJsonPrimitive().isNumber()) {
            return new PluginResult(status, tree.getAsFloat());
        }
        return new PluginResult(status, tree.isJsonNull() ? null : tree.getAsString());
    }
}
