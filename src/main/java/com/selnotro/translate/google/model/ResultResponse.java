/*
 * Gson target for the translation reply; getTranslatedText walks data, then translations, then the
 * first entry, giving null wherever a level is missing.
 */
package com.selnotro.translate.google.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The translation service's answer: {"data": {"translations": [{"translatedText": ...}]}}. */
public class ResultResponse {

    @SerializedName("data")
    public Data data;

    public static class Data {
        @SerializedName("translations")
        public List<Translation> translations;
    }

    public static class Translation {
        @SerializedName("translatedText")
        public String translatedText;

        @SerializedName("detectedSourceLanguage")
        public String detectedSourceLanguage;
    }

    /** The first translation, or null when there is none. */
    public String getTranslatedText() {
        // Any missing level or an empty list yields null, so callers need not check the nesting;
        // for example {"data":{}} gives null.
        if (null == data || null == data.translations || data.translations.isEmpty()) {
            return null;
        }
        return data.translations.get(0).translatedText;
    }
}
