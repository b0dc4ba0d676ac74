/*
 * Asks the user to re-enter their login password before continuing with the face setup. The text
 * typed in is compared exactly with the password stored in the cached login user info. On a match,
 * a success toast is shown and the screen finishes with RESULT_OK. On a mismatch, an error toast
 * is shown and the screen stays open. The back icon and the system back both finish with whatever
 * result was last recorded.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.support.BackHandledFragment

class FaceBioValidPasswordFragment : BackHandledFragment() {

    /**
     * Starts as cancelled and is reset to cancelled after each failed check, so OK is returned
     * only right after a matching password.
     */
    private var returnResultCode = Activity.RESULT_CANCELED

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvValid: TextView
    private lateinit var edPwd: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_face_bio_valid_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        registerListener()
    }

    override fun findViews(rootView: View) {
        tvTitle = rootView.findViewById(R.id.title_bar_common_title)
        ivBack = rootView.findViewById(R.id.title_bar_common_back)
        tvValid = rootView.findViewById(R.id.title_bar_common_right_text)
        edPwd = rootView.findViewById(R.id.et_input_password)
    }

    private fun initUI() {
        ivBack.setImageResource(R.mipmap.icon_remove_back)
        tvTitle.text = getString(R.string.valid_login_password)
        tvValid.visibility = View.VISIBLE
        tvValid.text = getString(R.string.valid)
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }
        tvValid.setOnClickListener {
            // The comparison is exact and case-sensitive, with no trimming of spaces.
            if (edPwd.text.toString() == LoginUserInfo.getInstance().getLoginUserBasic(context).password ) {
                AtworkToast.showToast(getString(R.string.face_bio_password_valid_success))
                returnResultCode = Activity.RESULT_OK
                onBackPressed()
            } else {
                returnResultCode = Activity.RESULT_CANCELED
                alertError()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // Only the result code is set, with no data intent. The caller learns just whether the
        // check passed.
        activity?.setResult(returnResultCode)
        activity?.finish()
        // Returns false even though the activity has already been asked to finish.
        return false
    }

    private fun alertError() {
        AtworkToast.showToast(getString(R.string.face_bio_password_valid_failure))
    }
}
