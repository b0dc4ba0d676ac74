/*
 * Startup task that runs the tbs package's checkOrInit. It declares that it blocks splash
 * initialisation but not application attach or init, and that it needs the privacy policy check.
 */
package com.velbevan.workplus.file.office.tbs.init

import android.content.Context

import com.velbevan.workplus.file.office.tbs.checkOrInit
import com.velbevan.workplus.init.IInitTask

/**
 * @class desc TbsFile Init Task
 */
class TbsFileInitTask : IInitTask {
    override val blockApplicationAttachBaseContext = false

    override val blockApplicationInit = false

    override val name = "TbsFileInitTask"

    override val blockSplashInit = true

    override val priority = 100

    override val needCheckPrivacyPolicy = true

    override fun action(context: Context) {

        checkOrInit(context)

    }
}
