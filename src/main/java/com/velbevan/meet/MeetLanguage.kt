/*
 * Maps the app's locale tag to a language code and saves it as "language" in the private "meet"
 * preferences; any unlisted tag falls back to "zhCN".
 */
package com.velbevan.meet

import android.content.Context

import com.selnotro.atwork.infrastructure.utils.language.LanguageUtil

fun setMeetLanguage(context: Context) {
    val tag = LanguageUtil.getWorkplusLocaleTag(context)

    val language = when (tag) {
        "zh-rtw" -> "zhTW"
        "en" -> "en"
        "zh-cn" -> "zhCN"
        else -> "zhCN"
    }

    val sharedPreferences = context.getSharedPreferences("meet", Context.MODE_PRIVATE)
    sharedPreferences.edit().apply {
        putString("language", language)
        apply()
    }
}
