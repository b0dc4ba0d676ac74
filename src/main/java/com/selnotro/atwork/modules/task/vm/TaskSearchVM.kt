/*
 * Searches stored tasks by keyword and passes each result list to a callback supplied with each
 * call.
 */
package com.selnotro.atwork.modules.task.vm

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.velbevan.db.service.repository.TaskDbRepository
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskDBData

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class TaskSearchVM : ViewModel() {
    private val repository = TaskDbRepository()
    interface OnSearchTaskDbListener {
        fun result(list: ArrayList<TaskDBData>)
    }

    fun searchTask(context: Context, kw: String, listener: OnSearchTaskDbListener) {
        // The query runs on the IO dispatcher and each emitted list reaches the listener; an
        // exception ends collection without calling it.
        repository.queryTaskListByKw(kw)
            .flowOn(Dispatchers.IO)
            .onEach {
                listener.result(it)
            }.catch {}
            .launchIn(viewModelScope)
    }
}
