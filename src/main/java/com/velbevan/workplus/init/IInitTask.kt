/*
 * Contract for one startup initialisation task. Its properties give its name, priority and the
 * startup stages it blocks, and action does the work. isLegal gates the task behind the privacy
 * agreement when asked, and actionChild times a nested step and logs its duration.
 */
package com.velbevan.workplus.init

import android.content.Context
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import kotlin.time.TimeSource

interface IInitTask {
    /**
     * 是否需要检查用户隐私协议
     */
    val needCheckPrivacyPolicy: Boolean

    val name: String

    val priority: Int

    /**
     * 是否阻塞 Splash 启动
     */
    val blockSplashInit: Boolean

    /**
     * 是否阻塞 Application.attachBaseContext
     */
    val blockApplicationAttachBaseContext: Boolean

    /**
     * 是否阻塞 Application.onCreate
     */
    val blockApplicationInit: Boolean

    /**
     * 是否合法，false的话就不执行
     */
    fun isLegal(context: Context): Boolean {
        // Tasks that do not ask for the check are always legal.
        if (!needCheckPrivacyPolicy) {
            return true
        }

        val instance = BeeWorks.getInstance()
        val appstore = instance?.appstore
        // A missing BeeWorks instance or appstore, or enabled not being true, counts as disabled,
        // so the task is allowed.
        val enabled = true == appstore?.enabled
        if (!enabled) {
            return true
        }

        return CommonShareInfo.haveSignPrivacyProtocol(context)
    }

    /**
     * 做具体的初始化动作
     */
    fun action(context: Context)

    /**
     * console 耗时打印 [block]， [childTaskName] 直接调用子任务时，为了与 parent 区分开来
     */
    fun actionChild(context: Context, childTaskName: String, block: () -> Unit) {
        // Monotonic time ignores wall-clock changes, so the logged duration stays valid.
        val mark = TimeSource.Monotonic.markNow()
        block()
        val elapsedNow = mark.elapsedNow()
        LogUtil.i("[init] run init task: $childTaskName  duration: $elapsedNow")
    }
}
