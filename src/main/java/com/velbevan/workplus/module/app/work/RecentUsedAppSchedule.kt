/*
 * Java-static entry point that starts the recent-used-app background sync.
 */
package com.velbevan.workplus.module.app.work

object RecentUsedAppSchedule {

    @JvmStatic
    fun startWork() {
        RecentUsedAppSyncWork.doSyncRecentUsedAppWork()
    }
}
