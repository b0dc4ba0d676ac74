/*
 * Runs a fixed sequence of startup initializations for a task that declares it does not need the
 * privacy-policy check, passing one Context through every step. action calls the step methods in a
 * set order, and each step wraps its work in actionChild under its own label. Several steps act
 * only when the context is an Application, and developer switches in DevCommonShareInfo gate the
 * debug tools. The "other" step also installs callbacks and providers into other modules: the
 * database message deserializer, the SSL pinning source fetch, and the remote and local device
 * secret lookups. Those modules call back into this code later.
 */
package com.selnotro.atwork.modules.init.task

import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.velbevan.db.service.IProtobufMessageSerializer
import com.velbevan.db.service.w6s.W6sDatabaseHelper
import com.velbevan.w6s.im.sdk.protocol.v4.serialization.MessageSerialization
import com.velbevan.workplus.init.IInitTask
import com.velbevan.workplus.ui.iconfont.component.IconfontHandler
import com.selnotro.atwork.api.sdk.net.security.setHttpsSslPinningSourceFetchProvider
import com.selnotro.atwork.api.sdk.net.security.spi.HttpsSslPinningSourceFetchProvider
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.manager.setRemoteDeviceSecretProvider
import com.selnotro.atwork.infrastructure.manager.setLocalDeviceSecretProvider
import com.selnotro.atwork.infrastructure.manager.speedUp.SpeedUpManager
import com.selnotro.atwork.infrastructure.model.speedUp.SpeedUpSdk
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.spi.MessageServiceProviderRegister
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.dev.DevCommonShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.encryption.EncryptCacheDisk
import com.selnotro.atwork.lifecycle.W6sAppActivityLifecycleCallbacksOwner
import com.selnotro.atwork.manager.BasicNotificationManager
import com.selnotro.atwork.manager.DomainSettingsHelper
import com.selnotro.atwork.manager.WorkplusUpdateManager
import com.selnotro.atwork.modules.advertisement.manager.BootAdvertisementManager
import com.selnotro.atwork.modules.appstore.service.W6sAppStoreWidgetManager
import com.selnotro.atwork.modules.auth.checkAndGetLocalDeviceSecret
import com.selnotro.atwork.modules.auth.service.DeviceAuthService
import com.selnotro.atwork.modules.boss.service.BossService
import com.selnotro.atwork.modules.chat.W6sMessageServiceProvider
import com.selnotro.atwork.modules.circle.service.ColleagueCircleWidgetManager
import com.selnotro.atwork.modules.complain.manager.ComplainWidgetManager
import com.selnotro.atwork.modules.contact.service.PersonalInfoWidgetManager
import com.selnotro.atwork.modules.contact.service.UserManager
import com.selnotro.atwork.modules.email.W6sAppEmail
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.main.manager.MainWidgetManager
import com.selnotro.atwork.modules.monitor.tingyun.TingyunManager
import com.selnotro.atwork.modules.test.doraemonkit.SkinThemeDarkDevKit
import com.selnotro.atwork.modules.test.doraemonkit.SkinThemeRandomDevKit
import com.selnotro.atwork.modules.test.doraemonkit.SkinThemeRevertDevKit
import com.selnotro.atwork.modules.watermark.service.initWatermarkConfig
import com.selnotro.atwork.modules.zebra.manager.ZebraManager
import com.selnotro.atwork.services.support.AlarmMangerHelper
import com.selnotro.db.SQLiteDatabase
import com.didichuxing.doraemonkit.DoraemonKit
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.jakewharton.threetenabp.AndroidThreeTen
import com.squareup.leakcanary.LeakCanary
import com.w6s.ctxApp
import com.w6s.handyfloat.HandyFloat
import com.w6s.isDebug
import com.xiaojinzi.component.Component
import com.xiaojinzi.component.Config

class DefaultNoNeedCheckPrivacyPolicyTask : IInitTask {

    override var name: String = "DefaultNoNeedCheckPrivacyPolicyTask"

    override var blockApplicationAttachBaseContext: Boolean = false

    override var blockApplicationInit: Boolean = true

    override var blockSplashInit: Boolean = true

    override var needCheckPrivacyPolicy: Boolean = false

    /**
     * Priority is one below the largest Int value; how it ranks against other tasks is decided by
     * the code that runs IInitTask instances.
     */
    override var priority: Int = Int.MAX_VALUE - 1

