package com.selnotro.translate.youdao;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil;

/**
 * The languages a chat can be translated into: the translation service's code (name), the other
 * service's code (msValue), the stored setting value and the short label shown in chat info.
 */
public class TranslateLanguageType {

    public enum TranslateLanguage {
        ZHCHS("zh-CHS", "zh-Hans", "zh-CHS", "中"),
        ZHCHT("zh-CHT", "zh-Hant", "zh-CHT", "繁"),
        EN("en", "en", "en", "EN"),
        JA("ja", "ja", "ja", "日"),
        KO("ko", "ko", "ko", "한"),
        FR("fr", "fr", "fr", "FR"),
        DE("de", "de", "de", "DE"),
        ES("es", "es", "es", "ES"),
        RU("ru", "ru", "ru", "RU");

        private final String mName;
        private final String mMsValue;
        private final String mValue;
        private final String mShortName;

        TranslateLanguage(String name, String msValue, String value, String shortName) {
            mName = name;
            mMsValue = msValue;
            mValue = value;
            mShortName = shortName;
        }

        public String getName() {
            return mName;
        }

        public String getMsValue() {
            return mMsValue;
        }

        public String getValue() {
            return mValue;
        }

        public String getShortName() {
            return mShortName;
        }

        /** The language of a stored setting value (or its short name); Chinese when unknown. */
        public static TranslateLanguage getTranslateLanguageValue(String valueOrShortName) {
            for (TranslateLanguage language : values()) {
                if (language.mValue.equalsIgnoreCase(valueOrShortName) || language.mShortName.equalsIgnoreCase(valueOrShortName)
                        || language.name().equalsIgnoreCase(valueOrShortName)) {
                    return language;
                }
            }
            return ZHCHS;
        }

        /** The short label of a stored setting value; empty when nothing is set. */
        public static String getTranslateLanguageShortName(String value) {
            if (null == value || value.isEmpty()) {
                return "";
            }
            return getTranslateLanguageValue(value).mShortName;
        }
    }

    /** The label shown for a chosen language (its short name). */
    public static String getTranslateText(String shortName) {
        if (null == shortName || shortName.isEmpty()) {
            return "";
        }
        return TranslateLanguage.getTranslateLanguageValue(shortName).mShortName;
    }

    /** The short label of the app's own language. */
    public static String getLocalLanguageShortName(Context context) {
        return LanguageUtil.isZhLocal(context) ? TranslateLanguage.ZHCHS.mShortName : TranslateLanguage.EN.mShortName;
    }
}
