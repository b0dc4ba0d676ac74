/*
 * Builds and reads url query parameters: addParam puts one encoded key=value before any fragment,
 * addParams repeats that per map entry, and getValueOrNull reads through Uri.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * url 参数的增删查
 */
public class UrlHandleHelper {

    /**
     * 追加一个查询参数(值做 url 编码), url 为空时原样返回
     */
    public static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return url;
        }
        String fragment = "";
        String base = url;
        // The first '#' starts the fragment, so "a.com/p#top" plus k=v becomes "a.com/p?k=v#top".
        int hashIndex = url.indexOf('#');
        if (0 <= hashIndex) {
            fragment = url.substring(hashIndex);
            base = url.substring(0, hashIndex);
        }
        // "a?x=1" gets "&", "a?" and "a?x=1&" get nothing, and a url without "?" gets "?".
        String separator = base.contains("?") ? (base.endsWith("?") || base.endsWith("&") ? "" : "&") : "?";
        return base + separator + Uri.encode(key) + "=" + Uri.encode(null == value ? "" : value) + fragment;
    }

    public static String addParam(String url, String key, boolean value) {
        return addParam(url, key, String.valueOf(value));
    }

    public static String addParams(String url, Map<String, ?> params) {
        if (null == params) {
            return url;
        }
        String result = url;
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            // Entries are added in the map's iteration order, and a null value becomes "key=".
            result = addParam(result, entry.getKey(), entry.getValue() == null ? null : entry.getValue().toString());
        }
        return result;
    }

    public static String getValueOrNull(String url, String key) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            // getQueryParameter throws on an opaque uri such as "mailto:x", which ends here as
            // null; the values it returns are decoded.
            return Uri.parse(url).getQueryParameter(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 保证以 "/" 结尾
     */
    public static String checkEndPath(String url) {
        if (null == url) {
            // A null url gives "" rather than "/".
            return "";
        }
        return url.endsWith("/") ? url : url + "/";
    }
}
