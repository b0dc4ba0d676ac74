package com.selnotro.atwork.api.sdk.faceBio

import android.content.Context
import android.os.AsyncTask
import com.selnotro.atwork.api.sdk.faceBio.facep.responseModel.BizTokenResponse
import com.selnotro.atwork.api.sdk.faceBio.responseModel.IsFaceBioAuthResult
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.infrastructure.plugin.face.OnFaceBioResultListener
import com.velbevan.threadGear.AsyncTaskThreadPool

/** Face login queries whose answers come on the main thread. */
object FaceBioAsyncNetService {

    /**
     * Whether face login is on for the login name. A failure gives the server's status, or -2
     * when no reply body could be read.
     */
    fun isFaceBioAuthOpen(username: String, listener: OnFaceBioResultListener<IsFaceBioAuthResult>?) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult = FaceBioSyncNetService.isFaceBioAuthOpen(username)

            override fun onPostExecute(result: HttpResult) {
                if (result.isRequestSuccess) {
                    listener?.onSuccess(result.resultResponse as IsFaceBioAuthResult)
                    return
                }
                listener?.onFailure(result.resultResponse?.status ?: -2, result.error ?: result.resultResponse?.message ?: "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }

    /** The user (ticket null: the signed-in one) agrees to the use of their face; answers the face check's token. */
    fun signAgreement(context: Context, ticket: String?, listener: OnFaceBioResultListener<BizTokenResponse>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult = FaceBioSyncNetService.signAgreement(context, ticket)

            override fun onPostExecute(result: HttpResult) {
                if (result.isRequestSuccess) {
                    listener.onSuccess(result.resultResponse as BizTokenResponse)
                    return
                }
                listener.onFailure(result.resultResponse?.status ?: -2, result.error ?: result.resultResponse?.message ?: "")
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }
}
