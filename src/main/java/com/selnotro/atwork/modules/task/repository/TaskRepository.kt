/*
 * Wraps task operations of TaskSyncNetService in cold Kotlin Flows that each make one service call
 * when collected and emit at most one value before completing. Most methods follow the same path:
 * call the service with the caller's activity and arguments, check isRequestSuccess, then check
 * the shape of resultResponse before emitting it. A failed request, or a body that is missing or
 * of an unexpected type, becomes the exception built by NetworkHttpResultErrorHandler.toException,
 * thrown to the collector. The class holds no fields, so its methods need no particular call
 * order.
 */
package com.selnotro.atwork.modules.task.repository

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.task.TaskSyncNetService
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskDelMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskHandleTaskRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRecycleRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.api.sdk.task.responseJson.TaskCreateResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskDetailResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskListResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResult
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.newmessage.post.task.Task
import com.selnotro.atwork.infrastructure.newmessage.post.task.TaskListResult
import com.selnotro.atwork.infrastructure.newmessage.post.task.Todo

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Holds no state; each method builds a new flow, and nothing runs until that flow is collected.
 */
class TaskRepository {

    fun newTask(context: FragmentActivity, taskRequest: PostTaskRequest): Flow<Todo> = flow {
        val response = TaskSyncNetService.newTask(context, taskRequest)
        // Both failure branches below throw the same kind of exception, so a collector cannot tell
        // a failed request from a successful one with an unusable body except through what
        // toException puts in it.
        if (response.isRequestSuccess) {
            val taskResponse = response.resultResponse
            // A null resultResponse also fails this is-check, so a successful request with no body
            // is treated as an error rather than emitted as null.
            if (taskResponse is TaskCreateResp) {
                emit(taskResponse.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Passes beginTime to the service unchanged and emits the TaskListResult from a TaskListResp;
     * any other body type, including null, is thrown as an error.
     */
    fun getTaskList(context: FragmentActivity, beginTime: Long): Flow<TaskListResult> = flow {
        val response = TaskSyncNetService.getTaskList(context, beginTime)
        if (response.isRequestSuccess) {
            val taskListResp = response.resultResponse
            if (taskListResp is TaskListResp) {
                emit(taskListResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun getTaskDetail(context: FragmentActivity, todoId: String): Flow<Task> = flow {
        val response = TaskSyncNetService.getTaskDetail(context, todoId)
        if (response.isRequestSuccess) {
            val taskDetailResp = response.resultResponse
            if (taskDetailResp is TaskDetailResp) {
                emit(taskDetailResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Unlike the typed methods above, this only requires resultResponse to be non-null and emits
     * it as a BasicResponseJSON without checking its concrete type.
     */
    fun finishTask(context: FragmentActivity, todoId: String): Flow<BasicResponseJSON> = flow {
        val response = TaskSyncNetService.finishTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            // A successful request whose body is null still ends in an exception, so collectors
            // never receive a null value from this flow.
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun assignerUnCompleteTask(context: FragmentActivity, todoId: String): Flow<BasicResponseJSON> = flow {
        val response = TaskSyncNetService.assignerUnCompleteTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Counterpart of assignerUnCompleteTask that calls the assignee-side service operation;
     * results and errors are handled the same way.
     */
    fun assigneeUnCompleteTask(context: FragmentActivity, todoId: String): Flow<BasicResponseJSON> = flow {
        val response = TaskSyncNetService.assigneeUnCompleteTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun addExecutor(context: FragmentActivity, todoId: String, requestJson: PostTaskAddMemberRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.addExecutor(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Takes a PostTaskDelMemberRequest rather than the add request type; on success emits the
     * participant result returned by the server.
     */
    fun removeExecutor(context: FragmentActivity, todoId: String, requestJson: PostTaskDelMemberRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.removeExecutor(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Same flow as addExecutor, but calls the follower endpoint of the service.
     */
    fun addFollower(context: FragmentActivity, todoId: String, requestJson: PostTaskAddMemberRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.addFollower(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Same flow as removeExecutor, but calls the follower endpoint of the service.
     */
    fun removeFollower(context: FragmentActivity, todoId: String, requestJson: PostTaskDelMemberRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.removeFollower(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Same flow as addExecutor, but calls the collaborator endpoint of the service.
     */
    fun addCollaborator(context: FragmentActivity, todoId: String, requestJson: PostTaskAddMemberRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.addCollaborator(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Same flow as removeExecutor, but calls the collaborator endpoint of the service.
     */
    fun removeCollaborator(context: FragmentActivity, todoId: String, requestJson: PostTaskDelMemberRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.removeCollaborator(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun assignerMarkComplete(context: FragmentActivity, todoId: String, requestJson: PostTaskHandleTaskRequest): Flow<BasicResponseJSON> = flow {
        val response = TaskSyncNetService.assignerMarkComplete(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Mirrors assignerMarkComplete with the same request type and checks, calling the service's
     * assignerMarkUnComplete instead.
     */
    fun assignerMarkUnComplete(context: FragmentActivity, todoId: String, requestJson: PostTaskHandleTaskRequest): Flow<BasicResponseJSON> = flow {
        val response = TaskSyncNetService.assignerMarkUnComplete(context, todoId, requestJson)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Declared as Flow<Any>, so collectors receive the raw non-null resultResponse and must cast
     * it themselves if they need its fields.
     */
    fun starTask(context: FragmentActivity, todoId: String): Flow<Any> = flow {
        val response = TaskSyncNetService.starTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun unStarTask(context: FragmentActivity, todoId: String): Flow<Any> = flow {
        val response = TaskSyncNetService.unStarTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun updateTask(context: FragmentActivity, todoId: String, taskRequest: PostTaskRequest): Flow<Task> = flow {
        val response = TaskSyncNetService.updateTask(context, todoId, taskRequest)
        if (response.isRequestSuccess) {
            val taskDetailResp = response.resultResponse
            if (taskDetailResp is TaskDetailResp) {
                emit(taskDetailResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    fun recycleTask(context: FragmentActivity, requestJson: PostTaskRecycleRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.recycleTask(context, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Reverse of recycleTask, with the same request type and the same result and error handling.
     */
    fun unRecycleTask(context: FragmentActivity, requestJson: PostTaskRecycleRequest): Flow<TaskParticipantsResult> = flow {
        val response = TaskSyncNetService.unRecycleTask(context, requestJson)
        if (response.isRequestSuccess) {
            val taskParticipantsResp = response.resultResponse
            if (taskParticipantsResp is TaskParticipantsResp) {
                emit(taskParticipantsResp.result)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Emits the non-null response body as Any, like starTask, so callers see only that the
     * deletion call succeeded with a body.
     */
    fun assignerDelTask(context: FragmentActivity, todoId: String): Flow<Any> = flow {
        val response = TaskSyncNetService.assignerDelTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Same checks as finishTask: a successful request with a non-null body is emitted, anything
     * else is thrown.
     */
    fun completeTask(context: FragmentActivity, todoId: String): Flow<BasicResponseJSON> = flow {
        val response = TaskSyncNetService.completeTask(context, todoId)
        if (response.isRequestSuccess) {
            val basicResp = response.resultResponse
            if (basicResp != null) {
                emit(basicResp)
            } else {
                throw NetworkHttpResultErrorHandler.toException(response)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Accepts a plain Context rather than a FragmentActivity, and only checks isRequestSuccess
     * without reading resultResponse.
     */
    fun taskScope(context: Context): Flow<Boolean> = flow {
        val response = TaskSyncNetService.taskScope(context)
        if (response.isRequestSuccess) {
            // The emitted true only signals that the request succeeded; failure never emits false
            // but throws instead, so collectors must catch errors to see it.
            emit(true)
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    /**
     * Also takes a plain Context and reads only isRequestSuccess from the response.
     */
    fun taskDiscussionMemberDeny(context: Context): Flow<ArrayList<String>> = flow {
        val response = TaskSyncNetService.taskDiscussionMemberDeny(context)
        if (response.isRequestSuccess) {
            // On success a new, empty list is emitted; nothing from the response body is copied
            // into it.
            emit(ArrayList<String>())
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

}
