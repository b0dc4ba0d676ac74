/*
 * Entry screen where either of two views starts a camera permission request that leads to the QR
 * scanner. Both outcomes record a system permission request time for CAMERA through
 * PersonalShareInfo. On denial it also calls LiteManager.checkInitBindConfigWithoutManual and
 * shows a settings alert that cannot be cancelled; the alert's button leads to the login handler.
 * Back finishes the host activity.
 */
package com.selnotro.atwork.modules.lite.fragment

import android.os.Bundle
import android.view.View

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.databinding.FragmentLiteBindEntryBinding
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.login.service.HandleLoginService
import com.selnotro.atwork.modules.qrcode.activity.QrcodeScanActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.yanzhenjie.permission.AndPermission

class LiteBindEntryFragment: BackHandledFragment(R.layout.fragment_lite_bind_entry) {

    private val binding: FragmentLiteBindEntryBinding by binding(FragmentLiteBindEntryBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        registerListener()
    }

    override fun findViews(view: View) {
    }

    private fun registerListener() {
        binding.tvEntry.setOnClickListener {
            routeQrScan()
        }

        // The QR image and the entry text both lead to the same permission check.
        binding.ivW6sLiteQrcodeClickScan.setOnClickListener { routeQrScan() }
    }

    private fun routeQrScan() {

        checkPermissionAndRouteQrScan()
    }

    private fun checkPermissionAndRouteQrScan() {

        // The alert is built for the first denied permission, which for this single request is
        // CAMERA. Because cancelling is turned off, the user leaves the alert through its button.
        val permissionDenied = { permissions: MutableList<String> ->
            PersonalShareInfo.getInstance().updateSystemPermissionRequestTime(mActivity, null, "android.permission.CAMERA")
            LiteManager.checkInitBindConfigWithoutManual()
            val permission = permissions[0];
            val alertDialog: AtworkAlertDialog = AtworkUtil.getAuthSettingAlert(requireContext(), permission, true)
            alertDialog
                .setClickDeadColorListener {
                    // The dialog is dismissed first, so it is closed before control moves to the
                    // login handler.
                    alertDialog.dismiss();
                    HandleLoginService.toLoginHandle(activity, null, false);
                }.setCancelable(false)
            alertDialog.show()
        }

        // The request is tied to the host activity rather than the fragment.
        AndPermission.with(activity).runtime()
            .permission("android.permission.CAMERA")
            .onGranted {
                // The request time is recorded before the scanner opens, the same as in the denial
                // path.
                PersonalShareInfo.getInstance()
                    .updateSystemPermissionRequestTime(mActivity, null, "android.permission.CAMERA")
                startActivity(QrcodeScanActivity.getIntent(context))
            }
            .onDenied {
                permissionDenied.invoke(it)
            }.start()
    }

    override fun onBackPressed(): Boolean {
        // The host activity is finished directly instead of deferring to the base class's back
        // handling.
        finish()
        return false
    }

}
