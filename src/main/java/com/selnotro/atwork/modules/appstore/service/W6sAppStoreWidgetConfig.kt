/*
 * Describes the app store widget: its name key, an inner version of 1 and its local HTML entry
 * page.
 */
package com.selnotro.atwork.modules.appstore.service

import com.selnotro.atwork.modules.widget.model.IWidgetConfig

class W6sAppStoreWidgetConfig : IWidgetConfig {

    override val widget: String = "appstore"

    override val innerVersion: Int? = 1

    override val mainEntry: String = "local://appstore/index.html"

    companion object
}
