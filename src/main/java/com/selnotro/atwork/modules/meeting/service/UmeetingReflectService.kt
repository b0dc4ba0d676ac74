package com.selnotro.atwork.modules.meeting.service

import android.content.Context
import com.selnotro.atwork.infrastructure.model.umeeting.UmeetingJoinRequest
import com.selnotro.atwork.infrastructure.model.umeeting.UmeetingStartRequest
import com.selnotro.atwork.infrastructure.support.ZoomConfig
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * The bridge to the umeeting meeting SDK. This build does not ship that SDK: initialising records
 * the config, and a start or join, which no SDK takes, reports false.
 */
object UmeetingReflectService {

    private var config: ZoomConfig? = null

    @JvmStatic
    fun isInitialized(): Boolean = null != config

    @JvmStatic
    fun initialize(context: Context, config: ZoomConfig, onInitialized: () -> Unit) {
        this.config = config
        onInitialized()
    }

    @JvmStatic
    fun startMeeting(request: UmeetingStartRequest): Boolean {
        LogUtil.i("[umeeting] start meeting for ${request.mDisplayName}: no umeeting SDK")
        return false
    }

    @JvmStatic
    fun joinMeeting(request: UmeetingJoinRequest): Boolean {
        LogUtil.i("[umeeting] join meeting ${request.mMeetingNo}: no umeeting SDK")
        return false
    }
}
