/*
 * Connects the app's voip call flow to a meeting SDK controller that initController fetches from
 * ServiceManager. startCallByJoinKey loads the user's meeting data, then either starts and joins
 * or only joins depending on whether this user is the originator, and then registers the inner SDK
 * listener. The listener callbacks set the shared isMeetingCalling and onParticipantLeft flags,
 * and conferenceExpired reads those flags to decide what to do. leaveMeet resets every flag and
 * moves the call state to Ending and then to Ended. The object also builds and launches the call
 * screen and reacts when the call is answered on another device.
 */
package com.selnotro.atwork.modules.voip.support.meet

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.model.voip.UserType
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.Logger
import com.selnotro.atwork.modules.voip.activity.meet.MeetCallActivity
import com.selnotro.atwork.modules.voip.manager.VoipManager
import com.selnotro.atwork.modules.voip.manager.VoipNoticeManager
import com.selnotro.atwork.modules.voip.support.StrategyVoipMeetingController
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.utils.WpMeetHelper
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.IWpMeetController
import com.selnotro.meet.api.SimpleMeetConferenceCallbackProxy
import com.selnotro.meet.api.model.WpMeetUser
import com.w6s.ctxApp
import com.w6s.runOnMainThread
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * 视频会议, SDK 与 App 交互（外部调用 --> SDK）
 */
object MeetVoipMeetingController : StrategyVoipMeetingController() {

    /**
     * Set true by the join, will-join and participant-joined callbacks and by an answer on another
     * device; conferenceExpired only calls VoipManager.leaveMeeting while this is true.
     */
    private var isMeetingCalling = false
    /**
     * Set only when a participant leaves a non-group call, so the next conferenceExpired shows the
     * "peer ended" toast once.
     */
    private var onParticipantLeft = false
    var onOtherDeviceJoined = false
        private set

    /**
     * Stays null until initController runs; every use goes through ?., so SDK calls are skipped
     * while it is null.
     */
    var iWpMeetController: IWpMeetController? = null
        private set

    override fun initController(context: Context) {
        super.initController(context)

        iWpMeetController = ServiceManager.get(IWpMeetController::class.java)
        iWpMeetController?.initController()

    }

    internal fun addInnerListener() {
        // Called after each start or join in startCallByJoinKey; each call registers a new
        // listener object.
        iWpMeetController?.addMeetListener(object : SimpleMeetConferenceCallbackProxy() {

            override fun onConferenceJoined(context: Context, map: java.util.HashMap<String, Any>?) {
                super.onConferenceJoined(context, map)
                conferenceActivated()
            }

            override fun onConferenceWillJoin(context: Context, map: java.util.HashMap<String, Any>?) {
                super.onConferenceWillJoin(context, map)
                conferenceActivated()
            }

            override fun onParticipantJoined(context: Context, map: java.util.HashMap<String, Any>?) {
                super.onParticipantJoined(context, map)
                conferenceActivated()
            }

            override fun onConferenceTerminated(context: Context, map: java.util.HashMap<String, Any>?) {
                super.onConferenceTerminated(context, map)
                conferenceExpired()
            }

            override fun onReadyToClose(context: Context) {
                super.onReadyToClose(context)
                conferenceExpired()
            }

            // In a group chat one person leaving does not end the meeting; in a one-to-one call it
            // marks the peer as gone and expires the conference straight away.
            override fun onParticipantLeft(context: Context, map: java.util.HashMap<String, Any>?) {
                super.onParticipantLeft(context, map)
                if (isGroupChat().not()) {
                    conferenceParticipantLeft()
                    conferenceExpired()
                }
            }
        })

    }

    internal fun conferenceActivated() {
        isMeetingCalling = true

        Logger.d("[meet][MeetVoipMeetingController]", "conferenceActivated# isMeetingCalling : " + isMeetingCalling)
    }

    fun conferenceParticipantLeft() {
        onParticipantLeft = true
        Logger.d("[meet][MeetVoipMeetingController]", "conferenceParticipantLeft# onParticipantLeft : " + onParticipantLeft)
    }

    /**
     * Runs in three steps: a toast if the peer left, then leaving the voip meeting if it was
     * active, then leaveMeet in every case. If it fires twice, for example on terminate and then
     * ready-to-close, both flags are already false the second time, so only leaveMeet runs again.
     */
    fun conferenceExpired() {
        if (onParticipantLeft) {
            onParticipantLeft = false

            tipToastAndFinish(context)

            Logger.d("[meet][MeetVoipMeetingController]", "conferenceExpired# onParticipantLeft : " + onParticipantLeft)
        }
        if (isMeetingCalling) {
            isMeetingCalling = false

            val workplusVoipMeetingId = CurrentVoipMeetingManager.workplusVoipMeetingId

            // With no current meeting id there is nothing to leave on the server side, and only
            // the SDK-side leaveMeet below runs.
            if (workplusVoipMeetingId != null) {
                VoipManager.getInstance().leaveMeeting(context, workplusVoipMeetingId)
            }

            Logger.d("[meet][MeetVoipMeetingController]", "conferenceExpired# isMeetingCalling : " + isMeetingCalling)
        }

        leaveMeet(context)
    }

