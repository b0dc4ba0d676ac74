@file:JvmName("Widget")

package com.selnotro.atwork.modules.widget

import com.selnotro.atwork.infrastructure.model.widget.WidgetData
import com.selnotro.atwork.infrastructure.model.widget.WidgetReleaseData
import com.selnotro.atwork.infrastructure.model.widget.WidgetsData
import com.selnotro.atwork.modules.widget.manager.WidgetManager

/**
 * The widget whose property is realWidget, or null.
 */
fun WidgetsData.getWidget(realWidget: String): WidgetData? {
    return records.firstOrNull { realWidget == it.property }
}

/**
 * The release of the widget (named by its alias or property) that can be used now: the newest
 * legal one, and for a downloaded package only when it is unpacked.
 */
fun WidgetsData.getValidWidgetReleaseFromAliasOrNull(alias: String): WidgetReleaseData? {
    return getWidget(WidgetManager.getWidgetReal(alias))?.getValidWidgetRelease()
}

/**
 * Folder of the unpacked package of the widget's usable release; null when the release has no
 * package (its entries are remote) or nothing usable is there.
 */
fun WidgetsData.getWidgetReleaseDataPathOrNull(realWidget: String): String? {
    return getWidget(realWidget)?.getValidWidgetRelease()
        ?.takeIf { it.supportDownload() }
        ?.getWidgetReleaseDataPath(realWidget)
}

/**
 * The main entry of this release, or without a release the widget's configured local entry.
 */
fun WidgetReleaseData?.getEntryValueUsing(realWidget: String): String {
    return this?.getEntryValue(null)?.takeIf { it.isNotEmpty() }
        ?: WidgetManager.getEntryValueFallback(realWidget, null, null)
        ?: ""
}

/**
 * Folder of this release's unpacked package for the widget; null when it has no package.
 */
fun WidgetReleaseData.getWidgetReleaseDataPathUsing(realWidget: String): String? {
    return takeIf { it.supportDownload() }?.getWidgetReleaseDataPath(realWidget)
}
