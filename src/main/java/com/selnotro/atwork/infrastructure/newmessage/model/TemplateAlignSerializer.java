/*
 * Gson adapter that writes a TemplateAlign as its ordinal (left 0, right 1, center 2) and reads
 * back either that number or a name. Written numbers follow declaration order, so reordering
 * constants changes what earlier data decodes to.
 */
package com.selnotro.atwork.infrastructure.newmessage.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class TemplateAlignSerializer implements JsonSerializer<TemplateAlign>, JsonDeserializer<TemplateAlign> {


    @Override
    public JsonElement serialize(TemplateAlign src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public TemplateAlign deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads a written ordinal number directly; otherwise reads by name through fromStringValue,
        // and any unmatched value becomes left.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            int ordinal = json.getAsInt();
            TemplateAlign[] values = TemplateAlign.values();
            // A number outside 0 to 2, such as 5, is read as the text "5" and ends up as left.
            if (ordinal >= 0 && ordinal < values.length) {
                return values[ordinal];
            }
        }
        return TemplateAlign.fromStringValue(json.getAsString());
    }
}
