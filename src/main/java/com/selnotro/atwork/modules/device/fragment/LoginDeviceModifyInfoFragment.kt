/*
 * Reads the device from the host intent, fills the edit box with its current name and adds a Save
 * action to the title bar. Save trims the input and rejects an empty name with a toast. Otherwise
 * it sends the rename on the IO dispatcher inside the view lifecycle scope. Only after the server
 * accepts does it set the result and finish, handing the renamed copy back under the same key the
 * detail screen reads.
 */
package com.selnotro.atwork.modules.device.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.selnotro.atwork.api.sdk.device.LoginDeviceSyncNetService
import com.selnotro.atwork.api.sdk.device.model.request.ModifyLoginDeviceInfoRequest
import com.selnotro.atwork.databinding.FragmentLoginDeviceModifyInfoBinding
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Renames a device the user signed in on; saving answers RESULT_OK with the renamed device under
 * the detail screen's key.
 */
class LoginDeviceModifyInfoFragment : BackHandledFragment() {

    private var _binding: FragmentLoginDeviceModifyInfoBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_device_modify_info, container, false)
        _binding = FragmentLoginDeviceModifyInfoBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click listener below captures this value, so every save renames the device as it was
        // when the screen opened.
        val device: LoginDeviceInfo = requireActivity().intent.getParcelableExtra("DATA_LOGIN_DEVICE_DETAIL")!!
        binding.vTitleBar.titleBarCommonTitle.setText(R.string.lo_device_name)
        binding.vTitleBar.titleBarCommonBack.setOnClickListener { onBackPressed() }
        binding.vTitleBar.titleBarCommonRightText.visibility = View.VISIBLE
        binding.vTitleBar.titleBarCommonRightText.setText(R.string.save)
        binding.vTitleBar.titleBarCommonRightText.setOnClickListener { save(device) }
        binding.etModify.setText(device.deviceName)
        // Clears the field; saving a cleared field hits the empty-name check.
        binding.ivModifyCancelBtn.setOnClickListener { binding.etModify.setText("") }
    }

    private fun save(device: LoginDeviceInfo) {
        // Trimmed, so "   " counts as empty and " Pad " is sent as "Pad".
        val name = binding.etModify.text.toString().trim()
        if (name.isEmpty()) {
            AtworkToast.showResToast(R.string.login_device_name_empty)
            return
        }
        // The background call receives the application context rather than the activity.
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                LoginDeviceSyncNetService.modifyLoginDeviceInfo(context, ModifyLoginDeviceInfoRequest(id = device.id, deviceName = name))
            }
            if (!result.isRequestSuccess) {
                // On failure, the status (or -1 when there is no response) goes to the error
                // handler, and the screen stays open for another try.
                ErrorHandleUtil.handleError(result.resultResponse?.status ?: -1, result.error)
                return@launch
            }
            // copy changes only deviceName, so the id and other fields stay as they were when the
            // screen opened.
            activity?.setResult(Activity.RESULT_OK, Intent().putExtra("DATA_LOGIN_DEVICE_DETAIL", device.copy(deviceName = name)))
            finish()
        }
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
