/*
 * Shows a fixed warning screen with nothing to load or submit. The title bar's back arrow and the
 * system back both end in onBackPressed, which calls finish() and reports the back event as
 * handled.
 */
package com.selnotro.atwork.modules.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentLoginDeviceNoMobileWarnBinding
import com.selnotro.atwork.support.BackHandledFragment

/**
 * The account has no mobile number to authorise this device with: the screen says so, and back
 * returns to the login screen.
 */
class LoginDeviceAuthNoMobileWarnFragment : BackHandledFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no reference to a
     * destroyed view. Reading binding outside that window throws.
     */
    private var _binding: FragmentLoginDeviceNoMobileWarnBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_device_no_mobile_warn, container, false)
        _binding = FragmentLoginDeviceNoMobileWarnBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vTitleBar.titleBarCommonBack.setOnClickListener { onBackPressed() }
    }

    /**
     * Returning true tells the caller the back press was handled here and needs no further
     * handling.
     */
    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
