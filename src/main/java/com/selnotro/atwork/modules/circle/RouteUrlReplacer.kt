/*
 * Fills {{...}} placeholders in colleague circle URL templates with plain String.replace. Values
 * go in as-is, without URL encoding, and any placeholder not listed stays in the URL.
 */
package com.selnotro.atwork.modules.circle

/**
 * Four spellings of the org placeholder all receive orgCode.
 */
fun replaceColleagueCircleEntryUrl(url: String, orgCode: String): String {
    return url.replace("{{orgCode}}", orgCode)
        .replace("{{orgcode}}", orgCode)
        .replace("{{org_id}}", orgCode)
        .replace("{{orgId}}", orgCode)
}

fun replaceColleagueCircleDetailEntryUrl(url: String, userId: String, domainId: String, username: String, orgCode: String): String {
    return url.replace("{{userId}}", userId)
        .replace("{{domainId}}", domainId)
        .replace("{{orgCode}}", orgCode)
        .replace("{{username}}", username)
}

fun replaceColleagueCircleShareEntryUrl(url: String, summary: String, orgCode: String, icon: String, shareUrl: String, forwardMode: String): String {
    // shareUrl fills the {{url}} placeholder, while url is the template itself.
    return url.replace("{{summary}}", summary)
        .replace("{{orgCode}}", orgCode)
        .replace("{{icon}}", icon)
        .replace("{{url}}", shareUrl)
        .replace("{{forwardMode}}", forwardMode)
}
