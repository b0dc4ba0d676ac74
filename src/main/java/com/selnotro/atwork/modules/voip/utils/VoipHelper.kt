package com.selnotro.atwork.modules.voip.utils

import android.content.Context
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo
import com.selnotro.atwork.infrastructure.model.voip.UserType
import com.w6s.ctxApp

/**
 * Checks and helpers around the voip call in progress, used wherever another action (playing
 * audio or video, recording, starting a meeting) must not disturb it.
 */
object VoipHelper {

    /** The most members a group voip meeting takes. */
    private const val MAX_SELECT_COUNT = 9

    /** A call is being handled, including one still setting up. */
    @JvmStatic
    fun isHandlingVoipCall(): Boolean = CurrentVoipMeetingManager.isVoipHandlingCall()

    val isHandlingVoipCall: Boolean
        @JvmName("isHandlingVoipCallNow") get() = isHandlingVoipCall()

    /** A call is running (past its setup), so a new call must not start. */
    @JvmStatic
    fun isHandlingCall(): Boolean = CurrentVoipMeetingManager.isHandlingVoipCallExcludeInit()

    /**
     * True, with a toast saying why, when a call is in progress and the meeting cannot be entered.
     */
    @JvmStatic
    fun voipIllegal(): Boolean {
        if (isHandlingVoipCall()) {
            AtworkToast.showResToast(R.string.alert_is_handling_voip_meeting_click_voip)
            return true
        }
        return false
    }

    @JvmStatic
    fun getMaxSelectCount(): Int = MAX_SELECT_COUNT

    @JvmStatic
    fun toastSelectMax(context: Context?, maxCount: Int) {
        AtworkToast.showToast((context ?: ctxApp).getString(R.string.voip_select_max_tip, maxCount))
    }

    /** A meeting of a discussion (group), not of two users. */
    @JvmStatic
    fun isGroupType(meetingInfo: MeetingInfo?): Boolean = MeetingInfo.Type.DISCUSSION == meetingInfo?.mType

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    @JvmStatic
    fun toCallDurationShow(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        val secs = seconds % 60
        return if (hours > 0) String.format("%d:%02d:%02d", hours, minutes, secs) else String.format("%02d:%02d", minutes, secs)
    }

    @JvmStatic
    fun toCallDurationShow(seconds: Int): String = toCallDurationShow(seconds.toLong())

    /**
     * The callee hears the ring, the caller the calling tone, until the call is answered.
     */
    @JvmStatic
    fun checkPlayRing() {
        if (UserType.Recipient == CurrentVoipMeetingManager.getMySelf()?.userType) {
            SoundHelper.getInstance().playRing(ctxApp)
        } else {
            SoundHelper.getInstance().playSound(ctxApp)
        }
    }
}
