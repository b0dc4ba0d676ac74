package com.selnotro.atwork.modules.aboutatwork.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import com.selnotro.atwork.manager.updateApp.UpdateAppDownloader
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R

/**
 * Downloads the new version in the foreground (used when the app's notifications are muted, so no
 * download notification would show). A forced update cannot be left with back.
 */
class AppUpgradeActivity : AtworkBaseActivity() {

    companion object {
        private const val DATA_VERSION = "DATA_VERSION"
        private const val DATA_FORCED_UPDATE = "DATA_FORCED_UPDATE"

        @JvmStatic
        fun start(context: Context, version: String, forcedUpdate: Boolean) {
            context.startActivity(Intent(context, AppUpgradeActivity::class.java)
                .putExtra(DATA_VERSION, version)
                .putExtra(DATA_FORCED_UPDATE, forcedUpdate))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            setText(R.string.app_upgrade)
        })
        UpdateAppDownloader.updateApp(this, intent.getStringExtra(DATA_VERSION) ?: "")
    }

    override fun onBackPressed() {
        if (!intent.getBooleanExtra(DATA_FORCED_UPDATE, false)) {
            super.onBackPressed()
        }
    }
}
