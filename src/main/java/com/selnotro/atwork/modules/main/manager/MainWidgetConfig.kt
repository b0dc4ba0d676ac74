/*
 * Describes the main widget: its name is chosen once per instance, "main" for Gf customers and
 * "ishare" otherwise, with a fixed local entry page and preload on.
 */
package com.selnotro.atwork.modules.main.manager

import com.selnotro.atwork.infrastructure.utils.CustomerHelper
import com.selnotro.atwork.modules.widget.model.IWidgetConfig
import com.w6s.ctxApp

class MainWidgetConfig : IWidgetConfig {
    override val widget: String

    override val mainEntry: String = "local://ishare/index.html#/pages/tabs/home?w6s_immersive_dark=1"

    override val preload: Boolean = true

    init {
        widget = if (CustomerHelper.isGf(ctxApp)) "main" else "ishare"
    }
}
