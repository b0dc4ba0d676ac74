/*
 * Shows a password screen that re-verifies the signed-in account and then unlocks the app. Typing
 * in the password field drives the login button's enabled state and the clear and show/hide icons.
 * Tapping login sends the password and secure code through auth. A success finishes the waiting
 * activities and forwards either to a class passed in the arguments or to
 * BiometricAuthenticationRouter. Whether the router forbids the gesture code decides whether the
 * user gets a back arrow or a logout link.
 */
package com.selnotro.atwork.modules.biometricAuthentication.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.skin.theme.core.skin.resourse.SkinThemeResource
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.auth.LoginAsyncNetService
import com.selnotro.atwork.databinding.FragmentBiometricAuthenticationFallbackToLoginBinding
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.CommonShareInfo
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.biometricAuthentication.route.BiometricAuthenticationRouter
import com.selnotro.atwork.modules.gesturecode.activity.GestureCodeInputActivity
import com.selnotro.atwork.modules.login.service.auth
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.support.BaseActivity
import com.selnotro.atwork.utils.AtworkUtil
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.atwork.utils.ViewHelper
import com.w6s.ctxApp

/**
 * Lifecycle order matters: onViewCreated builds the UI, listeners and route data, and
 * onActivityCreated then paints the initial button state.
 */
class BiometricAuthenticationFallbackLoginFragment : BackHandledFragment(R.layout.fragment_biometric_authentication_fallback_to_login) {

    private lateinit var tvTitle: TextView
    private lateinit var ivBack: ImageView
    private lateinit var tvRightest: TextView
    private lateinit var animation: Animation
    /**
     * The binding is bound to the fragment's view, so it is only usable from onViewCreated onward.
     */
    private val binding : FragmentBiometricAuthenticationFallbackToLoginBinding by binding(FragmentBiometricAuthenticationFallbackToLoginBinding::bind)

