/*
 * Shows an incoming meeting notice as a dialog fragment with the title, the organizer and the
 * formatted meeting number. From it the user can enter the meeting through ZoomHelper, open its
 * detail page in a web view, or just close it. The two-argument constructor stores the notice in
 * the arguments and may start ringing; onCreateView then inflates the layout, fills the text and
 * wires the click and key handlers. Each close path stops SoundHelper and the vibrator, and onStop
 * does the same.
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
import com.selnotro.atwork.infrastructure.manager.OrganizationSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.newmessage.post.chat.template.MeetingNoticeData
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.utils.VibratorUtil
import com.selnotro.atwork.modules.app.route.UrlRouteHelper
import com.selnotro.atwork.modules.chat.util.TemplateHelper
import com.selnotro.atwork.modules.voip.utils.SoundHelper
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.util.getMeetingActionUrl
import com.selnotro.zoom.api.util.getMeetingNoShow

/**
 * Ringing starts when the app constructs the dialog, not when it is shown, so every way of closing
 * it must stop the sound and vibration.
 */
class MeetingNoticeDialog () : BasicUIDialogFragment() {

    // The notice is kept in the arguments, so that the system can recreate the dialog (rotation,
    // process restore) through the no-argument constructor; the activity is the one it shows in.
    private val activity: Activity get() = requireActivity()

    /**
     * Read from the arguments on every access. The !! throws if the bundle holds no "message"
     * parcelable, so the fragment needs arguments like the ones the two-argument constructor sets.
     */
    private val message: MeetingNoticeData get() = requireArguments().getParcelable("message")!!

    /**
     * Bound in onCreateView before initView and registerListener use them. Reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tvMeetingNoticeTitle : TextView
    private lateinit var tvMeetingNoticeUserNum : TextView
    private lateinit var tvMeetingNoticeNum : TextView
    private lateinit var rlMeetingEnter : RelativeLayout
    private lateinit var rlMeetingDetailInfo: RelativeLayout
    private lateinit var rlRoot: RelativeLayout

    constructor(activity: Activity, message: MeetingNoticeData) : this() {
        arguments = Bundle().apply { putParcelable("message", message) }
        // Rings only for a started notice with no reservation start. For example, startTime 1 with
        // reserveStartTime 0 rings, while reserveStartTime 5 stays silent.
        if (message.startTime > 0 && message.reserveStartTime <= 0) {
            SoundHelper.getInstance().playRing(activity)
            VibratorUtil.Vibrate(activity, longArrayOf(1000, 500, 1000, 500), true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Inflated without a parent, so the root's layout_* attributes are not applied against any
        // container.
        val componentView = inflater.inflate(R.layout.component_meeting_notice_dialog, null)
        tvMeetingNoticeTitle = componentView.findViewById(R.id.tv_meeting_notice_title)
        tvMeetingNoticeUserNum = componentView.findViewById(R.id.tv_meeting_notice_username)
        tvMeetingNoticeNum = componentView.findViewById(R.id.tv_meeting_notice_meeting_num)
        rlMeetingEnter = componentView.findViewById(R.id.rl_meeting_enter)
        rlMeetingDetailInfo = componentView.findViewById(R.id.rl_meeting_detail_info)
        rlRoot = componentView.findViewById(R.id.rl_root)

        // Both calls need the views bound above. registerListener also dereferences dialog with
        // !!, so the fragment must be showing as a dialog when this runs.
        initView()
        registerListener()
        return componentView
    }
    /**
     * Stopping here also covers exits the listeners never see, such as the app going to the
     * background.
     */
    override fun onStop() {
        super.onStop()
        SoundHelper.getInstance().stop()
        VibratorUtil.StopVibrate(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun initView(){
        tvMeetingNoticeTitle.text = message.meetingName
        // The organizer name fills the placeholder in the meeting_notify_username format.
        var txt = String.format(activity.getString(R.string.meeting_notify_username), message.organizerName)
        tvMeetingNoticeUserNum.text = txt
        // Without a meeting number, the number view keeps the text it has in the layout.
        if (!TextUtils.isEmpty(message.meetingNo)) {
            txt = String.format(activity.getString(R.string.meeting_notify_num), message.meetingNo!!.getMeetingNoShow())
            tvMeetingNoticeNum.text = txt
        }
    }

    private fun registerListener(){
          // Without a meetingNo the click is ignored. The progress dialog closes in the result callback, but
          // this dialog closes at once without waiting for the result.
          rlMeetingEnter.setOnClickListener {
              if (TextUtils.isEmpty(message.meetingNo)) {
                  return@setOnClickListener
              }

              val helper = ProgressDialogHelper(activity)
              helper.show(false)

              ZoomHelper.actionEnterMeeting(activity, "", message.meetingNo!!, object : IMeetingListener<Boolean> {
                  override fun onResult(result: Boolean) {
                      helper.dismiss()
                  }
              })
              dismiss()
              // Stopped here rather than left to onStop, so the ring ends on the tap instead of
              // when the fragment stops.
              SoundHelper.getInstance().stop()
              VibratorUtil.StopVibrate(activity)
          }

        rlMeetingDetailInfo.setOnClickListener {
            if (TextUtils.isEmpty(message.meetingNo)) {
                return@setOnClickListener
            }

            // The URL is built from the organization's meeting base URL and the meeting number.
            // TemplateHelper then fills it from the notice's templateDatas before it opens as a
            // closable, shareable web view.
            var actionUrl = generateActionCheckMeetingUrl()
            actionUrl = TemplateHelper.getActionUrl(actionUrl, message.templateDatas)
            val action = WebViewControlAction.newAction()
                    .setUrl(actionUrl)
                    .setNeedClose(true)
                    .setNeedShare(true)
                    .setNeedChangeStatusBar(true)
            // action!! throws if the builder chain yields null.
            UrlRouteHelper.routeUrl(activity, action!!)
            dismiss()
            SoundHelper.getInstance().stop()
            VibratorUtil.StopVibrate(activity)

        }
        // Tapping the root layout closes the notice and stops ringing without entering or opening
        // anything.
        rlRoot.setOnClickListener {
            dismiss()
            SoundHelper.getInstance().stop()
            VibratorUtil.StopVibrate(activity)
        }
        // Back on key-down closes the notice and returns true to consume the event; any other key
        // or action falls through with false.
        dialog!!.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_DOWN) {
                dismiss()
                SoundHelper.getInstance().stop()
                VibratorUtil.StopVibrate(activity)
                return@setOnKeyListener true
            }
            false
        }
    }

    private fun generateActionCheckMeetingUrl(): String {
        // The !! throws when the current organization has no meeting base URL configured.
        // meetingNo!! relies on both click handlers having already checked that meetingNo is not
        // empty.
        return getMeetingActionUrl(OrganizationSettingsManager.getInstance().getBeeWorksMeetingBasicUrl(
                PersonalShareInfo.getInstance().getCurrentOrg(context)
        )!!, message.meetingNo!!, PersonalShareInfo.getInstance().getCurrentOrg(context))
    }

}
