package com.selnotro.atwork.manager

import android.content.Context
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

/** The dropbox settings of each source (a discussion's file space), as the server last sent them. */
class DropboxConfigManager private constructor() {

    companion object {
        private val instance = DropboxConfigManager()

        @JvmStatic
        fun getInstance(): DropboxConfigManager = instance
    }

    private val configs = ConcurrentHashMap<String, String>()

    /** Fetches the dropbox settings of sourceId in the background and keeps the server's answer. */
    fun syncGetDropboxConfigBySourceId(context: Context, sourceId: String) {
        val accessToken = LoginUserInfo.getInstance().getLoginUserAccessToken(context)
        val url = String.format(UrlConstantManager.getInstance().dropboxConfig(), sourceId, accessToken)
        thread {
            val httpResult = HttpURLConnectionComponent.getInstance().getHttp(url)
            if (httpResult.isNetSuccess && null != httpResult.result) {
                configs[sourceId] = httpResult.result
            }
        }
    }
}
