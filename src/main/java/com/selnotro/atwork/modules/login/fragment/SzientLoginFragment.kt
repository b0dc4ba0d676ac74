/*
 * Presents a login chooser screen that sends taps to face, phone or password login activities, and
 * shows an agreement line with one clickable segment that opens a web page. onViewCreated runs
 * initDatas and then registerListener. Both of these act on the view fields that findViews fills,
 * so any field still null makes its setup step a silent no-op. The agreement TextView carries two
 * click paths: the span, and a whole-view listener that opens the API settings screen unless the
 * text has a selection.
 */
package com.selnotro.atwork.modules.login.fragment

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.dev.activity.ApiSettingActivity
import com.selnotro.atwork.modules.login.activity.SzienPhoneLoginActivity
import com.selnotro.atwork.modules.login.activity.SzientFaceAuthActivity
import com.selnotro.atwork.modules.login.activity.SzientPwdLoginActivity
import com.selnotro.atwork.modules.widget.util.WidgetTextClickable
import com.selnotro.atwork.support.BackHandledFragment

/**
 * Each view field starts null and stays null until findViews assigns it, which is why every later
 * use goes through a safe call.
 */
class SzientLoginFragment : BackHandledFragment() {
    private var title: TextView? = null
    private var szientBack: ImageView? = null
    private var rlFaceAuth: RelativeLayout? = null
    private var rlPhoneNum: RelativeLayout? = null
    private var tvLegalLogin: TextView? = null
    private var tvLoginProtocol: TextView? = null

    /**
     * getString and mActivity are read at tap time, not at construction, so the fragment must
     * still be attached when a tap arrives.
     */
    private val protocolClickListener = View.OnClickListener {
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
        // attachToRoot is false, so the container adds the returned view itself.
        val view = inflater.inflate(R.layout.fragment_szient_login, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDatas()
        registerListener()
    }

    /**
     * If the root view is null, the safe calls leave every field null.
     */
    override fun findViews(v: View?) {
        title = v?.findViewById(R.id.szient_title)
        szientBack = v?.findViewById(R.id.szient_back)
        rlFaceAuth = v?.findViewById(R.id.rl_face_auth)
        rlPhoneNum = v?.findViewById(R.id.rl_phone_num)
        tvLegalLogin = v?.findViewById(R.id.tv_legal_login)
        tvLoginProtocol = v?.findViewById(R.id.tv_login_protocol)
    }

    private fun initDatas() {
        title?.text = "登录"

        val loginProtocol = getString(R.string.szient_login_protocol)
        val spannProtocol = SpannableString(loginProtocol)
        // The span covers indices 12 through 19 because the end index 20 is exclusive, so the
        // resource string must be at least 20 characters long or setSpan throws. context!! throws
        // if the fragment is detached when this runs.
        spannProtocol.setSpan(WidgetTextClickable(context!!, protocolClickListener), 12, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        tvLoginProtocol?.text = spannProtocol
        // Without this movement method the span never receives touch events.
        tvLoginProtocol?.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun registerListener() {
        szientBack?.setOnClickListener { finish() }
        rlFaceAuth?.setOnClickListener {
            // This isAdded check lets the context!! below run only while the fragment is attached;
            // a tap arriving after detach simply returns.
            if (!isAdded) {
                return@setOnClickListener
            }
            // 人脸登录
            SzientFaceAuthActivity.startActivity(context!!)
        }
        rlPhoneNum?.setOnClickListener {
            if (!isAdded) {
                return@setOnClickListener
            }
            // 手机号登录
            SzienPhoneLoginActivity.startActivity(context!!)
        }
        tvLegalLogin?.setOnClickListener {
            if (!isAdded) {
                return@setOnClickListener
            }
            // 法人登录
            SzientPwdLoginActivity.startActivity(context!!)
        }
        // This listener covers the whole view, so a tap on the protocol text outside the clickable
        // words opens the API settings screen.
        tvLoginProtocol?.setOnClickListener {
            // A tap on the clickable words leaves them selected; that tap belongs to the span.
            if (tvLoginProtocol?.hasSelection() == true) {
                return@setOnClickListener
            }
            // 启动ApiSettingActivity
            ApiSettingActivity.startSetupApiSetting(mActivity)
        }
    }
}
