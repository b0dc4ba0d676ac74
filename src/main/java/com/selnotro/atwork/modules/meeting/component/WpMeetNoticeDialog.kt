/*
 * Shows a meeting notice as a dialog: the notice comes from the fragment arguments, onCreateView
 * binds the views, initView fills them, and registerListener wires the exits. Those exits are
 * entering the meeting, opening its detail page, tapping the root and pressing back. Each of them
 * dismisses the dialog and stops the alert, and onStop stops it again for any other way the dialog
 * leaves the screen. Entering records the current meeting, shows a progress dialog and reports any
 * non-zero result from WpMeetHelper as an error.
 */
package com.selnotro.atwork.modules.meeting.component

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.infrastructure.manager.CurrentVoipMeetingManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingNoticeData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.VibratorUtil
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.voip.utils.SoundHelper
import com.selnotro.atwork.modules.voip.utils.VoipHelper
import com.selnotro.atwork.utils.WpMeetHelper
import com.selnotro.meet.api.IMeetListener
import com.selnotro.meet.api.util.WpErrorMessageUtils
import com.selnotro.meet.api.util.WpMeetUtils

/**
 * Notice dialog for a meeting. Sound and vibration start when the app constructs it, and every
 * exit path stops them.
 */
class WpMeetNoticeDialog() : BasicUIDialogFragment() {

    // The notice is kept in the arguments, so that the system can recreate the dialog (rotation,
    // process restore) through the no-argument constructor; the activity is the one it shows in.
    private val activity: Activity get() = requireActivity()

    /**
     * Reread from the arguments on each access. requireArguments throws if no arguments were set,
     * and the !! throws if the bundle lacks the key, so the dialog must be built through the
     * two-argument constructor.
     */
    private val message: MeetingNoticeData get() = requireArguments().getParcelable("message")!!


    /**
     * Bound in onCreateView; reading any of these before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvWpMeetTitle: TextView
    private lateinit var tvMeetingNoticeTitle: TextView
    private lateinit var tvMeetingNoticeNum: TextView
    private lateinit var tvMeetingNoticeTime: TextView
    private lateinit var tvMeetingNoticeStatus: TextView
    private lateinit var rlMeetingEnter: RelativeLayout
    private lateinit var tvMeetingEnter: TextView
    private lateinit var rlMeetingDetailInfo: RelativeLayout
    private lateinit var rlRoot : RelativeLayout

    /**
     * The activity is used only to start the alert, so a copy that the system recreates through
     * the no-argument constructor shows the notice again without sound or vibration.
     */
    constructor(activity: Activity, message: MeetingNoticeData) : this() {
        arguments = Bundle().apply { putParcelable("message", message) }
        SoundHelper.getInstance().playSound(activity)
        VibratorUtil.Vibrate(activity, 200 * 1L)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so layout parameters on the layout root are not resolved
        // against the container.
        val view = inflater.inflate(R.layout.component_wp_meet_notice_dialog, null)
        tvWpMeetTitle = view.findViewById(R.id.wp_meet_meeting_title)
        tvMeetingNoticeTitle = view.findViewById(R.id.tv_meeting_notice_title)
        tvMeetingNoticeNum = view.findViewById(R.id.tv_meeting_notice_meeting_num)
        tvMeetingNoticeTime = view.findViewById(R.id.tv_meeting_notice_time)
        tvMeetingNoticeStatus = view.findViewById(R.id.tv_meeting_notice_status)
        rlMeetingEnter = view.findViewById(R.id.rl_meeting_enter)
        tvMeetingEnter = view.findViewById(R.id.tv_meeting_enter)
        rlMeetingDetailInfo = view.findViewById(R.id.rl_meeting_detail_info)
        rlRoot = view.findViewById(R.id.rl_root)
        // initView and registerListener both read the fields bound above, so they must stay after
        // the lookups.
        initView()

        registerListener()

        return view
    }

    /**
     * Covers the dialog leaving the screen by a path that has no stop call of its own, for example
     * the app going to the background.
     */
    override fun onStop() {
        super.onStop()
        SoundHelper.getInstance().stop()
        VibratorUtil.StopVibrate(activity)
    }


