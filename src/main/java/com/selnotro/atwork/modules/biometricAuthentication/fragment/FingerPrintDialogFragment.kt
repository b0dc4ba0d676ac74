/*
 * Asks for a fingerprint in a dialog and reports the outcome to an IFingerPrintAuthListener.
 * startToAuth builds the dialog, stores the listener on it and shows it in the calling fragment's
 * child fragment manager. Each onResume starts a new identify session with up to
 * MAX_AVAILABLE_TIMES tries, and onPause cancels it. A failed or unmatched try only changes the
 * guide text. A match calls onSucceed and closes the dialog, and every close, whatever the cause,
 * calls onDialogDismiss once.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.FragmentFingerprintAuthBinding
import com.w6s.ctxApp
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify
import com.wei.android.lib.fingerprintidentify.base.BaseFingerprint

/**
 * Dialog that asks for a fingerprint (e.g. before the fingerprint setting changes) and tells the
 * listener whether a finger matched.
 */
class FingerPrintDialogFragment : DialogFragment() {

    companion object {

        /**
         * The number of tries given to each identify session. BasicFingerPrintLockFragment passes
         * the same value to its own session.
         */
        const val MAX_AVAILABLE_TIMES = 5

        /**
         * The listener is a plain field of the dialog, so it is set before show() and is reached
         * only through this instance.
         */
        fun startToAuth(fragment: Fragment, listener: IFingerPrintAuthListener) {
            val dialog = FingerPrintDialogFragment()
            dialog.listener = listener
            dialog.show(fragment.childFragmentManager, "FingerPrintDialogFragment")
        }
    }

    private var listener: IFingerPrintAuthListener? = null

    private var fingerprintIdentify: FingerprintIdentify? = null

    private var binding: FragmentFingerprintAuthBinding? = null

    /**
     * Inflates the layout and keeps its binding so the identify callbacks can rewrite the guide
     * text. Cancel only dismisses, which still ends in onDismiss and onDialogDismiss.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_fingerprint_auth, container, false)
        binding = FragmentFingerprintAuthBinding.bind(view).apply {
            tvFingerPrintGuide.setText(R.string.fingerprint_auth_guide)
            tvCancel.setOnClickListener { dismiss() }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // A new FingerprintIdentify is built and initialised on every resume, because onPause has
        // cancelled the previous session.
        val identify = FingerprintIdentify(ctxApp)
        identify.init()
        fingerprintIdentify = identify
        identify.startIdentify(MAX_AVAILABLE_TIMES, object : BaseFingerprint.IdentifyListener {
            override fun onSucceed() {
                listener?.onSucceed()
                // dismissAllowingStateLoss lets the dialog close even when the match arrives after
                // the host's state has been saved.
                dismissAllowingStateLoss()
            }

            override fun onNotMatch(availableTimes: Int) {
                // availableTimes is the number of tries left, shown in the guide, e.g. "4" after
                // the first miss of 5.
                binding?.tvFingerPrintGuide?.text = getString(R.string.fingerprint_not_match, availableTimes)
            }

            override fun onFailed(isDeviceLocked: Boolean) {
                binding?.tvFingerPrintGuide?.setText(R.string.fingerprint_auth_failed)
            }

            override fun onStartFailedByDeviceLocked() {
                binding?.tvFingerPrintGuide?.setText(R.string.fingerprint_auth_failed)
            }
        })
    }

    override fun onPause() {
        // Stops listening for a finger while the dialog is not in front.
        fingerprintIdentify?.cancelIdentify()
        super.onPause()
    }

    override fun onDestroyView() {
        // The binding is dropped with the view, and the callbacks reach it through safe calls, so
        // a late callback changes nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener is cleared right after it is called, so onDialogDismiss fires at most once
        // per dialog.
        listener?.onDialogDismiss()
        listener = null
    }
}
