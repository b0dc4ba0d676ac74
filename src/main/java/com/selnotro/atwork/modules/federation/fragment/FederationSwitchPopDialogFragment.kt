/*
 * Shows a pop-up listing the federations to display, with one item view per federation, and keeps
 * the items current while the view exists. A receiver is registered on the app-wide
 * LocalBroadcastManager in onCreateView. It refreshes every item whenever a chat message refresh
 * event arrives, and onDestroyView unregisters it before dropping the binding. Items are indexed
 * by serial number so the receiver can reach all of them.
 */
package com.selnotro.atwork.modules.federation.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.velbevan.workplus.ui.component.dialogFragment.BasicUIDialogFragment
import com.selnotro.atwork.databinding.FragmentDialogFederationSwitchPopBinding
import com.selnotro.atwork.modules.federation.component.FederationSwitchPopItemView
import com.selnotro.atwork.modules.federation.manager.FederationManager
import com.w6s.ctxApp

/**
 * 联邦切换器悬浮窗
 */
class FederationSwitchPopDialogFragment : BasicUIDialogFragment() {

    private var _binding: FragmentDialogFederationSwitchPopBinding? = null
    private val binding: FragmentDialogFederationSwitchPopBinding
        get() = _binding!!


    /**
     * Filled in initUI and iterated by the receiver, which runs on the main thread like the view
     * code, so the two never touch the map at the same time.
     */
    private val itemViewMap = mutableMapOf<String, FederationSwitchPopItemView>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentDialogFederationSwitchPopBinding.inflate(inflater, container, false)

        // Registered on the manager for ctxApp, not the dialog's context. Unregistering in
        // onDestroyView uses the same instance, so the pair matches.
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(messageRefreshBroadcastReceiver, IntentFilter().apply {
            addAction("EVENT_CHAT_MESSAGE_REFRESH")
        })

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI(view)
        registerListener()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(messageRefreshBroadcastReceiver)
        _binding = null
    }

    private fun initUI(view: View) {
        binding.tvTitle.setText(com.velbevan.workplus.nanxing.R.string.cross_enterprise_chat_channels)


        val context = view.context

        // A null result adds no items, and the receiver then has nothing to refresh.
        FederationManager.queryDisplayAllFederationsOrNull(context)?.let {
            it.forEach { federation ->
                val federationItem = FederationSwitchPopItemView(context).apply {
                    refresh(federation)
                    setDismissHandler {
                        dismiss()
                    }
                }
                itemViewMap[federation.serialNo] = federationItem
                binding.llItemList.addView(federationItem)
            }
        }


    }

    private fun registerListener() {
        binding.tvClose.setOnClickListener {
            dismiss()
        }
    }


    /**
     * 消息数刷新广播接收器
     */
    private val messageRefreshBroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The comparison ignores case, and a null action compares as false, so such intents
            // are ignored.
            if ("EVENT_CHAT_MESSAGE_REFRESH".equals(intent.action, true)) {
                itemViewMap.values.forEach {
                    // Each item updates itself in place, and no items are added or removed here.
                    it.refresh()
                }
            }
        }
    }

}
