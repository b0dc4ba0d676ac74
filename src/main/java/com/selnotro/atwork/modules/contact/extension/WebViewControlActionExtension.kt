/*
 * Fills the user placeholders in the widget entry URL template, optionally adds an intent
 * parameter, and sets that URL and the widget data path on the action.
 */
package com.selnotro.atwork.modules.contact.extension

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.utils.UrlHandleHelper
import com.selnotro.atwork.modules.contact.service.PersonalInfoWidgetManager

fun WebViewControlAction.setPersonInfoEntryUrl(
    username: String,
    userId: String,
    domainId: String,
    intent: String?
): WebViewControlAction {
    // A missing template is replaced by an empty string before the placeholders are substituted.
    val url = PersonalInfoWidgetManager.personalInfoWidgetEntry.orEmpty()
        .replace("{{userId}}", userId)
        .replace("{{username}}", username)
        .replace("{{domainId}}", domainId)
        .let {
            // A null or empty intent leaves the URL unchanged.
            intent?.takeIf { it.isNotEmpty() }?.run {
                UrlHandleHelper.addParam(it, "intent", this)
            } ?: it
        }

    return this
        .setUrl(url)
        .setLocalReleaseDataPath(PersonalInfoWidgetManager.personalInfoWidgetDataPath)
}
