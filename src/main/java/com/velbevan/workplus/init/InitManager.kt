/*
 * Runs the registered init tasks at three points of app start: attachBaseContext, Application
 * onCreate, and after the privacy policy is signed. Each pass copies the shared task list under
 * its lock, picks tasks by their flags, and runs them in descending priority through runTask.
 * Tasks that block the current stage run on the caller's thread. The rest run on a pooled thread:
 * tasks flagged blockSplashInit go first, then the splash block task is marked done, then the
 * remaining tasks run.
 */
package com.velbevan.workplus.init

import android.content.Context
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.init.splash.SplashStartCore
import com.velbevan.workplus.init.task.splashBlock.RunApplicationInitTasksDirectlySplashBlockTask
import com.velbevan.workplus.init.task.splashBlock.RunApplicationInitTasksSignedPrivacyPolicySplashBlockTask
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

object InitManager {

    /**
     * Shared registry, locked by synchronizing on itself; names are kept unique, and tasks are
     * removed as they run.
     */
    internal val tasks = ArrayList<IInitTask>()

    /**
     * 在 Application onCreate 阶段尽快启动业务
     */
    fun runApplicationInitTasksDirectly(context: Context) {
        // The task is registered with SplashStartCore before any init task runs, and doneTask is
        // called only on the pooled thread.
        val splashBlockTask = RunApplicationInitTasksDirectlySplashBlockTask().apply {
            // 注意，由于本任务是等所有其他任务执行完毕后, 主线程才会继续, 所以在本任务下, 其他任务均只能拉起线程来执行,
            // 而不会让进程卡在 Application onCreate, 否则会形成死锁, 导入进程起不来的情况
            SplashStartCore.registerTask(this)
        }

        TimeSource.Monotonic.markNow().apply {
            // sortedByDescending is stable, so tasks with equal priority keep their registration
            // order: tasks A, B and C with priorities 1, 5 and 5 run as B, C, A.
            val tasks = synchronized(tasks) { tasks.filter { it.blockApplicationInit } }.sortedByDescending { it.priority }
            tasks.forEach {
                runTask(context, it)
            }
            LogUtil.i("[init] 必须堵塞 Application onCreate 的任务执行完毕, 耗时: ${elapsedNow()}")
        }

        // Only the blocking tasks above delay onCreate; everything below runs after this method
        // has returned.
        HighPriorityCachedTreadPoolExecutor.getInstance().execute {
            TimeSource.Monotonic.markNow().apply {
                // This reads the object's task list, which no longer holds the blocking tasks that
                // already ran.
                val lateTasks = synchronized(tasks) { tasks.filter { !it.blockApplicationInit } }
                        .sortedByDescending { it.priority }

                // 等 splash 的任务执行完成, 再去行非必须的阻塞 Splash 相关的任务
                lateTasks.filter { it.blockSplashInit }.forEach {
                    runTask(context, it)
                }

                // The splash block is released even when no task is flagged blockSplashInit, but a
                // task that throws before this point skips the call.
                splashBlockTask.doneTask()

                lateTasks.filter { !it.blockSplashInit }.forEach {
                    runTask(context, it)
                }

                LogUtil.i("[init] 非堵塞 Application onCreate 的任务(挂载线程), 耗时: ${elapsedNow()}")
            }
        }
    }

    /**
     * 在 Application attachBaseContext 的时候执行的组件初始化
     */
    fun runApplicationPreInitTasksDirectly(context: Context) {
        TimeSource.Monotonic.markNow().apply {
            // A task flagged for both attachBaseContext and onCreate runs only here, because
            // runTask removes it from the list.
            val tasks = synchronized(tasks) { tasks.filter { it.blockApplicationAttachBaseContext } }.sortedByDescending { it.priority }
            tasks.forEach {
                runTask(context, it)
            }
            LogUtil.i("[init] 必须堵塞 Application attachBaseContext 的任务执行完毕, 耗时: ${elapsedNow()}")
        }
    }

    fun preInit(context: Context) {
        runApplicationPreInitTasksDirectly(context)
    }

