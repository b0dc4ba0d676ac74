/*
 * Gson adapter that writes an Operation as its ordinal number and reads it back from either that
 * number or a name string. Written values depend on the declaration order in Operation, so
 * reordering or inserting constants changes what earlier numbers decode to.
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

public class OperationSerializer implements JsonSerializer<Operation>, JsonDeserializer<Operation> {


    @Override
    public JsonElement serialize(Operation src, Type typeOfSrc, JsonSerializationContext context) {
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public Operation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads a numeric ordinal as written by serialize, otherwise by name through fromStringValue.
        // Unmatched text becomes UNKNOWN.
        if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()) {
            int ordinal = json.getAsInt();
            Operation[] values = Operation.values();
            // An out-of-range number such as 7 falls through, is read as the text "7", and yields
            // UNKNOWN.
            if (ordinal >= 0 && ordinal < values.length) {
                return values[ordinal];
            }
        }
        return Operation.fromStringValue(json.getAsString());
    }
}
