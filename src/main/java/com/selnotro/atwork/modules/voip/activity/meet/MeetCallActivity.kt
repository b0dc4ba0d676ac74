/*
 * Runs a meeting call screen on top of VoipStrategyActivity. createFragment builds a
 * MeetCallFragment and points the shared MeetVoipMeetingController at this activity and that
 * fragment. onStartVoipMeeting picks create or join from the caller's user type and from whether a
 * meeting id is already known. A successful join passes the returned token to the controller to
 * start the call. A local broadcast receiver, registered in onCreate and removed in onDestroy,
 * closes the screen when the meeting is joined on another device.
 */
package com.selnotro.atwork.modules.voip.activity.meet

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.selnotro.atwork.api.sdk.voip.responseJson.CreateOrQueryMeetingResponseJson
import com.selnotro.atwork.api.sdk.voip.responseJson.JoinConfResponseJson
import com.selnotro.atwork.infrastructure.model.voip.MeetingInfo
import com.selnotro.atwork.infrastructure.model.voip.UserType
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.VibratorUtil
import com.selnotro.atwork.modules.voip.activity.VoipStrategyActivity
import com.selnotro.atwork.modules.voip.fragment.meet.MeetCallFragment
import com.selnotro.atwork.modules.voip.manager.VoipManager
import com.selnotro.atwork.modules.voip.support.meet.MeetVoipMeetingController
import com.selnotro.atwork.modules.voip.utils.SoundHelper
import com.w6s.ctxApp

class MeetCallActivity : VoipStrategyActivity() {

    override fun createFragment(): Fragment {
        // The controller's two listener fields are replaced on every call, so the newest activity
        // and fragment always take over the callbacks from any earlier pair.
        return MeetCallFragment().apply {
            // 设置监听voip 呼叫挂断, 已经接收到活动流发布监听
            MeetVoipMeetingController.let {
                it.onControllerVoipListener = this@MeetCallActivity
                it.onVoipStatusListener = this
            }
        }
    }


    /**
     * A network failure stops the call through the controller and leaves the activity open, unlike
     * joinMeeting, which finishes it.
     */
    fun createMeeting() {
        createMeeting(object : VoipManager.OnCreateAndQueryVoipMeetingListener {
            override fun onSuccess(query: CreateOrQueryMeetingResponseJson?) {
                // 群聊 或  非发起人在其他设备加入群聊
                if (MeetingInfo.Type.USER != meetingInfo?.mType) {
                    joinMeeting()
                }
            }

            override fun networkFail(errorCode : Int, errorMsg : String?) {
                MeetVoipMeetingController.stopCall()
            }
        })
    }

    fun joinMeeting() {
        // The token request's success decides whether the call starts at all; its failure closes
        // the screen.
        joinMeeting(object : VoipManager.OnGetJoinTokenListener {
            override fun onSuccess(result: JoinConfResponseJson.Result) {
                // A group call starts with the token for any user type; with no group, or with
                // null callParams, only an Originator starts, so a Recipient without a group gets
                // a token but no call.
                callParams?.takeIf { it.mGroup != null }?.let {
                    MeetVoipMeetingController.startCallByJoinKey(mConferenceId, result.mToken)

                } ?: run {

                    val userTypeCheck: UserType? = callParams?.mMySelf?.userType
                    // 发起人在其他设备加入发起人
                    if (UserType.Originator == userTypeCheck) {
                        MeetVoipMeetingController.startCallByJoinKey(mConferenceId, result.mToken)
                    }
                }
            }

            override fun networkFail(errorCode : Int, errorMsg : String?) {
                finish()
            }
        })
    }


    /**
     * A null callParams or any user type other than Originator or Recipient does nothing here.
     */
    override fun onStartVoipMeeting() {

        // 如果是拨打方(会议主持人，或者是会议被邀请者加入)
        if (UserType.Originator == callParams?.mMySelf?.userType) {
            // A known meeting id means the meeting already exists, so the originator joins it
            // instead of creating a second one.
            if (!StringUtils.isEmpty(workplusVoipMeetingId)) {
                joinMeeting()

            } else {
                createMeeting()
            }

        } else if (UserType.Recipient == callParams?.mMySelf?.userType) {
            // 如果是接收方(会议被邀请者加入)
            joinMeeting()
        }
    }

    override fun onCancelCall() {
        cancelVoipMeeting()
    }

    override fun onFinishCall(hangupFlag: Int) {
        LogUtil.e("VOIP", "onFinishCall")
        // The hangupFlag value plays no part; every finish leaves the meeting the same way.
        leaveVoipMeeting()
    }

    override fun onRejectCall() {
        rejectVoipMeeting()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The receiver stays registered for the whole activity lifetime, matched by the unregister
        // in onDestroy.
        registerForBroadcast()
    }

    private fun registerForBroadcast() {
        val intentFilter = IntentFilter().apply {
            addAction("voip_meet_other_device_joined_action")
        }

        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter)
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)

        super.onDestroy()
    }

    /**
     * Stopping the ringtone and the vibration before finish keeps them from running on after the
     * screen closes. Any other action is ignored.
     */
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "voip_meet_other_device_joined_action" -> {
                    SoundHelper.getInstance().stop()
                    VibratorUtil.StopVibrate(ctxApp)
                    finish()
                }
            }
        }
    }



    companion object {
        fun getIntent(context: Context): Intent {
            // Explicit intent with no extras; the caller must supply any call data separately.
            return Intent(context, MeetCallActivity::class.java)
        }

    }

}
