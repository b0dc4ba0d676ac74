/*
 * Sets up and starts an instant group meeting. The organizer and the selected users are read from
 * the hosting activity's intent. The user can edit a title and toggle mic, speaker and camera, and
 * those toggles only change flags and icons. onViewCreated runs findViews, cameraPermission,
 * initData and registerListener in that order, because each step relies on views or preferences
 * set by the one before. When the meeting is started, createMeeting copies the flags into
 * CurrentVoipMeetingManager and launches a chained IO request whose request, success and error
 * steps each receive this fragment. A function panel sized to the stored keyboard height opens
 * when the title is touched and closes on keyboard hide, with a 500 ms flag filtering hide events.
 */
package com.velbevan.meet.fragment

import android.Manifest
import android.annotation.TargetApi
import android.graphics.Outline
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.velbevan.ktx.coroutine.getCoroutineScope
import com.velbevan.ktx.coroutine.launchChainIO
import com.velbevan.meet.R
import com.velbevan.meet.component.CameraPreviewSurfaceView
import com.velbevan.meet.component.MeetVoipGroupTitleView
import com.velbevan.meet.manager.WpMeetController
import com.velbevan.meet.manager.WpMeetNetService
import com.velbevan.workplus.api.meet.IMeetApi
import com.velbevan.workplus.api.w6s.UserSelectData
import com.velbevan.workplus.api.w6s.W6sMeetingInfo
import com.velbevan.workplus.ui.component.common.KeyboardRelativeLayout
import com.velbevan.workplus.ui.component.common.OnKeyboardStateChangeListener
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.voip.VoipType
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.ScreenUtils
import com.selnotro.atwork.infrastructure.utils.extension.setOnClickListenerDebounce
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.model.MeetInfoData
import com.selnotro.meet.api.model.MeetParticipantsData
import com.selnotro.meet.api.model.WpMeetUser
import com.selnotro.meet.api.model.request.CreateMeetRequest
import com.selnotro.meet.api.util.MeetSharedPreferencesUtils
import com.selnotro.meet.api.util.WpMeetUtils
import com.w6s.ctxApp
import com.xiaojinzi.component.impl.service.ServiceManager
import com.yanzhenjie.permission.AndPermission
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class MeetGroupVoipFragment : Fragment() {

    /**
     * Starts as the hint built from the organizer's username in initData. createMeeting overwrites
     * it with the typed title when that is not empty, and the result becomes both joinSubject and
     * the request's meetingName.
     */
    private var defaultTitle = ""

    /**
     * Copy of the selected users from the intent, with the organizer still included.
     */
    val mUserSelectDataList = arrayListOf<UserSelectData>()

    /**
     * Selected users minus the organizer, rebuilt in initData. It stays empty when the intent has
     * no user list, and then the create request gets no participantsList at all.
     */
    private var mParticipantsDataList = arrayListOf<MeetParticipantsData>()

    /**
     * Read from the "MEET_USER_DATA" extra. initData, realJoinMeet4Sdk and createMeeting's title
     * hint dereference it with !!, so a missing extra throws there.
     */
    var wpMeetUser: WpMeetUser? = null
    private var meetVoipGroupTitleView: MeetVoipGroupTitleView? = null
    private var ivCamera: ImageView? = null
    private var ivMac: ImageView? = null
    private var ivSpeaker: ImageView? = null
    private var ivAvatar: ImageView? = null
    private var rlCameraRoot: RelativeLayout? = null
    private var rlCameraBt: RelativeLayout? = null
    private var rlMac: RelativeLayout? = null
    private var rlSpeaker: RelativeLayout? = null
    private var rlAvatar: RelativeLayout? = null
    private var rlInitiateMeet: RelativeLayout? = null
    private var tvInitiateMeet: TextView? = null
    private var llTitleView: FrameLayout? = null
    private var mFlFunctionArea: FrameLayout? = null

    private var surfaceViewView: CameraPreviewSurfaceView? = null

    private var mKeyboardRelativeLayout: KeyboardRelativeLayout? = null

    /**
     * Keeps the last keyboard height. showFlFunctionArea reads it with !!, so initData must create
     * it before any listener can open the panel.
     */
    private var preferences: MeetSharedPreferencesUtils? = null

    /**
     * True means closed: the mic, speaker or camera is off. All three flags are only pushed to
     * CurrentVoipMeetingManager when the meeting is created.
     */
    private var isCloseMic = false
    private var isCloseVoice = false
    private var isCloseCamera = false


    /**
     * Short-lived guard. It is set by a keyboard show or by opening the panel, and cleared 500 ms
     * after a show or a swallowed hide.
     */
    private var mKeyboardIsShow = false

    private val uiHandler = Handler(Looper.getMainLooper())

    /**
     * Template messages are sent here, one task per message, so the UI thread never waits on them.
     */
    private val executorService: ExecutorService = Executors.newCachedThreadPool()

    /**
     * The root of this layout must be a KeyboardRelativeLayout, because findViews casts the view
     * it receives to that type.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_voip_meet_group_layout, container, false)
    }

    fun findViews(view: View) {
        mKeyboardRelativeLayout = view as KeyboardRelativeLayout
        surfaceViewView = view.findViewById(R.id.movieRecorderView)
        llTitleView = view.findViewById(R.id.ll_title)
        rlInitiateMeet = view.findViewById(R.id.rlInitiateMeet)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        rlAvatar = view.findViewById(R.id.rl_avatar)
        rlCameraRoot = view.findViewById(R.id.rl_camera_root)
        rlMac = view.findViewById(R.id.rlMac)
        ivMac = view.findViewById(R.id.ivMac)
        rlSpeaker = view.findViewById(R.id.rlSpeaker)
        ivSpeaker = view.findViewById(R.id.ivSpeaker)
        rlCameraBt = view.findViewById(R.id.rlCamera)
        ivCamera = view.findViewById(R.id.ivCamera)
        tvInitiateMeet = view.findViewById(R.id.tvInitiateMeet)
        mFlFunctionArea = view.findViewById(R.id.fl_function_area)
    }

    /**
     * Releases the camera held by the preview surface.
     */
    override fun onDestroy() {
        super.onDestroy()
        surfaceViewView?.freeCameraResource()
    }

    /**
     * Only stops the preview; onResume restarts it when the surface is still visible, which means
     * the camera toggle is on.
     */
    override fun onStop() {
        super.onStop()
        surfaceViewView?.stopPreview()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findViews(view)
        cameraPermission()
        initData()
        registerListener()
    }

    var progressHelper: ProgressDialogHelper? = null

    override fun onResume() {
        super.onResume()
        if (surfaceViewView?.visibility == View.VISIBLE) {
            surfaceViewView?.startPreview()
        }
    }

    /**
     * With both camera and audio granted, the surface is set up at once; otherwise it is set up
     * only after the user grants them, and a denial leaves it uninitialized.
     */
    private fun cameraPermission() {
        if (AndPermission.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
            surfaceViewView?.init(requireActivity())
        } else {
            AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO).onGranted { permissions ->
                surfaceViewView?.init(requireActivity())
            }.onDenied {}.start()
        }
    }

    private fun initData() {
        progressHelper = ProgressDialogHelper(activity!!)

        preferences = MeetSharedPreferencesUtils(requireContext())
        // Clips the preview to a rectangle with 10 dp rounded corners, converted to pixels once
        // when the provider is created.
        surfaceViewView?.outlineProvider = object : ViewOutlineProvider() {
            val r = ScreenUtils.dpToPxInt(requireActivity(), 10f)
            @TargetApi(21)
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, r.toFloat())
            }
        }
        surfaceViewView?.clipToOutline = true
        wpMeetUser = activity!!.intent.getParcelableExtra("MEET_USER_DATA")

        if (!TextUtils.isEmpty(wpMeetUser?.userAvatar)) {
            // Failed or missing avatars fall back to the default user icon; the loaded image is
            // shown with 10 px rounded corners.
            val options = RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.RESOURCE).fallback(R.mipmap.w6s_skin_img_icon_user_default).error(R.mipmap.w6s_skin_img_icon_user_default).transform(RoundedCorners(10))
            Glide.with(activity!!).load(wpMeetUser!!.userAvatar).apply(options).into(ivAvatar!!)
        }
        // Example: selecting organizer A plus B and C gives a participant list of B and C.
        if (wpMeetUser?.userSelectDataList != null) {
            mUserSelectDataList.clear()
            mUserSelectDataList.addAll(wpMeetUser?.userSelectDataList!!)
            // participants are the selected users without the organizer
            mParticipantsDataList = mUserSelectDataList.filter { it.userId != wpMeetUser?.userId }.map {
                MeetParticipantsData(participantId = it.userId, participantName = it.userName)
            } as ArrayList<MeetParticipantsData>
        }
        // Shares the same user object with the network service before any request is made.
        WpMeetNetService.INSTANCE.setWpMeetUser(wpMeetUser)

        meetVoipGroupTitleView = MeetVoipGroupTitleView(requireActivity())
        defaultTitle = String.format(requireActivity().getString(R.string.default_meet_title), wpMeetUser!!.username)

        meetVoipGroupTitleView?.setHintText(defaultTitle)

        // Puts focus on the title editor so the keyboard can come up for it.
        meetVoipGroupTitleView?.etMeetTitle?.requestFocus()

        llTitleView?.addView(meetVoipGroupTitleView)

        // A VOICE call starts with the camera closed (avatar shown), and any other type starts
        // with the live preview.
        if (CurrentVoipMeetingManager.voipType == VoipType.VOICE) {
            switchCamera(true)
        } else {
            switchCamera(false)
        }
        // Opens the function panel right away, at the last stored keyboard height.
        showFlFunctionArea()
    }

    private fun registerListener() {
        mKeyboardRelativeLayout?.setOnKeyboardStateListener(object : OnKeyboardStateChangeListener {
            // Stores each reported keyboard height, so the panel later matches it. It then marks a
            // 500 ms window in which hide events are ignored.
            override fun onKeyBoardShow(height: Int) {
                preferences?.keyboardHeight = height
                mKeyboardIsShow = true
                uiHandler.postDelayed({
                    mKeyboardIsShow = false
                }, 500)

            }

            // Inside the window the hide is swallowed, and the flag is cleared 500 ms later.
            // Otherwise a posted check hides the panel, and it re-reads the flag when it runs, so
            // a show arriving first keeps the panel open.
            override fun onKeyBoardHide() {
                if (mKeyboardIsShow) {
                    uiHandler.postDelayed({
                        mKeyboardIsShow = false
                    }, 500)
                    return
                }
                uiHandler.post(Runnable {
                    if (!mKeyboardIsShow) {
                        mFlFunctionArea?.visibility = View.GONE
                    }
                })
                mKeyboardIsShow = false
            }
        })

        // Debounced so repeated taps don't create several meetings.
        rlInitiateMeet?.setOnClickListenerDebounce {
            initiateMeet()
        }
        // Touching the title editor reopens the function panel.
        meetVoipGroupTitleView?.setEditTouchListener(object : IMeetListener<Boolean> {
            override fun onResult(result: Boolean) {
                showFlFunctionArea()
            }
        })

        rlMac?.setOnClickListener {
            if (!isCloseMic) {
                switchMac(true)
            } else {
                switchMac(false)
            }
        }

        rlSpeaker?.setOnClickListener {
            if (!isCloseVoice) {
                switchSpeaker(true)
            } else {
                switchSpeaker(false)
            }
        }

        rlCameraBt?.setOnClickListener {
            // Ignores the tap when the fragment is no longer attached, since switching the camera
            // drives the preview surface.
            activity ?: return@setOnClickListener
            if (!isCloseCamera) {
                switchCamera(true)
            } else {
                switchCamera(false)
            }
        }
    }

    /**
     * Sets the flag even when the panel is already showing, so the next keyboard hide is swallowed
     * instead of closing it.
     */
    private fun showFlFunctionArea() {
        mKeyboardIsShow = true
        if (mFlFunctionArea?.isShown == true) {
            return
        }
        mFlFunctionArea?.layoutParams?.height = preferences!!.keyboardHeight
        mFlFunctionArea?.visibility = View.VISIBLE
        Log.e("keyboard", "GONE" + mKeyboardIsShow)
    }


    /**
     * Hides the soft keyboard before sending the create request.
     */
    private fun initiateMeet() {
        ScreenUtils.hideInput(activity)
        createMeeting()
    }

    private fun createMeeting() {
        val meetingTitle = meetVoipGroupTitleView?.etMeetTitle?.text.toString()
        if (!TextUtils.isEmpty(meetingTitle)) {
            defaultTitle = meetingTitle
        }
        // The meeting type follows the camera toggle: camera closed gives VOICE, open gives VIDEO.
        val voipType = if (isCloseCamera) {
            VoipType.VOICE
        } else {
            VoipType.VIDEO
        }
        CurrentVoipMeetingManager.updateCurrentVoipType(voipType)
        CurrentVoipMeetingManager.joinSubject = defaultTitle

        CurrentVoipMeetingManager.setIsCloseMic(isCloseMic)
        CurrentVoipMeetingManager.setIsCloseVoice(isCloseVoice)

        // The organizer fields come from wpMeetUser, and tenantId is the current organization.
        val createMeetInfo = CreateMeetRequest().also {
            it.meetingName = defaultTitle
            it.organizerId = wpMeetUser?.userId
            it.organizerName = wpMeetUser?.username
            it.organizerAccount = wpMeetUser?.userAccount
            it.avatar = wpMeetUser?.userAvatarId
            it.tenantId = PersonalShareInfo.getInstance().getCurrentOrg(activity)
            it.domainId = wpMeetUser?.domainId
            // With no participants the field is left at whatever CreateMeetRequest sets by
            // default.
            if (mParticipantsDataList.isNotEmpty()) {
                it.participantsList = mParticipantsDataList
            }
        }

        progressHelper?.show(false)
        // The chain yields a Pair of meeting info and an Int. Each of the three steps is its own
        // class holding this fragment, so they can reach its public methods.
        activity?.getCoroutineScope()?.launchChainIO<Pair<MeetInfoData, Int>> {
            onRequest = CreateMeetingOnRequest(this@MeetGroupVoipFragment, createMeetInfo)

            onSuccess = CreateMeetingOnSuccess(this@MeetGroupVoipFragment)

            onError = CreateMeetingOnError(this@MeetGroupVoipFragment)
        }
    }


    /**
     * The controller is initialized before joining with the stored user and the meeting number.
     */
    fun realJoinMeet4Sdk(meetingNo: String) {
        WpMeetController.initController()
        WpMeetController.joinSdkWithTk(activity!!, wpMeetUser!!, meetingNo)
    }

    /**
     * Nothing is sent when wpMeetUser is null. A null discussionId becomes empty and takes the
     * per-user path.
     */
    fun sendTemplateMessages(userSelectDataList: List<UserSelectData>, meetInfoData: MeetInfoData) {
        val wpMeetUser = wpMeetUser ?: return
        val discussionId = wpMeetUser.discussionId.orEmpty()

        // each message gets its own info: the sends run later, on the executor
        fun newMeetingInfo() = W6sMeetingInfo().apply {
            this.meetingId = meetInfoData.meetingId
            this.meetingName = meetInfoData.meetingName
            this.meetingNo = meetInfoData.meetingNo
            this.meetingType = "WORKPLUS_MEET"
            this.templateType = "WORKPLUS_MEET"
            // Uses the logged-in user's name for the invite title. meetingNo must be non-null
            // because both URLs are built from it with !!.
            this.templateTitle = getString(R.string.default_meeting_invite_title, LoginUserInfo.getInstance().getLoginUserName(ctxApp))
            this.meetingEnterUrl = WpMeetUtils.getMeetEnterUrl(meetInfoData.meetingNo!!)
            this.meetingViewUrl = WpMeetUtils.getMeetViewUrl(meetInfoData.meetingNo!!)
            this.startTime = meetInfoData.startTime
            this.reserveStartTime = meetInfoData.reserveStartTime
            this.reserveEndTime = meetInfoData.reserveEndTime
            this.wpMeetBizType = "Instant"
        }

        val api = ServiceManager.get(IMeetApi::class.java)
        // No discussionId (a meeting started from the plug-in) sends a separate message to each
        // selected user except the organizer, and a discussionId sends a single message to the
        // discussion.
        if (TextUtils.isEmpty(discussionId)) {
            // Example: users A (organizer), B and C with no discussionId give two messages, one to
            // B and one to C.
            val userIds = userSelectDataList.filter { it.userId != wpMeetUser.userId }
            for (select in userIds) {
                val sendMsgMeetingInfo = newMeetingInfo()
                // Each selected user must carry a domainId, or the !! throws in the middle of the
                // loop.
                sendMsgMeetingInfo.domainId = select.domainId!!
                sendMsgMeetingInfo.toIdentifier = select.userId
                sendMsgMeetingInfo.sessionType = "User"
                doSendWpMeetTemplateMessage(api, sendMsgMeetingInfo)
            }
        } else {
            val sendMsgMeetingInfo = newMeetingInfo()
            sendMsgMeetingInfo.domainId = wpMeetUser.domainId
            sendMsgMeetingInfo.toIdentifier = discussionId
            sendMsgMeetingInfo.sessionType = "Discussion"
            doSendWpMeetTemplateMessage(api, sendMsgMeetingInfo)
        }
    }

    /**
     * Each call queues a separate task. When api is null the task does nothing, and any result of
     * the send is not returned to the caller.
     */
    fun doSendWpMeetTemplateMessage(api: IMeetApi?, sendMsgMeetingInfo: W6sMeetingInfo) {
        executorService.execute {
            api?.sendWpMeetTemplateMessage(ctxApp, sendMsgMeetingInfo)
        }
    }

    /**
     * A true argument marks the mic closed and shows the closed-mic icon.
     */
    private fun switchMac(on: Boolean) {
        isCloseMic = on
        ivMac?.setImageResource(if (isCloseMic) {
            R.mipmap.icon_close_mic
        } else {
            R.mipmap.icon_mic
        })
    }

    /**
     * A true argument marks the speaker closed and shows the closed-voice icon.
     */
    private fun switchSpeaker(on: Boolean) {
        isCloseVoice = on
        ivSpeaker?.setImageResource(if (isCloseVoice) {
            R.mipmap.icon_close_voice
        } else {
            R.mipmap.icon_voice
        })

    }

    /**
     * Closing hides and stops the preview and shows the avatar in its place. Opening reverses this
     * and restarts the preview.
     */
    private fun switchCamera(on: Boolean) {
        isCloseCamera = on
        if (isCloseCamera) {
            ivCamera?.setImageResource(R.mipmap.icon_close_camera)
            rlAvatar?.visibility = View.VISIBLE
            surfaceViewView?.visibility = View.GONE
            surfaceViewView?.stopPreview()
        } else {
            ivCamera?.setImageResource(R.mipmap.icon_camera)
            rlAvatar?.visibility = View.GONE
            surfaceViewView?.visibility = View.VISIBLE
            surfaceViewView?.startPreview()
        }

    }
}
