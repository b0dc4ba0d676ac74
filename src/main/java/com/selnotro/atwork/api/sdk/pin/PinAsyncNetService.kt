/*
 * Runs PinSyncNetService.queryPins on the AsyncTaskThreadPool executor and delivers the outcome to
 * a listener from onPostExecute, which AsyncTask runs on the main thread. A null or unsuccessful
 * result is reported through networkFail, with the response status or -1 when there is none.
 * Otherwise the body is parsed into PinDataListResponse and its records go to onSuccess.
 */
package com.selnotro.atwork.api.sdk.pin

import android.annotation.SuppressLint
import android.content.Context
import android.os.AsyncTask
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.pin.model.PinDataListResponse
import com.selnotro.atwork.api.sdk.pin.model.PinDataResponseItem
import com.google.gson.Gson

object PinAsyncNetService {

    /**
     * The anonymous AsyncTask keeps a reference to the context until it completes, which is what
     * the StaticFieldLeak warning concerns.
     */
    @SuppressLint("StaticFieldLeak")
    fun getPinList(context: Context, pinType: String, ownerId: String, beginTime: Long, skip: Int, limit: Int,
                   listener: BaseNetWorkListener<ArrayList<PinDataResponseItem>>) {
        object : AsyncTask<Void, Void, HttpResult>() {
            override fun doInBackground(vararg params: Void?): HttpResult {
                return PinSyncNetService.queryPins(context, pinType, ownerId, beginTime, skip, limit)
            }

            override fun onPostExecute(result: HttpResult?) {
                if (null == result || !result.isRequestSuccess) {
                    listener.networkFail(result?.resultResponse?.status ?: -1, "")
                    return
                }

                val response = Gson().fromJson(result.result, PinDataListResponse::class.java)
                listener.onSuccess(response.result.records)

            }

        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }
}
