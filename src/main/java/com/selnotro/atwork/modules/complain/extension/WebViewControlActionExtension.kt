/*
 * Builds a WebView control action for the complain page by pairing the given URL with the complain
 * widget's local release data path.
 */
package com.selnotro.atwork.modules.complain.extension

import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.complain.manager.ComplainWidgetManager

fun WebViewControlAction.setComplainEntryUrl(url: String?): WebViewControlAction {
    return this.setUrl(url)
        .setLocalReleaseDataPath(ComplainWidgetManager.getComplainWidgetDataPath())
}
