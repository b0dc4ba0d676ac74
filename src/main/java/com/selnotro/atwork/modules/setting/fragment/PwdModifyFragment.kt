/*
 * Checks the entered passwords, then hands the change to whoever carries it out. modify runs its
 * checks in order: both fields filled, confirmation equal to the new password, and the new
 * password fully matching at least one of the domain's password patterns; the first failure shows
 * a toast and stops. A registered provider then takes over entirely; without one, a progress
 * dialog covers the server call, whose success saves the new password with the stored username and
 * closes the screen. The title bar back button and the back key also close it.
 */
package com.selnotro.atwork.modules.setting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.users.responseJson.ModifyPasswordResponse
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.PasswordStrength
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.modules.login.service.modifyPassword
import com.selnotro.atwork.modules.setting.spi.PwdModifyHandler
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.api.login.IPwdModifyPresenter
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper

/**
 * The current password and the new one twice; the new one follows the domain's password rule. A
 * registered IPwdModifyProvider (PwdModifyHandler) takes the change when there is one, else the
 * server's password change (LoginService.modifyPassword) does.
 */
class PwdModifyFragment : BackHandledFragment(), IPwdModifyPresenter {

    private lateinit var etOld: EditText
    private lateinit var etNew: EditText
    private lateinit var etConfirm: EditText

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_pwd_modify, container, false)
    }

    /**
     * Wires the three fields, a clear button for each, and the title bar, whose right text becomes
     * the save button that runs modify.
     */
    override fun findViews(view: View) {
        etOld = view.findViewById(R.id.change_password_old_password)
        etNew = view.findViewById(R.id.change_password_new_password)
        etConfirm = view.findViewById(R.id.change_password_confirm_new_password)
        view.findViewById<View>(R.id.change_password_old_cancelBtn).setOnClickListener { etOld.setText("") }
        view.findViewById<View>(R.id.change_password_new_cancelBtn).setOnClickListener { etNew.setText("") }
        view.findViewById<View>(R.id.change_password_confirm_cancelBtn).setOnClickListener { etConfirm.setText("") }
        // The rule text follows the domain's password strength: STRONG gets the strong tip, any
        // other value the weak one.
        view.findViewById<TextView>(R.id.tv_pwd_rule).setText(
            if (PasswordStrength.STRONG == DomainSettingsManager.getInstance().handlePasswordStrength()) R.string.pwd_strong_level_tip else R.string.pwd_weak_level_tip)

        val titleBar = view.findViewById<View>(R.id.title_bar)
        titleBar.findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.modify_pwd_title)
        titleBar.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { onBackPressed() }
        titleBar.findViewById<TextView>(R.id.title_bar_common_right_text).apply {
            setText(R.string.save)
            visibility = View.VISIBLE
            setOnClickListener { modify() }
        }
    }

    private fun modify() {
        val oldPwd = etOld.text.toString()
        val newPwd = etNew.text.toString()
        // The confirmation is not checked for emptiness here; an empty confirmation fails the next
        // check instead, because the new password is not empty.
        if (oldPwd.isEmpty() || newPwd.isEmpty()) {
            AtworkToast.showResToast(R.string.please_input_password)
            return
        }
        if (newPwd != etConfirm.text.toString()) {
            AtworkToast.showResToast(R.string.modify_pwd_not_same)
            return
        }
        // Each pattern must match the whole password: with a pattern [0-9]{6,}, "123456" passes
        // and "abc123456" does not. An empty pattern list rejects every password.
        if (DomainSettingsManager.getInstance().handlePasswordRegex().none { Regex(it).matches(newPwd) }) {
            AtworkToast.showResToast(R.string.input_pwd_rule)
            return
        }

        val provider = PwdModifyHandler.getPwdModifyProvider()
        if (null != provider) {
            // The provider gets this fragment as its presenter, and no dialog is shown here.
            provider.modifyPwd(this, oldPwd, newPwd)
            return
        }

        val dialog = ProgressDialogHelper(mActivity)
        dialog.show()
        modifyPassword(mActivity, oldPwd, newPwd, object : BaseNetWorkListener<ModifyPasswordResponse> {
            override fun onSuccess(response: ModifyPasswordResponse) {
                dialog.dismiss()
                // the password asked for again by the local checks is the new one
                LoginUserInfo.getInstance().setLoginUserInput(mActivity, LoginUserInfo.getInstance().getLoginUserBasic(mActivity).mLoginUsernameInput, newPwd)
                AtworkToast.showResToast(R.string.modify_pwd_success)
                finish()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                dialog.dismiss()
                // The screen stays open with the fields as typed, so the user can try again.
                AtworkToast.showResToast(R.string.modify_pwd_fail)
            }
        })
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }
}
