/*
 * Turns per-activity callbacks into app-level foreground and background events by counting started
 * activities minus stopped ones. When the count goes from 0 to 1, it marks the app foreground and
 * calls onEnterApp on every other entry of the owner's list. When the count goes from 1 to 0, it
 * marks the app background and calls onLeaveApp. The flag and the last entering or leaving
 * activity are read back by the owner's replay on register.
 */
package com.selnotro.atwork.lifecycle

import android.app.Activity
import android.os.Bundle
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.utils.LogUtil
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object W6sAppActivityLifecycleDispatcher: W6sAppActivityLifecycleCallbacks {

    /**
     * Example: A starts (0 to 1, enter), B starts (1 to 2), A stops (2 to 1), B stops (1 to 0,
     * leave). Enter fires only when the count was exactly 0 before the start.
     */
    private var refCount: Int = 0

    private var _activityOnEnteringOrLeaving: Activity? = null

    var isAppForeground = false
        private set

    val activityOnEnteringOrLeaving: Activity?
    get() = _activityOnEnteringOrLeaving


    private val tryHideService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)


    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] onActivityCreated activity: $activity")

    }

    override fun onActivityStarted(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] onActivityStarted activity: $activity")

        val preCount = refCount

        refCount += 1

        if (preCount == 0 && 1 <= refCount) {
            triggerOnEnterApp(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] onActivityResumed activity: $activity")
    }

    override fun onActivityPaused(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] onActivityPaused activity: $activity")
    }

    override fun onActivityStopped(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] onActivityStopped activity: $activity")

        val preCount = refCount

        refCount -= 1

        if(1 == preCount && refCount <= 0) {
            triggerOnLeaveApp(activity)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] onActivityDestroyed activity: $activity")

        // Dropping the reference once that activity is destroyed makes later replays pass null
        // instead of a destroyed activity.
        if (activity == _activityOnEnteringOrLeaving) {
            _activityOnEnteringOrLeaving = null
        }
    }

    private fun triggerOnEnterApp(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] trigger onEnterApp ")

        // State is set before the loop, so callbacks that read isAppForeground or
        // activityOnEnteringOrLeaving already see the new values.
        isAppForeground = true
        _activityOnEnteringOrLeaving = activity

        // The at-least dispatcher sits second in the list and fans out onEnterAppAtLeastMain
        // inside its onEnterApp. So when its gate is open, entries after it get that call before
        // their own onEnterApp.
        W6sAppActivityLifecycleCallbacksOwner.activityLifecycleCallbacks.forEach {
            // 自己已经回调过
            if (it is W6sAppActivityLifecycleDispatcher) {
                return@forEach
            }

            it.onEnterApp(activity)
        }
    }

    private fun triggerOnLeaveApp(activity: Activity) {
        LogUtil.i("[appLifecycle]", "[appLifecycle] trigger onLeaveApp ")

        isAppForeground = false
        _activityOnEnteringOrLeaving = activity

        W6sAppActivityLifecycleCallbacksOwner.activityLifecycleCallbacks.forEach {
            // 自己已经回调过
            if (it is W6sAppActivityLifecycleDispatcher) {
                return@forEach
            }

            it.onLeaveApp(activity)
        }
    }

}
