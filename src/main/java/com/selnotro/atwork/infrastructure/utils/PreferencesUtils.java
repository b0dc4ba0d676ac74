/*
 * Thin static accessors over SharedPreferences, where every call names its preferences file and
 * opens it in private mode. Writes go through apply, so the in-memory value changes at once and
 * the disk write happens later. Lists and arbitrary objects are stored as JSON strings through
 * JsonUtil, under the same keys as plain strings. The object and list readers therefore expect the
 * key to have been written by the matching JSON writer.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SharedPreferences 读写, 每个调用都指定 sp 文件名; 对象以 json 保存
 */
public class PreferencesUtils {

    private static SharedPreferences sp(Context context, String spName) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String spName, String key) {
        // A missing key reads as null here.
        return getString(context, spName, key, null);
    }

    public static String getString(Context context, String spName, String key, String defaultValue) {
        return sp(context, spName).getString(key, defaultValue);
    }

    public static void putString(Context context, String spName, String key, String value) {
        sp(context, spName).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String spName, String key) {
        // A missing key reads as false.
        return getBoolean(context, spName, key, false);
    }

    public static boolean getBoolean(Context context, String spName, String key, boolean defaultValue) {
        return sp(context, spName).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String spName, String key, boolean value) {
        sp(context, spName).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String spName, String key, int defaultValue) {
        return sp(context, spName).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String spName, String key, int value) {
        sp(context, spName).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String spName, String key, long defaultValue) {
        return sp(context, spName).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String spName, String key, long value) {
        sp(context, spName).edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String spName, String key) {
        // Returns a fresh copy, because the set that SharedPreferences hands back must not be
        // modified; a missing key gives an empty set.
        return new HashSet<>(sp(context, spName).getStringSet(key, new HashSet<>()));
    }

    public static void putStringsToSet(Context context, String spName, String key, Collection<String> values) {
        // A null collection stores an empty set instead of removing the key, and the copy keeps
        // later changes by the caller out of the stored set.
        sp(context, spName).edit().putStringSet(key, null == values ? new HashSet<>() : new HashSet<>(values)).apply();
    }

    /**
     * 有序的字符串列表(json 保存)
     */
    public static List<String> getStringList(Context context, String spName, String key) {
        // A null result from JsonUtil, for example for a missing key, becomes an empty list, so
        // callers never receive null.
        List<String> list = JsonUtil.fromJson(getString(context, spName, key), new TypeToken<List<String>>() {}.getType());
        return null == list ? new ArrayList<>() : list;
    }

    public static void putStringList(Context context, String spName, String key, List<String> values) {
        // Null is written as an empty JSON array, so the list reads back as empty.
        putString(context, spName, key, JsonUtil.toJson(null == values ? new ArrayList<String>() : values));
    }

    public static <T> T getObject(Context context, String spName, String key, Class<T> clazz) {
        return JsonUtil.fromJson(getString(context, spName, key), clazz);
    }

    public static void putObject(Context context, String spName, String key, Object value) {
        // A null object writes a null string, which SharedPreferences treats as removing the key.
        putString(context, spName, key, null == value ? null : JsonUtil.toJson(value));
    }

    public static <T> List<T> getObjectList(Context context, String spName, String key, Class<T> clazz) {
        // TypeToken.getParameterized builds List<clazz> at run time, because a generic T cannot be
        // named in an anonymous TypeToken the way getStringList names String.
        List<T> list = JsonUtil.fromJson(getString(context, spName, key), TypeToken.getParameterized(List.class, clazz).getType());
        return null == list ? new ArrayList<>() : list;
    }

    public static void putObjectList(Context context, String spName, String key, List<?> values) {
        putString(context, spName, key, JsonUtil.toJson(null == values ? new ArrayList<>() : values));
    }

    public static void remove(Context context, String spName, String key) {
        sp(context, spName).edit().remove(key).apply();
    }

    public static void clear(Context context, String spName) {
        // Empties only the named preferences file.
        sp(context, spName).edit().clear().apply();
    }
}
