/*
 * Fetches one page of robot instruction records with a GET and returns the HttpResult, carrying a
 * parsed GetInstructResponse when the network call succeeded.
 */
package com.selnotro.atwork.api.sdk.robot

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.robot.response.GetInstructResponse
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

class RobotSyncNetService {
    companion object {
        /**
         * Single shared instance; the class holds no state of its own.
         */
        val sInstance = RobotSyncNetService()
    }

    fun queryRobotInstructionsBasicInfo(context: Context, time: Long, offset: Int, size: Int): HttpResult {
        // Arguments fill the URL template in the order token, offset, size, time, so the
        // template's placeholders must follow that order.
        val url = String.format(
            UrlConstantManager.getInstance().robotInstructionsUrl,
            LoginUserInfo.getInstance().getLoginUserAccessToken(context),
            offset,
            size,
            time
        )
        val result = HttpURLConnectionComponent.getInstance().getHttp(url)
        if (result.isNetSuccess) {
            val response = NetGsonHelper.fromNetJson(result.result, GetInstructResponse::class.java)
            result.result(response)
        }
        return result
    }
}
