/*
 * Builds a GET request to the translation service from the text, the target and an optional source
 * language, runs it synchronously and parses the JSON reply into a ResultResponse. One shared
 * instance holds the key set by setKey, which must be called before translate for requests to
 * carry it. A network failure, a missing body or an unparsable reply yields null.
 */
package com.selnotro.translate.google;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.selnotro.atwork.api.sdk.net.HttpResult;
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent;
import com.selnotro.translate.google.model.ResultResponse;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** Calls the translation REST service with the configured key. */
public class RemoteTranslator {

    private static final String TRANSLATE_URL = "https://translation.googleapis.com/language/translate/v2";

    private static final RemoteTranslator sInstance = new RemoteTranslator();

    private String mKey;

    public static RemoteTranslator getInstance() {
        return sInstance;
    }

    public void setKey(String key) {
        mKey = key;
    }

    /** Blocking; null when the request fails. */
    @Nullable
    public ResultResponse translate(String text, @Nullable String fromLang, String toLang) {
        StringBuilder url = new StringBuilder(TRANSLATE_URL)
                .append("?key=").append(encode(mKey))
                .append("&q=").append(encode(text))
                .append("&target=").append(encode(toLang))
                .append("&format=text");
        // With no source language the parameter is left out and the service detects the language,
        // reporting it in detectedSourceLanguage.
        if (null != fromLang && !fromLang.isEmpty()) {
            url.append("&source=").append(encode(fromLang));
        }
        HttpResult result = HttpURLConnectionComponent.getInstance().getHttp(url.toString());
        if (!result.isNetSuccess() || null == result.result) {
            return null;
        }
        try {
            return new Gson().fromJson(result.result, ResultResponse.class);
        } catch (Exception e) {
            return null;
        }
    }

    private static String encode(String value) {
        // Null becomes an empty value, so a missing key or text still builds a well-formed URL.
        return URLEncoder.encode(null == value ? "" : value, StandardCharsets.UTF_8);
    }
}
