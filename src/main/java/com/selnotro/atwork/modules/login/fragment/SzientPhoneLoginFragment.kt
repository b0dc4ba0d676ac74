/*
 * Presents a phone login form with an agreement line that has two clickable segments and a consent
 * toggle icon. onViewCreated calls initDatas to build the spans, then registerListener to wire the
 * back arrow, the login button and the toggle, all through view fields that findViews fills. Both
 * segment listeners build the same WebViewActivity action, and the login button starts the intent
 * returned by LoginHelper.getLogoutIntent.
 */
package com.selnotro.atwork.modules.login.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.login.util.LoginHelper
import com.selnotro.atwork.modules.widget.util.WidgetTextClickable
import com.selnotro.atwork.support.BackHandledFragment

class SzientPhoneLoginFragment : BackHandledFragment() {
    private var title: TextView? = null
    private var szientBack: ImageView? = null
    private var etPhone: EditText? = null
    private var etPhoneNumSmsCode: EditText? = null
    private var btPhoneLogin: RelativeLayout? = null
    private var ivTips: ImageView? = null
    private var tvTips: TextView? = null
    /**
     * Starts false and is not saved in the Bundle, so a recreated fragment begins unagreed again.
     * Only the ivTips listener changes it, switching the icon in the same step.
     */
    private var isAgree = false

    /**
     * Opens a WebViewActivity with sharing off. It reads getString and mActivity at tap time, so
     * the fragment must be attached.
     */
    private val userTipclickListener = View.OnClickListener {
        // 构建参数，启动WebViewActivity
        val action = WebViewControlAction
                .newAction()
                .setUrl("www.baidu.com")
                .setTitle(getString(R.string.new_register))
                .setNeedShare(false)
        startActivity(WebViewActivity.getIntent(mActivity, action))
    }
    /**
     * Builds the same action as userTipclickListener, so both segments open the same page with the
     * same title.
     */
    private val personTipclickListener = View.OnClickListener {
        // 构建参数，启动WebViewActivity
        val action = WebViewControlAction
                .newAction()
                .setUrl("www.baidu.com")
                .setTitle(getString(R.string.new_register))
                .setNeedShare(false)
        startActivity(WebViewActivity.getIntent(mActivity, action))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_szient_phone_login, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
        registerListener()
    }

    override fun findViews(v: View?) {
        title = v?.findViewById(R.id.szient_title)
        szientBack = v?.findViewById(R.id.szient_back)
        etPhone = v?.findViewById(R.id.et_phone)
        etPhoneNumSmsCode = v?.findViewById(R.id.et_phone_num_sms_code)
        btPhoneLogin = v?.findViewById(R.id.bt_phone_login)
        ivTips = v?.findViewById(R.id.iv_tips)
        tvTips = v?.findViewById(R.id.tv_tips)
    }

    private fun initDatas() {
        title?.text = "登录"

        val tips = getString(R.string.szient_login_tips)
        val sapnnTips = SpannableString(tips)
        // The first span covers indices 29 through 36. The next span covers 38 through 47, leaving
        // index 37 outside both. The resource string therefore needs at least 48 characters or
        // setSpan throws.
        sapnnTips.setSpan(WidgetTextClickable(context!!, userTipclickListener), 29, 37, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置用户协议可点击
        sapnnTips.setSpan(WidgetTextClickable(context!!, personTipclickListener), 38, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) // 设置隐私政策可点击
        tvTips?.text = sapnnTips
        tvTips?.movementMethod = LinkMovementMethod.getInstance() // 必须加上，要不点击事件会失效
    }

    private fun registerListener() {
        szientBack?.setOnClickListener {finish()}
        btPhoneLogin?.setOnClickListener {
            // Returns early once the fragment is detached, so no activity is started from a
            // fragment that is no longer attached.
            if (!isAdded) {
                return@setOnClickListener
            }
            // 登录按钮
            val intent = LoginHelper.getLogoutIntent(mActivity)
            startActivity(intent)
        }
        ivTips?.setOnClickListener{
            // For example, a first tap with isAgree false sets it true and shows the selected
            // icon, and a second tap returns both to unselected.
            if (isAgree) {
                isAgree = false
                ivTips?.setImageResource(R.mipmap.icon_agreement_unselected)
            } else {
                isAgree = true
                ivTips?.setImageResource(R.mipmap.icon_agreement_selected)
            }
        }
    }
}
