/*
 * Lets Gson write byte[] fields as one Base64 string instead of a JSON array of numbers, and read
 * them back the same way. It takes effect only once it is registered for byte[] on a GsonBuilder.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.util.Base64;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Gson 中 byte[] 以 Base64 文本 (不换行) 存取, 而不是数字数组
 */
public class ByteArrayToBase64TypeAdapter implements JsonSerializer<byte[]>, JsonDeserializer<byte[]> {

    @Override
    public byte[] deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        try {
            // NO_WRAP matches the encoding used in serialize. Malformed text throws
            // IllegalArgumentException, which is rethrown as JsonParseException so Gson reports it
            // as a parse error.
            return Base64.decode(json.getAsString(), Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new JsonParseException(e);
        }
    }

    @Override
    public JsonElement serialize(byte[] src, Type typeOfSrc, JsonSerializationContext context) {
        // NO_WRAP keeps the whole value on one line, with no line breaks added every 76
        // characters.
        return new JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP));
    }
}
