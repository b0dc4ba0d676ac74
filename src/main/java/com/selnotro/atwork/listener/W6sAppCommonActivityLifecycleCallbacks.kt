package com.selnotro.atwork.listener

import android.app.Activity
import android.os.Bundle
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import com.selnotro.atwork.modules.route.manager.ActivityStack
import com.selnotro.atwork.modules.route.model.ActivityInfo
import com.selnotro.atwork.modules.secure.checkAntiScreenshotOnCreate
import com.selnotro.atwork.support.ActivityStackMgr
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.support.BaseActivity
import com.w6s.ctxApp

/**
 * The app-wide callbacks registered after the two dispatchers, so they see the app state those
 * already updated; they log when the app is entered or left, and the signed-in user's visit
 * goes to the behaviour log (BehaviorLogService, when its config is on). With the app config's activity-stack
 * cache on, each created activity joins ActivityStackMgr (under its class name) and leaves it when
 * destroyed, so that exit-all can close them all. Each created activity gets the screenshot guard
 * (modules/secure: FLAG_SECURE while the domain forbids screen capture). The biometric lock: entering
 * the app activates it when it is due (BiometricAuthenticationRouter), each screen joins the
 * router's ActivityStack with the protect area it belongs to, and a screen that checks it (all but
 * the lock and setting screens) shows the lock when it comes up while a protected area is open.
 */
class W6sAppCommonActivityLifecycleCallbacks : W6sAppActivityLifecycleCallbacks {

    override fun onEnterApp(activity: Activity?) {
        LogUtil.i("[appLifecycle]", "[appLifecycle][common] onEnterApp activity: $activity")
        if (LoginUserInfo.getInstance().isLogin(ctxApp)) {
            BehaviorLogService.getInstance().logEnterWorkplus(null, true)
        }
        BiometricAuthenticationRouter.checkBioAuthLockActivate()
    }

    override fun onLeaveApp(activity: Activity?) {
        LogUtil.i("[appLifecycle]", "[appLifecycle][common] onLeaveApp activity: $activity")
        BehaviorLogService.getInstance().logLeaveWorkplus()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        checkAntiScreenshotOnCreate(activity)
        if (AtworkConfig.APP_CONFIG.cacheActivityStack) {
            ActivityStackMgr.instance.addActivity(activity.javaClass.name, activity)
        }
        updateActivityInfo(activity)
    }

    /** The screen's protect area may change while it lives (the main screen's tab). */
    private fun updateActivityInfo(activity: Activity) {
        val protectTag = (activity as? AtworkBaseActivity)?.getBiometricAuthenticationProtectItemTag()?.transferToActivityTag()
        ActivityStack.updateActivityInfo(ActivityInfo(activity.hashCode(), activity.javaClass.name, listOfNotNull(protectTag)))
    }

    override fun onActivityResumed(activity: Activity) {
        updateActivityInfo(activity)
        if (BiometricAuthenticationRouter.isLockActivate && (activity as? BaseActivity)?.shouldCheckBioAuthSetting() == true
            && BiometricAuthenticationRouter.shouldLockInNextPage(null)) {
            BiometricAuthenticationRouter.doRouteBioAuthLock(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackMgr.instance.removeActivity(activity)
        ActivityStack.removeActivityInfo(activity.hashCode())
    }
}
