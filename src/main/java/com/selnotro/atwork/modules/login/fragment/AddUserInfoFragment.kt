/*
 * Collects a password, plus a real name and organization name when registering, then registers the
 * user's phone number on the server and routes to the next screen. findViews binds the views,
 * reads the launch arguments and hides rows according to jumpType. Text watchers only recolor the
 * done button, and the click handler does the real validation. Both the done button and the skip
 * text lead into jumpMain. It chains registration, token storage and a user query, and for
 * registrations with organization applications enabled it searches for the company, then opens
 * AddCompanyActivity, offers entry to the app, or creates the company. Contact and phone-state
 * permissions are requested on a separate path, and a full grant fills the contacts field.
 */
package com.selnotro.atwork.modules.login.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setAppTypeFace
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseCallBackResultListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.auth.model.CreateCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.GetCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.LoginTokenResponseJSON
import com.selnotro.atwork.api.sdk.auth.model.UserRegistryRequestJson
import com.selnotro.atwork.api.sdk.discussion.responseJson.CompanyItem
import com.selnotro.atwork.api.sdk.discussion.responseJson.CompanyListResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.organization.responseModel.CreateOrgResponse
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.setting.remote.domain.PasswordStrength
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.utils.AppUtil
import com.selnotro.atwork.infrastructure.utils.DeviceUtil
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.infrastructure.utils.rom.RomUtil
import com.selnotro.atwork.manager.BasicNotificationManager
import com.selnotro.atwork.modules.contact.service.UserManager
import com.selnotro.atwork.modules.login.activity.AddCompanyActivity
import com.selnotro.atwork.modules.login.activity.AddUserInfoActivity
import com.selnotro.atwork.modules.login.model.AddCompanyBean
import com.selnotro.atwork.modules.login.model.MyContacts
import com.selnotro.atwork.modules.login.service.LoginService
import com.selnotro.atwork.modules.login.util.BasePermissionHelperV2
import com.selnotro.atwork.modules.login.util.ContactUtils
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.services.ImSocketService
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

/**
 * Screen for setting a password after phone verification, shared by the login and registration
 * paths. jumpType selects the path: "TAG_TYPE_LOGIN" needs only a password, and
 * "TAG_TYPE_REGISTER" also needs a real name and, when organization applications are enabled, an
 * organization name.
 */
