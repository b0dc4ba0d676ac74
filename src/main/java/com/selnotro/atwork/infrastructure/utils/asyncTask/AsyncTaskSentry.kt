/*
 * Tracks AsyncTasks through weak references keyed by hash code, so that every tracked task can be
 * cancelled at once. AsyncTaskWatching subclasses add themselves in onPreExecute and remove
 * themselves in onPostExecute. clearTask cancels, with interruption, each task that has not been
 * garbage collected, then empties the map.
 */
package com.selnotro.atwork.infrastructure.utils.asyncTask

import android.os.AsyncTask
import com.selnotro.atwork.infrastructure.utils.LogUtil
import java.lang.ref.WeakReference

object AsyncTaskSentry {
    private var asyncTaskData = HashMap<Int, WeakReference<AsyncTask<*, *, *>>>()

    fun addTask(task: AsyncTask<*, *, *>) {
        LogUtil.e("task.hashCode() -> " + task + ".hashCode()")
        // A second task with the same hash code replaces the first entry.
        asyncTaskData[task.hashCode()] = WeakReference(task)
    }

    fun removeTask(task: AsyncTask<*, *, *>) {
        asyncTaskData.remove(task.hashCode())
    }

    fun clearTask() {
        for ((_, value) in asyncTaskData) {
            // get() returns null once the task has been collected, so that entry is skipped.
            value.get()?.cancel(true)
        }
        asyncTaskData.clear()
    }


    abstract class AsyncTaskWatching<Params, Progress, Result> : AsyncTask<Params, Progress, Result>() {

        override fun onPreExecute() {
            AsyncTaskSentry.addTask(this)
        }

        override fun onPostExecute(result: Result) {
            AsyncTaskSentry.removeTask(this);
        }

    }
}
