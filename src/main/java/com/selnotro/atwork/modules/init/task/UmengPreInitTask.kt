/*
 * Pre-initializes Umeng analytics by passing the app key and channel id from AtworkConfig to the
 * UMengAnalyticManager singleton, after logging both. It blocks application and splash init, has
 * priority 1 and sets the privacy-policy check.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.velbevan.workplus.umeng.UMengAnalyticManager
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil

class UmengPreInitTask : IInitTask {
    override val blockApplicationAttachBaseContext: Boolean = false

    override val name: String = "友盟统计 preinit"

    override val blockApplicationInit: Boolean = true

    override val blockSplashInit: Boolean = true

    override val priority: Int = 1

    override val needCheckPrivacyPolicy: Boolean = true

    override fun action(context: Context) {
        LogUtil.i("[应用启动] Test init")

        LogUtil.d("[umeng] preInit appKey: ${AtworkConfig.UMENG_APPKEY} channelId: ${AtworkConfig.CHANNEL_ID}")
        UMengAnalyticManager.getInstance().preInit(context, AtworkConfig.UMENG_APPKEY, AtworkConfig.CHANNEL_ID)
    }

}
