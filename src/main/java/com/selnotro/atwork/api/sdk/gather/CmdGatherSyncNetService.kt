/*
 * Sends a string body by POST to the caller's URL through the shared HTTP component and returns
 * its HttpResult unparsed.
 */
package com.selnotro.atwork.api.sdk.gather

import android.content.Context

import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent

object CmdGatherSyncNetService {
    @JvmStatic
    fun postData(context: Context, dataUrl: String, data: String): HttpResult {
        return HttpURLConnectionComponent.getInstance().postHttp(dataUrl, data);
    }
}
