/*
 * Builds its form from a view binding that exists only between onCreateView and onDestroyView, so
 * each handler reads it through _binding and does nothing once the view is gone. A tap on the join
 * button reads the form and asks ZoomHelper for the meeting user of the current organization. The
 * callback hands that user to the IMeetingMainPlugin service and then joins by number. The
 * activity finishes only when the plug-in's listener reports true.
 */
package com.selnotro.atwork.modules.meeting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentZoomJoinVoipMeetingBinding
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ZoomHelper
import com.selnotro.zoom.api.IMeetingListener
import com.selnotro.zoom.api.IMeetingMainPlugin
import com.selnotro.zoom.api.model.MeetingUser
import com.xiaojinzi.component.impl.service.ServiceManager

/**
 * Joins a meeting by its number under the typed display name (the login user's name at first),
 * with audio and camera as the switches say; the screen closes once the meeting plug-in joined.
 */
class ZoomJoinVoipMeetingFragment : BackHandledFragment() {

    /**
     * Non-null only while the view exists; handlers that run later see null and return.
     */
    private var _binding: FragmentZoomJoinVoipMeetingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentZoomJoinVoipMeetingBinding.bind(inflater.inflate(R.layout.fragment_zoom_join_voip_meeting, container, false))
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding ?: return
        binding.vTitleBarCommon.titleBarCommonTitle.text = getString(R.string.meeting_enter)
        binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener { onBackPressed() }
        binding.btJoinMeeting.text = getString(R.string.meeting_enter)
        // A missing login name leaves the field empty rather than showing null.
        binding.etDisplayName.text = LoginUserInfo.getInstance().getLoginUserName(requireContext()) ?: ""
        // Audio starts switched on; the camera switch is not set here, so it keeps its layout
        // state.
        binding.swAutoConnectAudio.isChecked = true
        binding.btJoinMeeting.setOnClickListener { joinMeeting() }
    }

    private fun joinMeeting() {
        val binding = _binding ?: return
        // A blank or space-only number ends the join silently, with no message shown.
        val meetingNo = binding.etMeetingNumber.text.trim()
        if (meetingNo.isEmpty()) {
            return
        }
        val nickName = binding.etDisplayName.text.trim()
        val withAudio = binding.swAutoConnectAudio.isChecked
        val withVideo = binding.swOpenCamera.isChecked
        // The application context, not the fragment's, is passed to the helper and the plug-in, so
        // they keep no reference to this screen.
        val context = requireContext().applicationContext
        // Without a current organization an empty org code is sent.
        val orgCode = PersonalShareInfo.getInstance().getCurrentOrg(context) ?: ""
        ZoomHelper.getMeetingUserData(context, orgCode, object : IMeetingListener<MeetingUser> {
            override fun onResult(result: MeetingUser) {
                // With no meeting plug-in registered the join stops here and nothing is shown.
                val plugin = ServiceManager.get(IMeetingMainPlugin::class.java) ?: return
                plugin.setMeetingUser(result)
                // The audio switch is passed only inverted (!withAudio); the camera switch is
                // passed both as is and inverted. With both switches on, the three trailing flags
                // are false, false, false.
                plugin.joinMeetingByNo(context, withVideo, 0, meetingNo, nickName, "", !withAudio, !withVideo, false,
                    object : IMeetingListener<Boolean> {
                        override fun onResult(result: Boolean) {
                            // A false result leaves the form open, so the user can try again.
                            if (result) {
                                activity?.finish()
                            }
                        }
                    })
            }
        })
    }

    /**
     * Finishes the host activity rather than popping this fragment; the title bar's back arrow
     * also comes through here.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later clicks that reach joinMeeting then return early instead of touching a dead view.
        _binding = null
    }
}
