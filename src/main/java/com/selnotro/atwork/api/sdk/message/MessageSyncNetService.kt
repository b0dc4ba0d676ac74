package com.selnotro.atwork.api.sdk.message

import android.content.Context

import com.google.gson.Gson
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryRequest
import com.selnotro.atwork.api.sdk.message.model.QueryMessageHistoryResponse
import com.selnotro.atwork.api.sdk.message.model.QueryMessageTagResponse
import com.selnotro.atwork.api.sdk.message.model.UndoMessageRequest
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import java.net.URLEncoder

/**
 * Messages kept on the server. Blocking calls: run them off the main thread. The body is left raw
 * in the HttpResult for the caller to read (see OfflineMessageResponseJson).
 */
object MessageSyncNetService {

    /**
     * The messages of the chat with fromUserId: queryType "first_in" gives the first count after
     * startTimeStamp, "last_in" the last count before endTimeStamp (-1: no bound).
     */
    @JvmStatic
    fun queryRoamingMessagesSync(context: Context, includeType: String?, extraType: String?, queryType: String, startTimeStamp: Long,
                                 endTimeStamp: Long, fromUserId: String, participantType: ParticipantType, orgId: String?, count: Int): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().roamingMessages(), participantType.stringValue(), fromUserId, queryType,
                startTimeStamp, endTimeStamp, includeType ?: "", extraType ?: "", orgId ?: "", count,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        return HttpURLConnectionComponent.getInstance().getHttp(url)
    }

    /** Recalls a sent message on the server. */
    @JvmStatic
    fun undoMessage(context: Context, request: UndoMessageRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().undoMessage(), LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        return HttpURLConnectionComponent.getInstance().postHttp(url, Gson().toJson(request)).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, BasicResponseJSON::class.java))
            }
        }
    }

    /**
     * A page (20, newest first) of what the service app sent the user before the request's
     * lastMsgTime, of its tag, type and keyword when set.
     */
    @JvmStatic
    fun queryMessageHistory(context: Context, request: QueryMessageHistoryRequest): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().messageHistory(), request.appId, request.orgId, request.lastMsgTime,
                LoginUserInfo.getInstance().getLoginUserAccessToken(context)) +
                "&tag_id=" + URLEncoder.encode(request.tagId.orEmpty(), "UTF-8") +
                "&type=" + URLEncoder.encode(request.messageType, "UTF-8") +
                "&keyword=" + URLEncoder.encode(request.keyword, "UTF-8")
        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, QueryMessageHistoryResponse::class.java))
            }
        }
    }

    /** The tags a service app files its messages under (to filter its history by). */
    @JvmStatic
    fun queryMessageTags(context: Context, orgId: String?, appId: String?): HttpResult {
        val url = String.format(UrlConstantManager.getInstance().messageTags(), appId, orgId ?: "",
                LoginUserInfo.getInstance().getLoginUserAccessToken(context))
        return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
            if (isNetSuccess) {
                result(NetGsonHelper.fromNetJson(result, QueryMessageTagResponse::class.java))
            }
        }
    }
}
