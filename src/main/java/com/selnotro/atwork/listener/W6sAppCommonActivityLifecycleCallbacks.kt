package com.selnotro.atwork.listener

import android.app.Activity
import android.os.Bundle
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.log.service.BehaviorLogService
import com.selnotro.atwork.modules.secure.checkAntiScreenshotOnCreate
import com.selnotro.atwork.support.ActivityStackMgr
import com.w6s.ctxApp

/**
 * The app-wide callbacks registered after the two dispatchers, so they see the app state those
 * already updated; they log when the app is entered or left, and the signed-in user's visit
 * goes to the behaviour log (BehaviorLogService, when its config is on). With the app config's activity-stack
 * cache on, each created activity joins ActivityStackMgr (under its class name) and leaves it when
 * destroyed, so that exit-all can close them all. Each created activity gets the screenshot guard
 * (modules/secure: FLAG_SECURE while the domain forbids screen capture).
 */
class W6sAppCommonActivityLifecycleCallbacks : W6sAppActivityLifecycleCallbacks {

    override fun onEnterApp(activity: Activity?) {
        LogUtil.i("[appLifecycle]", "[appLifecycle][common] onEnterApp activity: $activity")
        if (LoginUserInfo.getInstance().isLogin(ctxApp)) {
            BehaviorLogService.getInstance().logEnterWorkplus(null, true)
        }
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
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackMgr.instance.removeActivity(activity)
    }
}
