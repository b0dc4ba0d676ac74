/*
 * Shows the screen a meeting call sits on before anyone answers. The caller sees a waiting tip and
 * a cancel button, and the recipient sees accept and reject. On view creation it sets up the
 * bottom buttons, wires the click handlers and asks MeetVoipMeetingController to start the call.
 * After that, call state comes back through the OnVoipStatusListener callbacks. The Init state
 * fills in the peer's details and starts a no-answer timer on a one-thread scheduler. Reaching
 * Calling or Ended closes the fragment, and onDestroy cancels both timers and shuts the scheduler
 * down.
 */
package com.selnotro.atwork.modules.voip.fragment.meet

import android.Manifest
import android.animation.ObjectAnimator
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.databinding.FragmentCallZoomBinding
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.voip.CallState
import com.selnotro.atwork.infrastructure.model.voip.UserType
import com.selnotro.atwork.infrastructure.model.voip.VoipMeetingMember
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.atwork.modules.voip.support.agora.interfaces.OnControllerVoipListener
import com.selnotro.atwork.modules.voip.support.agora.interfaces.OnVoipStatusListener
import com.selnotro.atwork.modules.voip.support.meet.MeetVoipMeetingController
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.AvatarHelper
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class MeetCallFragment : BackHandledFragment(), OnVoipStatusListener {

    private val binding by binding(FragmentCallZoomBinding::bind)

    /**
     * Set in findViews. Every use goes through ?., so calls made before findViews runs do nothing.
     */
    private var mRlNoAnswer: RelativeLayout? = null

    /**
     * Holds the pending no-answer countdown, and is null when none is scheduled.
     */
    private var mWaitAnswerFuture: ScheduledFuture<*>? = null

    /**
     * Created without a looper, so it is bound to the thread that constructs the fragment.
     * handleCallStateChanged defers all its view work through this handler.
     */
    private val handler: Handler = Handler()

    /**
     * Has one worker thread. After onDestroy shuts it down, any further schedule call throws
     * RejectedExecutionException.
     */
    private val mWaitAnswerService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    //无应答提示停留mNoAnswerLayStayDuration秒后自动结束呼叫
    private val mNoAnswerLayStayDuration = 30

    /**
     * Starts at 60 - 30 = 30 seconds. startNoAnswerTask overwrites it according to the user's
     * role.
     */
    private var mWaitAnswerSecondsLeft: Int = 60 - mNoAnswerLayStayDuration

    /**
     * Runs on the main thread through View.postDelayed once the no-answer layout has stayed up for
     * mNoAnswerLayStayDuration seconds.
     */
    private var mNoAnswerShowAfterRunnable: Runnable = Runnable {
        mRlNoAnswer?.visibility = View.GONE
        toast(R.string.voip_calling_expired)
        autoFinishCall()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_call_zoom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshBottomControlArea()
        registerListener()
        startCall()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopNoAnswerTask()
        // shutdownNow also interrupts a countdown task that is already running.
        mWaitAnswerService.shutdownNow()
    }

    override fun findViews(view: View) {
        mRlNoAnswer = view.findViewById(R.id.rlNoAnswer)
    }

    private fun isCurrentVoipMeetingValid(): Boolean {
        return MeetVoipMeetingController.isCurrentVoipMeetingValid()
    }

    /**
     * Always returns true, reporting every back press as handled.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Does nothing when there is no self member or when the user is neither Originator nor
     * Recipient. Only the originator tells the listener the call was rejected before stopping it.
     * For recipients it is called from the scheduler thread, not the main thread.
     */
    fun autoFinishCall() {
        val self = mySelf ?: return

        when {
            UserType.Originator == self.userType -> {
                controllerVoipListener?.onRejectCall()
                MeetVoipMeetingController.stopCall()
            }
            UserType.Recipient == self.userType -> {
                if (controllerVoipListener != null) {
                    MeetVoipMeetingController.isGroupChat()
                }
                MeetVoipMeetingController.stopCall()
            }
        }
    }

    /**
     * Left empty: elapsed call time is not shown on this screen.
     */
    override fun onCallingTimeElpased(time: Long) {

    }

    private fun startCall() {
        MeetVoipMeetingController.startCall()
    }

    /**
     * Each of these getters reads the controller or manager on every access, so the values follow
     * changes made elsewhere.
     */
    private val controllerVoipListener: OnControllerVoipListener?
        get() = MeetVoipMeetingController.onControllerVoipListener

    private val mySelf: VoipMeetingMember?
        get() = MeetVoipMeetingController.getMySelf()

    private val callState: CallState
        get() = CurrentVoipMeetingManager.callState

    private fun registerListener() {

        binding.rlHangupCall.setOnClickListenerDebounce {
            finishCall()
        }

        binding.rlPickupCall.setOnClickListenerDebounce {
            acceptCallAndCheckPermission()
        }
    }

    private fun finishCall() {
        MeetVoipMeetingController.finishCall()
    }

    private fun acceptCallAndCheckPermission() {
        // Asks only for RECORD_AUDIO, for video calls as well. The call is accepted only once the
        // permission is granted. On denial, activity!! throws if the fragment has already been
        // detached.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.RECORD_AUDIO),
                object : PermissionsResultAction() {
                    override fun onGranted() {
                        acceptCall()
                    }

                    override fun onDenied(permission: String) {
                        AtworkUtil.getAuthSettingAlert(activity!!, permission).show()
                    }
                })
    }

    /**
     * Tells the listener the meeting is starting, then that the call is accepted. It then disables
     * the button so a second tap cannot accept again.
     */
    private fun acceptCall() {
        this.controllerVoipListener?.onStartVoipMeeting()
        this.controllerVoipListener?.onAcceptCall()
        rotateAndUnEnabledPickUpCall()
    }

    private fun rotateAndUnEnabledPickUpCall() {
        binding.ivPickupCall.isEnabled = false
        binding.ivPickupCall.setImageResource(R.drawable.rotate_start_call_btn_loading)
        val rotateDrawable = binding.ivPickupCall.drawable
        // A RotateDrawable maps level 0..10000 onto its full angle range, and repeatCount -1 is
        // INFINITE, so the icon spins until the view goes away. The cast fails if the drawable
        // resource is not a rotate drawable.
        val objectAnimator = ObjectAnimator.ofInt(rotateDrawable as RotateDrawable, "level", 0, 10000)
        objectAnimator.repeatCount = -1
        objectAnimator.start()
    }

    private fun refreshBottomControlArea() {
        // A null self member falls to the else branch and leaves the accept button visible.
        if (UserType.Originator == mySelf?.userType) {
            binding.rlPickupCall.visibility = View.GONE
        } else {
            binding.rlPickupCall.visibility = View.VISIBLE
        }
    }

    private fun handleHangupTextView() {
        // Changes the text only in the Init state; in any other state the layout's text stays.
        if (CallState.CallState_Init == callState) {
            if (UserType.Originator == mySelf?.userType) {
                binding.tvHangupCall.setText(R.string.cancel)
            } else {
                binding.tvHangupCall.setText(R.string.reject)
            }
        }
    }

    /**
     * The validity check runs on the calling thread before posting. Calling stops both timers and
     * closes the fragment after 500 ms if it is still added, while Ended closes it at once.
     */
    private fun handleCallStateChanged(state: CallState) {
        if (!isCurrentVoipMeetingValid()) {
            return
        }
        handler.post {
            when (state) {
                CallState.CallState_Calling -> {
                    stopNoAnswerTask()
                    handler.postDelayed({
                        if (isAdded) {
                            finish()
                        }
                    }, 500L)
                }
                CallState.CallState_Init -> {
                    onUsersProfileRefresh()
                    handleHangupTextView()
                    refreshPreCallStatusTip()
                    startNoAnswerTask()
                }
                CallState.CallState_Ended -> {
                    if (isAdded) {
                        finish()
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun refreshPreCallStatusTip() {
        val self = mySelf
        val userType = self?.userType
        val voipType = CurrentVoipMeetingManager.voipType
        // The originator check comes first. A null user type falls through to the video/audio
        // choice.
        if (UserType.Originator == userType) {
            setVoipPreCallStatusTip(R.string.voip_tip_wait_peer_accept)
        } else if (VoipType.VIDEO == voipType) {
            setVoipPreCallStatusTip(R.string.voip_tip_invite_join_video_meeting)
        } else {
            setVoipPreCallStatusTip(R.string.voip_tip_invite_join_audio_meeting)
        }
    }

    private fun startNoAnswerTask() {
        //对于主发方, 主持人开始时间只有60 - mNoAnswerLayStayDuration
        //参会成员开始时间为60
        //只提供一个弹框用于提示; 具体断开呼叫由定时任务断掉
        mWaitAnswerSecondsLeft = if (UserType.Originator == mySelf?.userType)
            60 - mNoAnswerLayStayDuration
        else
            60
        stopWaitAnswerCountDown()
        startWaitAnswerCountDown()
    }

    private fun stopNoAnswerTask() {
        stopWaitNoAnswerHandler()
        stopWaitAnswerCountDown()
    }

    private fun setVoipPreCallStatusTip(tipResId: Int) {
        binding.tvPreCallTip.setText(tipResId)
    }

    override fun onUsersProfileRefresh() {
        // Skips the update when the fragment is detached or the meeting is no longer valid.
        if (!isAdded || !isCurrentVoipMeetingValid()) {
            return
        }

        // Group calls show the invitor, and one-to-one calls show the peer. A null member leaves
        // the previous name and avatar in place.
        if (MeetVoipMeetingController.isGroupChat()) {
            val invitor = MeetVoipMeetingController.invitor
            invitor?.run {
                binding.tvUserName.text = displayName
                AvatarHelper.setUserInfoAvatar(this, binding.ivAvatar)
            }
        } else {
            val peer = MeetVoipMeetingController.getPeer()
            peer?.run {
                binding.tvUserName.text = displayName
                AvatarHelper.setUserInfoAvatar(this, binding.ivAvatar)
            }
        }
    }

    override fun onTipToast(tip: String?) {
        // The tip is shown on the UI thread, and only while the fragment is added.
        if(isAdded) requireActivity().runOnUiThread { AtworkToast.showToast(tip) }
    }

    override fun onCallStateChanged(callState: CallState) {
        handleCallStateChanged(callState)
    }


    private fun startWaitAnswerCountDown() {
        // The task runs on the scheduler thread. UI work is moved to the main thread only when the
        // fragment is added, while the recipient branch calls autoFinishCall straight from the
        // worker.
        mWaitAnswerFuture = mWaitAnswerService.schedule(
                Runnable {
                    if (UserType.Originator == mySelf?.userType) {
                        if(isAdded)requireActivity().runOnUiThread {
                            mRlNoAnswer?.visibility = View.VISIBLE
                            startWaitNoAnswerHandler()
                        }
                    } else {
                        autoFinishCall()
                    }
                },
                mWaitAnswerSecondsLeft.toLong(),
                TimeUnit.SECONDS)
    }

    fun stopWaitAnswerCountDown() {
        if (mWaitAnswerFuture != null) {
            // cancel(true) interrupts the task if it has already started.
            mWaitAnswerFuture?.cancel(true)
            mWaitAnswerFuture = null
        }
    }

    private fun startWaitNoAnswerHandler() {
        // 30 * 1000 = 30000 ms before the call is ended.
        mRlNoAnswer?.postDelayed(mNoAnswerShowAfterRunnable, (mNoAnswerLayStayDuration * 1000).toLong())
    }

    fun stopWaitNoAnswerHandler() {
        mRlNoAnswer?.run {
            // Removal works because the same Runnable instance held in the field is the one that
            // was posted.
            removeCallbacks(mNoAnswerShowAfterRunnable)
            visibility = View.GONE
        }
    }


}
