package com.selnotro.atwork.api.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson for the server's JSON replies and for the JSON arguments of Cordova plug-in calls.
 */
public class NetGsonHelper {

    private static final Gson sGson = new GsonBuilder().serializeNulls().create();

    /** Parses a server reply; null when json is empty or not of type clazz. */
    public static <T> T fromNetJson(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    /** Parses the JSON argument of a Cordova plug-in call; null when it does not parse. */
    public static <T> T fromCordovaJson(String json, Class<T> clazz) {
        // a plug-in's raw arguments are the JSON array of the page's call: its first element
        if (null != json && json.trim().startsWith("[")) {
            try {
                com.google.gson.JsonArray args = com.google.gson.JsonParser.parseString(json).getAsJsonArray();
                return 0 == args.size() ? null : sGson.fromJson(args.get(0), clazz);
            } catch (Exception e) {
                return null;
            }
        }
        return fromJson(json, clazz);
    }

    private static <T> T fromJson(String json, Class<T> clazz) {
        if (null == json || json.isEmpty()) {
            return null;
        }
        try {
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
