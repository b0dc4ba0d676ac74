package com.selnotro.atwork.infrastructure.manager.zoom

import android.content.Context
import com.selnotro.atwork.infrastructure.model.zoom.HandleMeetingInfo
import com.selnotro.atwork.infrastructure.plugin.zoom.IZoomMeetingFinishedListenerProxy
import com.selnotro.atwork.infrastructure.utils.LogUtil

/**
 * Holds the Zoom settings that the meeting screens start from. The Zoom meeting SDK is not part of
 * this build, so initialising only records the app key, secret and web domain, and a meeting that
 * is started or joined is only recorded as the one handed to the SDK.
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

    private val meetingFinishedListeners = ArrayList<IZoomMeetingFinishedListenerProxy>()

    /** The meeting last handed to the SDK to start or join. */
    var currentMeeting: HandleMeetingInfo? = null
        private set

    fun isInitialized(context: Context): Boolean = null != appKey

    fun addMeetingFinishedListener(context: Context, listener: IZoomMeetingFinishedListenerProxy) {
        if (!meetingFinishedListeners.contains(listener)) {
            meetingFinishedListeners.add(listener)
        }
    }

    fun startMeeting(context: Context, handleMeetingInfo: HandleMeetingInfo) {
        LogUtil.i("[zoom] start meeting ${handleMeetingInfo.meetingUrl}")
        currentMeeting = handleMeetingInfo
    }

    fun joinMeeting(context: Context, handleMeetingInfo: HandleMeetingInfo) {
        LogUtil.i("[zoom] join meeting ${handleMeetingInfo.meetingUrl}")
        currentMeeting = handleMeetingInfo
    }
}
