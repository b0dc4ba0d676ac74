package com.selnotro.atwork.api.sdk.chat;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the translation service: the translations of the text asked for (null when it
 * gives none).
 */
public class TranslateLanguageResponse {

    @SerializedName("translation")
    public List<String> translation;
}
