package com.selnotro.atwork.listener

import android.app.Activity
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * The app-wide callbacks registered after the two dispatchers, so they see the app state those
 * already updated; they log when the app is entered or left.
 */
class W6sAppCommonActivityLifecycleCallbacks : W6sAppActivityLifecycleCallbacks {

    override fun onEnterApp(activity: Activity?) {
        LogUtil.i("[appLifecycle]", "[appLifecycle][common] onEnterApp activity: $activity")
    }

    override fun onLeaveApp(activity: Activity?) {
        LogUtil.i("[appLifecycle]", "[appLifecycle][common] onLeaveApp activity: $activity")
    }
}
