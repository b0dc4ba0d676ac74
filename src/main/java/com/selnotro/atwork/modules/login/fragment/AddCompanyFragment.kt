/*
 * Presents the company described by an AddCompanyBean from the fragment arguments and lets the
 * user join it or, on the register path, go on to create or enter a company. findViews reads the
 * arguments, fills the name and creator labels, and picks the second button's label from jumpType
 * and the domain's org-apply and org-create settings. It then requests the company's member count
 * through LoginService. registerListener wires the back button, the join button (add-company
 * request, then MainActivity) and the second button, whose action follows the same jumpType and
 * settings checks as its label. The second button and each network request show their own progress
 * dialog and dismiss it on every path.
 */
package com.selnotro.atwork.modules.login.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseCallBackResultListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.auth.model.AddCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.CreateCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.GetCountsJson
import com.selnotro.atwork.api.sdk.auth.model.GetCountsRequestJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.organization.responseModel.CreateOrgResponse
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.login.activity.AddUserInfoActivity
import com.selnotro.atwork.modules.login.model.AddCompanyBean
import com.selnotro.atwork.modules.login.service.LoginService
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.google.gson.Gson
import com.w6s.ctxApp
import org.json.JSONObject

class AddCompanyFragment : BackHandledFragment() {

    private var tvTitle: TextView? = null
    private var tvCompanyName: TextView? = null
    private var tvCreator: TextView? = null
    /**
     * Publicly readable but written only by this fragment; it holds the member-count text once the
     * count request succeeds.
     */
    var tvMember: TextView? = null
        private set
    private var tvNext: Button? = null
    private var tvIntoMain: TextView? = null
    private var tvIntoOrCreate: TextView? = null
    private var tvAddCompanyTitle: TextView? = null
    private var backBtn: ImageView? = null
    /**
     * Captured in onAttach and used as the context for progress dialogs, the alert dialog and
     * intents, so it stays null until the fragment is attached.
     */
    var attachedActivity: Activity? = null
        private set
    /**
     * Every request field is read from this bean through safe calls, so a missing bean sends null
     * fields instead of failing early.
     */
    private var addBean: AddCompanyBean? = null
    private var companyName = ""
    private var companyCreator = ""
    private var showAppDialog: AtworkAlertDialog? = null
    /**
     * The value "TAG_TYPE_LOGIN" selects the login-path label and click behavior; the default and
     * any other value take the register path.
     */
    var jumpType = "TAG_TYPE_REGISTER"
        get
        private set

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.attachedActivity = activity
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_add_company, container, false)
        return view
    }

    /**
     * registerListener uses views assigned in findViews; any view still null at this point gets no
     * listener because of the safe calls.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        initDatas()
        registerListener()
    }

    override fun findViews(parent: View?) {

        val title: View? = parent?.findViewById(R.id.title_bar)
        tvTitle = title?.findViewById(R.id.title_bar_common_title)
        backBtn = title?.findViewById(R.id.title_bar_common_back)

        tvNext = parent?.findViewById(R.id.tv_next)
        tvCompanyName = parent?.findViewById(R.id.tv_company_name)
        tvCreator = parent?.findViewById(R.id.tv_creator)
        tvIntoMain = parent?.findViewById(R.id.tv_into_main)
        tvIntoOrCreate = parent?.findViewById(R.id.tv_into_or_create)
        tvMember = parent?.findViewById(R.id.tv_member)
        tvAddCompanyTitle = parent?.findViewById(R.id.tv_add_company_title)
        tvAddCompanyTitle?.text = getString(R.string.could_your_company)

        val bundle = arguments
        addBean = getArguments()?.getParcelable(AddUserInfoActivity.ADD_COMPANY_INFO)
        // The value is cast with as String, so an argument under this key that is not a String
        // throws here.
        if (bundle?.get("REGISTER_JUMP_TYPE") != null) {
            jumpType = getArguments()?.get("REGISTER_JUMP_TYPE") as String
        }
        addBean?.let {
            tvCompanyName?.text = it.companyName
            // The creator name is appended to the label with no separator; a null creator appends
            // the text "null".
            tvCreator?.text = getResources().getString(R.string.company_creator) + this.addBean?.companyCreator
        }

        // Label choice: login mode shows select_company; otherwise, with org apply on and org
        // create off, into_app; in every other case, create_company.
        if ("TAG_TYPE_LOGIN" == jumpType) {
            tvIntoOrCreate?.text = getResources().getString(R.string.select_company)
        } else {
            if (DomainSettingsManager.getInstance().handleOrgApplyFeature() && !DomainSettingsManager.getInstance()
                    .handleOrgCreatePermission()
            ) {
                tvIntoOrCreate?.text = getResources().getString(R.string.into_app)
            } else {
                tvIntoOrCreate?.text = getResources().getString(R.string.create_company)
            }
        }

        val apply = ProgressDialogHelper(attachedActivity)
        apply.show()
        // The count is fetched by company code with mRecFetch set to true.
        val json = GetCountsRequestJson().apply {
            mId = addBean?.companyCode
            mRecFetch = true
        }
        val service = LoginService(ctxApp)
        service.getCompanyNumber(json, object : BaseCallBackResultListener {
            override fun onSuccess(result: HttpResult?) {
                apply.dismiss()
                // UI updates are skipped once the fragment is no longer added to its activity,
                // because the request may finish after the user has left.
                if (!isAdded) return
                // The response body is parsed as JSON and its "result" field is re-parsed by Gson.
                // Any parse exception or a null Gson result returns silently and leaves the member
                // label unchanged.
                val counts: GetCountsJson = try {
                    val resultJson = JSONObject(result?.result).getString("result").toString()
                    Gson().fromJson(resultJson, GetCountsJson::class.java)
                } catch (e: Exception) {
                    return
                } ?: return
                // For example, an employee count of 25 shows "25" directly followed by the
                // company_added string.
                tvMember?.text = "${counts.getmEmployeeCount()}${resources.getString(R.string.company_added)}"
                apply.dismiss()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                apply.dismiss()
                ErrorHandleUtil.handleError(errorCode, errorMsg)
            }
        })

    }

    /**
     * Finishes the host activity and returns true to report the back event handled; the title-bar
     * back button reuses this.
     */
    override fun onBackPressed(): Boolean {
        attachedActivity?.finish()
        return true
    }

    fun initDatas() {

    }

    fun registerListener() {

        backBtn?.setOnClickListener {
            onBackPressed()
        }

        // The join request sends realName as both name and intro, together with phone, avatar and
        // company code.
        tvIntoMain?.setOnClickListener {
            val apply = ProgressDialogHelper(attachedActivity)
            apply.show()
            val json = AddCompanyRequestJson().apply {
                mName = addBean?.realName
                mPhone = addBean?.phone
                mIntro = addBean?.realName
                mAvatar = addBean?.avatar
                mCompanyCode = addBean?.companyCode
            }
            val service = LoginService(ctxApp)
            service.addCompany(json, object : BaseCallBackNetWorkListener {
                override fun onSuccess() {
                    apply.dismiss()
                    AtworkToast.showToast(getResources().getString(R.string.approved_success))
                    // MainActivity is started without intent flags, so the host activity stays
                    // beneath it in the back stack.
                    val intent = Intent(attachedActivity, MainActivity::class.java)
                    startActivity(intent)
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    apply.dismiss()
                    // On failure only the server message is shown, and the user stays on this
                    // screen.
                    AtworkToast.showToast(errorMsg)
                }
            })

        }

        tvIntoOrCreate?.setOnClickListener {
            val apply = ProgressDialogHelper(attachedActivity)
            apply.show()
            // In login mode no request is sent: the dialog is dismissed at once and finish() is
            // called.
            if ("TAG_TYPE_LOGIN" == jumpType) {
                apply.dismiss()
                finish()
            } else {
                // With org apply off, the click only dismisses the dialog and does nothing else.
                if (DomainSettingsManager.getInstance().handleOrgApplyFeature()) {
                    if (DomainSettingsManager.getInstance().handleOrgCreatePermission()) {
                        // If the user-entered name equals the found company's name, a dialog is
                        // shown instead of creating. Two null names also compare equal, so a
                        // missing bean reaches this dialog.
                        if (addBean?.companyName == addBean?.companyNameUser) {
                            apply.dismiss()
                            showAppDialog = AtworkAlertDialog(attachedActivity, AtworkAlertDialog.Type.CLASSIC)
                            showAppDialog?.setContent(getResources().getString(R.string.company_exist_back))
                            showAppDialog?.setTitleText(getResources().getString(R.string.company_exist_tip))
                            showAppDialog?.show()
                            // The dead-color button only closes the dialog, while the bright-color
                            // button also calls finish().
                            showAppDialog?.setClickDeadColorListener {
                                showAppDialog?.dismiss()
                            }
                            showAppDialog?.setClickBrightColorListener {
                                showAppDialog?.dismiss()
                                finish()
                            }
                        } else {
                            // The new company is named from companyNameUser, the name the user
                            // entered.
                            val json = CreateCompanyRequestJson().apply {
                                mName = addBean?.companyNameUser
                                mSn = "sn"
                                mTel = "tel"
                                mLogo = ""
                                mSerialNo = "serialNo"
                                mEnName = ""
                                mTwName = ""
                            }
                            val service = LoginService(ctxApp)
                            service.createCompany(json, object : BaseNetWorkListener<CreateOrgResponse> {
                                override fun onSuccess(successObj: CreateOrgResponse) {
                                    apply.dismiss()
                                    if ("TAG_TYPE_LOGIN" == jumpType) {
                                        // The org manager URL template is filled by String.format
                                        // with the returned orgCode and opened in WebViewActivity
                                        // with sharing turned off.
                                        var url = UrlConstantManager.getInstance().orgManagerUrl.format(
                                            successObj.result.orgCode
                                        )
                                        val action = WebViewControlAction.newAction().setUrl(url).setNeedShare(false)
                                        startActivity(WebViewActivity.getIntent(requireContext(), action))
                                    } else {
                                        // The register path goes straight to MainActivity after
                                        // the company is created.
                                        val intent = Intent(attachedActivity, MainActivity::class.java)
                                        startActivity(intent)
                                    }
                                }

                                override fun networkFail(errorCode: Int, errorMsg: String?) {
                                    apply.dismiss()
                                    AtworkToast.showToast(errorMsg)
                                }
                            })

                        }
                    } else {
                        // Without create permission no request is sent, and the dialog is
                        // dismissed before navigating.
                        apply.dismiss()
                        if ("TAG_TYPE_LOGIN" == jumpType) {
                            // The URL here is filled with the current org from PersonalShareInfo,
                            // since no company has just been created.
                            var url = UrlConstantManager.getInstance().orgManagerUrl.format(PersonalShareInfo.getInstance().getCurrentOrg(ctxApp))
                            val action = WebViewControlAction.newAction().setUrl(url).setNeedShare(false)
                            startActivity(WebViewActivity.getIntent(requireContext(), action))
                        } else {
                            startActivity(Intent(attachedActivity, MainActivity::class.java))
                        }
                    }
                } else {
                    apply.dismiss()
                }
            }
        }

    }

}