    private fun initView() {
        tvWpMeetTitle.text = message.templateTitle
        tvMeetingNoticeTitle.text = message.meetingName
        // With no meeting number, the field keeps whatever text the layout gives it.
        if(!message.meetingNo.isNullOrEmpty()) {
            val s = String.format(activity.getString(R.string.wp_meet_notify_num),
                    WpMeetUtils.getWpMeetNoShow(message.meetingNo!!))
            tvMeetingNoticeNum.text = s
        }
        val isReserved = message.isReserveMeeting()
        // Time and status are shown only for reserved meetings, though their text is set below in
        // every case.
        tvMeetingNoticeTime.visibility = if (isReserved) View.VISIBLE else View.GONE
        tvMeetingNoticeStatus.visibility = if (isReserved) View.VISIBLE else View.GONE
        val organizer = message.isOrganizer(activity)
        val waitStart = message.isMeetingWait2Start()
        // hidden only for a non-organizer of a reserved meeting that has not started yet
        rlMeetingEnter.visibility = if (!organizer && (isReserved && waitStart)) View.GONE else View.VISIBLE
        if (isReserved) {
            tvMeetingEnter.text = activity.getString(R.string.app_wp_meet_notify_meet_now)
        } else {
            tvMeetingEnter.text = activity.getString(R.string.app_wp_meet_notify_enter)
        }
        // The range reads start~end, with the start always as full date and minutes. An end that
        // falls today shows only HH:mm, and any other end shows the full date as well.
        val begin = message.reserveStartTime
        val end = message.reserveEndTime
        var s = String.format(activity.getString(R.string.wp_meet_notify_time),
                getReserveTime(activity, begin, end))
        tvMeetingNoticeTime.text = s
        val status = message.status
        // A status outside the four known values, or a null one, yields an empty string, so the
        // line shows only the format's fixed text.
        s = String.format(activity.getString(R.string.wp_meet_notify_status), status.getReserveStatus())
        tvMeetingNoticeStatus.text = s

    }

    private fun registerListener() {
        rlMeetingEnter.setOnClickListener {
            // Without a meeting number, and likewise when voipIllegal reports true, the click does
            // nothing: the dialog stays open and the alert keeps going.
            if (TextUtils.isEmpty(message.meetingNo)) {
                return@setOnClickListener
            }
            if (VoipHelper.voipIllegal()) {
                return@setOnClickListener
            }
            // Captured once because the callback can run after dismiss, when the activity
            // property, which calls requireActivity, would throw on the detached fragment.
            val activity = this.activity
            val progressDialogHelper = ProgressDialogHelper(activity)
            progressDialogHelper.show(false)
            // Recorded as the current meeting before the enter call starts.
            CurrentVoipMeetingManager.setCurrentVoipMeeting(message.meetingNo!!)
            val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(activity)
            // A result of 0 counts as success. Any other code goes to WpErrorMessageUtils for the
            // user-facing message, and the progress dialog closes in either case.
            WpMeetHelper.actionEnterWpMeet(activity, orgCode, message.meetingNo!!, object : IMeetListener<Int> {
                override fun onResult(result: Int) {
                    progressDialogHelper.dismiss()
                    if (0 != result) {
                        WpErrorMessageUtils.showErrorMessage(activity, result)
                    }
                }
            })
            // Dismissal does not wait for the result. The progress dialog was created with the
            // activity rather than this fragment, and only the callback closes it.
            dismiss()
            SoundHelper.getInstance().stop()
            VibratorUtil.StopVibrate(activity)
        }
        rlMeetingDetailInfo.setOnClickListener {
            if(TextUtils.isEmpty(message.meetingNo)) {
                return@setOnClickListener
            }
            // The detail URL is filled in by TemplateHelper with the notice's template data. It is
            // then opened in a web view that can be closed and shared and that changes the status
            // bar.
            var actionUrl = TemplateHelper.getActionUrl(generateActionCheckMeetingUrl(), message.templateDatas)
            var webControlAction = WebViewControlAction.newAction().setUrl(actionUrl)
                    .setNeedClose(true).setNeedShare(true).setNeedChangeStatusBar(true)
            UrlRouteHelper.routeUrl(activity, webControlAction)
            dismiss()
            SoundHelper.getInstance().stop()
            VibratorUtil.StopVibrate(activity)
        }
        rlRoot.setOnClickListener {
            dismiss()
            SoundHelper.getInstance().stop()
            VibratorUtil.StopVibrate(activity)
        }
        // The !! throws if the fragment has no dialog at this point, as when it is shown embedded.
        // Back on key-down closes the dialog, stops the alert and returns true to consume the
        // event; other keys and key-up events return false and keep their default handling.
        dialog!!.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                SoundHelper.getInstance().stop()
                VibratorUtil.StopVibrate(activity)
                true
            } else {
                false
            }
        }
    }


    private fun generateActionCheckMeetingUrl(): String {
        // The !! holds because the only caller returns first when the number is empty; the number
        // is appended after the base URL's detail route.
        return WpMeetUtils.getWpMeetWebBasicUrl() + "#/detail?no=" + message.meetingNo!!
    }


}
