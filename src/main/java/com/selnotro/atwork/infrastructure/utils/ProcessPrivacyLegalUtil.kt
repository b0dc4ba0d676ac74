/*
 * Decides whether the code is running in the app's main process by comparing the current process
 * name with the package name, and keeps the answer for the life of the process.
 */
package com.selnotro.atwork.infrastructure.utils

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessPrivacyLegalUtil {

    /**
     * 判断当前进程是否为主进程(进程名等于包名)
     */
    object MainProcessChecker {

        private var isMainProcessCache: Boolean? = null

        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            // After the first call, the cached answer is returned without another lookup.
            isMainProcessCache?.let { return it }
            val processName = getCurrentProcessName(context)
            // 取不到进程名时按主进程处理
            val result = null == processName || context.packageName == processName
            isMainProcessCache = result
            return result
        }

        private fun getCurrentProcessName(context: Context): String? {
            // From Android P onward, the name comes straight from Application. On older versions,
            // or when that call returns null, the running-process list is searched for this pid.
            if (Build.VERSION_CODES.P <= Build.VERSION.SDK_INT) {
                Application.getProcessName()?.let { return it }
            }
            val pid = Process.myPid()
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            return am?.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName
        }
    }
}
