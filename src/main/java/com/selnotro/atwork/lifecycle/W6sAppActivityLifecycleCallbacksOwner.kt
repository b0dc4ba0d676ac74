/*
 * Holds the shared callback list and wires it up at start-up. Init adds the count dispatcher, the
 * at-least dispatcher and a common callbacks instance in that order and, if the context is an
 * Application, registers each entry with it. Both dispatchers walk this list to fan out enter,
 * leave and at-least-main events, so callbacks added later get those events but no raw activity
 * events.
 */
package com.selnotro.atwork.lifecycle

import android.app.Application
import android.content.Context
import com.selnotro.atwork.infrastructure.lifecycle.W6sAppActivityLifecycleCallbacks
import com.selnotro.atwork.listener.W6sAppAtLeastActivityLifecycleDispatcher
import com.selnotro.atwork.listener.W6sAppCommonActivityLifecycleCallbacks
import java.util.concurrent.CopyOnWriteArrayList

object W6sAppActivityLifecycleCallbacksOwner {

    /**
     * Start tasks on the pool thread register while the main thread hands an entry round, so each round goes over a copy.
     */
    val activityLifecycleCallbacks: MutableList<W6sAppActivityLifecycleCallbacks> =
            CopyOnWriteArrayList<W6sAppActivityLifecycleCallbacks>()


    fun initW6sAppActivityLifecycleCallbacksOwner(context: Context) {
        // activity 生命周期 -> app 生命周期 -> common 生命周期 顺序非常重要
        registerActivityLifecycleCallbacks(W6sAppActivityLifecycleDispatcher)
        // List position also sets the fan-out order: this entry comes before the common callbacks
        // in every loop over the list.
        registerActivityLifecycleCallbacks(W6sAppAtLeastActivityLifecycleDispatcher)

        registerActivityLifecycleCallbacks(W6sAppCommonActivityLifecycleCallbacks())

        activityLifecycleCallbacks.forEach {
            if (context is Application) {
                context.registerActivityLifecycleCallbacks(it)
            }
        }
    }


    /**
     * There is no duplicate check, so adding a callback twice makes it run twice per round.
     */
    fun registerActivityLifecycleCallbacks(callback: W6sAppActivityLifecycleCallbacks, triggerCurrentState: Boolean = false) {
        this.activityLifecycleCallbacks.add(callback)

        // 这里特殊处理, 逻辑较重, 尽量不要用
        if (triggerCurrentState) {

            // The replay reads the dispatchers' current state. Before any activity has started,
            // isAppForeground is false and the activity is null, so the callback gets
            // onLeaveApp(null).
            if (W6sAppActivityLifecycleDispatcher.isAppForeground) {
                callback.onEnterApp(W6sAppActivityLifecycleDispatcher.activityOnEnteringOrLeaving)
            } else {
                callback.onLeaveApp(W6sAppActivityLifecycleDispatcher.activityOnEnteringOrLeaving)
            }

            if (W6sAppAtLeastActivityLifecycleDispatcher.startCallbacks) {
                // With no known activity, the at-least replay is skipped.
                val currentHomeActivity = W6sAppActivityLifecycleDispatcher.activityOnEnteringOrLeaving ?: return

                if (W6sAppActivityLifecycleDispatcher.isAppForeground) {
                    callback.onEnterAppAtLeastMain(currentHomeActivity)
                } else {
                    callback.onLeaveAppAtLeastMain(currentHomeActivity)
                }
            }
        }
    }

    fun unregisterActivityLifecycleCallbacks(callback: W6sAppActivityLifecycleCallbacks) {
        // This removes only the first match from the list. An entry registered with the
        // Application in init keeps receiving its raw activity events.
        this.activityLifecycleCallbacks.remove(callback)
    }

}
