/*
 * Decides whether the logged-in user is inside a scope string. The string is "all" or "none" in
 * any case, or "include" or "exclude" followed by a JSON array of user names. The String extension
 * forwards to inScope.
 */
package com.selnotro.atwork.infrastructure.manager

import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.w6s.ctxApp
import org.json.JSONArray

object ScopeSyntax {

    /**
     * 是否处于集合范围内
     *
     * include["<用户名>"]
     *
     * exclude["<用户名>"]
     */
    @JvmStatic
    fun inScope(scopeRaw: String): Boolean {
        if ("all".equals(scopeRaw, true)) return true
        if ("none".equals(scopeRaw, true)) return false
        // Compared with array entries by exact string equality.
        val userNameWithDomainId = LoginUserInfo.getInstance().getLoginUserUserName(ctxApp)
        if (scopeRaw.startsWith("include", true)) {
            val scopeIncludesRaw = scopeRaw.substring("include".length)
            // An array that fails to parse is skipped, so the method ends at the final return
            // false.
            runCatching { JSONArray(scopeIncludesRaw) }.getOrNull()?.let { jsonArray ->
                val scopeIncludes = mutableListOf<String>()
                for (index in 0 until jsonArray.length()) {
                    val any = jsonArray.opt(index)
                    // Non-string entries such as numbers are dropped and never match.
                    if (any !is String) continue
                    scopeIncludes.add(any)
                }
                if (scopeIncludes.contains(userNameWithDomainId)) {
                    return true
                }
            }
        }
        if (scopeRaw.startsWith("exclude", true)) {
            val scopeExcludesRaw = scopeRaw.substring("exclude".length)
            runCatching { JSONArray(scopeExcludesRaw) }.getOrNull()?.let { jsonArray ->
                val scopeExcludes = mutableListOf<String>()
                for (index in 0 until jsonArray.length()) {
                    val any = jsonArray.opt(index)
                    if (any !is String) continue
                    scopeExcludes.add(any)
                }
                // Example: exclude["bob"] gives true for every user except bob.
                if (!scopeExcludes.contains(userNameWithDomainId)) {
                    return true
                }
            }
        }
        // Reached for an include list without the user, a malformed array, or an unknown prefix.
        return false
    }
}

fun String.inScope(): Boolean = ScopeSyntax.inScope(this)
