/*
 * Keeps the in-app language choice as a language tag in private shared preferences, where an empty
 * tag means follow the system. getCurrentSettingLocale turns the tag, or the system locale, into
 * the effective locale, and the language checks and the server tag are derived from it.
 * checkLanguageSetting applies the stored tag to a context.
 */
package com.selnotro.atwork.infrastructure.utils.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * 界面语言: 应用内设置的语言(未设置时跟随系统)
 */
public class LanguageUtil {

    private static final String SP_LANGUAGE = "SP_LANGUAGE_SETTING";

    private static final String KEY_LOCALE_TAG = "KEY_LOCALE_TAG";

    /**
     * 应用内设置的语言, 为空表示跟随系统
     */
    public static String getSettingLocaleTag(Context context) {
        return sp(context).getString(KEY_LOCALE_TAG, "");
    }

    public static void setSettingLocaleTag(Context context, String localeTag) {
        // apply writes asynchronously; null is stored as "", which reads back as follow the
        // system.
        sp(context).edit().putString(KEY_LOCALE_TAG, null == localeTag ? "" : localeTag).apply();
    }

    /**
     * 当前生效的语言
     */
    public static Locale getCurrentSettingLocale(Context context) {
        // A null context skips the preference read and falls back to the system locale.
        String tag = null == context ? "" : getSettingLocaleTag(context);
        if (null != tag && !tag.isEmpty()) {
            return Locale.forLanguageTag(tag);
        }
        return getSystemLocale();
    }

    public static Locale getSystemLocale() {
        if (Build.VERSION_CODES.N <= Build.VERSION.SDK_INT) {
            // Resources.getSystem() holds the device configuration rather than the app's, so
            // checkLanguageSetting does not change it; before API 24 the default locale is used,
            // and checkLanguageSetting does change that one.
            LocaleList list = Resources.getSystem().getConfiguration().getLocales();
            if (!list.isEmpty()) {
                return list.get(0);
            }
        }
        return Locale.getDefault();
    }

    public static boolean isZhLocal(Context context) {
        return "zh".equalsIgnoreCase(getCurrentSettingLocale(context).getLanguage());
    }

    public static boolean isEnLocal(Context context) {
        return "en".equalsIgnoreCase(getCurrentSettingLocale(context).getLanguage());
    }

    /**
     * 上报给服务端的语言标记: zh-cn / zh-tw / en
     */
    public static String getWorkplusLocaleTag(Context context) {
        Locale locale = getCurrentSettingLocale(context);
        if ("zh".equalsIgnoreCase(locale.getLanguage())) {
            String country = locale.getCountry();
            String script = locale.getScript();
            // "zh-Hant" and "zh-HK" give "zh-tw", "zh-SG" gives "zh-cn", and any other language,
            // such as "ja", gives "en".
            if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country) || "MO".equalsIgnoreCase(country) || "Hant".equalsIgnoreCase(script)) {
                return "zh-tw";
            }
            return "zh-cn";
        }
        return "en";
    }

    /**
     * 按应用内的语言设置生成 context (未设置时原样返回)
     */
    public static Context checkLanguageSetting(Context context) {
        String tag = getSettingLocaleTag(context);
        if (null == tag || tag.isEmpty()) {
            return context;
        }
        Locale locale = Locale.forLanguageTag(tag);
        // This changes the default locale for the whole process, not only for the returned
        // context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        // The configuration is a copy, so the given context keeps its resources; only the returned
        // context uses the new locale.
        return context.createConfigurationContext(configuration);
    }

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(SP_LANGUAGE, Context.MODE_PRIVATE);
    }
}
