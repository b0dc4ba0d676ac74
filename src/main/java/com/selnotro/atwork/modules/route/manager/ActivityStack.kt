/*
 * Keeps one process-wide list of ActivityInfo entries that are looked up by id, updated in place,
 * appended or removed.
 */
package com.selnotro.atwork.modules.route.manager

import com.selnotro.atwork.modules.route.model.ActivityInfo

object ActivityStack {

    val activityInfoStack = ArrayList<ActivityInfo>()

    /**
     * Returns false when no entry has the id; otherwise it returns the result of removing the last
     * matching entry.
     */
    fun removeActivityInfo(code: Int): Boolean? {
        val info = activityInfoStack.findLast { it.id == code }
        if(info == null) {
            return false
        }

        return activityInfoStack.remove(info)
    }


    /**
     * With a matching id, only tags and from are overwritten; otherwise the passed object itself
     * is appended.
     */
    fun updateActivityInfo(updateInfo: ActivityInfo) {
        val info = activityInfoStack.findLast { it.id == updateInfo.id }

        when(info) {
            null -> activityInfoStack.add(updateInfo)
            else -> {
                info.tags = updateInfo.tags
                info.from = updateInfo.from
            }
        }
    }
}
