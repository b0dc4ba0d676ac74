/*
 * Wraps each task-related server endpoint in its own function, and every function follows the same
 * steps. It fills a URL template from UrlConstantManager with any task, user or domain identifier,
 * followed by the logged-in user's access token. It sends a GET or POST through the shared
 * HttpURLConnectionComponent. Only when isNetSuccess is true does it parse the body into that
 * endpoint's response class and pass the parsed object to the HttpResult's result(...). The object
 * keeps no state of its own and reads the token from LoginUserInfo on every call, so each request
 * uses the token current at that moment.
 */
package com.selnotro.atwork.api.sdk.task

import android.content.Context

import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.bing.responseJson.BingScopeList
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskAddMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskDelMemberRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskHandleTaskRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRecycleRequest
import com.selnotro.atwork.api.sdk.task.requestJson.PostTaskRequest
import com.selnotro.atwork.api.sdk.task.responseJson.TaskCreateResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskDetailResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskListResp
import com.selnotro.atwork.api.sdk.task.responseJson.TaskParticipantsResp
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.JsonUtil

import org.json.JSONObject

/**
 * Stateless singleton: every function builds a fresh URL and request, so the functions can be
 * called in any order and need no setup.
 */
object TaskSyncNetService {

    /**
     * Creates a task by POSTing the serialized request. Its template takes only the access token,
     * so the token is the sole format argument. A null postTaskRequest is passed to
     * JsonUtil.toJson as it is, with no check here.
     */
    fun newTask(context: Context?, postTaskRequest: PostTaskRequest?): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().newTask(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        // apply returns the HttpResult itself. On failure the caller gets it back unparsed; on
        // success it gets the same object after result(...) has received the TaskCreateResp.
        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(postTaskRequest)).apply {
            // The parse runs only on success and reads the result value already held by this
            // HttpResult, so a failed request never reaches NetGsonHelper.
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskCreateResp::class.java))
            }
        }

    }

    /**
     * Arguments fill the template in order: userId takes the first placeholder and the token the
     * second. For example, userId 42 and token "abc" fill them as 42 and "abc". String.format
     * throws if the template holds more placeholders than the two arguments given, and it ignores
     * any extra arguments.
     */
    fun getTaskList(context: Context?, userId: Long): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().getTaskList(), userId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskListResp::class.java))
            }
        }
    }

    fun getTaskDetail(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskDetail(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskDetailResp::class.java))
            }
        }
    }

    /**
     * The body is JsonUtil's serialization of an empty JSONObject, unlike finishTask, starTask,
     * unStarTask and assignerDelTask, which send an empty string. The reply is parsed only as
     * BasicResponseJSON.
     */
    fun assignerUnCompleteTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().assignerUnComplete(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(JSONObject())).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    /**
     * Builds the same request as assignerUnCompleteTask but against the assigneeUnComplete
     * template, so the two differ only in endpoint.
     */
    fun assigneeUnCompleteTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().assigneeUnComplete(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(JSONObject())).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }


    fun finishTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().forceDoneTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, "").apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    fun addExecutor(context: Context?, todoId: String, requestJson: PostTaskAddMemberRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskAddExecutor(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Pairs with addExecutor but takes a PostTaskDelMemberRequest body and uses the
     * taskRemoveExecutor template.
     */
    fun removeExecutor(context: Context?, todoId: String, requestJson: PostTaskDelMemberRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskRemoveExecutor(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Follows the same flow as addExecutor, sent to the taskAddFollowers template.
     */
    fun addFollower(context: Context?, todoId: String, requestJson: PostTaskAddMemberRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskAddFollowers(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Follows the same flow as removeExecutor, sent to the taskRemoveFollowers template.
     */
    fun removeFollower(context: Context?, todoId: String, requestJson: PostTaskDelMemberRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskRemoveFollowers(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Follows the same flow as addExecutor, sent to the taskAddCollaborators template.
     */
    fun addCollaborator(context: Context?, todoId: String, requestJson: PostTaskAddMemberRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskAddCollaborators(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Follows the same flow as removeExecutor, sent to the taskRemoveCollaborators template.
     */
    fun removeCollaborator(context: Context?, todoId: String, requestJson: PostTaskDelMemberRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskRemoveCollaborators(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Sends a PostTaskHandleTaskRequest to the completeAssigneeTask template.
     * assignerMarkUnComplete sends the same request type to restartAssigneeTask, so the two differ
     * only in template.
     */
    fun assignerMarkComplete(context: Context?, todoId: String, requestJson: PostTaskHandleTaskRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().completeAssigneeTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    fun assignerMarkUnComplete(context: Context?, todoId: String, requestJson: PostTaskHandleTaskRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().restartAssigneeTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    /**
     * starTask and unStarTask both post an empty-string body and parse BasicResponseJSON. They
     * differ only in which template fills the URL.
     */
    fun starTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().starTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, "").apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    fun unStarTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().unStarTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, "").apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    fun updateTask(context: Context?, todoId: String, request: PostTaskRequest?): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().updateTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(request)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskDetailResp::class.java))
            }
        }
    }


    /**
     * The template takes only the token, so the tasks affected are named in the
     * PostTaskRecycleRequest body, not the URL. The reply is parsed as TaskParticipantsResp, the
     * same as unRecycleTask.
     */
    fun recycleTask(context: Context?, requestJson: PostTaskRecycleRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().recycleTask(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    /**
     * Mirrors recycleTask with the same request type and response class, sent to the unRecycleTask
     * template.
     */
    fun unRecycleTask(context: Context?, requestJson: PostTaskRecycleRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().unRecycleTask(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson(requestJson)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, TaskParticipantsResp::class.java))
            }
        }
    }

    fun assignerDelTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().reCallTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, "").apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    /**
     * The body is JsonUtil.toJson applied to the String "{}" rather than to an object, so it
     * carries whatever JsonUtil produces for a String value.
     */
    fun completeTask(context: Context?, todoId: String): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().completeTask(), todoId, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().postHttp(url, JsonUtil.toJson("{}")).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    /**
     * The first placeholder is filled with AtworkConfig.DOMAIN_ID instead of a task id, so this
     * GET is keyed by the configured domain rather than by a task.
     */
    fun taskScope(context: Context?): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskScope(), AtworkConfig.DOMAIN_ID, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    /**
     * Builds the URL the same way as taskScope, with DOMAIN_ID first and the token second, but
     * parses the body into BingScopeList rather than BasicResponseJSON.
     */
    fun taskDiscussionMemberDeny(context: Context?): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().taskDiscussionMemberDeny(), AtworkConfig.DOMAIN_ID, LoginUserInfo.getInstance().getLoginUserAccessToken(context))

        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BingScopeList::class.java))
            }
        }
    }
}
