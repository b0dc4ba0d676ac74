/*
 * Fills the tab from WorkbenchManager's kept workbench at once, then again once the server's copy
 * for the current organisation has been fetched, so the stored copy shows first and the fresh one
 * after. The view binding exists only between onCreateView and onDestroyView, and each refresh
 * sets a new card adapter on the list.
 */
package com.selnotro.atwork.modules.workbench.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.selnotro.atwork.databinding.FragmentWorkbenchBinding
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.workbench.adapter.WorkbenchCardAdapter
import com.selnotro.atwork.modules.workbench.manager.WorkbenchManager
import com.selnotro.atwork.support.NoticeTabAndBackHandledFragment
import com.w6s.ctxApp

/**
 * The "workbench" tab: the current organisation's workbench, its name as the title, its cards
 * below.
 */
class WorkbenchFragment : NoticeTabAndBackHandledFragment() {

    private var _binding: FragmentWorkbenchBinding? = null
    /**
     * Throws if read while no view exists, so it is usable only from onCreateView until
     * onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWorkbenchBinding.bind(inflater.inflate(R.layout.fragment_workbench, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshWorkbench()
    }

    override fun onResume() {
        super.onResume()
        refreshWorkbench()
        // The sync can finish after the view is gone, so the callback checks _binding instead of
        // reading binding, which would throw.
        WorkbenchManager.syncWorkbench(ctxApp, PersonalShareInfo.getInstance().getCurrentOrg(ctxApp)) {
            if (null != _binding) refreshWorkbench()
        }
    }

    private fun refreshWorkbench() {
        // Null when the current organisation has no kept workbench; then the title is empty and
        // the list has no cards.
        val workbench = WorkbenchManager.getCurrentOrgWorkbenchWithoutContent()
        binding.tvWorkbenchTitle.text = workbench?.getNameI18n(ctxApp) ?: ""
        binding.rvCards.adapter = WorkbenchCardAdapter(workbench?.workbenchCards ?: emptyList())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed views; a sync callback that arrives later
        // sees null and skips the refresh.
        _binding = null
    }
}
