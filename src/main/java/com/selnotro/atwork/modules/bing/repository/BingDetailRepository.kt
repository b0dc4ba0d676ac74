/*
 * Wraps the bing service's network calls and the local reply store in cold Flows, so nothing runs
 * until a collector collects. Each network method calls BingSyncNetService, emits only when the
 * request succeeded (and, for detail, replies and reply, when the response has the expected type),
 * and otherwise throws the exception built by NetworkHttpResultErrorHandler, so failures reach the
 * collector through the flow. Only replyBing writes to the local store, and only queryBingReplies
 * reads it.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context
import com.velbevan.db.service.repository.BingReplyRepositoryV2
import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.responseJson.BingDetailResp
import com.selnotro.atwork.api.sdk.bing.responseJson.BingRepliesResp
import com.selnotro.atwork.api.sdk.bing.responseJson.BingReplyData
import com.selnotro.atwork.api.sdk.bing.responseJson.BingReplyResp
import com.selnotro.atwork.api.sdk.model.BasicResponseJSON
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.selnotro.atwork.infrastructure.utils.extension.appContext
import com.w6s.model.bing.Bing
import com.w6s.model.bing.BingReply
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BingDetailRepository {

    fun fetchBingRemote(bingId: String?): Flow<Bing?> = flow {
        // A null bingId is sent as an empty string rather than rejected; the emitted Bing can
        // still be null if the response holds none.
        val result = BingSyncNetService.fetchBingDetailRemote(appContext, bingId ?: "")
        val resultResp = result.resultResponse
        if (result.isRequestSuccess && resultResp is BingDetailResp) {
            emit(resultResp.result)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

    /**
     * Reads only the local store, with no network call, so it shows whatever replyBing or other
     * writers have saved.
     */
    fun queryBingReplies(bingId: String): Flow<ArrayList<BingReply>> = flow {
        emit(
            BingReplyRepositoryV2.instance.queryBingReplyList(bingId)
        )
    }

    fun fetchBingRepliesRemote(bingId: String?, skip: Int): Flow<ArrayList<BingReplyData>> = flow {
        // Pages are fixed at 50 records and skip is the offset; for example, skip 100 asks for the
        // third page. Records are emitted without being saved locally.
        val result = BingSyncNetService.fetchBingReplies(appContext, bingId ?: "", skip, 50)
        val resultResp = result.resultResponse
        if (result.isRequestSuccess && resultResp is BingRepliesResp) {
            emit(resultResp.result.records)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

    fun replyBing(context: Context, bingReply: BingReply): Flow<BingReply> = flow {
        val result = BingSyncNetService.replyBing(context, bingReply.bingId, bingReply.replyBingType, bingReply.bingReplyRaw)

        val resultResp = result.resultResponse
        if (result.isRequestSuccess && resultResp is BingReplyResp) {
            val reply = resultResp.result.convertToBingReply()
            // The converted reply gets its bingId from the request before the insert. The caller's
            // bingReply, not this stored reply, is what gets emitted.
            reply.bingId = bingReply.bingId

            BingReplyRepositoryV2.instance.insertBingReply(reply)
            emit(bingReply)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

    fun starBing(context: Context, bingId: String?, isStar:Boolean): Flow<BasicResponseJSON> = flow {
        val result = BingSyncNetService.starBing(context, bingId, isStar)

        // These status calls check only isRequestSuccess and emit resultResponse without a type
        // check; a null bingId is passed through unchanged.
        if (result.isRequestSuccess) {
            emit(result.resultResponse)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

    fun confirmBing(context: Context, bingId: String?): Flow<BasicResponseJSON> = flow {
        val result = BingSyncNetService.confirmBing(context, bingId)

        // Same success-or-throw pattern as starBing.
        if (result.isRequestSuccess) {
            emit(result.resultResponse)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

    fun readBing(context: Context, bingId: String?): Flow<BasicResponseJSON> = flow {
        val result = BingSyncNetService.readBing(context, bingId)

        // Same success-or-throw pattern as starBing.
        if (result.isRequestSuccess) {
            emit(result.resultResponse)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

    fun recallBing(context: Context, bingId: String?): Flow<BasicResponseJSON> = flow {
        val result = BingSyncNetService.recallBing(context, bingId)

        // Same success-or-throw pattern as starBing.
        if (result.isRequestSuccess) {
            emit(result.resultResponse)
        } else {
            throw NetworkHttpResultErrorHandler.toException(result)
        }
    }

}