    override fun action(context: Context) {
        LogUtil.i("[init] run DefaultNoNeedCheckPrivacyPolicyTask\n")

        // Steps run one after another on the calling thread in this exact sequence, and each gets
        // its own actionChild label ("component", "other", "doraemonKit" and so on).
        actionInitComponent(context)
        actionInitOther(context)
        actionInitDoraemonKit(context)
        actionInitSpeedUp(context)
        actionInitAndroidThreeTen(context)
        actionInitIconfont(context)
        actionInitIM(context)
        actionInitFederation(context)
        actionInitWidgetEntryConfig(context)


        LogUtil.i("[init] done run DefaultNoNeedCheckPrivacyPolicyTask\n")
    }

    private fun actionInitComponent(context: Context) {
        // A context that is not an Application makes this return before actionChild is reached, so
        // component routing is never initialized for it.
        val app = context as? Application ?: return
        actionChild(context, "component") {
            initComponent(app)
        }
    }

    private fun actionInitDoraemonKit(context: Context) {
        val app = context as? Application ?: return
        actionChild(context, "doraemonKit") {
            // DoraemonKit is installed only when the developer switch is on, with the three
            // skin-theme kits grouped under the given title.
            if (DevCommonShareInfo.isOpenDoraemonKit(context)) {
                val kits = ArrayList<AbstractKit>()
                kits.add(SkinThemeDarkDevKit())
                kits.add(SkinThemeRandomDevKit())
                kits.add(SkinThemeRevertDevKit())
                DoraemonKit.install(
                    app,
                    kits,
                    "主题"
                )
            }
        }
    }

    private fun handleLeakCanaryInstall(context: Context) {
        val app = context as? Application ?: return
        // LeakCanary is installed only when the developer switch is on and the context is an
        // Application; otherwise nothing happens.
        if (DevCommonShareInfo.isOpenLeakCanary(context)) {
            LeakCanary.install(app)
        }
    }

    private fun actionInitIM(context: Context) {
        actionChild(context, "IM") {
            MessageServiceProviderRegister.register(W6sMessageServiceProvider())
        }
    }

    private fun actionInitFederation(context: Context) {
        actionChild(context, "federation") {
            FederationManager.init(context)
        }
    }

    private fun actionInitWidgetEntryConfig(context: Context) {
        actionChild(context, "widgetEntry") {
            MainWidgetManager.initWidgetEntryConfig()
            ComplainWidgetManager.initWidgetEntryConfig()
            PersonalInfoWidgetManager.initWidgetEntryConfig()
            W6sAppStoreWidgetManager.initWidgetEntryConfig()
            ColleagueCircleWidgetManager.initWidgetEntryConfig()
        }
    }

    private fun actionInitIconfont(context: Context) {
        actionChild(context, "iconfont") {
            IconfontHandler.init(context)
        }
    }

    private fun actionInitAndroidThreeTen(context: Context) {
        actionChild(context, "androidThreeTen") {
            AndroidThreeTen.init(context)
        }
    }

    private fun actionInitSpeedUp(context: Context) {
        actionChild(context, "speedUp") {

            // The Wangsu speed-up SDK is set up only when its developer switch is on; apply
            // assigns sdk on SpeedUpManager before calling init on the same object.
            if (DevCommonShareInfo.isOpenWangsuSce(context)) {
                SpeedUpManager.apply {
                    sdk = SpeedUpSdk.WANGSU
                    init(context)
                }
            }
        }
    }

