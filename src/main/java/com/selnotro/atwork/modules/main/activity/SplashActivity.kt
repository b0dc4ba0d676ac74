package com.selnotro.atwork.modules.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velbevan.workplus.init.InitManager
import com.velbevan.workplus.init.splash.SplashStartCore
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.modules.appstore.handleTvDialogBottomProtocol
import com.selnotro.atwork.modules.appstore.needSignPrivacyProtocol
import com.selnotro.atwork.modules.lite.activity.LiteBindEntryActivity
import com.selnotro.atwork.modules.lite.manager.LiteManager
import com.selnotro.atwork.modules.login.service.HandleLoginService
import com.selnotro.atwork.support.BaseActivity

/**
 * The launcher screen. It asks for the privacy protocol when the app store mode wants it (the init
 * tasks that wait for it run once it is signed), waits for the splash-blocking init tasks
 * (SplashStartCore, at most 5 s), then opens the main screen with a saved session, else the login
 * screen; a lite app bound to no server opens the binding entry first.
 */
class SplashActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        if (needSignPrivacyProtocol(this)) {
            showPrivacyProtocolDialog()
            return
        }

        startSplash()
    }

    override fun needLoginStatus(): Boolean {
        return false
    }

    override fun isInLoginFlow(): Boolean {
        return true
    }

    private fun showPrivacyProtocolDialog() {
        val dialog = AtworkAlertDialog(this, AtworkAlertDialog.Type.SIMPLE)
        dialog.setCancelable(false)
        dialog.setContent(handleTvDialogBottomProtocol(this))
            .setBrightBtnText(android.R.string.ok)
            .setDeadBtnText(android.R.string.cancel)
            .setClickBrightColorListener {
                dialog.dismiss()
                CommonShareInfo.setSignPrivacyProtocol(this, true)
                InitManager.runApplicationInitTasksSignedPrivacyPolicy(this) {
                    runOnUiThread { startSplash() }
                }
            }
            .setClickDeadColorListener {
                dialog.dismiss()
                finish()
            }
        dialog.show()
    }

    private fun startSplash() {
        SplashStartCore.registerNextAction { doneTasks ->
            LogUtil.i("[splash] next, init tasks done: $doneTasks")
            if (isFinishing) {
                return@registerNextAction
            }
            if (LiteManager.isLite() && LiteManager.bindConfigs.isNullOrEmpty()) {
                // a lite app is bound to a server first (its entry leads on to the login)
                startActivity(Intent(this, LiteBindEntryActivity::class.java))
                finish()
            } else {
                HandleLoginService.toLoginHandle(this, null, true)
            }
        }
        SplashStartCore.run()
    }
}
