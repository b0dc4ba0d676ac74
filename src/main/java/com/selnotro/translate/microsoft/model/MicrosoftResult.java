/*
 * Gson model for one item of the Microsoft translate reply: the detected source language plus the
 * list of translations, each with its text and target code. Absent JSON keys keep the empty
 * defaults given here.
 */
package com.selnotro.translate.microsoft.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MicrosoftResult {

    @SerializedName("detectedLanguage")
    public DetectedLanguage detectedLanguage = new DetectedLanguage();

    @SerializedName("translations")
    public List<Translations> mTranslations = new ArrayList<>();



    public static class DetectedLanguage {

        @SerializedName("language")
        public String language = "";

    }

    public static class Translations {

        @SerializedName("text")
        public String mText = "";

        @SerializedName("to")
        public String mTo = "";

    }
}
