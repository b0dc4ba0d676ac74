/*
 * Bootstraps the app's init tasks: its action registers them with InitManager, one
 * registerInitTask call each, including the logger, skin, image loader and privacy-checked default
 * tasks, and each of those declares its own priority and flags. This task itself blocks all three
 * stages and is exempt from the privacy policy check.
 */
package com.selnotro.atwork.modules.init.task

import android.content.Context
import com.velbevan.workplus.init.IInitTask
import com.velbevan.workplus.init.InitManager
import com.selnotro.atwork.modules.androidPermission.init.W6sAndroidPermissionInitTask
import com.selnotro.atwork.modules.lite.init.LiteInitTask
import com.selnotro.atwork.modules.widget.init.WidgetInitTask

class AlphaInitTask : IInitTask {

    override val name = "AlphaInitTask"

    /**
     * Integer.MAX_VALUE is the largest Int, so no task can declare a higher priority value. The
     * skin task uses MAX_VALUE - 1, and the logger and image loader use MAX_VALUE - 2.
     */
    override val priority = Integer.MAX_VALUE

    override val blockApplicationAttachBaseContext = true

    override val blockApplicationInit = true

    override val blockSplashInit = true

    override val needCheckPrivacyPolicy = false

    override fun action(context: Context) {
        InitManager.registerInitTask(W6sConfigInitTask())
        InitManager.registerInitTask(W6sAppstoreProviderInitTask())


        InitManager.registerInitTask(W6sAndroidPermissionInitTask())
        InitManager.registerInitTask(LoggerInitTask())

        InitManager.registerInitTask(TestInitTask())

        //UMeng 预初始化
        InitManager.registerInitTask(UmengPreInitTask())

        //不需要检查隐私政策的任务
        InitManager.registerInitTask(DefaultNoNeedCheckPrivacyPolicyTask())
        //需要检查隐私政策的任务
        InitManager.registerInitTask(DefaultNeedCheckPrivacyPolicyTask())


        InitManager.registerInitTask(SkinThemeInitTask())
        InitManager.registerInitTask(ImageLoaderInitTask())

        InitManager.registerInitTask(ZoomInitTask())

        InitManager.registerInitTask(WidgetInitTask())

        InitManager.registerInitTask(LiteInitTask())

    }

}
