/*
 * Drives FingerPrintDialogFragment through Robolectric's ShadowFingerprintManager. The hardware is
 * reported present with one enrolled fingerprint, and the dialog is started as a child of a host
 * fragment. One failed and then one successful authentication are fed in, and the test checks the
 * guide text and the listener callbacks.
 */
package com.selnotro.atwork.modules.biometricAuthentication

import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.selnotro.atwork.api.sdk.ApiDbTestApplication
import com.selnotro.atwork.modules.biometricAuthentication.fragment.FingerPrintDialogFragment
import com.selnotro.atwork.modules.biometricAuthentication.fragment.IFingerPrintAuthListener
import com.velbevan.workplus.nanxing.R
import com.w6s.getCtxApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/**
 * Job 5, fingerprint setting: the dialog counts the fingers that do not match and tells the
 * setting only of a matching one, then closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ApiDbTestApplication::class)
class FingerPrintDialogTest {

    @Test
    fun onlyAMatchingFingerSucceeds() {
        // The shadow of the app's fingerprint service, which lets the test set the hardware, the
        // enrolled prints and the result of each attempt.
        val manager = Shadow.extract<ShadowFingerprintManager>(getCtxApp().getSystemService(Context.FINGERPRINT_SERVICE) as FingerprintManager)
        manager.setIsHardwareDetected(true)
        manager.setDefaultFingerprints(1)

        val host = Fragment()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // startToAuth takes a Fragment, so a host is added to a running activity first; commitNow
        // attaches it before the call.
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()

        var succeeded = false
        var dismissed = false
        FingerPrintDialogFragment.startToAuth(host, object : IFingerPrintAuthListener {
            override fun onSucceed() {
                succeeded = true
            }

            override fun onDialogDismiss() {
                dismissed = true
            }
        })
        // Runs pending main-looper work so that the dialog is shown and can be found by its tag in
        // the host's child fragment manager.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.childFragmentManager.findFragmentByTag("FingerPrintDialogFragment") as DialogFragment

        manager.authenticationFails()
        // After one non-matching finger the guide shows fingerprint_not_match filled with
        // MAX_AVAILABLE_TIMES - 1; with a limit of 5, for example, it would be filled with 4.
        assertEquals(getCtxApp().getString(R.string.fingerprint_not_match, FingerPrintDialogFragment.MAX_AVAILABLE_TIMES - 1),
            dialog.requireView().findViewById<TextView>(R.id.tvFingerPrintGuide).text.toString())
        assertFalse(succeeded)

        manager.authenticationSucceeds()
        // Lets the success handling and the dismissal run on the main looper; by then the listener
        // must have seen both.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(succeeded)
        assertTrue(dismissed)
    }
}
