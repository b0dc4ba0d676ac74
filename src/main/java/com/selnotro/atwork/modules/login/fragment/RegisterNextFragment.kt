/*
 * Runs the step after the phone number is entered. When the view is created it requests an SMS
 * verification code for the phone number from the arguments. Once the server accepts that request,
 * a 60-second countdown keeps the resend button disabled. Submitting a code of at least three
 * characters sends it with the domain and device id. For TAG_TYPE_LOGIN, or for TAG_TYPE_REGISTER
 * with no existing user, the result goes to AddUserInfoActivity; a registration whose user already
 * exists gets a dialog pointing to login. Countdown ticks run on a one-thread scheduler and post
 * back to the view, and onDestroy cancels the task and shuts the scheduler down.
 */
package com.selnotro.atwork.modules.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.auth.model.PhoneSecureCodeRequestJson
import com.selnotro.atwork.api.sdk.auth.model.PreUserRegistryRequestJson
import com.selnotro.atwork.api.sdk.auth.model.PreUserRegistryResponseJson
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.login.activity.AddUserInfoActivity
import com.selnotro.atwork.modules.login.activity.LoginActivity
import com.selnotro.atwork.modules.login.activity.ReceiveVerifyCodeActivity
import com.selnotro.atwork.modules.login.service.LoginService
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class RegisterNextFragment : BackHandledFragment() {

    /**
     * Set in onAttach and used as the context for progress dialogs, intents and the finish on back
     * press.
     */
    private var activity: Activity? = null
    private var atWorkDialog: AtworkAlertDialog? = null
    private var backBtn: ImageView? = null
    private var etPhoneNumSmsCode: EditText? = null
    /**
     * Handle of the repeating countdown task. It is null when no countdown runs, once the count
     * reaches zero, and after onDestroy.
     */
    private var timeCountDownScheduledFuture: ScheduledFuture<*>? = null
    /**
     * Seconds left before resend is allowed. startTimeCountDown sets it, and only runnables posted
     * to tvGetCode decrement it.
     */
    private var timeLeft: Int = 0
    private var tvCannotGetVerifyCode: TextView? = null
    private var tvGetCode: TextView? = null
    private var tvNext: Button? = null
    private var tvRegisterPhone: TextView? = null
    private var tvTitle: TextView? = null
    /**
     * Compared with TAG_TYPE_LOGIN and TAG_TYPE_REGISTER after the code is verified; any other
     * value, including null, starts no navigation.
     */
    private var tagType: String? = ""
    /**
     * Read from the "REGISTER_PHONE_NUMBER" argument and sent both as the SMS recipient and as the
     * registry username.
     */
    private var phone: String? = ""//注册的手机号

    /**
     * Single-thread scheduler used only for countdown ticks. Once onDestroy shuts it down, it
     * accepts no new tasks.
     */
    private val timeCountDownService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override  fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancelling here stops ticks from posting into the view after the fragment is destroyed;
     * shutdownNow also ends the scheduler thread.
     */
    override fun onDestroy() {
        timeCountDownScheduledFuture?.cancel(true)
        timeCountDownScheduledFuture = null
        timeCountDownService.shutdownNow()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_register_next, container, false)
    }

    override fun onViewCreated(rootView: View, savedInstanceState: Bundle?) {
        super.onViewCreated(rootView, savedInstanceState)
        initDatas()
        registerListener()
        // The code is requested as soon as the view exists, so each new view sends an SMS without
        // the user tapping anything.
        sendVerifyCode()
    }

    override fun findViews(rootView: View?) {
        val titleBar: View? = rootView?.findViewById(R.id.title_bar)
        tvTitle = titleBar?.findViewById(R.id.title_bar_common_title)
        backBtn = titleBar?.findViewById(R.id.title_bar_common_back)
        tvCannotGetVerifyCode = rootView?.findViewById(R.id.tv_cannot_get_verify_code)
        tvNext = rootView?.findViewById(R.id.tv_next)
        tvGetCode = rootView?.findViewById(R.id.tv_get_code)
        tvRegisterPhone = rootView?.findViewById(R.id.tv_register_phone)
        etPhoneNumSmsCode = rootView?.findViewById(R.id.et_phone_num_sms_code)
        // Both arguments come out as null if they are missing from the arguments bundle.
        tagType = this.getArguments()?.get("tag_type") as String?
        phone = this.getArguments()?.get("REGISTER_PHONE_NUMBER") as String?
        tvRegisterPhone?.text = getString(R.string.area_code) + " " + phone
        etPhoneNumSmsCode?.addTextChangedListener(
                object : TextWatcher {
                    // Keeps the next button in step with the field: non-empty enables it and uses
                    // the active background, and empty disables it and uses the gray one.
                    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                        if (tvNext != null) {
                            tvNext?.isEnabled = !TextUtils.isEmpty(etPhoneNumSmsCode?.text.toString())
                        }
                        if (TextUtils.isEmpty(etPhoneNumSmsCode?.text.toString())) {
                            tvNext?.setBackgroundResource(R.drawable.bg_register_next_gray)
                        } else {
                            tvNext?.setBackgroundResource(R.drawable.bg_register_next)
                        }
                    }

                    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                    }

                    override fun afterTextChanged(editable: Editable) {

                    }
                }
        )
    }

    /**
     * Binds the title-bar back button, the help link, the next button and the resend button.
     */
    fun registerListener() {
        backBtn?.setOnClickListener { onBackPressed() }
        tvCannotGetVerifyCode?.setOnClickListener {
            startActivity(Intent(activity, ReceiveVerifyCodeActivity::class.java))
        }
        tvNext?.setOnClickListener {
            // At least three characters are required: "12" only shows the input_secure_code_tips
            // toast, while "123" goes to the server.
            if (!TextUtils.isEmpty(etPhoneNumSmsCode?.text.toString()) && etPhoneNumSmsCode?.text.toString().length >= 3) {
                val progressDialogHelper = ProgressDialogHelper(activity)
                progressDialogHelper.show()
                val preUserRegistryRequestJson = PreUserRegistryRequestJson()
                preUserRegistryRequestJson.mDomainId = AtworkConfig.DOMAIN_ID
                preUserRegistryRequestJson.mIp = AtworkConfig.getDeviceId()
                preUserRegistryRequestJson.mSecureCode = etPhoneNumSmsCode?.text.toString()
                preUserRegistryRequestJson.mUsername = phone
                // The progress dialog opened above is dismissed at the end of onSuccess or in
                // networkFail, so it is closed on both outcomes.
                LoginService(ctxApp).requestPhoneCodeLogin(preUserRegistryRequestJson, object : BaseNetWorkListener<PreUserRegistryResponseJson> {

                    override fun onSuccess(preUserRegistryResponseJson: PreUserRegistryResponseJson) {
                        val user = preUserRegistryResponseJson.mResult.mUser
                        // The login branch always forwards, passing the phone, the pin code from
                        // the response and the returned user under "user_data".
                        if (getTagType() == TAG_TYPE_LOGIN) {
                            //登录时，有手机号码则调用此处
                            val intent = Intent(getAttachedActivity(), AddUserInfoActivity::class.java)
                            val bundle = Bundle()
                            bundle.putString(REGISTER_JUMP_TYPE, TAG_TYPE_LOGIN)
                            bundle.putString(REGISTER_PHONE_NUMBER, getPhone())
                            bundle.putString("pin_code", preUserRegistryResponseJson.mResult!!.mPinCode)
                            bundle.putParcelable("user_data", user)
                            intent.putExtras(bundle)
                            startActivity(intent)
                        } else if (getTagType() == TAG_TYPE_REGISTER) {
                            // A non-empty user id means an account already exists for this phone,
                            // so registration stops and offers to log in instead.
                            if (!TextUtils.isEmpty(user.mUserId)) { //如果存在，直接提示登录
                                setAtWorkDialog(AtworkAlertDialog(getAttachedActivity(), AtworkAlertDialog.Type.CLASSIC))
                                if (getAtWorkDialog() != null) {

                                    getAtWorkDialog()?.setContent(resources.getString(R.string.account_exists_show))
                                }
                                if (getAtWorkDialog() != null) {
                                    getAtWorkDialog()?.setTitleText(resources.getString(R.string.account_exists))
                                }
                                getAtWorkDialog()?.show()
                                // The dead-color button only closes the dialog. The bright-color
                                // button closes it, opens the login screen and then calls finish.
                                getAtWorkDialog()?.setClickDeadColorListener {
                                    if (getAtWorkDialog() != null) {
                                        getAtWorkDialog()?.dismiss()
                                    }
                                }
                                getAtWorkDialog()?.setClickBrightColorListener {
                                    if (getAtWorkDialog() != null) {
                                        getAtWorkDialog()?.dismiss()
                                    }

                                    val loginIntent = LoginActivity.getLoginIntent(context)
                                    startActivity(loginIntent)
                                    finish()
                                }
                            } else {
                                //注册时，有手机号码则调用此处
                                val intent = Intent(getAttachedActivity(), AddUserInfoActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString(REGISTER_JUMP_TYPE, TAG_TYPE_REGISTER)
                                bundle.putString(REGISTER_PHONE_NUMBER, getPhone())
                                bundle.putString("pin_code", preUserRegistryResponseJson.mResult!!.mPinCode)
                                bundle.putParcelable("user_data", user)
                                intent.putExtras(bundle)
                                startActivity(intent)
                            }

                        }
                        // Reached for every tag value, including one matching neither branch, so
                        // the progress dialog never stays open after success.
                        progressDialogHelper.dismiss()
                    }

                    // errorCode is not inspected, and a toast appears only when the server sent a
                    // non-empty message.
                    override fun networkFail(errorCode: Int, error: String?) {
                        progressDialogHelper.dismiss()
                        if (!StringUtils.isEmpty(error)) {
                            AtworkToast.showToast(error)
                        }
                    }
                })
            } else {
                AtworkToast.showToast(resources.getString(R.string.input_secure_code_tips))
            }
        }
        // Manual resend. The countdown disables this view until the count reaches zero.
        tvGetCode?.setOnClickListener { sendVerifyCode() }
    }

    /**
     * Each call builds a fresh request. mFrozenSeconds of 60 equals SMS_SEND_TIME in
     * startTimeCountDown, and mSurvivalSeconds is set to 300.
     */
    private fun sendVerifyCode() {

        //向手机发送验证码
        val progressDialogHelper = ProgressDialogHelper(activity)
        progressDialogHelper.show()
        val phoneSecureCodeRequestJson = PhoneSecureCodeRequestJson()
        phoneSecureCodeRequestJson.mDomainId = AtworkConfig.DOMAIN_ID
        phoneSecureCodeRequestJson.mBit = 4
        phoneSecureCodeRequestJson.mFrozenSeconds = 60L
        phoneSecureCodeRequestJson.mSurvivalSeconds = 300L
        phoneSecureCodeRequestJson.mType = "phone"
        phoneSecureCodeRequestJson.checkIn = true
        phoneSecureCodeRequestJson.mAddresser = AtworkConfig.getDeviceId()
        phoneSecureCodeRequestJson.mSubsystem = AppUtil.getAppName(ctxApp)
        phoneSecureCodeRequestJson.mRecipient = phone
        LoginService(ctxApp).requestPhoneSecureCode(phoneSecureCodeRequestJson, object : BaseCallBackNetWorkListener {

            override fun onSuccess() {
                //向手机发送验证码成功
                progressDialogHelper.dismiss()
                toast(R.string.secure_code_sent_successfully)
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the resend button enabled.
                startTimeCountDown()
            }

            override fun networkFail(errorCode: Int, error: String?) {
                progressDialogHelper.dismiss()
                if (!StringUtils.isEmpty(error)) {
                    AtworkToast.showToast(error)
                }
            }
        })
    }

    /**
     * The text shows 60 at once. After a one-second delay each tick lowers it by one (59, 58, …).
     * On the 60th tick it reaches 0: the label becomes re_send_secure_code, the button is
     * re-enabled and the task cancels itself.
     */
    fun startTimeCountDown() {
        val SMS_SEND_TIME = 60
        timeLeft = SMS_SEND_TIME
        if (tvGetCode != null) {
            tvGetCode!!.text = String.format(
                    getString(R.string.sms_send_time), timeLeft)
        }
        tvGetCode?.alpha = 0.5f
        tvGetCode?.isEnabled = false
        // The scheduler thread only posts to tvGetCode, so all view changes and the decrement run
        // on the view's thread. If tvGetCode is null nothing is posted and timeLeft stays the
        // same.
        timeCountDownScheduledFuture = timeCountDownService.scheduleAtFixedRate({
            tvGetCode?.post {
                timeLeft--
                if (tvGetCode != null) {
                    tvGetCode!!.text = String.format(
                            getString(R.string.sms_send_time), timeLeft)
                }
                if (timeLeft == 0) {
                    tvGetCode?.setText(R.string.re_send_secure_code)
                    tvGetCode?.alpha = 1f
                    tvGetCode?.isEnabled = true
                    // Cancelling from inside the posted runnable stops any later ticks that would
                    // otherwise push the count below zero.
                    timeCountDownScheduledFuture?.cancel(true)
                    timeCountDownScheduledFuture = null
                }
            }
        }, 1000, 1000, TimeUnit.MILLISECONDS)
    }

    /**
     * Used both by the title-bar back button and as the fragment's back handler. It closes the
     * hosting activity and reports the event as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    fun initDatas() {

    }

    /**
     * Gives the network callbacks the attached activity to use as the intent and dialog context.
     */
    fun getAttachedActivity(): Activity? {
        return activity
    }

    fun getAtWorkDialog(): AtworkAlertDialog? {
        return atWorkDialog
    }

    /**
     * Holds the account-exists dialog so both of its button listeners can read and dismiss the
     * same instance.
     */
    fun setAtWorkDialog(atWorkDialog: AtworkAlertDialog?) {
        this.atWorkDialog = atWorkDialog
    }

    fun getEtPhoneNumSmsCode(): EditText? {
        return etPhoneNumSmsCode
    }


    fun getTvNext(): Button? {
        return tvNext
    }

    fun getTagType(): String? {
        return tagType
    }

    fun getPhone(): String? {
        return phone
    }

    /**
     * Tag values and bundle keys shared with AddUserInfoActivity intents. REGISTER_PHONE_NUMBER is
     * the same text as the argument key read in findViews.
     */
    companion object {
        val TAG_TYPE_LOGIN = "TAG_TYPE_LOGIN"
        val TAG_TYPE_REGISTER = "TAG_TYPE_REGISTER"

        val REGISTER_JUMP_TYPE = "REGISTER_JUMP_TYPE"
        val REGISTER_PHONE_NUMBER = "REGISTER_PHONE_NUMBER"
    }
}
