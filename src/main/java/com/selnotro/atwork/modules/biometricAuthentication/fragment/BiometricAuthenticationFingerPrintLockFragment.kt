/*
 * Shows the fingerprint lock screen and, on every start, warns with a dialog when system
 * fingerprint is not enabled. It inflates its own layout and wires up the title bar and controls.
 * Tapping the fingerprint icon calls the inherited startToAuth, and the login text opens the
 * fallback login activity instead. canCancelBack always returns false here, so the title bar stays
 * hidden and back presses never close the screen.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.selnotro.atwork.databinding.FragmentBiometricAuthenticationFingerprintLockBinding
import com.selnotro.atwork.modules.biometricAuthentication.BiometricAuthentication
import com.selnotro.atwork.modules.biometricAuthentication.activity.BiometricAuthenticationFallbackLoginActivity

class BiometricAuthenticationFingerPrintLockFragment : BasicFingerPrintLockFragment() {

    /**
     * The bind function maps onto the layout inflated in onCreateView, so binding must not be read
     * before that view exists.
     */
    private val binding by binding(FragmentBiometricAuthenticationFingerprintLockBinding::bind)

    /**
     * Lateinit and filled by findViews; initUI and registerListener read both views, so findViews
     * must have run before them.
     */
    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView

    /**
     * Kept so checkFingerPrint can tell whether its warning is already on screen and not open a
     * second one.
     */
    private var alertDialog: AtworkAlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_biometric_authentication_fingerprint_lock, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerListener()
    }

    /**
     * Runs on every start, so the check repeats each time the screen returns to the foreground;
     * the isShowing guard in checkFingerPrint stops duplicate dialogs.
     */
    override fun onStart() {
        super.onStart()
        checkFingerPrint()
    }

    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
    }

    private fun initUI() {
        tvTitle.text = getStrings(R.string.fingerprint_auth)
        // canCancelBack is a constant false, so this always hides the title bar along with its
        // back arrow.
        if (canCancelBack()) {
            binding.titleBiometricAuthentication.root.visibility = View.VISIBLE
        } else {
            binding.titleBiometricAuthentication.root.visibility = View.GONE
        }
    }

    private fun registerListener() {

        ivBack.setOnClickListener {
            onBackPressed()
        }
        binding.ivFingerPrintAuth.setOnClickListener {
            startToAuth()
        }
        binding.tvLogin.setOnClickListener {
            // activity is null once the fragment is detached, and then the tap does nothing.
            activity?.let { mActivity ->
                BiometricAuthenticationFallbackLoginActivity.routeBiometricAuthenticationFallbackLogin(mActivity)
            }
        }

    }

    override fun getFakeStatusBar(): View {
        return binding.vFakeStatusbar
    }

    /**
     * Only finishes when canCancelBack allows it, which it never does here; false is returned
     * either way.
     */
    override fun onBackPressed(): Boolean {
        if (canCancelBack()) {
            finish()
        }
        return false
    }

    private fun canCancelBack() = false

    private fun checkFingerPrint() {
        // Nothing to warn about when system fingerprint is already set up.
        if (BiometricAuthentication.isFingerPrintSystemEnable()) {
            return
        }
        if (alertDialog?.isShowing == true) {
            return
        }
        // The dialog is stored before show so the isShowing check above sees it on the next start;
        // with no activity, no dialog is made.
        activity?.let {
            alertDialog = AtworkAlertDialog(it, AtworkAlertDialog.Type.SIMPLE)
                .setContent(R.string.notice_to_set_system_biometric_authentication)
                .hideDeadBtn()
            alertDialog?.show()
        }
    }
}
