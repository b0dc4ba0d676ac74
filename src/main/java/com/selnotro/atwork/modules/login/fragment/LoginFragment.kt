/*
 * Drives the password login screen: findViews binds the views, then onViewCreated fills them from
 * the arguments and wires the listeners. Typing clears the tip and recolours the login button.
 * login checks the fields, sends username, password and an optional secure code through
 * LoginService, and routes the answer to finishing the login, device authorisation or failure
 * handling. A failure can reveal the secure-code row, whose visibility decides whether later
 * attempts send a code. The register and SMS entries follow the domain settings, first as held
 * now, then as refreshed on a worker thread.
 */
package com.selnotro.atwork.modules.login.fragment

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.auth.LoginDeviceNeedAuthResult
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.listener.TextWatcherAdapter
import com.selnotro.atwork.manager.DomainSettingsHelper
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity
import com.selnotro.atwork.modules.device.activity.LoginDeviceAuthActivity
import com.selnotro.atwork.modules.login.activity.LoginRequestPhoneSecureCodeActivity
import com.selnotro.atwork.modules.login.activity.RegisterActivity
import com.selnotro.atwork.modules.login.listener.LoginNetListener
import com.selnotro.atwork.modules.login.service.LoginService
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil

/**
 * Account and password login. With DATA_PRE_LOGIN_USER the account of the last signed-in user is
 * used and only the password is asked for. Where the domain's settings open them, it offers
 * registering by phone and signing in with a code sent to the phone.
 */
class LoginFragment : BackHandledFragment() {

    companion object {
        const val DATA_USERNAME = "DATA_USERNAME"
        const val DATA_PRE_LOGIN_USER = "DATA_PRE_LOGIN_USER"
        const val DATA_FACE_BIO_ENABLED = "DATA_FACE_BIO_ENABLED"

        /**
         * Server codes: wrong account or password, and "secure code needed" after repeated
         * failures (the same codes the password check of the biometric lock handles).
         */
        const val CODE_PASSWORD_WRONG = 201004
        const val CODE_NEED_SECURE_CODE = 201009
    }

    private lateinit var tvUserName: TextView
    private lateinit var vUsernameInput: View
    private lateinit var etUsername: EditText
    private lateinit var etPwd: EditText
    private lateinit var ivPwdShowOrHide: ImageView
    private lateinit var tvLogin: TextView
    private lateinit var tvApiSetting: TextView
    private lateinit var tvTip: TextView
    private lateinit var vSecureCode: View
    private lateinit var etSecureCode: EditText
    private lateinit var ivSecureCode: ImageView
    private lateinit var tvRegister: TextView
    private lateinit var tvSmsLogin: TextView

