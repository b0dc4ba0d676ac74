package com.selnotro.atwork.infrastructure.manager.zoom

import android.content.Context
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * Holds the Zoom settings that the meeting screens start from. The Zoom meeting SDK is not part of
 * this build, so initialising only records the app key, secret and web domain.
 */
object ZoomManager {

    private var appKey: String? = null
    private var appSecret: String? = null
    private var webDomain: String? = null

    fun init(context: Context, appKey: String, appSecret: String, webDomain: String) {
        this.appKey = appKey
        this.appSecret = appSecret
        this.webDomain = webDomain
        LogUtil.i("[zoom] init with domain $webDomain")
    }
}
