/*
 * Refreshes the image loader through ImageCacheHelper with the given context, flagged to block
 * application init and splash but not attachBaseContext, and marked for the privacy policy check.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.selnotro.atwork.utils.ImageCacheHelper

class ImageLoaderInitTask : IInitTask {

    override val name = "[image] image loader 组件"

    /**
     * This is the same value LoggerInitTask declares.
     */
    override val priority = Integer.MAX_VALUE - 2

    override val blockApplicationAttachBaseContext = false

    override val blockApplicationInit = true

    override val blockSplashInit = true

    override val needCheckPrivacyPolicy = true

    override fun action(context: Context) {

        ImageCacheHelper.refreshLoader(context)

    }

}
