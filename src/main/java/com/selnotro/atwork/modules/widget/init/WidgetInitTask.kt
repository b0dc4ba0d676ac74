/*
 * A startup task that initialises the widget manager and then checks whether widget data needs
 * syncing. It blocks splash initialisation but not application attach or init, and it is flagged
 * to need the privacy-policy check.
 */
package com.selnotro.atwork.modules.widget.init

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.modules.widget.manager.WidgetManager

class WidgetInitTask : IInitTask {

    override val name = "WidgetInitTask"

    override val blockSplashInit = true


    override val blockApplicationAttachBaseContext = false

    override val blockApplicationInit = false

    override val needCheckPrivacyPolicy: Boolean = true

    override val priority: Int = 0

    override fun action(context: Context) {
        WidgetManager.init()
        WidgetManager.checkSyncWidgetData()
    }
}
