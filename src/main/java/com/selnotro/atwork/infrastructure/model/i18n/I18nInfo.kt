package com.selnotro.atwork.infrastructure.model.i18n

import android.content.Context
import java.util.Locale

/**
 * Something with a name (and description) in simplified Chinese, English and traditional Chinese;
 * getNameI18n picks the one for the app's current language, falling back to the default name.
 */
interface I18nInfo {

    fun getStringName(): String?

    fun getStringEnName(): String?

    fun getStringTwName(): String?

    fun getStringDesc(): String? = null

    fun getStringEnDesc(): String? = null

    fun getStringTwDesc(): String? = null

    fun getNameI18n(context: Context): String = getNameI18n(context, this)

    fun getDescI18n(context: Context): String = pick(context, getStringDesc(), getStringEnDesc(), getStringTwDesc()) ?: ""

    companion object {

        /**
         * The name for the current language, else the default name, else "".
         */
        @JvmStatic
        fun getNameI18n(context: Context, info: I18nInfo): String = getNameI18nOrNull(context, info) ?: ""

        @JvmStatic
        fun getNameI18nOrNull(context: Context, info: I18nInfo): String? =
            pick(context, info.getStringName(), info.getStringEnName(), info.getStringTwName())

        private fun pick(context: Context, name: String?, enName: String?, twName: String?): String? {
            val locale: Locale = context.resources.configuration.locales[0]
            val chosen = when {
                "en" == locale.language -> enName
                "zh" == locale.language && ("TW" == locale.country || "HK" == locale.country || "Hant" == locale.script) -> twName
                else -> name
            }
            return if (chosen.isNullOrEmpty()) name else chosen
        }
    }
}
