package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.support.BaseActivity
import com.w6s.ctxApp
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint

/**
 * Base of the fingerprint lock screens: listens for a finger while the screen is in front and,
 * when one matches, lifts the lock and goes on to the page the lock stood before.
 */
abstract class BasicFingerPrintLockFragment : BackHandledFragment() {

    private var fingerprintIdentify: FingerprintIdentify? = null

    override fun onResume() {
        super.onResume()
        if (BiometricAuthentication.isFingerPrintSystemEnable()) {
            startToAuth()
        }
    }

    override fun onPause() {
        fingerprintIdentify?.cancelIdentify()
        super.onPause()
    }

    /**
     * Public so that the hosting activity can hand the back key over; false lets the key go on.
     */
    public override fun onBackPressed(): Boolean = false

    protected fun startToAuth() {
        fingerprintIdentify?.cancelIdentify()
        val identify = FingerprintIdentify(ctxApp)
        identify.init()
        if (!identify.isFingerprintEnable) {
            toast(R.string.notice_to_set_system_biometric_authentication)
            return
        }
        fingerprintIdentify = identify
        identify.startIdentify(FingerPrintDialogFragment.MAX_AVAILABLE_TIMES, object : BaseFingerprint.IdentifyListener {
            override fun onSucceed() {
                onUnLockSuccessfully()
            }

            override fun onNotMatch(availableTimes: Int) {
                toast(getStrings(R.string.fingerprint_not_match, availableTimes))
            }

            override fun onFailed(isDeviceLocked: Boolean) {
                toast(R.string.fingerprint_auth_failed)
            }

            override fun onStartFailedByDeviceLocked() {
                toast(R.string.fingerprint_auth_failed)
            }
        })
    }

    private fun onUnLockSuccessfully() {
        val activity = this.activity ?: return
        BaseActivity.triggerFinishChain("TAG_BIO_AUTH_ACTION", Activity.RESULT_OK)
        BiometricAuthenticationRouter.clear(System.currentTimeMillis())
        BiometricAuthenticationRouter.action(activity)
        activity.finish()
    }
}
