package com.selnotro.atwork.modules.lite.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentLiteBindEditBinding
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.yanzhenjie.permission.AndPermission

class LiteBindEditFragment: BackHandledFragment(R.layout.fragment_lite_bind_edit) {

    private val binding: FragmentLiteBindEditBinding by binding(FragmentLiteBindEditBinding::bind)

    /**
     * Read once, on first use. Missing arguments or a missing key both give false, which leaves
     * the back button visible.
     */
    private val noBack by lazy {
        arguments?.getBoolean("noBack", false) ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        registerListener()
    }

    private fun initViews() {
        binding.vTitlebarCommon.titleBarCommonTitle.setText(R.string.bind_new_company)
        binding.etBindContent.requestFocus()
        // Focus is requested first, and the call that shows the keyboard runs 300 ms later on the
        // edit text's message queue.
        binding.etBindContent.postDelayed(Runnable {
            AtworkUtil.showInput(activity, binding.etBindContent)
        }, 300)

        binding.vTitlebarCommon.titleBarCommonBack.isVisible = !noBack
        // The scan entry is shown only when LiteManager allows it; otherwise binding works only
        // through typed input.
        binding.tvQrScan.isVisible = LiteManager.shouldLiteBindEditHaveQrScan()
        // The port is prefilled but editable. When not empty, it is added to the address's host when OK is tapped.
        binding.etBindPort.setText("9911")
    }

    private fun registerListener() {
        binding.vTitlebarCommon.titleBarCommonBack.setOnClickListener {
            onBackPressed()
        }

        binding.tvCancel.setOnClickListener { onBackPressed() }
        binding.tvQrScan.setOnClickListener {
            AtworkUtil.hideInput(requireActivity(), binding.etBindContent)

            // Only the first denied permission goes to the settings alert; with the single CAMERA
            // request this is the camera permission.
            val permissionDenied = { permissions: MutableList<String> ->
                AtworkUtil.popAuthSettingAlert(activity, permissions[0]);
            }

            AndPermission.with(this@LiteBindEditFragment).runtime()
                .permission("android.permission.CAMERA")
                .onGranted { startActivity(QrcodeScanActivity.getIntent(activity)) }
                .onDenied { permissionDenied.invoke(it) }
                .start()
        }
        binding.tvOk.setOnClickListener {
            var bindContent = binding.etBindContent.text.toString()
            if (!bindContent.startsWith("http://") && !bindContent.startsWith("https://")) {
                bindContent = "https://$bindContent"
            }

            // This check runs before the port field is applied, so a port typed into the address
            // itself is refused with a warning.
            if (!checkServerUrlLegal(bindContent)) {
                toast(R.string.input_server_url_warn)
                return@setOnClickListener
            }

            val port = binding.etBindPort.text.toString().trim()
            if (port.isNotEmpty()) {
                val uri = Uri.parse(bindContent)
                bindContent = uri.buildUpon().encodedAuthority("${uri.encodedAuthority.orEmpty()}:$port").build().toString()
            }

            // Nothing happens if the fragment is no longer attached. The progress dialog shown
            // here is handed to fetchAndProduceBindConfig, and this fragment never dismisses it
            // itself.
            activity?.apply {
                AtworkUtil.hideInput(this, binding.etBindContent)

                val progressDialogHelper = ProgressDialogHelper(this).apply {
                    show()
                }

                LiteManager.fetchAndProduceBindConfig(
                    this,
                    bindContent,
                    progressDialogHelper = progressDialogHelper,
                    liteConfigOfUserOriented = null
                )
            }
        }
    }

    /**
     * 判断输入地址是否未带端口号
     */
    private fun checkServerUrlLegal(serverUrl: String?): Boolean {
        val uri = Uri.parse(serverUrl)
        return -1 == uri.getPort()
    }

    override fun onBackPressed(): Boolean {
        // The keyboard is hidden before the base class handles back.
        AtworkUtil.hideInput(activity, binding.etBindContent)

        return super.onBackPressed()
    }
}