    fun tipToastAndFinish(context: Context) {
        // The toast is posted through runOnMainThread, so it can be called from any thread.
        runOnMainThread {
            AtworkToast.showToast(context.getString(R.string.voip_meeting_end_tip_peer))
        }
    }

    override fun startCallByJoinKey(workplusVoipMeetingId: String?, joinKey: String?) {
        super.startCallByJoinKey(workplusVoipMeetingId, joinKey)

        // Stops here when the current meeting is not valid, so the state does not change and the
        // SDK is not contacted.
        if (!isCurrentVoipMeetingValid()) return

        // A call that is already Calling keeps that state; any other state moves to StartCall
        // until the SDK reports a result.
        if (CallState.CallState_Calling != CurrentVoipMeetingManager.callState) {
            changeCallState(CallState.CallState_StartCall)
        }

        // Maps the SDK result code: 0 moves to Calling, and any other value, such as -1, ends the
        // call.
        val listener = object : IMeetListener<Int> {
            override fun onResult(t: Int) {
                if (t == 0) {
                    changeCallState(CallState.CallState_Calling)
                } else {
                    changeCallState(CallState.CallState_Ended)
                }
            }
        }

        WpMeetHelper.getMeetUserData(context, PersonalShareInfo.getInstance().getCurrentOrg(context), object : IMeetListener<WpMeetUser> {
            override fun onResult(user: WpMeetUser) {
                val myVoipMeetingMember = getMySelf()

                // The originator creates the SDK meeting before joining it, while other members
                // only join. Either way the meeting id must be non-null at this point.
                if (myVoipMeetingMember?.userType == UserType.Originator) {
                    iWpMeetController?.startAndJoinSdkWithTk(context, user, workplusVoipMeetingId!!, listener)
                } else {
                    iWpMeetController?.joinSdkWithTk(context, user, workplusVoipMeetingId!!, listener)
                }

                addInnerListener()
            }
        })

    }

    override fun startCountDuration() {
        super.startCountDuration()
        // The ringing/calling notification is dropped once duration counting starts.
        VoipNoticeManager.getInstance().callingNotificationCancel(this.context)
    }

    /**
     * A null context falls back to the controller's own context.
     */
    private fun leaveMeet(context: Context?) {
        Logger.d("[meet][MeetVoipMeetingController]", "leaveMeet")

        isMeetingCalling = false
        onParticipantLeft = false
        onOtherDeviceJoined = false

        iWpMeetController?.leaveMeet(context ?: this.context)

        // Both states are set in a row, so observers see Ending before Ended.
        changeCallState(CallState.CallState_Ending)
        changeCallState(CallState.CallState_Ended)
    }

    /**
     * Cancels the notification and clears the data before leaving with the application context,
     * then stops the SDK meeting last.
     */
    override fun stopCall() {
        super.stopCall()

        VoipNoticeManager.getInstance().callingNotificationCancel(context)
        clearData()

        leaveMeet(ctxApp)

        iWpMeetController?.stopMeet()
    }

    fun goToCallActivity(context: Context, isMackDirectly: Boolean) {
        // Nothing is launched while VoipHelper reports a call is already being handled.
        if (VoipHelper.isHandlingCall()) {
            return
        }

        val intent = MeetCallActivity.getIntent(context)

        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        // When isMackDirectly is false, a call notification that carries the same intent is shown
        // as well.
        if (!isMackDirectly) {
            VoipNoticeManager.getInstance().initCallNotificationShow(context, CurrentVoipMeetingManager.voipType, CurrentVoipMeetingManager.invitor, intent)
        }

        VoipHelper.checkPlayRing()
        context.startActivity(intent)

        // For an Activity context no flags were set, so the transition animation is switched off
        // here instead.
        if (context is Activity) {
            (context as Activity).overridePendingTransition(0, 0)
        }
    }

    /**
     * Builds the same intent as goToCallActivity without the handling check, notification, ring or
     * launch.
     */
    fun getCallActivityIntent(context: Context): Intent {
        val intent = MeetCallActivity.getIntent(context)

        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        return intent
    }

    fun ifOtherDeviceJoin(context: Context, isJoin: Boolean) {
        // When isJoin is true, the meeting is marked as calling so a later conferenceExpired also
        // leaves it. The user is told by a toast, and listeners are told through a local
        // broadcast. When it is false, only the flag is cleared.
        onOtherDeviceJoined = isJoin

        if (isJoin) {
            isMeetingCalling = true
            tipToast(context.getString(R.string.voip_answered_on_another_device))
            LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("voip_meet_other_device_joined_action"))
        }
    }

    override fun tipToast(msg: String?) {
        // Both logging and showing the toast happen on the main thread.
        runOnMainThread {
            Logger.d("[meet][MeetVoipMeetingController]", "tipToast : $msg")
            AtworkToast.showToast(msg)
        }
    }

}
