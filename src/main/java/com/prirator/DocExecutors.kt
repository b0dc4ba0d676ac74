package com.prirator

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * The documents centre's thread pools: one disk thread (DAO work), a network pool, and the main
 * thread. Screens either build their own or share [getInstance].
 */
class DocExecutors(
    private val diskIO: Executor,
    private val networkIO: Executor,
    private val mainThread: Executor
) {

    fun diskIO(): Executor = diskIO

    fun networkIO(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

    companion object {
        @Volatile
        private var instance: DocExecutors? = null

        @JvmStatic
        fun getInstance(): DocExecutors {
            return instance ?: synchronized(this) {
                instance ?: DocExecutors(
                    Executors.newSingleThreadExecutor(),
                    Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors() * 2 + 1),
                    MainThreadExecutor()
                ).also { instance = it }
            }
        }
    }
}
