/*
 * Wraps two shared Gson instances, one writing every field and one only fields marked @Expose;
 * both leave characters such as < and = unescaped. fromJson turns empty input into null and
 * catches any parse error, logging it and returning null, so callers check for null instead of
 * catching.
 */
package com.selnotro.atwork.infrastructure.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.List;

/**
 * json 序列化/反序列化 (gson); 解析失败返回 null, 不抛出
 */
public class JsonUtil {

    /**
     * Gson instances can be shared across threads, so one static instance serves every call.
     */
    private static final Gson sGson = new GsonBuilder().disableHtmlEscaping().create();

    private static final Gson sGsonExpose = new GsonBuilder().disableHtmlEscaping().excludeFieldsWithoutExposeAnnotation().create();

    public static Gson getGson() {
        return sGson;
    }

    public static String toJson(Object object) {
        return sGson.toJson(object);
    }

    /**
     * 只序列化带 @Expose 的字段
     */
    public static String toJsonExpose(Object object) {
        return sGsonExpose.toJson(object);
    }

    public static String toJsonList(List<?> list) {
        return sGson.toJson(list);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return sGson.fromJson(json, clazz);
        } catch (Exception e) {
            LogUtil.e("JsonUtil", "fromJson fail: " + e.getMessage());
            return null;
        }
    }

    public static <T> T fromJson(String json, Type type) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        try {
            return sGson.fromJson(json, type);
        } catch (Exception e) {
            LogUtil.e("JsonUtil", "fromJson fail: " + e.getMessage());
            return null;
        }
    }
}
