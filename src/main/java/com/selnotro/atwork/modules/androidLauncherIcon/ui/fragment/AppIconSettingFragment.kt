/*
 * Shows the launcher icons a user can switch to in a four-column grid and lets a tap start an icon
 * change. The icon list is built once for each fragment from the service's local icons, plus the
 * remote icon when one is offered. The adapter uses this same list, and click positions index into
 * it. initView must run before registerListener, because the listener is attached to the adapter
 * that initView creates.
 */
package com.selnotro.atwork.modules.androidLauncherIcon.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentAppIconSettingBinding
import com.selnotro.atwork.modules.androidLauncherIcon.resourceIcon
import com.selnotro.atwork.modules.androidLauncherIcon.service.AndroidLaunchIconUpdateW6sService
import com.selnotro.atwork.modules.androidLauncherIcon.ui.adapter.AppIconDisplayAdapter
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

class AppIconSettingFragment : BackHandledFragment() {

    private var _binding: FragmentAppIconSettingBinding? = null
    private val binding get() = _binding!!

    /**
     * This runs when the fragment is constructed, before it has a context, so the application
     * context ctxApp resolves the remote icon.
     */
    private val appLocalLauncherIconsUsing =
        AndroidLaunchIconUpdateW6sService.getAppLocalLauncherIcons().toMutableList().apply {
            val remoteShowMatchAppUpdateIcon =
                AndroidLaunchIconUpdateW6sService.getRemoteShowMatchAppUpdateIcon()
            if (remoteShowMatchAppUpdateIcon != null) {
                // The remote id is added only if the list does not already hold it, so an icon
                // that matches a local one appears once.
                if (!contains(remoteShowMatchAppUpdateIcon.resourceIcon(ctxApp))) {
                    val remoteIcon = remoteShowMatchAppUpdateIcon.resourceIcon(ctxApp)
                    add(remoteIcon)
                }
            }
        }
    lateinit var appIconDisplayAdapter: AppIconDisplayAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppIconSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        registerListener()
    }

    private fun initView() {
        binding.titleBarAppIconSetting.run {
            titleBarCommonTitle.text = getString(R.string.app_icons)
        }
        appIconDisplayAdapter = AppIconDisplayAdapter(requireContext(), appLocalLauncherIconsUsing)
        binding.rvAppIcons.run {
            layoutManager = GridLayoutManager(context, 4)
            adapter = appIconDisplayAdapter
        }
    }

    private fun registerListener() {
        binding.titleBarAppIconSetting.run {
            titleBarCommonBack.setOnClickListener {
                finish()
            }
        }

        appIconDisplayAdapter.setOnItemClickListener { _, view, position ->

            if (AndroidLaunchIconUpdateW6sService.getCurrentAndroidLauncherIconResCheckAndroidComponent() == -1 && position == 0) return@setOnItemClickListener
            if (appLocalLauncherIconsUsing[position] == AndroidLaunchIconUpdateW6sService.getCurrentAndroidLauncherIconResCheckAndroidComponent()) return@setOnItemClickListener
            // The service receives the resource entry name of the tapped id, not the numeric id.
            val iconIdName =
                requireContext().resources.getResourceEntryName(appLocalLauncherIconsUsing[position])

            AndroidLaunchIconUpdateW6sService.run {
                showIconChangeDialog(
                    requireContext(),
                    true,
                    getAppUpdateIconManually(iconIdName)
                ) {
                    // In the dialog's callback, a full refresh runs setIcon again on every cell,
                    // so the selected frame moves to the newly reported icon.
                    appIconDisplayAdapter.notifyDataSetChanged()
                }
            }
        }
    }

}
