package com.selnotro.atwork.infrastructure.utils

/**
 * Checks of what a user types against the link patterns (PatternUtils holds the patterns).
 */
object RegSchemaHelper {

    /** A web link, with or without http(s)://, e.g. "www.example.com/a" or "https://x.cn:8080". */
    @JvmStatic
    fun isUrlLink(text: String?): Boolean = PatternUtils.isUrlLink(text)
}
