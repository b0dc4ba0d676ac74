package com.selnotro.atwork.listener

import android.app.Activity
import android.os.Bundle
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.support.ActivityStackMgr

/**
 * What every screen shares: with the app config's activity-stack cache on, each created activity
 * joins ActivityStackMgr (under its class name) and leaves it when destroyed, so that exit-all can
 * close them all.
 */
class W6sAppCommonActivityLifecycleCallbacks : W6sAppActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if (AtworkConfig.APP_CONFIG.cacheActivityStack) {
            ActivityStackMgr.instance.addActivity(activity.javaClass.name, activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackMgr.instance.removeActivity(activity)
    }
}
