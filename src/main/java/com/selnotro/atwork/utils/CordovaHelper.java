package com.selnotro.atwork.utils;

import org.apache.cordova.CallbackContext;

/**
 * Answers a plug-in call with a response object, which the page receives as its Gson JSON (a
 * JSONObject or String is sent as it is).
 */
public class CordovaHelper {

    public static void doSuccess(Object response, CallbackContext callbackContext) {
        if (null != callbackContext) {
            callbackContext.success(response);
        }
    }

    public static void doError(Object response, CallbackContext callbackContext) {
        if (null != callbackContext) {
            callbackContext.error(response);
        }
    }
}
