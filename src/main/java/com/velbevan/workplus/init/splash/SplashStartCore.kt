/*
 * Holds the splash screen until registered block tasks finish. Tasks are registered first; run
 * then starts every ISplashTask and waits until each block task reports done or five seconds pass.
 * Completion arrives through notifyTaskDone, which, once run has started, clears the set, cancels
 * the timeout and schedules the action. The single registered next action gets true when tasks
 * finished and false on timeout, and is posted to the main thread no sooner than 500 ms after run
 * began.
 */
package com.velbevan.workplus.init.splash

import android.os.Handler
import android.os.Looper

import androidx.core.os.HandlerCompat

import com.selnotro.atwork.infrastructure.utils.LogUtil
import java.util.concurrent.CopyOnWriteArraySet

/**
 * splash 启动任务核心类
 */
object SplashStartCore {

    /**
     * Tasks registered before run; cleared once the next action has been scheduled. A block task
     * may finish on a pool thread while run reads the set on the main thread, so reads work on a
     * snapshot.
     */
    val taskConfig = CopyOnWriteArraySet<ISplashBlockTask> ()

    private val handler = Handler(Looper.getMainLooper())

    private const val INT_TIMEOUT_MILLS = 5000L

    private var nextAction: ((Boolean) -> Unit)? = null

    /**
     * 启动任务开始运行的时间, -1 表示未开始
     */
    private var startRunTime = -1L

    fun run() {
        LogUtil.i("[splash] 开始队列检查")

        // Recorded first so runStarted lets later notifyTaskDone calls act, and so
        // handleNextAction can measure elapsed time.
        startRunTime = System.currentTimeMillis()

        if (noneTask()) {
            LogUtil.i("[splash] 队列为空, 直接进入主界面")

            handleNextAction(true)

            return
        }

        if (allTaskDone()) {
            LogUtil.i("[splash] 队列全部已完成, 直接进入主界面")

            taskConfig.filterIsInstance<ISplashTask>().forEach {
                it.run()
            }

            taskConfig.clear()
            handleNextAction(true)

            return
        }

        taskConfig.filterIsInstance<ISplashTask>().forEach {
            it.run()
        }

        // Tagged BLOCK_TK so checkTaskClean can cancel this timeout when the last block task
        // finishes.
        HandlerCompat.postDelayed(handler, {
            LogUtil.i("[splash] 超时5秒, 强行进入主界面")
            taskConfig.clear()

            handleNextAction(false)
        }, "BLOCK_TK", INT_TIMEOUT_MILLS)
    }

    internal fun handleNextAction(doneTasks: Boolean) {
        val runTime = System.currentTimeMillis() - startRunTime
        // Example: if run began 120 ms ago, the action is posted after 380 ms; at 500 ms or more
        // it is posted at once.
        val minTimeoutMills = 500
        if (minTimeoutMills <= runTime) {
            handler.post {
                triggerNextAction(doneTasks)
            }

            return
        }

        handler.postDelayed({
            triggerNextAction(doneTasks)
        }, minTimeoutMills - runTime)
    }

    fun registerTask(task: ISplashBlockTask) {
        LogUtil.i("[splash] registerTask ${task.label} ")

        taskConfig.add(task)
    }

    fun registerNextAction(action: (Boolean) -> Unit) {
        nextAction = action
    }

    fun notifyTaskDone(taskId: String) {
        checkTaskClean()
    }

    private fun checkTaskClean() {
        if (!runStarted()) { return }

        if (allTaskDone()) {
            LogUtil.i("[splash] task 队列完成, 进入主界面 耗时: ${System.currentTimeMillis() - startRunTime}")

            taskConfig.clear()
            handler.removeCallbacksAndMessages("BLOCK_TK")

            handleNextAction(true)
        }
    }

    private fun allTaskDone(): Boolean {
        // Non-block tasks never hold the splash; with no block tasks this returns true.
        val blockTaskList = taskConfig.filter { it.block }

        if (blockTaskList.isEmpty()) {
            return true
        }

        blockTaskList.forEach {
            if (!it.isTaskDone) {
                return false
            }
        }

        return true
    }

    private fun noneTask(): Boolean {
        return taskConfig.isEmpty()
    }

    private fun runStarted(): Boolean {
        return 0 < startRunTime
    }

    internal fun triggerNextAction(doneTasks: Boolean) {
        nextAction?.invoke(doneTasks)

        // Reset so runStarted ignores late notifyTaskDone calls and the action fires only once;
        // registerNextAction is needed before the next run.
        nextAction = null
        startRunTime = -1L
    }

}
