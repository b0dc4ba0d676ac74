/*
 * Reads a LoginDeviceInfo from the host activity's intent under "DATA_LOGIN_DEVICE_DETAIL" and
 * shows it through refreshUI. Renaming opens LoginDeviceModifyInfoActivity for a result. A
 * successful rename replaces the held device and redraws it. Deleting asks for confirmation first,
 * then runs the server call on the IO dispatcher inside the view's lifecycle scope. A rename or a
 * delete sets RESULT_OK on the host, so the caller can tell that something changed.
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
import com.selnotro.atwork.api.sdk.device.model.request.HandleLoginDeviceRequest
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.databinding.FragmentLoginDeviceDetailBinding
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.modules.device.activity.LoginDeviceModifyInfoActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * One device the user signed in on: its name (tap to rename), type and last sign-in; "delete"
 * forgets it on the server and closes with RESULT_OK.
 */
class LoginDeviceDetailFragment : BackHandledFragment() {

    companion object {
        /**
         * Request code that onActivityResult checks to recognise the rename screen's answer.
         */
        private const val REQUEST_MODIFY_NAME = 1
    }

    private var _binding: FragmentLoginDeviceDetailBinding? = null
    private val binding get() = _binding!!
    /**
     * Set in onViewCreated from the intent and replaced after a rename. The rename launch, delete
     * and refreshUI all read the current value.
     */
    private lateinit var device: LoginDeviceInfo

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_login_device_detail, container, false)
        _binding = FragmentLoginDeviceDetailBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The extra must be present: the !! throws if the host was started without a device.
        device = requireActivity().intent.getParcelableExtra("DATA_LOGIN_DEVICE_DETAIL")!!
        binding.vTitleBar.titleBarCommonTitle.setText(R.string.login_device_detail)
        binding.vTitleBar.titleBarCommonBack.setOnClickListener { onBackPressed() }
        // The server's device list carries no status to switch.
        binding.switchBtn.visibility = View.GONE
        binding.tvDeviceStatusLabel.visibility = View.GONE
        refreshUI()
        binding.rlDeviceName.setOnClickListener {
            startActivityForResult(LoginDeviceModifyInfoActivity.getIntent(requireContext(), device), REQUEST_MODIFY_NAME)
        }
        binding.tvDeleteDevice.setOnClickListener { confirmDelete() }
    }

    private fun refreshUI() {
        // Falls back to the device id when the device has no name.
        binding.tvDeviceName.text = device.deviceName ?: device.deviceId
        binding.tvDeviceType.text = device.devicePlatform
        binding.tvDeviceLastLoginTime.text = TimeUtil.getStringForMillis(device.lastLoginTime, TimeUtil.getTimeFormat1(requireContext()))
    }

    private fun confirmDelete() {
        AtworkAlertDialog(requireContext(), AtworkAlertDialog.Type.SIMPLE)
            .setContent(R.string.login_device_delete_ask)
            .setClickBrightColorListener { delete() }
            .show()
    }

    private fun delete() {
        // The background call receives the application context rather than the activity.
        val context = requireContext().applicationContext
        // Runs in the view's lifecycle scope: if the view is destroyed mid-request, the coroutine
        // is cancelled and its result is never applied.
        viewLifecycleOwner.lifecycleScope.launch {
            val result: HttpResult = withContext(Dispatchers.IO) {
                // Sends the "remove" operation with a one-item list holding this device's id.
                LoginDeviceSyncNetService.handleLoginDevices(context, HandleLoginDeviceRequest("remove", listOf(device.id)))
            }
            if (!result.isRequestSuccess) {
                // On failure, the response status (or -1 when there is no response) goes to the
                // shared error handler, and the screen stays open.
                ErrorHandleUtil.handleError(result.resultResponse?.status ?: -1, result.error)
                return@launch
            }
            activity?.setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a confirmed rename that carries data counts. A cancel or a null intent leaves the
        // device unchanged.
        if (REQUEST_MODIFY_NAME == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            // Keeps the old device if the result lacks the extra.
            device = data.getParcelableExtra("DATA_LOGIN_DEVICE_DETAIL") ?: device
            // The rename is reported upward as well, so the caller gets RESULT_OK even if the user
            // then backs out without deleting.
            activity?.setResult(Activity.RESULT_OK)
            refreshUI()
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
