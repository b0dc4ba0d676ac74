/*
 * Lets a logged-in user either create an organization or join an existing one, depending on the
 * "ACTION_TYPE" argument, after they enter an organization name and a real name. Two text watchers
 * keep the done button enabled only while both fields pass checkRealName and checkOrganizatioName.
 * Pressing done searches the company list for the typed name and picks a match. In create mode, a
 * match is reported in a dialog that may lead to the join flow, and no match leads to a
 * confirmation dialog and a create request. In join mode, a match opens AddCompanyActivity
 * directly and no match shows a notice.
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
import android.widget.ImageView
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseCallBackResultListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.UrlConstantManager
import com.selnotro.atwork.api.sdk.auth.model.CreateCompanyRequestJson
import com.selnotro.atwork.api.sdk.auth.model.GetCompanyRequestJson
import com.selnotro.atwork.api.sdk.discussion.responseJson.CompanyItem
import com.selnotro.atwork.api.sdk.discussion.responseJson.CompanyListResponseJson
import com.selnotro.atwork.api.sdk.net.HttpResult
import com.selnotro.atwork.api.sdk.organization.responseModel.CreateOrgResponse
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.utils.StringUtils
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.login.activity.AddCompanyActivity
import com.selnotro.atwork.modules.login.activity.AddUserInfoActivity
import com.selnotro.atwork.modules.login.model.AddCompanyBean
import com.selnotro.atwork.modules.login.service.LoginService
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

class AddOrCreateOrganizationFragment: BackHandledFragment() {
    private var tvTitle: TextView? = null
    var tvDone: TextView? = null
        private set
    private var backBtn: ImageView? = null
    var etOrganizationName: TextView? = null
        private set
    var etRealName: TextView? = null
        private set
    /**
     * Mode read from the fragment arguments in findViews; "ACTION_CREATE_TYPE" selects the create
     * flow and any other value selects the join flow.
     */
    private var tagType = ""
    private var tvOrganizationTitle: TextView? = null
    /**
     * Result list of the latest company search; it is cleared when done is pressed and its
     * reference is replaced on each successful query.
     */
    var companys: ArrayList<CompanyItem>? = null
    /**
     * isExist and companyItem are reset together at the start of each search result and set
     * together when a company is picked, so after the pick isExist is true exactly when
     * companyItem is non-null.
     */
    var isExist = false
    var companyItem: CompanyItem? = null
    /**
     * Dialogs live in fields so their own click listeners can dismiss them; each search builds a
     * new instance and overwrites the previous one.
     */
    var existAppDialog: AtworkAlertDialog? = null
    var existCloseAppDialog: AtworkAlertDialog? = null
    var findCloseAppDialog: AtworkAlertDialog? = null
    var createDialog: AtworkAlertDialog? = null
    /**
     * Host activity captured in onAttach; it is the context for the dialogs, the progress helpers
     * and the stored login user lookups.
     */
    var activity: Activity? = null
        private set
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_add_or_create_organization, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initDatas()
        registerListener()
    }

    override fun findViews(view: View?) {
        val title = view?.findViewById<View>(R.id.title_bar)
        tvTitle = title?.findViewById(R.id.title_bar_common_title)
        backBtn = title?.findViewById(R.id.title_bar_common_back)

        tvOrganizationTitle = view?.findViewById(R.id.tv_organization_title)
        etOrganizationName = view?.findViewById(R.id.et_organization_name)
        etRealName = view?.findViewById(R.id.et_real_name)
        tvDone = view?.findViewById(R.id.tv_done)
        // The cast requires the arguments to hold a String under "ACTION_TYPE"; a missing argument
        // makes the cast throw.
        tagType = arguments?.get("ACTION_TYPE") as String
        if (tagType == "ACTION_CREATE_TYPE") tvOrganizationTitle?.text = getString(R.string.create_company_info) else tvOrganizationTitle?.text = getString(R.string.add_company_info)
        // Prefills the real name from the stored login user, so checkRealName can already pass
        // before the user types anything.
        etRealName?.text = LoginUserInfo.getInstance().getLoginUserName(activity)
        etRealName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Both fields are re-read on every change, so editing either one re-evaluates the
            // pair; the button gets the active background only when the real name is non-empty and
            // the organization name passes checkOrganizatioName, otherwise it turns gray and
            // disabled.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (checkRealName(etRealName?.text.toString()) && checkOrganizatioName(etOrganizationName?.text.toString())) {
                    tvDone?.isEnabled = true
                    tvDone?.setBackgroundResource(R.drawable.bg_register_next)
                } else {
                    tvDone?.setBackgroundResource(R.drawable.bg_register_next_gray)
                    tvDone?.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        etOrganizationName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Same rule as the real-name watcher, repeated here so that edits to the organization
            // name update the button too.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (checkRealName(etRealName?.text.toString()) && checkOrganizatioName(etOrganizationName?.text.toString())) {
                    tvDone?.isEnabled = true
                    tvDone?.setBackgroundResource(R.drawable.bg_register_next)
                } else {
                    tvDone?.setBackgroundResource(R.drawable.bg_register_next_gray)
                    tvDone?.isEnabled = false
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    fun registerListener() {
        // Back in the title bar goes through onBackPressed, which finishes the host activity.
        backBtn?.setOnClickListener { onBackPressed() }
        tvDone?.setOnClickListener {
            // One progress dialog covers the search; the onSuccess and networkFail callbacks of
            // that search both dismiss it.
            val helper = ProgressDialogHelper(activity)
            helper.show()
            // Empties the list left by the previous search; onSuccess then replaces the reference
            // with the new result list.
            companys?.clear()
            if(tagType == "ACTION_CREATE_TYPE"){
                val getCompanyRequestJson = GetCompanyRequestJson()
                getCompanyRequestJson.mQuery = etOrganizationName?.text.toString()
                getCompanyRequestJson.mTime = System.currentTimeMillis().toString()
                // Only the first 100 results are requested, so the name matching below sees at
                // most those.
                getCompanyRequestJson.limit = 100
                getCompanyRequestJson.skip = 0
                val loginService = LoginService(ctxApp)
                loginService.getCompanyList(getCompanyRequestJson, object : BaseCallBackResultListener{
                    override fun onSuccess(result: HttpResult?) {
                        // result is force-unwrapped and cast, so a null result or another response
                        // type throws here; the list must also be an ArrayList or null for the
                        // next cast to succeed.
                        val companyListResponseJson = result!!.resultResponse as CompanyListResponseJson
                        companys = companyListResponseJson.mCompanyList as ArrayList<CompanyItem>?
                        isExist = false
                        companyItem = null
                        if (companys != null) {
                            // An exact name match wins: for the query "Acme" and results ["Acme
                            // Ltd", "Acme"], index 1 is chosen and the loop stops.
                            for (index in 0 until companys?.size!!) {
                                if (companys?.get(index)?.name != etOrganizationName?.text.toString()) continue
                                isExist = true
                                companyItem = companys?.get(index) as CompanyItem
                                break
                            }
                            // Without an exact match, the first result is taken: results ["Acme
                            // Ltd"] for "Acme" still set isExist, so only an empty or null list
                            // reaches the create dialog.
                            if (companyItem == null && companys?.size!! > 0) {
                                isExist = true
                                companyItem = companys?.get(0) as CompanyItem
                            }
                        }
                        if (isExist) {
                            // When the domain setting allows organization applications, confirming
                            // this dialog opens the join screen for the found company; otherwise
                            // the dialog only informs and its dead button is hidden.
                            if (DomainSettingsManager.getInstance().handleOrgApplyFeature()) {
                                existAppDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
                                existAppDialog?.setContent(resources.getString(R.string.create_company_exist_show))
                                existAppDialog?.setTitleText(resources.getString(R.string.create_company_exist))
                                existAppDialog?.setBrightBtnText(resources.getString(R.string.ok))
                                existAppDialog?.show()
                                existAppDialog?.setClickDeadColorListener { existAppDialog?.dismiss() }
                                existAppDialog?.setClickBrightColorListener {
                                    existAppDialog?.dismiss()
                                    // companyName holds the matched organization's name while
                                    // companyNameUser keeps the typed text; the two differ when
                                    // the first-result fallback picked the company. phone is
                                    // copied from the login user name.
                                    val addCompanyBean = AddCompanyBean()
                                    addCompanyBean.companyName = companyItem?.name
                                    addCompanyBean.companyCode = companyItem?.org_code
                                    addCompanyBean.companyId = companyItem?.id
                                    addCompanyBean.avatar = LoginUserInfo.getInstance().getLoginUserAvatar(activity).toString()
                                    addCompanyBean.userName = LoginUserInfo.getInstance().getLoginUserUserName(activity)
                                    addCompanyBean.phone = addCompanyBean.userName
                                    addCompanyBean.realName = etRealName?.text.toString()
                                    addCompanyBean.companyCreator = companyItem?.owner_name
                                    addCompanyBean.companyNameUser = etOrganizationName?.text.toString()
                                    val intent = Intent(activity, AddCompanyActivity::class.java)
                                    // AddCompanyActivity receives the login jump type and the
                                    // filled bean under AddUserInfoActivity.ADD_COMPANY_INFO.
                                    intent.putExtra("REGISTER_JUMP_TYPE", "TAG_TYPE_LOGIN")
                                    intent.putExtra(AddUserInfoActivity.ADD_COMPANY_INFO, addCompanyBean)
                                    startActivity(intent)
                                }
                            } else {
                                existCloseAppDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
                                existCloseAppDialog?.setContent(resources.getString(R.string.create_company_exist_show))
                                existCloseAppDialog?.setTitleText(resources.getString(R.string.create_company_exist))
                                existCloseAppDialog?.setBrightBtnText(resources.getString(R.string.ok))
                                existCloseAppDialog?.hideDeadBtn()
                                existCloseAppDialog?.show()
                                existCloseAppDialog?.setClickBrightColorListener { existCloseAppDialog?.dismiss() }
                            }
                        } else {
                            createDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
                            // The confirmation text joins the prompt string, the typed name, a
                            // comma and the confirm string.
                            createDialog?.setContent(this@AddOrCreateOrganizationFragment.resources.getString(R.string.create_company_now) + etOrganizationName?.text + "," +
                                    this@AddOrCreateOrganizationFragment.resources.getString(R.string.create_company_sure))
                            createDialog?.setTitleText(this@AddOrCreateOrganizationFragment.resources.getString(R.string.make_sure_company_name))
                            createDialog?.show()
                            createDialog?.setClickDeadColorListener { createDialog?.dismiss() }
                            createDialog?.setClickBrightColorListener {
                                createDialog?.dismiss()
                                // A second progress dialog, shown with false, covers the create
                                // request; the search dialog is dismissed separately when the
                                // search callback returns.
                                val helper = ProgressDialogHelper(activity)
                                helper.show(false)
                                val createCompanyRequestJson = CreateCompanyRequestJson()
                                // Only the name comes from user input; the other request fields
                                // are fixed values.
                                createCompanyRequestJson.mName = etOrganizationName?.text.toString()
                                createCompanyRequestJson.mSn = "sn"
                                createCompanyRequestJson.mTel = "tel"
                                createCompanyRequestJson.mLogo = ""
                                createCompanyRequestJson.mSerialNo = "serialNo"
                                createCompanyRequestJson.mEnName = ""
                                createCompanyRequestJson.mTwName = ""
                                val loginService = LoginService(ctxApp)
                                loginService.createCompany(createCompanyRequestJson, object : BaseNetWorkListener<CreateOrgResponse> {
                                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                                        helper.dismiss()
                                        // A failed create leaves the user on this screen with the
                                        // typed values kept, so done can be pressed again.
                                        ErrorHandleUtil.handleError(errorCode, errorMsg)
                                    }

                                    override fun onSuccess(response: CreateOrgResponse) {
                                        helper.dismiss()
                                        // The response can arrive after the fragment is detached;
                                        // returning here avoids reading resources or calling
                                        // requireContext on a detached fragment.
                                        if (!isAdded) return
                                        AtworkToast.showToast(resources.getString(R.string.create_success))
                                        var webViewActionUrlBase =  UrlConstantManager.getInstance().orgManagerUrl
                                        // orgManagerUrl is used as a format pattern, with the new
                                        // organization's orgCode filled into its placeholder.
                                        var webViewActionUrl = String.format(webViewActionUrlBase, response.result.orgCode)
                                        // The management page opens in a WebView with sharing
                                        // turned off, and this screen is then finished.
                                        val action = WebViewControlAction.newAction().setUrl(webViewActionUrl).setNeedShare(false)
                                        var intent = WebViewActivity.getIntent(requireContext(), action)
                                        startActivity(intent)
                                        finish()
                                    }
                                })
                            }
                        }
                        // Dismisses the search progress once the dialog decision is made; any
                        // dialog shown above stays open on its own.
                        helper.dismiss()
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        helper.dismiss()
                        // Search failures go to the shared error handler; no dialog is shown and
                        // the fields stay as typed.
                        ErrorHandleUtil.handleError(errorCode, errorMsg)
                    }
                })
            }else{
                // Join mode runs the same search with the same matching rules as create mode; only
                // the handling of the result differs.
                val getCompanyRequestJson = GetCompanyRequestJson()
                getCompanyRequestJson.mQuery = etOrganizationName?.text.toString()
                getCompanyRequestJson.mTime = System.currentTimeMillis().toString()
                getCompanyRequestJson.limit = 100
                getCompanyRequestJson.skip = 0
                val loginService = LoginService(ctxApp)
                loginService.getCompanyList(getCompanyRequestJson, object : BaseCallBackResultListener{
                    override fun onSuccess(result: HttpResult?) {
                        val companyListResponseJson = result!!.resultResponse as CompanyListResponseJson
                        companys = companyListResponseJson.mCompanyList as ArrayList<CompanyItem>?
                        isExist = false
                        companyItem = null
                        if (companys != null) {
                            for (index in 0 until companys?.size!!) {
                                if (companys?.get(index)?.name != etOrganizationName?.text.toString()) continue
                                isExist = true
                                companyItem = companys?.get(index) as CompanyItem
                                break
                            }
                            if (companyItem == null && companys?.size!! > 0) {
                                isExist = true
                                companyItem = companys?.get(0) as CompanyItem
                            }
                        }
                        // A found company, exact or first result, opens the join screen directly,
                        // without a confirmation dialog.
                        if (isExist) {
                            val addCompanyBean = AddCompanyBean()
                            addCompanyBean.companyName = companyItem?.name
                            addCompanyBean.companyCode = companyItem?.org_code
                            addCompanyBean.companyId = companyItem?.id
                            addCompanyBean.avatar = LoginUserInfo.getInstance().getLoginUserAvatar(activity).toString()
                            addCompanyBean.userName = LoginUserInfo.getInstance().getLoginUserUserName(activity)
                            addCompanyBean.phone = addCompanyBean.userName
                            addCompanyBean.realName = etRealName?.text.toString()
                            addCompanyBean.companyCreator = companyItem?.owner_name
                            addCompanyBean.companyNameUser = etOrganizationName?.text.toString()
                            val intent = Intent(activity, AddCompanyActivity::class.java)
                            intent.putExtra("REGISTER_JUMP_TYPE", "TAG_TYPE_LOGIN")
                            intent.putExtra(AddUserInfoActivity.ADD_COMPANY_INFO, addCompanyBean)
                            startActivity(intent)
                        } else {
                            // No result at all: the dialog asks for a more complete name and shows
                            // only the bright button, which dismisses it.
                            findCloseAppDialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.CLASSIC)
                            findCloseAppDialog?.setContent(resources.getString(R.string.perfect_company_name))
                            findCloseAppDialog?.setTitleText(resources.getString(R.string.no_find_company))
                            findCloseAppDialog?.hideDeadBtn()
                            findCloseAppDialog?.show()
                            findCloseAppDialog?.setClickBrightColorListener { findCloseAppDialog?.dismiss() }
                        }
                        helper.dismiss()
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        helper.dismiss()
                        ErrorHandleUtil.handleError(errorCode, errorMsg)
                    }
                })
            }
        }
    }

    fun checkOrganizatioName(name: String?): Boolean {
        // Requires StringUtils.getWordCount to report at least 3 for the name; anything fewer
        // keeps the done button disabled.
        return StringUtils.getWordCount(name) >= 3
    }

    fun checkRealName(name: String?): Boolean {
        // Rejects only null or empty text; a name made of spaces passes.
        return !TextUtils.isEmpty(name)
    }

    override fun onBackPressed(): Boolean {
        // Finishes the whole host activity and returns true to mark the back event as handled.
        activity?.finish()
        return true
    }

    fun initDatas() {
    }

}
