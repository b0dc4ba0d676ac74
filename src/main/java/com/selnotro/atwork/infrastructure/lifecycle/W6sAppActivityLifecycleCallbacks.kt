/*
 * Combines the enter/leave-app listener with Android's activity lifecycle callbacks and gives
 * every method an empty default body, so an implementer overrides only the events it cares about.
 * It adds two more hooks that take a non-null Activity. The interface never calls any of these
 * itself, so whatever drives an implementation decides when and in what order they fire.
 */
package com.selnotro.atwork.infrastructure.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 进入/离开应用的回调
 */
interface W6sAppActivityLifecycleCallbacks : EnterLeaveAppListener, Application.ActivityLifecycleCallbacks {

    /**
     * 应用的activity 顶起到 ContactsIndex
     */
    fun onEnterAppAtLeastMain(activity: Activity) {}

    /**
     * 应用的activity 退回去至少到 ContactsIndex
     */
    fun onLeaveAppAtLeastMain(activity: Activity) {}

    override fun onEnterApp(activity: Activity?) {

    }

    override fun onLeaveApp(activity: Activity?) {

    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }


    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
