/*
 * Attaches a URL and a local release-data path to a web view control action. When an updated
 * widget release exists, its data path wins over the installed release's path.
 */
package com.selnotro.atwork.modules.widget.extension

import android.content.Context
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.widget.manager.WidgetManager
import com.selnotro.atwork.modules.widget.manager.WidgetUpdateManager

fun WebViewControlAction.setEntryUrl(context: Context, widget: String, url: String?): WebViewControlAction {
    val localReleaseDataPath = if (WidgetUpdateManager.hasUpdatedWidgetRelease(context, widget)){
        WidgetUpdateManager.getUpdateWidgetReleaseDataPath(context, widget)
    } else {
        WidgetManager.getWidgetReleaseDataPathOrNull(widget)
    }

    // The URL is nullable and is passed straight to setUrl.
    return this.setUrl(url)
            .setLocalReleaseDataPath(localReleaseDataPath)

}