    private fun actionInitOther(context: Context) {
        actionChild(context, "other") {
            // The first action of the "other" step, so LeakCanary is installed before the rest of
            // this block runs.
            handleLeakCanaryInstall(context)
            LogUtil.init(isDebug())
            SQLiteDatabase.loadLibs(context)
            // The database helper gets a deserializer for stored message strings. The as? cast
            // turns a result that is not a ChatPostMessage, or a null result, into null instead of
            // throwing.
            W6sDatabaseHelper.setProtobufMessageSerializer(object : IProtobufMessageSerializer {
                override fun deserializeMessage(messageData: String): ChatPostMessage? {
                    return MessageSerialization.deserializeMessage(messageData) as? ChatPostMessage
                }
            })
            configCrashLog()

            // The pixel sizes of 10dp and 8dp are computed once here and stored in DensityUtil
            // fields for later reuse.
            DensityUtil.DP_1O_TO_PX = DensityUtil.dip2px(10.0f)
            DensityUtil.DP_8_TO_PX = DensityUtil.dip2px(8.0f)
            AlarmMangerHelper.initServiceGuardAlarm(context)
            AtWorkDirUtils.getInstance().initialAtworkDirPath(context)

            initChromeStetho(context)

            // The last-viewed boot advertisement time is cleared only for the stored current
            // organization; a null or empty id skips the clear.
            val domainId = PersonalShareInfo.getInstance().getCurrentOrg(context)
            if (!TextUtils.isEmpty(domainId)) {
                BootAdvertisementManager.getInstance().clearLastViewAdTime(context, domainId)
            }
            BasicNotificationManager.createNotificationChannels(context)
            W6sAppActivityLifecycleCallbacksOwner.initW6sAppActivityLifecycleCallbacksOwner(context)
            handleInitTingyun(context)
            ZebraManager.init(context)
            // HandyFloat.init needs an Application, so any other kind of context skips it.
            if (context is Application) {
                HandyFloat.init(context)
            }
            WorkplusUpdateManager.initTipFloatStatus()

            // Copies the name-reversal flag from the encryption config into the EncryptCacheDisk
            // singleton.
            EncryptCacheDisk.getInstance().revertNamePure = AtworkConfig.ENCRYPT_CONFIG.isRevertNamePure

            mailInit(context)

            UserManager.initUserManager()

            // Pinning sources count as fetched when the synchronous domain-settings request
            // returns non-null settings. The request uses the global ctxApp, not the context
            // passed to this task.
            setHttpsSslPinningSourceFetchProvider(object : HttpsSslPinningSourceFetchProvider {
                override fun requestRemoteSync(): Boolean {
                    val domainSettings = DomainSettingsHelper.getInstance().getDomainSettingsAndUpdateDataSync(ctxApp)
                    return domainSettings != null
                }

            })
            // Function references are registered here and called later by the infrastructure
            // manager; neither runs during startup.
            setRemoteDeviceSecretProvider(DeviceAuthService::checkAndGetDeviceSecretResultSync)
            setLocalDeviceSecretProvider(::checkAndGetLocalDeviceSecret)

            initWatermarkConfig()
            BossService.init()

            LiteManager.init(context)
        }
    }

    private fun mailInit(context: Context) {
        W6sAppEmail.init(context)
    }

    private fun handleInitTingyun(context: Context) {
        // Tingyun monitoring starts only when the BeeWorks config has a Tingyun section, that
        // section is enabled and its appKey is non-empty. Failing any of the three checks returns
        // early without logging.
        if (BeeWorks.getInstance().config.beeWorksTinYun == null) {
            return
        }
        if (!BeeWorks.getInstance().config.beeWorksTinYun.enalbed) {
            return
        }
        if (StringUtils.isEmpty(BeeWorks.getInstance().config.beeWorksTinYun.appKey)) {
            return
        }
        // Only the enabled flag is logged; the key itself is masked as asterisks.
        LogUtil.e("tingyun key -> ***  enable -> " + BeeWorks.getInstance().config.beeWorksTinYun.enalbed)

        TingyunManager
            .setLicenseKey(BeeWorks.getInstance().config.beeWorksTinYun.appKey)
            .withLocationServiceEnabled(true)
            .start(context)

    }

    /**
     * Stetho is looked up by class name only in test mode, so the build does not need it on the
     * compile classpath. invoke gets null as the receiver because initializeWithDefaults is called
     * as a static method. A missing class or method throws, the exception is printed, and startup
     * continues.
     */
    fun initChromeStetho(context: Context) {
        if (AtworkConfig.TEST_MODE_CONFIG.isTestMode()) {
            try {
                val stetho = Class.forName("com.facebook.stetho.Stetho")
                val initializeWithDefaultsMethod = stetho.getDeclaredMethod(
                    "initializeWithDefaults",
                    Context::class.java
                )
                initializeWithDefaultsMethod.invoke(null, context)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    private fun initComponent(app: Application) {
        // The first argument to Component.init is false. Repeated routes to one target are checked
        // within 1000 ms, and module-change notifications are delayed by 200 ms.
        Component.init(
            false, Config.with(app)
                //默认模块的scheme
                .defaultScheme("router")
                //是否启用路由表重复路由同一个目标检测功能
                .useRouteRepeatCheckInterceptor(true)
                //路由表重复路由同一个目标检测功能的检测间隔
                .routeRepeatCheckDuration(1000L)
                .tipWhenUseApplication(true)
                .notifyModuleChangedDelayTime(200L)
                .optimizeInit(true)
                .autoRegisterModule(true)
                .build()
        )
    }


    private fun configCrashLog() {}
}
