/*
 * Application class that times startup and drives initialization. attachBaseContext records the
 * start time only on the main process, but runs AlphaInitTask and InitManager.preInit in every
 * process. onCreate and onConfigurationChanged return early outside the main process, so
 * InitManager.start and ApplicationHelper.modifyDeviceSettings run only there. exitApp goes
 * through the static exitAll, which can also be called from any Context.
 */
package com.selnotro.atwork

import android.content.Context
import android.content.res.Configuration
import com.velbevan.workplus.android.application.W6sApplicationSubstitute
import com.velbevan.workplus.init.InitManager
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AtWorkDirUtils
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.chat.util.ApplicationHelper
import com.selnotro.atwork.modules.init.task.AlphaInitTask
import com.selnotro.atwork.modules.login.activity.BasicLoginActivity
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.support.ActivityStackMgr
import com.w6s.ctxApp
import java.io.File

class W6sApplication : W6sApplicationSubstitute() {

    companion object {
        private val TAG = W6sApplication::class.java.name

        //退出程序
        fun exitAll(context: Context, kickOffline: Boolean) {
            // The cached activities are removed first and then the stack list is emptied, so no
            // stale entries stay behind when the app exits.
            if (AtworkConfig.APP_CONFIG.cacheActivityStack) {
                ActivityStackMgr.instance.removeAllActivity()
                ActivityStackMgr.instance.activityStack.clear()
            }

            // A login screen is simply finished. Any other context starts MainActivity with an
            // exit intent that carries kickOffline, and MainActivity carries out the exit.
            if (context is BasicLoginActivity) {
                context.finish()
            } else {
                context.startActivity(MainActivity.getExitAllIntent(context, kickOffline))
            }
        }
    }

    /**
     * Stays -1 unless attachBaseContext sees the main process. The elapsed-time logs in onCreate
     * subtract it, and onCreate only reaches them on the main process.
     */
    var appStartTime = -1L
    /**
     * 记录主进程启动时间，用于统计初始化耗时
     */
    override fun attachBaseContext(base: Context) {
        LogUtil.i("[init] Application attachBaseContext")
        if (isMainProcess(base)) {
            appStartTime = System.currentTimeMillis()
            LogUtil.i("[init] Main Application attachBaseContext")
        }
        // The base context is attached before the init tasks run, so this application already has
        // a working Context when they receive it.
        super.attachBaseContext(base)
        AlphaInitTask().action(this)
        InitManager.preInit(this)
    }

    override fun onCreate() {
        super.onCreate()
        if (!isMainProcess()) {
            return
        }
        LogUtil.i(
            "[init] Application 从 attachBaseContext 到 onCreate 开始 -> 耗时: ${
                (System.currentTimeMillis() - appStartTime)
            }"
        )
        LogUtil.i("[init] Application onCreate isMainProcessEnsured(W6sKt.getCtxApp()) : ${isMainProcess(ctxApp)}")
        // Main-process initialization starts here. The log on the next line therefore measures the
        // time from attachBaseContext to the end of InitManager.start.
        InitManager.start(this)
        Logger.i("[init]", "[init] 统计总时长 Application onCreate  耗时 : ${System.currentTimeMillis() - appStartTime}")
    }

    override fun onTerminate() {
        super.onTerminate()
    }

    override fun exitApp(kickOffline: Boolean) {
        exitAll(this, kickOffline)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isMainProcess(ctxApp)) {
            return
        }
        ApplicationHelper.modifyDeviceSettings()
    }

    /**
     * If a crash marker file exists in the crash-log directory, this shows a toast, deletes the
     * marker, sets the reset mode to 0 and wipes the app's databases directory.
     */
    private fun checkDb() {
        //检查崩溃标
        val dbCrashFlat = File(AtWorkDirUtils.getInstance().crashLogDir + File.separator + "DB_CRASH_FLAT.txt")
        if (dbCrashFlat.exists()) {
            AtworkToast.showResToast(R.string.check_db_crash_by_exception)
            dbCrashFlat.delete()
            PersonalShareInfo.getInstance().setResetMode(this, 0)
            clearDatabases()
        }
    }

    fun clearDatabases() {
        // The path is built from the package name under /data/data, and the whole databases
        // directory is passed to FileUtil.deleteFile.
        val dir = File("/data/data/" + applicationContext.packageName + "/databases")
        FileUtil.deleteFile(dir, true)
    }

}
