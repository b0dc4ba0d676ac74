/*
 * Lists the signed-in devices as text rows built in code inside a container, one row per device.
 * onCreate sets up the title bar and the container. onResume queries the server on the IO
 * dispatcher and rebuilds the rows on the main thread, so a rename or delete made on the detail
 * screen shows on return.
 */
package com.selnotro.atwork.modules.device.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selnotro.atwork.api.sdk.device.LoginDeviceSyncNetService
import com.selnotro.atwork.api.sdk.device.model.response.QueryLoginDevicesInfoResponse
import com.selnotro.atwork.infrastructure.model.device.LoginDeviceInfo
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The devices the user signed in on, as the server lists them; a row opens the device's detail
 * (rename, delete). The list is fetched again each time the screen shows.
 */
class LoginDevicesActivity : AtworkBaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, LoginDevicesActivity::class.java)
    }

    private lateinit var llDevices: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_devices)
        findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.login_devices)
        findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        llDevices = findViewById(R.id.ll_container)
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            // This runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // mid-request.
            val result = withContext(Dispatchers.IO) { LoginDeviceSyncNetService.queryLoginDevices(applicationContext) }
            if (!result.isRequestSuccess) {
                // A failure passes the server status, or -1 when there is no response, to the
                // shared error handler. The rows from the last successful load stay as they are.
                ErrorHandleUtil.handleError(result.resultResponse?.status ?: -1, result.error)
                return@launch
            }
            // A null device list shows as no rows.
            showDevices((result.resultResponse as QueryLoginDevicesInfoResponse).devices.orEmpty())
        }
    }

    private fun showDevices(devices: List<LoginDeviceInfo>) {
        // The container is cleared each time, since every resume rebuilds the full list.
        llDevices.removeAllViews()
        devices.forEach { device ->
            val row = TextView(this).apply {
                // A device without a name is shown by its id, followed by its platform in
                // brackets.
                text = "${device.deviceName ?: device.deviceId}  (${device.devicePlatform})"
                textSize = 16f
                setTextColor(R.color.skin_primary_text.toSkinColor(context))
                gravity = Gravity.CENTER_VERTICAL
                setPadding(DensityUtil.dip2px(16f), 0, DensityUtil.dip2px(16f), 0)
                // The row's device object is handed to the detail screen through its intent.
                setOnClickListener { startActivity(LoginDeviceDetailActivity.getIntent(this@LoginDevicesActivity, device)) }
            }
            llDevices.addView(row, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(52f)))
        }
    }
}
