/*
 * Points Logger's file output at the LOG path from AtWorkDirUtils, with the same priority and
 * blocking flags as the image loader task.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.Logger

class LoggerInitTask : IInitTask {

    override val name: String = "[log] logger"

    /**
     * MAX_VALUE - 2 puts it one below the skin theme task and two below AlphaInitTask.
     */
    override val priority = Integer.MAX_VALUE - 2

    override val blockApplicationAttachBaseContext = false

    override val blockApplicationInit = true

    override val blockSplashInit = true

    override val needCheckPrivacyPolicy: Boolean = true

    override fun action(context: Context) {

        Logger.setLogFilePath(AtWorkDirUtils.getInstance().LOG)

    }

}