    /**
     * Set only when DATA_PRE_LOGIN_USER is true. A non-empty value replaces the username field and
     * changes what back does.
     */
    private var preLoginUsername: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_login, container, false)
    }

    override fun findViews(view: View) {
        tvUserName = view.findViewById(R.id.tv_user_name)
        vUsernameInput = view.findViewById(R.id.login_username_view)
        etUsername = view.findViewById(R.id.et_login_username)
        etPwd = view.findViewById(R.id.et_login_pwd)
        ivPwdShowOrHide = view.findViewById(R.id.ivPwdInputShowOrHide)
        tvLogin = view.findViewById(R.id.bt_login)
        tvApiSetting = view.findViewById(R.id.tv_api_setting)
        tvTip = view.findViewById(R.id.tv_tips)
        vSecureCode = view.findViewById(R.id.rl_secure_code)
        etSecureCode = view.findViewById(R.id.et_secure_code)
        ivSecureCode = view.findViewById(R.id.iv_login_secure_code)
        tvRegister = view.findViewById(R.id.tv_login_register)
        tvSmsLogin = view.findViewById(R.id.tv_login_with_sms_code)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        registerListener()
    }

    private fun initData() {
        val arguments = arguments
        // getBoolean defaults to false, and null arguments make the comparison false, so either
        // case behaves as a plain login.
        if (true == arguments?.getBoolean(DATA_PRE_LOGIN_USER)) {
            preLoginUsername = LoginUserInfo.getInstance().getLoginUserUserName(mActivity)
        }

        // If no user name was saved, the typed-username layout is shown even though
        // DATA_PRE_LOGIN_USER was set.
        if (!StringUtils.isEmpty(preLoginUsername)) {
            tvUserName.text = preLoginUsername
            tvUserName.visibility = View.VISIBLE
            vUsernameInput.visibility = View.GONE
        } else {
            tvUserName.visibility = View.GONE
            // registerListener runs after initData, so this setText fires no watcher;
            // refreshLoginBtn just below colours the button for the prefilled name.
            arguments?.getString(DATA_USERNAME)?.let { etUsername.setText(it) }
        }
        refreshLoginBtn()
        // This first pass uses whatever settings DomainSettingsManager holds already, so the
        // entries appear before any refresh answers.
        refreshRegisterEntries()
        // the domain's settings (registration and SMS login open or not) as they are now
        AsyncTaskThreadPool.getInstance().execute {
            // The update is synchronous, so it runs on a pool thread rather than the UI thread.
            DomainSettingsHelper.getInstance().getDomainSettingsAndUpdateDataSync(mActivity.applicationContext)
            // The views are touched only while the fragment is still added; otherwise the
            // refreshed settings are simply not shown.
            mActivity.runOnUiThread { if (isAdded) refreshRegisterEntries() }
        }
    }

    private fun refreshRegisterEntries() {
        tvRegister.visibility = if (DomainSettingsManager.getInstance().isOpenRegistration()) View.VISIBLE else View.GONE
        tvSmsLogin.visibility = if (DomainSettingsManager.getInstance().isOpenSmsCheckOut()) View.VISIBLE else View.GONE
    }

    private fun registerListener() {
        val watcher = object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable) {
                // Any edit of either field clears the previous error, for example a wrong-password
                // tip disappears as soon as the user retypes.
                tvTip.text = ""
                refreshLoginBtn()
            }
        }
        etUsername.addTextChangedListener(watcher)
        etPwd.addTextChangedListener(watcher)

        ivPwdShowOrHide.setOnClickListener {
            // Only an input type exactly equal to text|password counts as hidden. Any other value,
            // including one with extra flags, is switched to hidden on the tap.
            if ((InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) == etPwd.inputType) {
                ivPwdShowOrHide.setImageResource(R.mipmap.icon_open_eye)
                etPwd.inputType = InputType.TYPE_CLASS_TEXT
            } else {
                ivPwdShowOrHide.setImageResource(R.mipmap.icon_close_eye)
                etPwd.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // Keeps further typing at the end of the password whichever way the toggle went.
            etPwd.setSelection(etPwd.text.length)
        }

        tvApiSetting.setOnClickListener { ApiSettingActivity.startSetupApiSetting(mActivity) }

        ivSecureCode.setOnClickListener { LoginHelper.getSecureCodeRemote(ivSecureCode) }

        tvRegister.setOnClickListener {
            startActivity(Intent(mActivity, RegisterActivity::class.java).putExtra("tag_type", RegisterNextFragment.TAG_TYPE_REGISTER))
        }

        tvSmsLogin.setOnClickListener { startActivity(Intent(mActivity, LoginRequestPhoneSecureCodeActivity::class.java)) }

        tvLogin.setOnClickListener { login() }
    }

    private fun getUsername(): String {
        // A non-empty remembered name wins over the hidden field. Otherwise the typed name is
        // trimmed, so "  bob " signs in as "bob" and spaces alone count as empty.
        return preLoginUsername?.takeIf { it.isNotEmpty() } ?: etUsername.text.toString().trim()
    }

    private fun refreshLoginBtn() {
        // The password is not trimmed, so a single space counts as filled. The button stays
        // clickable either way; login repeats the checks with toasts.
        val filled = getUsername().isNotEmpty() && etPwd.text.isNotEmpty()
        tvLogin.setBackgroundResource(if (filled) R.drawable.skin_shape_primary_shape_login_rect_input_something else R.drawable.shape_login_rect_input_nothing)
    }

    private fun login() {
        val username = getUsername()
        val password = etPwd.text.toString()
        if (StringUtils.isEmpty(username)) {
            AtworkToast.showResToast(R.string.username_not_empty)
            return
        }
        if (StringUtils.isEmpty(password)) {
            AtworkToast.showResToast(R.string.please_input_password)
            return
        }

        // A code is sent only while its row is visible, otherwise secureCode is null. This
        // fragment only ever makes the row visible, so once it shows, every later attempt carries
        // a code.
        val secureCode = if (vSecureCode.visibility == View.VISIBLE) etSecureCode.text.toString() else null
        val dialog = ProgressDialogHelper(mActivity)
        dialog.show()

        LoginService(mActivity).login(username, password, secureCode, object : LoginNetListener {
            override fun loginSuccess(userId: String, isTokenValid: Boolean) {
                dialog.dismiss()
                LoginHelper.handleFinishLogin(mActivity, isTokenValid, username, password)
            }

            override fun loginDeviceNeedAuth(loginDeviceNeedAuthResult: LoginDeviceNeedAuthResult) {
                dialog.dismiss()
                // Device authorisation continues in its own screen, started on top of this one,
                // which is not finished.
                startActivity(LoginDeviceAuthActivity.getIntent(mActivity, loginDeviceNeedAuthResult))
            }

            // Ignored: this screen acts only on the success, device-authorisation and failure
            // callbacks.
            override fun onLoginGetHttpResult(httpResult: HttpResult) {}

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                dialog.dismiss()
                onLoginFail(errorCode, errorMsg)
            }
        })
    }

    private fun onLoginFail(errorCode: Int, errorMsg: String?) {
        when (errorCode) {
            CODE_NEED_SECURE_CODE -> {
                vSecureCode.visibility = View.VISIBLE
                // The row is revealed and a code is fetched into ivSecureCode at once, so the user
                // can fill it in before trying again.
                LoginHelper.getSecureCodeRemote(ivSecureCode)
            }

            CODE_PASSWORD_WRONG -> {
                if (vSecureCode.visibility == View.VISIBLE) {
                    // A new code is fetched only if the row is already visible; the tip and the
                    // toast show in both cases.
                    LoginHelper.getSecureCodeRemote(ivSecureCode)
                }
                tvTip.setText(R.string.input_password_wrong)
                AtworkToast.showResToast(R.string.input_password_wrong)
            }

            else -> ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Login, errorCode, errorMsg)
        }
    }

    override fun onBackPressed(): Boolean {
        // The first login screen is the root of its task: back leaves the app in the background.
        if (StringUtils.isEmpty(preLoginUsername)) {
            mActivity.moveTaskToBack(true)
        } else {
            finish()
        }
        // Both branches deal with back themselves, so true is returned in every case.
        return true
    }
}
