/*
 * Tracks open activities under string ids in push order, so they can be looked up by id and
 * finished in bulk. The clear-top and remove-all paths call finish on every entry they drop.
 */
package com.selnotro.atwork.support

import android.app.Activity
import java.util.Stack

class ActivityStackMgr {

    val activityStack = Stack<ActivityStack>()

    fun addActivity(id: String, activity: Activity) {
        activityStack.push(ActivityStack(id, activity))
    }

    fun removeActivity(activity: Activity) {
        // find scans from the bottom of the stack, so with duplicate entries the oldest match is
        // the one removed.
        activityStack.find { it.activity == activity }?.let {
            activityStack.remove(it)
        }
    }

    fun removeActivity(id: String) {
        activityStack.find { it.id == id }?.let {
            activityStack.remove(it)
        }
    }

    fun findActivity(id: String?): Activity? {
        if (activityStack.isEmpty()) return null
        return activityStack.find { it.id == id }?.activity
    }

    fun moveActivityAndClearTop(activity: Activity) {
        if (activityStack.isEmpty()) return
        // If the activity is not in the stack, every entry is popped and finished.
        while (activityStack.isNotEmpty() && activityStack.last().activity != activity) {
            activityStack.pop().activity.finish()
        }
    }

    fun removeAllActivity() {
        if (activityStack.isEmpty()) return
        for (activity in activityStack) {
            activity.activity.finish()
        }
        activityStack.clear()
    }

    companion object {
        val instance = ActivityStackMgr()
    }
}
