/*
 * Holds the inputs for displayAppInfo: target views, an App or appId with optional bundleId and
 * orgCode, and fallbackName for when nothing resolves; every field defaults to null.
 */
package com.selnotro.atwork.modules.app.util

import android.widget.ImageView
import android.widget.TextView
import com.selnotro.atwork.infrastructure.model.app.App

class AppDisplayInfoParams(val tvNameView: TextView? = null,
                           val ivAvatarView: ImageView? = null,
                           val app: App? = null,
                           val appId: String? = null,
                           val bundleId: String? = null,
                           private val domainId: String? = null,
                           val orgCode: String? = null,
                           val fallbackName: String? = null)
