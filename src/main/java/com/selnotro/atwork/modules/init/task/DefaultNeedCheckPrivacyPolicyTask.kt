/*
 * Starts the SDKs and feature services that sit behind the privacy policy check: webview kernel,
 * location, analytics, push, translation, live streaming, file album, step counting and a few
 * others. action calls one private helper per service in a fixed sequence and logs before and
 * after. Each helper passes a label and a lambda to actionChild, so every service start goes
 * through the same wrapper. The task declares priority 0 and none of the three blocking stages.
 */
package com.selnotro.atwork.modules.init.task

import android.app.Application
import android.content.Context
import com.velbevan.workplus.amap.AmapLocationManager
import com.velbevan.workplus.amap.AmapManager
import com.velbevan.webview.WebkitSdkUtil
import com.velbevan.workplus.init.IInitTask
import com.velbevan.workplus.umeng.UMengAnalyticManager
import com.selnotro.atwork.infrastructure.manager.FileAlbumService
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.manager.LiveManager
import com.selnotro.atwork.modules.androidLauncherIcon.service.AndroidLaunchIconUpdateW6sService
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.contact.service.UserRemarkService
import com.selnotro.atwork.modules.step.StepCounterManager
import com.selnotro.translate.Translator

class DefaultNeedCheckPrivacyPolicyTask : IInitTask {

    override val name = "DefaultNeedCheckPrivacyPolicyTask"

    /**
     * True flags this task for the privacy policy check, while AlphaInitTask, which registers it,
     * sets the same flag to false.
     */
    override val needCheckPrivacyPolicy = true

    override val priority = 0

    override val blockApplicationAttachBaseContext = false


    override val blockApplicationInit = false


    override val blockSplashInit = false



    override fun action(context: Context) {

        // The start and done lines bracket every helper call, so a missing done line in the log
        // means action did not return.
        LogUtil.i("[init] run $name\n")

        actionInitX5(context)
        actionInitLocation(context)
        actionInitUmeng(context)
        actionInitPush(context)

        actionInitModifyDeviceSettings(context)

        actionInitVoiceTranslate(context)
        actionInitTextTranslate(context)

        actionInitFaceBio(context)

        actionInitLive(context)

        actionInitOther(context)

        actionInitFileAlbumService(context)


        actionInitStepCounterManager(context)

        LogUtil.i("[init] done run $name\n")
    }

    private fun actionInitX5(context: Context) {
        actionChild(context, "x5") {
            //初始化X5内核
            WebkitSdkUtil.init(context)
        }

    }

    private fun actionInitLocation(context: Context) {

        actionChild(context, "高德定位") {
            //初始化高德
            AmapManager.getInstance().init(context)
            AmapLocationManager.getInstance().init(context)

        }

    }

    private fun actionInitUmeng(context: Context) {

        actionChild(context, "友盟统计") {
            //初始化友盟统计
            UMengAnalyticManager.getInstance().init(context, AtworkConfig.UMENG_APPKEY, AtworkConfig.CHANNEL_ID)
        }

    }

    private fun actionInitPush(context: Context) {
        actionChild(context, "推送服务") {
            // PushServiceManager has no import, so it must resolve from this same package.
            PushServiceManager.getInstance().initPushSDK(context, true)

        }
    }

    private fun actionInitModifyDeviceSettings(context: Context) {
        actionChild(context, "modifyDeviceSettings 请求") {
            ApplicationHelper.modifyDeviceSettings()
        }
    }

    private fun actionInitVoiceTranslate(context: Context) {
        actionChild(context, "语音翻译服务") {
        }
    }

    private fun actionInitTextTranslate(context: Context) {
        actionChild(context, "文本翻译服务") {
            // When openTextTranslate() is false, this step does nothing inside its actionChild
            // wrapper.
            if (AtworkConfig.openTextTranslate()) {
                // setSdk runs before getTranslator(), so the translator initialised on the next
                // line is fetched after the SDK type is chosen. Both lines read
                // TEXT_TRANSLATE_SDK, which keeps the SDK type and its key paired.
                Translator.getInstance().setSdk(AtworkConfig.TEXT_TRANSLATE_SDK.getSdkType())
                Translator.getInstance().getTranslator().init(context, AtworkConfig.TEXT_TRANSLATE_SDK.getKey())
            }
        }
    }

    private fun actionInitFaceBio(context: Context) {
        actionChild(context, "人脸服务") {
        }
    }

    private fun actionInitLive(context: Context) {
        actionChild(context, "直播服务") {
            LiveManager.instances.initLive(context)
        }
    }

    private fun actionInitFileAlbumService(context: Context) {
        actionChild(context, "相册服务") {
            FileAlbumService.getInstance().init()
        }
    }

    private fun actionInitStepCounterManager(context: Context) {
        actionChild(context, "记步服务") {
            // The smart cast hands StepCounterManager an Application, and any other Context type
            // skips step counting without a log entry.
            if (context is Application) {
                StepCounterManager.init(context)
            }
        }
    }

    private fun actionInitOther(context: Context) {
        actionChild(context, "其他服务") {
            UserRemarkService.init()

            AndroidLaunchIconUpdateW6sService.init(context)
        }
    }

}