    /**
     * Set only by initData from the "action_route_class" argument. When it is non-null,
     * onUnLockSuccessfully opens this class instead of running the router.
     */
    private var gestureCodeLockRouteClass: Class<*>? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initUI()
        registerListener()
        initData()
    }

    /**
     * The first refreshUI runs here with an empty field, so the login button starts disabled and
     * faded.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        refreshUI()
    }

    /**
     * These lateinit views are read by initUI and registerListener, so this must have run before
     * onViewCreated reaches them; otherwise the access throws.
     */
    override fun findViews(view: View) {
        tvTitle = view.findViewById(R.id.title_bar_common_title)
        ivBack = view.findViewById(R.id.title_bar_common_back)
        tvRightest = view.findViewById(R.id.title_bar_common_right_text)
    }


    /**
     * The method returns false whether or not it finishes. When canBack is false, back presses do
     * nothing.
     */
    public override fun onBackPressed(): Boolean {
        if (canBack()) finish()
        return false
    }

    private fun initUI() {
        // The shake animation is loaded once here and reused by every shakeErrorTxt call.
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.text_shake)
        tvTitle.setText(getStrings(R.string.valid_password))
        tvRightest.setText(R.string.login_title)
        tvRightest.visibility = View.GONE

        // Both lines use the same canBack result, so exactly one of the back arrow and the logout
        // link is visible.
        ivBack.visibility = if (canBack()) View.VISIBLE else View.GONE
        binding.tvLogout.visibility = if (canBack()) View.GONE else View.VISIBLE

        binding.etLoginInput.setHint(R.string.please_input_password)
        ViewHelper.focusOnLine(binding.vLinePwdInput, false)

        binding.tvLoginTip.setText(getStrings(R.string.please_input_auth_password, AppUtil.getAppName(ctxApp)))
    }

    /**
     * If the skin has no button drawable, the button is left untouched, including its enabled
     * state.
     */
    private fun refreshUI() {
        val drawable = SkinThemeResource.getDrawable(binding.tvBtnLogin.context, R.color.skin_button_background)

        if (null != drawable) {
            // The drawable is mutated first so that changing its alpha does not fade other views
            // sharing the same drawable state.
            val drawableMutate = drawable.mutate() ?: return
            if (StringUtils.isEmpty(binding.etLoginInput.text.toString())) {
                binding.tvBtnLogin.isEnabled = false
                // the word stands on the page through the faint button, and on the skin's button (a light or mid colour) in black
                binding.tvBtnLogin.setTextColor(R.color.skin_primary_text.toSkinColor(binding.tvBtnLogin.context))
                // An alpha of 50 out of 255 leaves the background at about a fifth of full opacity
                // while the field is empty.
                drawableMutate.alpha = 50
                binding.tvBtnLogin.background = drawableMutate
            } else {
                binding.tvBtnLogin.isEnabled = true
                binding.tvBtnLogin.setTextColor(Color.BLACK)
                drawableMutate.alpha = 255
                binding.tvBtnLogin.background = drawableMutate
            }
        }
    }



    /**
     * INVISIBLE keeps the icon's layout space, so the field does not shift. For example, "" hides
     * the icon and "a" shows it.
     */
    private fun onCancelViewFocus(v: ImageView, text: Editable?) {

        if (text != null && text.length > 0) {
            v.visibility = View.VISIBLE
        } else {
            v.visibility = View.INVISIBLE
        }
    }

    private fun registerListener() {
        ivBack.setOnClickListener {
            onBackPressed()
        }

        // The clear and show/hide icons appear only while the field has focus and contains text.
        binding.etLoginInput.setOnFocusChangeListener { v, hasFocus ->
            ViewHelper.focusOnLine(binding.vLinePwdInput, hasFocus)

            if (hasFocus) {
                onCancelViewFocus(binding.ivCancelPwdInput, binding.etLoginInput.text)
                onCancelViewFocus(binding.ivPwdInputShowOrHide, binding.etLoginInput.text)
            } else {
                binding.ivCancelPwdInput.visibility = View.INVISIBLE
                binding.ivPwdInputShowOrHide.visibility = View.INVISIBLE
            }
        }

        binding.tvBtnLogin.setOnClickListener {


            val pwdString = binding.etLoginInput.text.toString()
            val secureCode = binding.etSecureCode.text.toString()

            // The dialog is dismissed in both callbacks, so it closes on success, rejection and
            // network failure alike.
            val progress = ProgressDialogHelper(activity)
            progress.show()
            auth(mActivity, pwdString, secureCode, object : LoginAsyncNetService.OnAuthListener {
                override fun onAuth(success : Boolean) {
                    progress.dismiss()
                    if (success) {
                        AtworkUtil.hideInput(mActivity, binding.etLoginInput)

                        onUnLockSuccessfully()
                    } else {
                        AtworkToast.showResToast(R.string.account_password_invalid)

                        shakeErrorTxt()
                    }
                }

                override fun networkFail(errorCode: Int, errorMsg: String) {
                    progress.dismiss()
                    // Code 201009 reveals the secure-code row and loads its image. The other
                    // failures reload the image only if the row is already shown. 201004 shows a
                    // wrong-password toast, and every other code goes to the shared login error
                    // handler.
                    if (201009 == errorCode) {
                        binding.rlSecureCode.visibility = View.VISIBLE

                        LoginHelper.getSecureCodeRemote(binding.ivLoginSecureCode)
                    } else if (201004 == errorCode) {
                        if (binding.rlSecureCode.isShown) {
                            LoginHelper.getSecureCodeRemote(binding.ivLoginSecureCode)
                        }
                        toast(R.string.input_password_wrong)
                    } else {
                        if (binding.rlSecureCode.isShown) {
                            LoginHelper.getSecureCodeRemote(binding.ivLoginSecureCode)
                        }
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Login, errorCode, errorMsg)
                    }
                }

            })

        }

        binding.etLoginInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any edit re-evaluates the button state and clears the tip text that shakeErrorTxt
            // animates.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                refreshUI()
                binding.tvTip.text = ""
            }

            // This runs for edits made without focus too, such as the clear icon's setText.
            override fun afterTextChanged(s: Editable) {
                onCancelViewFocus(binding.ivCancelPwdInput, s)
                onCancelViewFocus(binding.ivPwdInputShowOrHide, s)
            }
        })

        binding.tvLogout.setOnClickListener {
            // Logging out happens only after the user confirms the dialog.
            AtworkAlertDialog(mActivity, AtworkAlertDialog.Type.SIMPLE).setContent(R.string.ask_sure_to_log_out).setClickBrightColorListener {
                logout()
            }.show()
        }

        binding.ivLoginSecureCodeRefresh.setOnClickListener {
            LoginHelper.getSecureCodeRemote(binding.ivLoginSecureCode)
        }

        binding.etSecureCode.setOnFocusChangeListener { _: View, hasFocus: Boolean ->
            ViewHelper.focusOnLine(binding.vLineSecureCodeInput, hasFocus)
        }

        // Clearing the field fires the text watcher, which disables the button and hides both
        // icons.
        binding.ivCancelPwdInput.setOnClickListener {
            binding.etLoginInput.setText("")
        }

        binding.ivPwdInputShowOrHide.setOnClickListener {
            // The check requires an exact match. Any inputType other than text-password, for
            // example plain text after a reveal, takes the else branch and masks the field again.
            // Either way the cursor is put back at the end of the text.
            if ((InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) == binding.etLoginInput.inputType) {
                binding.ivPwdInputShowOrHide.setImageResource(R.mipmap.icon_open_eye)
                binding.etLoginInput.inputType = InputType.TYPE_CLASS_TEXT
                binding.etLoginInput.setSelection(binding.etLoginInput.text.length)
            } else {
                binding.ivPwdInputShowOrHide.setImageResource(R.mipmap.icon_close_eye)
                binding.etLoginInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                binding.etLoginInput.setSelection(binding.etLoginInput.text.length)
            }
        }

        // When the guide icon is present, it opens an in-app web page with sharing turned off.
        if (binding.ivPwdGuide != null) {
            binding.ivPwdGuide.setOnClickListener {
                val action = WebViewControlAction.newAction().setUrl("https://www.bing.com").setNeedShare(false)
                startActivity(WebViewActivity.getIntent(mActivity, action))

            }
        }
    }

    private fun logout() {
        LoginHelper.logout(mActivity)
    }

    /**
     * Only the tip view shakes. The failure message itself comes from the toast shown alongside
     * it.
     */
    fun shakeErrorTxt() {
        binding.tvTip.startAnimation(animation)
    }

    /**
     * With no arguments or no route argument, the route class stays null and the router path is
     * used. A value that is not a Class throws on the cast.
     */
    private fun initData() {
        val arguments = this.arguments ?: return
        val routeClassSerializable = arguments.getSerializable("action_route_class")
        if (routeClassSerializable != null) {
            gestureCodeLockRouteClass = routeClassSerializable as Class<*>
        }
    }

    /**
     * Returns early if the fragment is detached. Otherwise it finishes the chain tagged
     * "TAG_BIO_AUTH_ACTION" with RESULT_OK, resets the gesture home-button flag to false and
     * clears the tip, all before choosing a destination.
     */
    fun onUnLockSuccessfully() {
        val activity = this.activity ?: return

        BaseActivity.triggerFinishChain("TAG_BIO_AUTH_ACTION", Activity.RESULT_OK)

        CommonShareInfo.setKeyHomeBtnStatusForGesture(ctxApp, false)
        binding.tvTip.text = ""

        // In route mode, the stored class is started, and GestureCodeInputActivity additionally
        // receives DATA_MODE 0. The activity then slides out and finishes.
        if (isGestureCodeLockRouteMode) {
            val intent = Intent(activity, gestureCodeLockRouteClass)
            if (GestureCodeInputActivity::class.java == gestureCodeLockRouteClass) {
                intent.putExtra("DATA_MODE", 0)
            }
            startActivity(intent)

            activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left)
            activity.finish()
        } else {
            // The router is cleared with the current time before its action runs, and then this
            // activity finishes.
            BiometricAuthenticationRouter.clear(System.currentTimeMillis())
            BiometricAuthenticationRouter.action(activity)

            activity.finish()
        }
    }


    private val isGestureCodeLockRouteMode: Boolean
        get() = gestureCodeLockRouteClass != null

    /**
     * Back navigation is allowed exactly when the router does not forbid the gesture code. The
     * result drives both the back arrow and onBackPressed.
     */
    private fun canBack(): Boolean {
        return !BiometricAuthenticationRouter.isGestureCodeForbidden()
    }

}
