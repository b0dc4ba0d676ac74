/*
 * Describes the complain widget to WidgetManager: its key, local entry page and inner version.
 */
package com.selnotro.atwork.modules.complain.manager

import com.selnotro.atwork.modules.widget.model.IWidgetConfig

class ComplainWidgetConfig: IWidgetConfig {

    override val widget = "complain"

    override val mainEntry = "local://complain/index.html#/complain?w6s_auto_inject_bridge=1"

    override val innerVersion = 1

}
