/*
 * Fetches launcher-icon updates. The HttpResult variant builds the token URL, sends a GET and
 * parses the body with NetGsonHelper on network success. checkUpdateSync wraps it and returns the
 * update list, or else throws.
 */
package com.selnotro.atwork.api.sdk.androidLauncherIcon

import android.content.Context
import androidx.annotation.WorkerThread
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.net.HttpResultException
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.api.sdk.util.NetGsonHelper
import com.selnotro.atwork.api.sdk.util.toException
import com.selnotro.atwork.infrastructure.model.launcherIcon.LauncherAppUpdateIcon
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo

@Throws(HttpResultException::class)
fun checkUpdateSync(context: Context) : List<LauncherAppUpdateIcon> {
    val result = checkUpdateGetHttpResultSync(context)
    // It throws result.toException() when isRequestSuccess is false or when the parsed response is
    // not an AppUpdateIconResponse.
    return (result.takeIf { it.isRequestSuccess }?.resultResponse as? AppUpdateIconResponse)?.updateList ?:
        throw result.toException()
}


/**
 * Performs a blocking network call, so it is marked for worker threads only.
 */
@WorkerThread
fun checkUpdateGetHttpResultSync(
    context: Context
): HttpResult {
    val url = UrlConstantManager.getInstance().appUpdateIcons().format(LoginUserInfo.getInstance().getLoginUserAccessToken(context))

    return HttpURLConnectionComponent.getInstance().getHttp(url).apply {
        if (isNetSuccess) {
            result(NetGsonHelper.fromNetJson(result, AppUpdateIconResponse::class.java))
        }
    }
}
