package com.selnotro.translate.youdao;

import android.content.Context;

import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil;

/**
 * The languages a chat can be translated into: the translation service's code (name), the other
 * service's code (msValue), the stored setting value and the short label shown in chat info.
 */
public class TranslateLanguageType {

    public enum TranslateLanguage {
        ZHCHS("zh-CHS", "zh-Hans", 0, "中"),
        ZHCHT("zh-CHT", "zh-Hant", 1, "繁"),
        EN("en", "en", 2, "EN"),
        JA("ja", "ja", 3, "日"),
        KO("ko", "ko", 4, "한"),
        FR("fr", "fr", 5, "FR"),
        DE("de", "de", 6, "DE"),
        ES("es", "es", 7, "ES"),
        RU("ru", "ru", 8, "RU");

        private final String mName;
        private final String mMsValue;
        private final int mValue;
        private final String mShortName;

        TranslateLanguage(String name, String msValue, int value, String shortName) {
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

        public int getValue() {
            return mValue;
        }

        public String getShortName() {
            return mShortName;
        }

        /** The language of a code or short name; Chinese when unknown. */
        public static TranslateLanguage getTranslateLanguageValue(String valueOrShortName) {
            for (TranslateLanguage language : values()) {
                if (language.mName.equalsIgnoreCase(valueOrShortName) || language.mShortName.equalsIgnoreCase(valueOrShortName)
                        || language.name().equalsIgnoreCase(valueOrShortName)) {
                    return language;
                }
            }
            return ZHCHS;
        }

        /** The short label of a stored setting value; empty when no language has it. */
        public static String getTranslateLanguageShortName(int value) {
            for (TranslateLanguage language : values()) {
                if (language.mValue == value) {
                    return language.mShortName;
                }
            }
            return "";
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
