package com.selnotro.atwork.modules.federation.fragment

import android.os.Bundle

import com.selnotro.atwork.modules.federation.manager.FederationManager

/**
 * Picks a federation discussion: lists the discussions of the federations the login user joined,
 * starting with the first one. A tap opens the discussion, as in the federation discussion list.
 */
class SelectFederationDiscussionListFragment : FederationDiscussionListFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        if (null == arguments) {
            arguments = Bundle().apply {
                FederationManager.queryInitializedAllFederationsOrNull(requireContext())?.firstOrNull()?.let {
                    putString("DATA_FEDERATION_SERIAL_NO", it.serialNo)
                }
            }
        }
        super.onCreate(savedInstanceState)
    }
}
