/*
 * Shows the app version and, on tap, asks the server for the newest release. The request runs on
 * the IO dispatcher inside lifecycleScope, so it is cancelled with the activity. The result comes
 * back on the main thread and goes either to UpdateAppController or to ErrorHandleUtil.
 */
package com.selnotro.atwork.modules.aboutatwork.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.net.HttpURLConnectionComponent
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.AppVersions
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.manager.updateApp.UpdateAppController
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.velbevan.workplus.nanxing.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * About the app: its name and version, and the check for a newer release (UpdateAppController
 * offers it, or tells that this version is the latest).
 */
class AboutAtWorkActivity : AtworkBaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, AboutAtWorkActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about_atwork)
        findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.about_atwork)
        findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        // The version name from AppUtil is filled into the about_atwork_version string.
        findViewById<TextView>(R.id.tv_version).text = getString(R.string.about_atwork_version, AppUtil.getVersionName(this))
        findViewById<View>(R.id.tv_check_update).setOnClickListener { checkUpdate() }
    }

    private fun checkUpdate() {
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) { queryNewestVersion() }
            // A success may carry null when the server offers no release; that value is passed on
            // as it is.
            result.onSuccess { UpdateAppController.updateApp(this@AboutAtWorkActivity, it, false) }
                .onFailure { ErrorHandleUtil.handleError(it) }
        }
    }

    /** The newest release the server offers for this app, null when it offers none. */
    private fun queryNewestVersion(): Result<AppVersions?> = runCatching {
        // The appVersion template is filled with the package name first and the access token
        // second, in that order.
        val url = String.format(UrlConstantManager.getInstance().appVersion(), packageName,
            LoginUserInfo.getInstance().getLoginUserAccessToken(this))
        val httpResult = HttpURLConnectionComponent.getInstance().getHttp(url)
        // check throws on failure, and runCatching turns that into a failed Result carrying the
        // error text or "network".
        check(httpResult.isNetSuccess) { httpResult.error ?: "network" }
        val envelope = JSONObject(httpResult.result)
        // A missing status reads as -1, so only an explicit status of 0 passes. The server's
        // message becomes the failure text.
        check(0 == envelope.optInt("status", -1)) { envelope.optString("message") }
        // For example, {"status":0} with no result object yields a success holding null.
        envelope.optJSONObject("result")?.let { JsonUtil.fromJson(it.toString(), AppVersions::class.java) }
    }
}
