/*
 * Re-initializes BeeWorks and, once its callback fires, loads AtworkConfig and hands the
 * callback's value to LiteManager. It blocks application and splash init and clears the
 * privacy-policy check.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.modules.lite.manager.LiteManager

class W6sConfigInitTask : IInitTask {

    override val blockApplicationAttachBaseContext: Boolean = false

    override val needCheckPrivacyPolicy: Boolean = false

    override val name: String = "W6sConfigInitTask"

    override val blockApplicationInit: Boolean = true

    override val blockSplashInit: Boolean = true

    override val priority: Int = Int.MAX_VALUE

    override fun action(context: Context) {
        BeeWorks.getInstance().reInitBeeWorks(context) {
            AtworkConfig.initConfig(context)
            // Runs after initConfig; the `!!` throws a NullPointerException if the callback
            // delivers null.
            LiteManager.processBeeWork(it!!, null)
        }
    }
}
