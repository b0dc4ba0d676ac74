/*
 * Forwards app enter and leave events as at-least-main events once the observer registered with
 * MainLifecycleDispatcher has seen ON_CREATE. It gets onEnterApp and onLeaveApp from the count
 * dispatcher's loop over the owner's list. When the gate is open, it calls the matching
 * at-least-main method on every other entry of that list.
 */
package com.selnotro.atwork.listener

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.lifecycle.W6sAppActivityLifecycleCallbacksOwner
import com.selnotro.atwork.modules.main.MainLifecycleDispatcher

object W6sAppAtLeastActivityLifecycleDispatcher: W6sAppActivityLifecycleCallbacks {


    /**
     * This flag is only ever set to true, so once opened the gate stays open; the owner's replay
     * also reads it.
     */
    var startCallbacks: Boolean = false
    private set


    /**
     * Runs on first access of this object, at the latest when the owner's init registers it.
     */
    init {
        MainLifecycleDispatcher.registerLifecycleEventObserver { source, event ->
            if (Lifecycle.Event.ON_CREATE == event) {
                startCallbacks = true

                LogUtil.i("[appLifecycle]", "[appLifecycle][main] receive Lifecycle.Event : $event")

                // Fires the enter-at-least-main round right away, whatever isAppForeground is;
                // events other than ON_CREATE are ignored.
                if (source is Activity) {
                    checkAndTriggerOnEnterAppAtLeastMain(source)
                }

            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onEnterApp(activity: Activity?) {
        // A null activity, as also in onLeaveApp, forwards nothing.
        val currentActivity = activity ?: return

        checkAndTriggerOnEnterAppAtLeastMain(currentActivity)
    }

    private fun checkAndTriggerOnEnterAppAtLeastMain(activity: Activity) {
        // Before the gate opens, enter events are dropped, not queued.
        if (startCallbacks) {
            W6sAppActivityLifecycleCallbacksOwner.activityLifecycleCallbacks.forEach {
                // 自己已经回调过
                if(it is W6sAppAtLeastActivityLifecycleDispatcher) {
                    return@forEach
                }

                LogUtil.i(
                        "[appLifecycle]",
                        "[appLifecycle][main] onEnterAppAtLeastMain activity: $activity"
                )

                it.onEnterAppAtLeastMain(activity)
            }
        }
    }




    override fun onLeaveApp(activity: Activity?) {
        val currentActivity = activity ?: return

        checkAndTriggerOnLeaveAppAtLeastMain(currentActivity)
    }

    private fun checkAndTriggerOnLeaveAppAtLeastMain(activity: Activity) {
        if (startCallbacks) {
            W6sAppActivityLifecycleCallbacksOwner.activityLifecycleCallbacks.forEach {
                // 自己已经回调过
                if(it is W6sAppAtLeastActivityLifecycleDispatcher) {
                    return@forEach
                }

                LogUtil.i(
                    "[appLifecycle]",
                    "[appLifecycle][main] onLeaveAppAtLeastMain activity: $activity"
                )


                it.onLeaveAppAtLeastMain(activity)
            }
        }
    }







}
