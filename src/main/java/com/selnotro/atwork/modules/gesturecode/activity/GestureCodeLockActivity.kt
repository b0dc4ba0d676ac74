package com.selnotro.atwork.modules.gesturecode.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.gesturecode.component.GestureCodeView
import com.selnotro.atwork.support.AtworkBaseActivity

/**
 * Asks for the gesture code. As the lock (getLockIntent) a right code lifts the biometric lock and
 * runs what it stood before, and back only sends the app to the background; to switch the code
 * off (mode 1) a right code answers RESULT_OK; with a route class a right code opens that page.
 * After three wrong codes in a row only the password (fallback login) opens the lock.
 */
class GestureCodeLockActivity : AtworkBaseActivity() {

    companion object {

        private const val DATA_MODE = "DATA_MODE"
        private const val DATA_ROUTE_CLASS = "DATA_ROUTE_CLASS"

        /** Checks the code for the caller, e.g. before the code is switched off. */
        const val MODE_VERIFY = 1

        /** The biometric lock in front of a protected page. */
        const val MODE_LOCK = 2

        @JvmStatic
        fun getIntent(context: Context?, mode: Int): Intent {
            return Intent(context, GestureCodeLockActivity::class.java).putExtra(DATA_MODE, mode)
        }

        /** Checks the code, then opens routeClass (e.g. GestureCodeInputActivity to change it). */
        @JvmStatic
        fun getIntent(context: Context?, routeClass: Class<*>): Intent {
            return Intent(context, GestureCodeLockActivity::class.java)
                .putExtra(DATA_MODE, MODE_VERIFY)
                .putExtra(DATA_ROUTE_CLASS, routeClass)
        }

        @JvmStatic
        fun getLockIntent(context: Context): Intent {
            return getIntent(context, MODE_LOCK)
        }
    }

    private lateinit var tvTip: TextView
    private lateinit var gestureCodeView: GestureCodeView

    private var mode = MODE_VERIFY
    private var routeClass: Class<*>? = null

    override fun needLoginStatus(): Boolean = false

    override fun shouldCheckBioAuthSetting(): Boolean = false

    override fun shouldInterceptBioAuthAndSighFlow(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fallback login finishes every page of this chain once the password is right.
        finishChainTag = "TAG_BIO_AUTH_ACTION"
        mode = intent.getIntExtra(DATA_MODE, MODE_VERIFY)
        routeClass = intent.getSerializableExtra(DATA_ROUTE_CLASS) as? Class<*>

        setContentView(R.layout.activity_gesture_code_lock)
        findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.gesture_code)
        findViewById<View>(R.id.title_bar_common_back).apply {
            visibility = if (MODE_LOCK == mode) View.GONE else View.VISIBLE
            setOnClickListener { onBackPressed() }
        }
        tvTip = findViewById(R.id.tvGestureTip)
        gestureCodeView = findViewById(R.id.gestureCodeView)
        tvTip.setText(R.string.gesture_code_draw)
        gestureCodeView.onGestureFinish = { onGestureDrawn(it) }
        findViewById<View>(R.id.tvForgetGesture).setOnClickListener { routeFallbackLogin() }

        if (BiometricAuthenticationRouter.isGestureCodeForbidden()) {
            routeFallbackLogin()
        }
    }

    private fun onGestureDrawn(code: String) {
        if (!GestureCodeInputActivity.isGestureCodeMatched(this, code)) {
            val failCount = PersonalShareInfo.getInstance().getGestureCodeLockFailContinuousCount(this) + 1
            PersonalShareInfo.getInstance().setGestureCodeLockFailContinuousCount(this, failCount)
            gestureCodeView.showError()
            if (BiometricAuthenticationRouter.isGestureCodeForbidden()) {
                routeFallbackLogin()
            } else {
                tvTip.text = getString(R.string.gesture_code_wrong, 3 - failCount)
            }
            return
        }

        LoginUserInfo.getInstance().mLastCodeLockTime = System.currentTimeMillis()
        when {
            MODE_LOCK == mode -> {
                BiometricAuthenticationRouter.clear(System.currentTimeMillis())
                BiometricAuthenticationRouter.action(this)
            }

            null != routeClass -> {
                PersonalShareInfo.getInstance().setGestureCodeLockFailContinuousCount(this, 0)
                val routeIntent = Intent(this, routeClass)
                if (GestureCodeInputActivity::class.java == routeClass) {
                    routeIntent.putExtra(GestureCodeInputActivity.DATA_MODE, 0)
                }
                startActivity(routeIntent)
            }

            else -> {
                PersonalShareInfo.getInstance().setGestureCodeLockFailContinuousCount(this, 0)
                setResult(Activity.RESULT_OK)
            }
        }
        finish()
    }

    /**
     * The password opens the lock instead; this page stays below and is finished by the fallback
     * login's chain.
     */
    private fun routeFallbackLogin() {
        val routeClass = this.routeClass
        if (null != routeClass) {
            BiometricAuthenticationFallbackLoginActivity.routeBiometricAuthenticationFallbackLogin(this, routeClass)
        } else {
            BiometricAuthenticationFallbackLoginActivity.routeBiometricAuthenticationFallbackLogin(this)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode && MODE_LOCK == mode) {
            // The lock cannot be left by back: the app goes to the background instead.
            moveTaskToBack(true)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
