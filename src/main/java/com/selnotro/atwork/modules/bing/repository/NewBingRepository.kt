/*
 * Creates or edits a bing and exposes the outcome as a cold Flow that emits the server's resulting
 * Bing once. Text mode goes straight to the bing service. Voice mode first uploads the recorded
 * file through the media center, stores the returned media id in the request body, then sends the
 * same request as a text request. Both paths end in the text helpers, which emit on the collector
 * handed down from the flow builder and throw the converted error for any failed response.
 * Collecting the flow again repeats every network call.
 */
package com.selnotro.atwork.modules.bing.repository

import android.content.Context
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.selnotro.atwork.api.sdk.bing.BingSyncNetService
import com.selnotro.atwork.api.sdk.bing.requestJson.EditBingRequest
import com.selnotro.atwork.api.sdk.bing.requestJson.PostBingRequest
import com.selnotro.atwork.api.sdk.bing.responseJson.BingDetailResp
import com.selnotro.atwork.api.sdk.net.MediaCenterHttpURLConnectionUtil
import com.selnotro.atwork.api.sdk.net.model.UploadFileParamsMaker
import com.selnotro.atwork.api.sdk.upload.MediaCenterNetManager
import com.selnotro.atwork.api.sdk.upload.model.response.MediaUploadResultResponseJson
import com.selnotro.atwork.api.sdk.util.NetworkHttpResultErrorHandler
import com.w6s.model.bing.Bing

import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

class NewBingRepository {

    /**
     * Each collection picks the path from the request's input mode, and the builder's own
     * collector is passed down so the helpers emit inside this flow.
     */
    fun newBing(context: FragmentActivity, bingRequest: PostBingRequest): Flow<Bing> = flow {
        if (bingRequest.mIsTextInputMode) {
            postTextBing(context, this, bingRequest)
        } else {
            uploadVoiceAndPostBing(context, this, bingRequest)
        }
    }


    fun editBing(context: Context, bingId: String, editBingRequest: EditBingRequest): Flow<Bing> = flow {
        if (editBingRequest.mIsTextInputMode) {
            editTextBing(context, this, bingId, editBingRequest)
        } else {
            // voice already uploaded: only the bing itself needs to be edited
            if (!TextUtils.isEmpty(editBingRequest.mBody.mVoiceMediaId)) {
                editTextBing(context, this, bingId, editBingRequest)
            } else {
                // Reached only in voice mode with an empty media id; the upload writes the id into
                // this same request object.
                uploadVoiceAndEditBing(context, this, bingId, editBingRequest)
            }
        }
    }


    //text
    private suspend fun postTextBing(activity: FragmentActivity, collector: FlowCollector<Bing>, request: PostBingRequest) {
        val response = BingSyncNetService.newBing(activity, request)
        if (response.isRequestSuccess) {
            val result = response.resultResponse
            // A successful response whose body is not a BingDetailResp also falls through to the
            // throw below.
            if (result is BingDetailResp) {
                collector.emit(result.result)
                return
            }
        }
        throw NetworkHttpResultErrorHandler.toException(response)
    }

    /**
     * Uses the same success check and error path as postTextBing, but calls the edit endpoint for
     * the given id.
     */
    private suspend fun editTextBing(context: Context, collector: FlowCollector<Bing>, id: String?, request: EditBingRequest) {
        val response = BingSyncNetService.editBing(context, id, request)
        if (response.isRequestSuccess) {
            val result = response.resultResponse
            if (result is BingDetailResp) {
                collector.emit(result.result)
                return
            }
        }
        throw NetworkHttpResultErrorHandler.toException(response)
    }

    //upload voice
    private suspend fun uploadVoiceAndPostBing(activity: FragmentActivity, collector: FlowCollector<Bing>, request: PostBingRequest) {
        val response = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(activity,
                UploadFileParamsMaker.newRequest()
                        .setType(MediaCenterNetManager.COMMON_FILE)
                        .setMsgId(UUID.randomUUID().toString())
                        .setFilePath(request.mBody.mVoicePath)
                        .setNeedCheckSum(false)
        )

        if (response.isRequestSuccess) {
            val result = response.resultResponse

            if (result is MediaUploadResultResponseJson) {
                // The media id is written into the caller's request body, so the following text
                // post sends it along with the rest of the bing.
                request.mBody.setVoiceMediaId(result.mediaId)
                postTextBing(activity, collector, request)
            }
        } else {
            // Upload failures throw before any bing call is made.
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }

    private suspend fun uploadVoiceAndEditBing(context: Context, collector: FlowCollector<Bing>, id: String?, request: EditBingRequest) {
        val response = MediaCenterHttpURLConnectionUtil.getInstance().uploadCommonFile(context,
                UploadFileParamsMaker.newRequest()
                        .setType(MediaCenterNetManager.COMMON_FILE)
                        .setMsgId(UUID.randomUUID().toString())
                        .setFilePath(request.mBody.mVoicePath)
                        .setNeedCheckSum(false)
        )

        if (response.isRequestSuccess) {
            val result = response.resultResponse

            // As in the post path, the edit runs only after the upload body has supplied a media
            // id.
            if (result is MediaUploadResultResponseJson) {
                request.mBody.setVoiceMediaId(result.mediaId)
                editTextBing(context, collector, id, request)
            }
        } else {
            throw NetworkHttpResultErrorHandler.toException(response)
        }
    }
}