    fun start(context: Context) {
        runApplicationInitTasksDirectly(context)
    }

    fun registerInitTask(task: IInitTask) {
        synchronized(tasks) {
            // A duplicate name is ignored, so the first instance registered under that name is
            // kept.
            if (tasks.none { it.name == task.name }) {
                tasks.add(task)
            }
        }
    }

    fun unregisterInitTask(task: IInitTask) {
        // Removal matches by name, so it drops whatever instance was registered under that name.
        synchronized(tasks) { tasks.removeAll { it.name == task.name } }
    }

    /**
     * 请注意, 本函数, 既可能执行于 MainThread, 也可能执行于 IO 线程
     */
    fun runApplicationInitTasksSignedPrivacyPolicy(context: Context, done: () -> Unit) {
        val splashBlockTask = RunApplicationInitTasksSignedPrivacyPolicySplashBlockTask().apply {
            SplashStartCore.registerTask(this)
        }

        // The caller returns at once, and the tasks run in a coroutine launched from the context's
        // scope.
        val scope = context.getCoroutineScope()
        scope.launch {
            doRunApplicationInitTasksSignedPrivacyPolicy(context, splashBlockTask, done)
        }
    }

    /**
     * 请确保在 IO 线程调用, 否则将阻塞主线程
     */
    private fun doRunApplicationInitTasksSignedPrivacyPolicy(context: Context, splashBlockTask: RunApplicationInitTasksSignedPrivacyPolicySplashBlockTask, done: () -> Unit) {

        // 必须阻塞的
        TimeSource.Monotonic.markNow().apply {
            // The signature is checked for each task, and tasks without needCheckPrivacyPolicy are
            // left out; if the policy is unsigned, nothing runs.
            synchronized(tasks) { tasks.filter { it.blockApplicationInit } }
                .filter { it.needCheckPrivacyPolicy && CommonShareInfo.haveSignPrivacyProtocol(context) }
                .sortedByDescending { it.priority }
                .forEach {
                    runTask(context, it)
                }

            LogUtil.i("[init] 签订隐私协议后 堵塞的任务执行完毕, 耗时: ${elapsedNow()}")
        }

        HighPriorityCachedTreadPoolExecutor.getInstance().execute {
            TimeSource.Monotonic.markNow().apply {
                val lateTasks = synchronized(tasks) { tasks.filter { !it.blockApplicationInit } }
                    .filter { it.needCheckPrivacyPolicy && CommonShareInfo.haveSignPrivacyProtocol(context) }
                    .sortedByDescending { it.priority }

                // 等 splash 的任务执行完成, 再去行非必须的阻塞 Splash 相关的任务
                lateTasks.filter { it.blockSplashInit }.forEach {
                    runTask(context, it)
                }

                splashBlockTask.doneTask()

                lateTasks.filter { !it.blockSplashInit }.forEach {
                    runTask(context, it)
                }

                LogUtil.i("[init] 签订隐私协议后, 非堵塞的任务(挂在线程), 耗时: ${elapsedNow()}")
            }
        }

        // done is called after the blocking tasks finish, without waiting for the pooled-thread
        // tasks.
        done.invoke()
    }

    private fun runTask(context: Context, task: IInitTask) {
        // An illegal task stays in the list, so a later pass can try it again.
        if (!task.isLegal(context)) {
            LogUtil.i("[init] 任务非法，取消执行  任务名: ${task.name}")
            return
        }

        // Removing a task before it runs means a later or concurrent pass skips it, so each task runs
        // at most once across preInit, start and the privacy-policy pass.
        synchronized(tasks) {
            // A concurrent pass may have taken this task after the current pass copied the list.
            if (!tasks.contains(task)) {
                return
            }
            // unregisterInitTask locks the same list again, which works because JVM monitors are
            // reentrant.
            unregisterInitTask(task)
        }

        val mark = TimeSource.Monotonic.markNow()
        // The action runs outside the lock, so a slow task does not hold up registration or other
        // passes.
        task.action(context)

        val time = mark.elapsedNow()
        LogUtil.i("[init] 执行任务完毕 任务名: ${task.name} 耗时: $time")
    }
}
