package com.selnotro.atwork.modules.device.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentLoginDeviceAuthBinding
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult
import com.selnotro.atwork.modules.device.activity.LoginDeviceAuthNoMobileWarnActivity
import com.selnotro.atwork.support.BackHandledFragment

/**
 * Tells the user that this device is not authorised for the account yet and shows the mobile
 * number the authorisation goes to; an account without a mobile number gets the warning screen
 * instead. Back returns to the login screen.
 */
class LoginDeviceAuthFragment : BackHandledFragment() {

    private var _binding: FragmentLoginDeviceAuthBinding? = null
    private val binding get() = _binding!!

    private val loginDeviceNeedAuthResult: LoginDeviceNeedAuthResult?
        get() = activity?.intent?.getParcelableExtra("DATA_LOGIN_DEVICE_NEED_AUTH_RESULT")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_device_auth, container, false)
        _binding = FragmentLoginDeviceAuthBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mobile = loginDeviceNeedAuthResult?.mobile
        if (mobile.isNullOrEmpty()) {
            startActivity(LoginDeviceAuthNoMobileWarnActivity.getIntent(mActivity))
            finish()
            return
        }

        binding.tvMobile.text = mobile
        binding.vTitleBar.titleBarCommonBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
