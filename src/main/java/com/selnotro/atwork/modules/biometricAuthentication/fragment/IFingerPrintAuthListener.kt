package com.selnotro.atwork.modules.biometricAuthentication.fragment

/**
 * The answer of a fingerprint check in FingerPrintDialogFragment.
 */
interface IFingerPrintAuthListener {

    /** A finger matched. */
    fun onSucceed()

    /** The dialog closed, after a match, a cancel or a failure alike. */
    fun onDialogDismiss()
}
