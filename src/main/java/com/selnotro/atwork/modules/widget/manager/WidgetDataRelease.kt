/*
 * Each property runs its WidgetData getter again on every read and caches nothing, so two reads
 * can differ if the widget's releases change in between; these properties add no logic of their
 * own.
 */
package com.selnotro.atwork.modules.widget.manager

import com.selnotro.atwork.infrastructure.model.widget.WidgetData
import com.selnotro.atwork.infrastructure.model.widget.WidgetReleaseData

/**
 * The widget's release state as WidgetManager reads it (properties over WidgetData's getters).
 */
val WidgetData.legalWidgetRelease: WidgetReleaseData? get() = getLegalWidgetRelease()

val WidgetData.legalWidgetReleaseSupportLocal: WidgetReleaseData? get() = getLegalWidgetReleaseSupportLocal()

val WidgetData.legalWidgetReleaseDataPath: String? get() = getLegalWidgetReleaseDataPath()

val WidgetData.legalWidgetReleasePackagePath: String? get() = getLegalWidgetReleasePackagePath()

val WidgetData.validWidgetRelease: WidgetReleaseData? get() = getValidWidgetRelease()
