/*
 * Checks what Cordova's CallbackContext sends to the page when it is given the project's response
 * objects. A dynamic proxy implements CordovaWebView and stores each PluginResult passed to
 * sendPluginResult in the sent list. The tests then parse the message as JSON and check the keys,
 * the status and the message type. JUnit makes a new instance for each test method, so every test
 * starts with an empty list.
 */
package com.selnotro.atwork.cordova.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selnotro.atwork.cordova.plugin.model.CordovaBasicResponse;
import com.selnotro.atwork.cordova.plugin.net.AssembleAuthUrlResponse;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The plug-ins answer the page with their Gson response objects (CordovaBasicResponse and its
 * subclasses): what the web view sends to the page is the Gson JSON, under the keys the classes
 * name, on the success or the error callback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CordovaResponseDeliveryTest {

    /**
     * All contexts made by callback(id) share this list, so its indices follow the order of sends
     * across contexts.
     */
    private final List<PluginResult> sent = new ArrayList<>();

    private CallbackContext callback(String id) {
        // Only sendPluginResult is recorded; every other call on the web view returns null.
        CordovaWebView webView = (CordovaWebView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{CordovaWebView.class},
                (proxy, method, args) -> {
                    if ("sendPluginResult".equals(method.getName())) {
                        sent.add((PluginResult) args[0]);
                    }
                    return null;
                });
        return new CallbackContext(id, webView);
    }

    @Test
    public void responseObjectReachesThePageAsItsGsonJson() throws Exception {
        // Only the media id list is given and the urls are left null; Gson leaves out null fields
        // by default, which is why "urls" must be absent.
        AssembleAuthUrlResponse response = new AssembleAuthUrlResponse(
                new AssembleAuthUrlResponse.AssembleAuthUrlResult(Arrays.asList("m1", "m2"), null));
        response.setCode(0);
        response.setMessage("success");

        callback("cb1").success(response);

        assertEquals(1, sent.size());
        PluginResult result = sent.get(0);
        // getStatus returns an int, so it is compared with the enum's ordinal.
        assertEquals(PluginResult.Status.OK.ordinal(), result.getStatus());
        assertEquals(PluginResult.MESSAGE_TYPE_JSON, result.getMessageType());
        JSONObject json = new JSONObject(result.getMessage());
        assertEquals(0, json.getInt("code"));
        assertEquals("success", json.getString("message"));
        // Index 1 of the media_ids array is the second id given, "m2".
        assertEquals("m2", json.getJSONObject("result").getJSONArray("media_ids").getString(1));
        assertFalse(json.getJSONObject("result").has("urls"));
    }

    @Test
    public void errorsGoToTheErrorCallbackOnce() throws Exception {
        CallbackContext callbackContext = callback("cb2");
        callbackContext.error(new CordovaBasicResponse(-1, "鉴权失败"));
        // The context is finished after its first result, so this success is dropped and sent
        // keeps its single entry.
        callbackContext.success(new CordovaBasicResponse(0, "late"));

        assertEquals(1, sent.size());
        assertEquals(PluginResult.Status.ERROR.ordinal(), sent.get(0).getStatus());
        assertEquals(-1, new JSONObject(sent.get(0).getMessage()).getInt("code"));
        assertTrue(callbackContext.isFinished());

        // A new context, not yet finished, so its result is added as the second entry, at index 1;
        // the invalid-arguments error carries code -10.
        callback("cb3").errorInvalidArguments();
        JSONObject invalid = new JSONObject(sent.get(1).getMessage());
        assertEquals(-10, invalid.getInt("code"));
    }
}
