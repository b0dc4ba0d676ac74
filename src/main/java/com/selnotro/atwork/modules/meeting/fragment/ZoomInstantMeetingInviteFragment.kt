/*
 * Fills a list with every ZoomInstantMeetingSelectMode value. Tapping one sets RESULT_OK on the
 * host activity, puts the mode's name under DATA_SELECT_MODE and finishes. The title bar's back
 * button and the back key finish the activity without setting a result.
 */
package com.selnotro.atwork.modules.meeting.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentSelectMembersInZoomInstantMeetingBinding
import com.selnotro.atwork.modules.meeting.adapter.ZoomInstantMeetingSelectModeAdapter
import com.selnotro.atwork.modules.meeting.model.ZoomInstantMeetingSelectMode
import com.selnotro.atwork.support.BackHandledFragment

/**
 * Asks where the instant meeting's invitees are picked from (a discussion or the organisation);
 * the chosen mode goes back to the caller as the screen's result.
 */
class ZoomInstantMeetingInviteFragment : BackHandledFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var _binding: FragmentSelectMembersInZoomInstantMeetingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSelectMembersInZoomInstantMeetingBinding.bind(inflater.inflate(R.layout.fragment_select_members_in_zoom_instant_meeting, container, false))
        _binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Does nothing if the view was already destroyed.
        val binding = _binding ?: return
        binding.vSelectTitle.titleBarCommonTitle.text = getString(R.string.meeting_enter)
        binding.vSelectTitle.titleBarCommonBack.setOnClickListener { onBackPressed() }
        // The list order is the enum's declaration order, so a tapped position maps straight back
        // to a constant: position 1 is the second declared mode.
        val modes = ZoomInstantMeetingSelectMode.values().toList()
        val adapter = ZoomInstantMeetingSelectModeAdapter(modes)
        adapter.setOnItemClickListener { _, _, position ->
            val activity = activity ?: return@setOnItemClickListener
            // The caller gets the constant's name as a String, not the enum itself.
            activity.setResult(Activity.RESULT_OK, Intent().putExtra(DATA_SELECT_MODE, modes[position].name))
            activity.finish()
        }
        binding.rvSelect.adapter = adapter
    }

    override fun onBackPressed(): Boolean {
        activity?.finish()
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not held while the fragment itself lives
        // on.
        _binding = null
    }

    companion object {
        /**
         * Key of the picked mode's name in the result Intent.
         */
        const val DATA_SELECT_MODE = "DATA_SELECT_MODE"
    }
}
