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
        // Writes the ordinal, so APP_NOT_FOUND is 0 and CREATE is 1. Reordering the constants
        // changes what is written.
        return new JsonPrimitive(src.ordinal());
    }

    @Override
    public Operation deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Reads by name through fromStringValue, not by ordinal. Unmatched text becomes UNKNOWN.
        return Operation.fromStringValue(json.getAsString());
    }
}