class AddUserInfoFragment : BackHandledFragment() {
    private var tvTitle: TextView? = null
    private var backBtn: ImageView? = null
    /**
     * Public getters with private setters let other classes read these views and values, while
     * only this fragment assigns them.
     */
    var tvDone: Button? = null
        private set
    private lateinit var etLoginPwd: EditText
    var etRealName: EditText? = null
        private set
    var etOrganizationName: EditText? = null
        private set
    /**
     * Compared against "TAG_TYPE_LOGIN" and "TAG_TYPE_REGISTER" to choose the visible rows, the
     * validation and the routing after registration.
     */
    var jumpType: String = ""
        private set
    private lateinit var mIvPasswordShowOrHide: ImageView
    var tvShowPrompt: TextView? = null
        private set
    private var titleBarCommonRightText: TextView? = null
    private var userInfo: User? = null
    var attachedActivity: Activity? = null
        private set
    /**
     * The verification code from the launch arguments. jumpMain sends it as mPinCode.
     */
    private var pinCode: String = ""
    /**
     * Filled from the REGISTER_PHONE_NUMBER argument and sent as the phone, the username and the
     * client principal, so this account's login name is its phone number.
     */
    private var userName: String = ""
    /**
     * Result of the company search in jumpMain. companyItem is the chosen entry, and tag_index is
     * its position, or -1 when no name matched exactly.
     */
    var companys: ArrayList<CompanyItem>? = null
    var companyItem: CompanyItem? = null
    var tag_index: Int = -1
    private var llOrganizatioName: RelativeLayout? = null
    private var llRealName: RelativeLayout? = null
    var intoAppDialog: AtworkAlertDialog? = null
    private var atWorkDialog: AtworkAlertDialog? = null
    /**
     * Filled by ContactUtils.getAllContacts only after both entries of permissList are granted.
     */
    private var contacts: ArrayList<MyContacts>? = null
    /**
     * Request code passed to ActivityCompat.requestPermissions for the contact and phone-state
     * request.
     */
    private val PERMISS_CONTACT = 1
    private val permissList = arrayOf(
        Manifest.permission.READ_CONTACTS,
        Manifest.permission.READ_PHONE_STATE
    )
    private var tvAddInfo: TextView? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // Kept so later callbacks can build intents, dialogs and the progress helper, and so
        // onBackPressed can finish the host.
        attachedActivity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_add_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both calls use views assigned in findViews. The safe calls on nullable views turn into
        // no-ops if those views are still null, but etLoginPwd and mIvPasswordShowOrHide are
        // lateinit and throw if unassigned.
        initDatas()
        registerListener()
    }

    override fun findViews(rootView: View) {
        val titleBar = rootView.findViewById<View>(R.id.title_bar)
        tvTitle = titleBar.findViewById<TextView>(R.id.title_bar_common_title)
        backBtn = titleBar.findViewById<ImageView>(R.id.title_bar_common_back)
        etOrganizationName = rootView.findViewById<EditText>(R.id.et_organization_name)
        etRealName = rootView.findViewById<EditText>(R.id.et_real_name)
        etLoginPwd = rootView.findViewById<EditText>(R.id.et_login_pwd)
        tvShowPrompt = rootView.findViewById<TextView>(R.id.tv_show_prompt)
        tvDone = rootView.findViewById<Button>(R.id.tv_done)
        llOrganizatioName = rootView.findViewById<RelativeLayout>(R.id.ll_organization_name)
        llRealName = rootView.findViewById<RelativeLayout>(R.id.ll_real_name)
        tvAddInfo = rootView.findViewById<TextView>(R.id.tv_add_info)
        mIvPasswordShowOrHide = rootView.findViewById<ImageView>(R.id.ivPwdInputShowOrHide)

        titleBarCommonRightText = rootView.findViewById<TextView>(R.id.title_bar_common_right_text)
        titleBarCommonRightText?.visibility = View.VISIBLE
        titleBarCommonRightText?.text = getString(R.string.over_jump)

        // Each of these four arguments must be present with the cast type. A missing key gives
        // null, and casting null to a non-null String or User throws.
        jumpType = arguments?.get("REGISTER_JUMP_TYPE") as String
        pinCode = arguments?.get("pin_code") as String
        userName = arguments?.get("REGISTER_PHONE_NUMBER") as String
        userInfo = arguments?.get("user_data") as User
        //如果是登录进来 则隐藏
        if (!TextUtils.isEmpty(jumpType) && jumpType == "TAG_TYPE_LOGIN") {
            llOrganizatioName?.visibility = View.GONE
            llRealName?.visibility = View.GONE
            tvAddInfo?.setText(getString(R.string.please_set_pwd))
        }

        // Registering with organization applications disabled keeps the real-name row but hides
        // the organization row, which matches the click handler skipping the organization check in
        // that case.
        if (!DomainSettingsManager.getInstance().handleOrgApplyFeature() && !TextUtils.isEmpty(
                jumpType
            ) && jumpType == "TAG_TYPE_REGISTER"
        ) {
            llOrganizatioName?.visibility = View.GONE
        }

        etLoginPwd.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // INVISIBLE rather than GONE keeps the eye icon's space in the layout while the
                // field is empty.
                mIvPasswordShowOrHide.visibility = if (!TextUtils.isEmpty(etLoginPwd.text.toString()))
                    View.VISIBLE
                else
                    View.INVISIBLE

                // The button background and prompt only signal readiness. The click handler
                // validates again on its own, so a green button does not bypass the password regex
                // check.
                if (!TextUtils.isEmpty(jumpType) && jumpType == "TAG_TYPE_LOGIN") {
                    if (!TextUtils.isEmpty(etLoginPwd.text.toString())) {
                        tvDone?.setBackgroundResource(R.drawable.bg_register_next)
                        tvShowPrompt?.visibility = View.GONE
                    } else {
                        tvDone?.setBackgroundResource(R.drawable.bg_register_next_gray)
                        tvShowPrompt?.visibility = View.VISIBLE
                    }
                } else {
                    // In the registration path both a password and a real name are needed. For
                    // example, with a password typed but the name empty, the button stays gray and
                    // the prompt stays shown.
                    if(!TextUtils.isEmpty(etLoginPwd.text.toString())
                        && checkRealName(etRealName?.text.toString())
                    ){
                        tvDone?.setBackgroundResource(R.drawable.bg_register_next)
                        tvShowPrompt?.visibility = View.GONE
                    } else {
                        tvDone?.setBackgroundResource(R.drawable.bg_register_next_gray)
                        tvShowPrompt?.visibility = View.VISIBLE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })

        etRealName?.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Mirrors the password watcher's readiness test, but changes only the button
                // background and leaves the prompt's visibility alone.
                if(!TextUtils.isEmpty(etLoginPwd.text.toString())
                    && checkRealName(etRealName?.text.toString())
                ){
                    tvDone?.setBackgroundResource(R.drawable.bg_register_next)
                } else {
                    tvDone?.setBackgroundResource(R.drawable.bg_register_next_gray)
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

    }

    fun initDatas() {
        // The prompt shows the tip matching the domain's password strength setting, so users see
        // the rule that checkRegex enforces.
        tvShowPrompt?.setText(getString(getPwdWithStrengthTip()))
    }

    // 获取密码强度提示
    private fun getPwdWithStrengthTip(): Int {
        // WEAK and STRONG have their own tips. Any other value, including a middle level, falls
        // back to the middle tip.
        return if (DomainSettingsManager.getInstance().handlePasswordStrength() == PasswordStrength.WEAK) {
            R.string.pwd_weak_level_tip
        } else if (DomainSettingsManager.getInstance().handlePasswordStrength() == PasswordStrength.STRONG) {
            R.string.pwd_strong_level_tip
        } else {
            R.string.pwd_middle_level_tip
        }
    }

    fun checkRealName(realName: String?) : Boolean {
        // Only emptiness is checked. A name of spaces passes.
        return !TextUtils.isEmpty(realName)
    }

    fun registerListener() {
        backBtn?.setOnClickListener { onBackPressed() }

        titleBarCommonRightText?.setOnClickListener {
            // The skip action runs jumpMain(false), which registers with an empty password and
            // uses the phone number as the display name.
            BasePermissionHelperV2.requestPermissions(mActivity) {
                jumpMain(false)
            }

        }

        mIvPasswordShowOrHide.setOnClickListener {
            // The else branch sets this same type. So a match means the password is hidden, and
            // this click reveals it as plain text.
            if ((InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD) == etLoginPwd.inputType) {
                mIvPasswordShowOrHide.setImageResource(R.mipmap.icon_open_eye)
                etLoginPwd.inputType = InputType.TYPE_CLASS_TEXT
                etLoginPwd.setAppTypeFace()
                etLoginPwd.setSelection(etLoginPwd.text.length)
            } else {
                mIvPasswordShowOrHide.setImageResource(R.mipmap.icon_close_eye)
                etLoginPwd.inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                etLoginPwd.setAppTypeFace()
                etLoginPwd.setSelection(etLoginPwd.text.length)
            }
        }

        tvDone?.setOnClickListener {
            // Validation order is: organization name (register path, feature on), then real name
            // (register path), then the password regex for every path. The first failure shows a
            // toast and stops the click.
            var pwd = etLoginPwd.text.toString()
            var companyName = etOrganizationName?.text.toString()

            if (!TextUtils.isEmpty(jumpType) && jumpType == "TAG_TYPE_REGISTER") {
                // The organization name is rejected when StringUtils.getWordCount reports fewer
                // than 3 for it. This check applies only when organization applications are
                // enabled.
                if (DomainSettingsManager.getInstance().handleOrgApplyFeature() && StringUtils.getWordCount(
                        companyName
                    ) < 3
                ) {
                    AtworkToast.showToast(resources.getString(R.string.input_full_organization_name))
                    return@setOnClickListener
                }
                if (TextUtils.isEmpty(etRealName?.text.toString())) {
                    AtworkToast.showToast(resources.getString(R.string.input_real_name))
                    return@setOnClickListener
                }
            }

            if (!checkRegex(pwd)) {
                AtworkToast.showToast(resources.getString(R.string.input_pwd_rule))
                return@setOnClickListener
            }

            // Registering with organization applications on also starts the contact and
            // phone-state request. That request is not awaited: the helper request and
            // jumpMain(true) go ahead on their own, and a granted result only fills the contacts
            // field.
            if (!TextUtils.isEmpty(jumpType) && jumpType == "TAG_TYPE_REGISTER" && DomainSettingsManager.getInstance().handleOrgApplyFeature()){
                addPermissByPermissionList(activity, permissList, PERMISS_CONTACT)
                BasePermissionHelperV2.requestPermissions(mActivity) {
                    jumpMain(true)
                }
            } else {
                BasePermissionHelperV2.requestPermissions(mActivity) {
                    jumpMain(true)
                }
            }

        }
    }

    private fun checkRegex(pwd: String): Boolean {
        // Regex.matches needs the whole password to match. The password passes if any one of the
        // domain's patterns matches. With an empty pattern list, any returns false, so every
        // password is rejected.
        val regList = DomainSettingsManager.getInstance().handlePasswordRegex()
        return regList.any { pwdRegexItem -> Regex(pwdRegexItem).matches(pwd) }
    }

    /**
     * isResetPwd is true for the done button and false for skip. It decides whether the typed
     * password and real name are sent and whether the organization flow may run after login.
     */
    fun jumpMain(isResetPwd: Boolean) {
        val progressDialogHelper = ProgressDialogHelper(attachedActivity)
        progressDialogHelper.show()
        // Local login and personal data are cleared before the request, so values from an earlier
        // session are not mixed into this registration.
        LoginUserInfo.getInstance().clear(context)
        PersonalShareInfo.getInstance().clear()
        val userRegistryRequestJson = UserRegistryRequestJson()
        userRegistryRequestJson.mPinCode = pinCode
        userRegistryRequestJson.mDomainId = AtworkConfig.DOMAIN_ID
        // Example: after skip, mPassword is "" and mName is the phone number. After done with the
        // real name "Li", mPassword is the typed text and mName is "Li".
        userRegistryRequestJson.mPassword = if (isResetPwd) etLoginPwd.text.toString() else ""
        userRegistryRequestJson.mPhone = userName
        userRegistryRequestJson.mUsername = userName
        userRegistryRequestJson.mName = if (isResetPwd && !TextUtils.isEmpty(etRealName?.text.toString())) etRealName?.text.toString(
        ) else userName
        userRegistryRequestJson.mDeviceId = AtworkConfig.DEVICE_ID
        userRegistryRequestJson.mDevicePlatform = "Android"
        userRegistryRequestJson.mProductVersion = AppUtil.getVersionName(ctxApp)
        userRegistryRequestJson.mSystemModel = Build.MODEL
        userRegistryRequestJson.mSystemVersion = Build.VERSION.RELEASE
        userRegistryRequestJson.mChannelId = BasicNotificationManager.DEFAULT_CHANNEL_ID
        userRegistryRequestJson.mChannelVendor = RomUtil.getRomChannel()
        userRegistryRequestJson.mDeviceName = DeviceUtil.getShowName()
        userRegistryRequestJson.mDeviceSystemInfo = "Android " + Build.VERSION.RELEASE
        userRegistryRequestJson.mClientPrincipal = userName
        // 是否启用加密，默认：false
        userRegistryRequestJson.mEncrypt = false
        // 设置注册客户端证书
        userRegistryRequestJson.mDeviceAuthenticate = true
        LoginService(ctxApp).setPassWordByUser(
            userRegistryRequestJson,
            object : BaseCallBackResultListener {
                override fun onSuccess(httpResult: HttpResult?) {
                    // The success result must carry a LoginTokenResponseJSON. A null httpResult or
                    // another type makes this cast throw.
                    val tokenResponseJSON = httpResult?.resultResponse as LoginTokenResponseJSON
                    // Cleared again right before the new token is saved, so the stored data comes
                    // only from this response. The token has to be saved before the user query
                    // below, which runs on the new session.
                    LoginUserInfo.getInstance().clear(context)
                    PersonalShareInfo.getInstance().clear()
                    tokenResponseJSON.saveToShared(requireContext())
                    UserManager.queryLoginUserRemoteCallback(
                        requireActivity(),
                        object : BaseNetWorkListener<User> {
                            override fun onSuccess(loginUser: User) {
                                // Stores the basic fields of the fetched user. Each branch below
                                // then decides whether to go straight to MainActivity or continue
                                // with organization handling.
                                LoginUserInfo.getInstance().setLoginUserBasic(
                                    activity,
                                    loginUser.mUserId, loginUser.mDomainId, null, loginUser.mUsername,
                                    loginUser.mName, loginUser.mAvatar, loginUser.mSignature,
                                    loginUser.mWorkStatus, loginUser.emblemId,
                                    loginUser.emblemSmallIcon, loginUser.emblemPortrait
                                );
                                // Three branches go straight to MainActivity: skip, the login
                                // path, and a registration with organization applications
                                // disabled. Only a registration with the feature on reaches the
                                // company search.
                                if (!isResetPwd) {
                                    progressDialogHelper.dismiss()
                                    val intent = Intent(attachedActivity, MainActivity::class.java)
                                    startActivity(intent)
                                } else if (!TextUtils.isEmpty(jumpType) && jumpType == "TAG_TYPE_LOGIN") {
                                    progressDialogHelper.dismiss()
                                    val intent = Intent(attachedActivity, MainActivity::class.java)
                                    startActivity(intent)
                                } else {
                                    if (!DomainSettingsManager.getInstance()
                                            .handleOrgApplyFeature()
                                    ) {
                                        progressDialogHelper.dismiss()
                                        val intent =
                                            Intent(attachedActivity, MainActivity::class.java)
                                        startActivity(intent)
                                        return
                                    }
                                    // Searches companies by the typed organization name, taking
                                    // the first page of at most 100 results (skip 0).
                                    val json = GetCompanyRequestJson()
                                    json.mQuery = etOrganizationName?.text.toString()
                                    json.mTime = System.currentTimeMillis()
                                        .toString() + ""
                                    json.limit = 100
                                    json.skip = 0
                                    LoginService(ctxApp).getCompanyList(json,
                                        object : BaseCallBackResultListener {
                                            override fun onSuccess(httpResult: HttpResult?) {
                                                val mCompanyListResponse =
                                                    httpResult!!.resultResponse as CompanyListResponseJson
                                                // The list is cast to ArrayList. A null list leaves
                                                // companys null, which falls into the no-results
                                                // branch below.
                                                companys =
                                                    mCompanyListResponse.mCompanyList as ArrayList<CompanyItem>?
                                                if (companys != null && companys!!.size > 0) {
                                                    // The server search is not exact, so the loop looks
                                                    // for an entry whose name equals the input exactly.
                                                    // Example: results ["A Corp", "B Ltd"] with input "B
                                                    // Ltd" gives tag_index 1. Input "C" finds no match,
                                                    // so tag_index stays -1 and the first entry, "A
                                                    // Corp", is chosen.
                                                    tag_index = -1
                                                    for (i in companys!!.indices) {
                                                        // 因为没有参数所以前台需要判断搜索机构下是否有用户输入的公司名
                                                        val name = companys!![i].name
                                                        if (name == etOrganizationName?.text.toString()) {
                                                            tag_index = i
                                                            break
                                                        }
                                                    }
                                                    companyItem =
                                                        if (tag_index == -1) companys!![0] else companys!![tag_index]
                                                    // Carries the chosen company, the user's phone and
                                                    // real name, and the name the user typed on to
                                                    // AddCompanyActivity. The user's avatar comes from
                                                    // the freshly queried login user.
                                                    val addCompanyBean = AddCompanyBean()
                                                    addCompanyBean.companyName = companyItem?.name
                                                    addCompanyBean.companyCode = companyItem?.org_code
                                                    addCompanyBean.companyId = companyItem?.id
                                                    addCompanyBean.avatar = loginUser.mAvatar
                                                    addCompanyBean.userName = userName
                                                    addCompanyBean.phone = userName
                                                    addCompanyBean.realName = etRealName?.text.toString()
                                                    addCompanyBean.companyCreator = companyItem?.owner_name
                                                    addCompanyBean.companyNameUser = etOrganizationName?.text.toString()

                                                    val intent = Intent(
                                                        attachedActivity,
                                                        AddCompanyActivity::class.java
                                                    )
                                                    intent.putExtra(
                                                        AddUserInfoActivity.ADD_COMPANY_INFO,
                                                        addCompanyBean
                                                    )
                                                    startActivity(intent)
                                                    // The progress dialog is dismissed only after the
                                                    // next screen starts, so it covers the whole chain
                                                    // of requests up to that point.
                                                    progressDialogHelper.dismiss()
                                                } else {
                                                    if (!DomainSettingsManager.getInstance()
                                                            .handleOrgApplyFeature()
                                                    ) {
                                                        return
                                                    }

                                                    // With no matching company and no right to create
                                                    // one, a dialog offers to enter the app without an
                                                    // organization.
                                                    if (!DomainSettingsManager.getInstance().handleOrgCreatePermission()) {
                                                        progressDialogHelper.dismiss()
                                                        intoAppDialog = AtworkAlertDialog(
                                                            attachedActivity,
                                                            AtworkAlertDialog.Type.CLASSIC
                                                        )
                                                        intoAppDialog?.setContent(resources.getString(R.string.check_company_name))
                                                        intoAppDialog?.setTitleText(
                                                            resources.getString(
                                                                R.string.no_find_company
                                                            )
                                                        )
                                                        intoAppDialog?.setBrightBtnText(
                                                            resources.getString(R.string.btn_into_app)
                                                        )
                                                        intoAppDialog?.show()
                                                        // The dead-color button clears the stored login and
                                                        // closes the IM socket connection, leaving the user
                                                        // on this screen. The bright-color button dismisses
                                                        // the dialog and starts MainActivity.
                                                        intoAppDialog?.setClickDeadColorListener {
                                                            LoginUserInfo.getInstance().clear(mActivity)
                                                            ImSocketService.closeConnection()
                                                            intoAppDialog?.dismiss()
                                                        }
                                                        intoAppDialog?.setClickBrightColorListener{
                                                            intoAppDialog?.dismiss()
                                                            startActivity(Intent(attachedActivity, MainActivity::class.java))
                                                        }
                                                    } else {
                                                        // With create permission, a company named from the
                                                        // organization field is created. The other request
                                                        // fields are fixed literals.
                                                        val json = CreateCompanyRequestJson()
                                                        json.mName = etOrganizationName?.text.toString()
                                                        json.mSn = ("sn")
                                                        json.mTel = ("tel")
                                                        json.mLogo = ("")
                                                        json.mSerialNo = ("serialNo")
                                                        json.mEnName = ("")
                                                        json.mTwName = ("")
                                                        LoginService(ctxApp).createCompany(json,
                                                            object : BaseNetWorkListener<CreateOrgResponse> {
                                                                override fun onSuccess(orgResponse: CreateOrgResponse) {
                                                                    progressDialogHelper.dismiss()
                                                                    AtworkToast.showToast(
                                                                        resources.getString(
                                                                            R.string.create_success
                                                                        )
                                                                    )
                                                                    val intent =
                                                                        Intent(attachedActivity, MainActivity::class.java)
                                                                    startActivity(intent)
                                                                }

                                                                // Each failure handler in this chain dismisses the
                                                                // progress dialog and toasts the server's message
                                                                // only when it is not empty, so a failure with no
                                                                // message closes the dialog silently.
                                                                override fun networkFail(
                                                                    errorCode: Int,
                                                                    errorMsg: String?
                                                                ) {
                                                                    progressDialogHelper.dismiss()
                                                                    if (!StringUtils.isEmpty(errorMsg)) {
                                                                        AtworkToast.showToast(errorMsg)
                                                                    }
                                                                }
                                                            })
                                                    }
                                                }
                                            }

                                            override fun networkFail(errorCode: Int, errorMsg: String?) {
                                                progressDialogHelper.dismiss()
                                                if (!StringUtils.isEmpty(errorMsg)) {
                                                    AtworkToast.showToast(errorMsg)
                                                }
                                            }
                                        })
                                }
                            }

                            override fun networkFail(errorCode: Int, errorMsg: String) {
                                progressDialogHelper.dismiss()
                                if (!StringUtils.isEmpty(errorMsg)) {
                                    AtworkToast.showToast(errorMsg)
                                }
                            }
                        });
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    progressDialogHelper.dismiss()
                    if (!StringUtils.isEmpty(errorMsg)) {
                        AtworkToast.showToast(errorMsg)
                    }
                }
            })
    }

    override fun onBackPressed(): Boolean {
        // Finishes the whole host activity and returns true, which ends this screen rather than
        // stepping back inside it.
        attachedActivity?.finish()
        return true
    }

    /**
     * Requests only the permissions that are still missing. Example: if READ_CONTACTS is granted
     * and READ_PHONE_STATE is not, only READ_PHONE_STATE is requested. When nothing is missing,
     * contacts are read at once. The activity argument must not be null because of the !! checks.
     */
    fun addPermissByPermissionList(activity: Activity?, permissions: Array<String>, code: Int) {
        val mPermissionList = ArrayList<String>()
        for (i in permissions.indices) {
            if (ContextCompat.checkSelfPermission(activity!!, permissions[i]) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                mPermissionList.add(permissions[i])
            }
        }
        if (mPermissionList.isEmpty()) {
            contacts = ContactUtils.getAllContacts(this.activity)
        } else {
            // The decision arrives asynchronously in onRequestPermissionsResult, which reads the
            // contacts or handles the denial.
            ActivityCompat.requestPermissions(
                activity!!,
                mPermissionList.toTypedArray<String>(), code
            )
        }

    }

    override fun onRequestPermissionsResult(code: Int, permissions: Array<String>, results: IntArray) {
        super.onRequestPermissionsResult(code, permissions, results)
        var flag = true
        for (result in results) {
            // -1 is PackageManager.PERMISSION_DENIED. One denial among the results is enough to
            // skip reading contacts.
            if (result == -1) {
                flag = false
                break
            }
        }
        if (flag) {
            contacts = ContactUtils.getAllContacts(activity)
        } else {
            // Only the first requested permission is passed on to decide whether the settings
            // dialog is shown.
            dealwithPermiss(activity!!, permissions[0])
        }
    }

    fun dealwithPermiss(context: Activity, permission: String?) {
        // The dialog appears only when the system would not show a rationale, for example after
        // the user chose not to be asked again. When a rationale would be shown, the denial ends
        // here with no further action.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, permission!!)) {
            atWorkDialog = AtworkAlertDialog(attachedActivity, AtworkAlertDialog.Type.CLASSIC)
            atWorkDialog?.setContent(resources.getString(R.string.set_root_cotent))
            atWorkDialog?.setTitleText(resources.getString(R.string.set_root_title))
            atWorkDialog?.show()
            atWorkDialog?.setClickDeadColorListener{
                atWorkDialog?.dismiss()
            }
            atWorkDialog?.setClickBrightColorListener{
                atWorkDialog?.dismiss()
                // The bright-color button runs the missing-permission check again, which either
                // reads the contacts or requests the permissions once more.
                addPermissByPermissionList(activity, permissList, PERMISS_CONTACT)
            }
        }
    }


}
