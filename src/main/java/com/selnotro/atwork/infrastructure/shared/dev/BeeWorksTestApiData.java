package com.selnotro.atwork.infrastructure.shared.dev;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Named beeworks configurations kept on the device for switching servers (developer settings):
 * label -> beeworks JSON, plus which label is current. When a current label is set, BeeWorks loads
 * that JSON instead of the bundled beeworks.json.
 */
public class BeeWorksTestApiData {

    private static final String SP_FILE = "SP_BEEWORKS_TEST_API_DATA";
    private static final String KEY_DATA = "KEY_DATA";
    private static final String KEY_CURRENT = "KEY_CURRENT";

    private static final BeeWorksTestApiData sInstance = new BeeWorksTestApiData();

    public static BeeWorksTestApiData getInstance() {
        return sInstance;
    }

    private SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_FILE, Context.MODE_PRIVATE);
    }

    private LinkedHashMap<String, String> getAll(Context context) {
        String json = sp(context).getString(KEY_DATA, null);
        if (TextUtils.isEmpty(json)) {
            return new LinkedHashMap<>();
        }
        LinkedHashMap<String, String> map = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
        return null == map ? new LinkedHashMap<>() : map;
    }

    private void putAll(Context context, LinkedHashMap<String, String> map) {
        sp(context).edit().putString(KEY_DATA, new Gson().toJson(map)).apply();
    }

    /**
     * Saves (or replaces) the configuration under label.
     */
    public void setBeeWorksTestApiData(Context context, String label, String beeworksJson) {
        LinkedHashMap<String, String> map = getAll(context);
        map.put(label, beeworksJson);
        putAll(context, map);
    }

    public String getBeeWorksTestApiData(Context context, String label) {
        return getAll(context).get(label);
    }

    public void removeBeeWorksTestApiData(Context context, String label) {
        LinkedHashMap<String, String> map = getAll(context);
        map.remove(label);
        putAll(context, map);
        if (TextUtils.equals(label, getCurrentTestApiDataKey(context))) {
            sp(context).edit().remove(KEY_CURRENT).apply();
        }
    }

    /**
     * Forgets every saved configuration and the current choice.
     */
    public void clearBeeWorksTestApiData(Context context) {
        sp(context).edit().clear().apply();
    }

    /**
     * The labels in the order they were saved.
     */
    public List<String> getTestApiKeyList(Context context) {
        return new ArrayList<>(getAll(context).keySet());
    }

    public void setCurrentTestApiDataKey(Context context, String label) {
        sp(context).edit().putString(KEY_CURRENT, label).apply();
    }

    public String getCurrentTestApiDataKey(Context context) {
        return sp(context).getString(KEY_CURRENT, null);
    }

    /**
     * The current label for display; "" when none is chosen.
     */
    public String getCurrentTestApiDataKeyShow(Context context) {
        String key = getCurrentTestApiDataKey(context);
        return null == key ? "" : key;
    }

    /**
     * The JSON of the current label, or null when none is chosen.
     */
    public String getCurrentTestApiData(Context context) {
        String key = getCurrentTestApiDataKey(context);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getBeeWorksTestApiData(context, key);
    }
}
