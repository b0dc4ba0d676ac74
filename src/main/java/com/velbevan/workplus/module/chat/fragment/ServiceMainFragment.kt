/*
 * Shows a service app's home screen: a header with the app's title, icon, intro and install or
 * send-message buttons, a collapsing app bar, and tabs over a pager of the app's message history.
 * onViewCreated first reads the AppBundles from the fragment arguments, and every later setup step
 * reads that lateinit app, so a missing argument finishes the fragment and skips the rest of
 * setup. Install state lives in app.mIsAppInstalled. It is written by the view model's
 * installAppBtn observer and by installBroadcast, and each write is followed by changeBtnStatus to
 * repaint the header buttons. Changes seen from the view model are sent on with the same two
 * action strings that installBroadcast listens for.
 */
package com.velbevan.workplus.module.chat.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.velbevan.workplus.module.chat.adapter.ServiceMainPagerAdapter
import com.velbevan.workplus.module.chat.activity.BaseMessageHistoryActivity
import com.velbevan.workplus.module.chat.activity.MessageByTagActivity
import com.velbevan.workplus.module.chat.vm.ServiceMainVM
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.WorkplusBottomPopDialog
import com.selnotro.atwork.databinding.FragmentServiceMainBinding
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.app.App
import com.selnotro.atwork.infrastructure.model.app.AppBundles
import com.selnotro.atwork.modules.app.manager.AppManager
import com.selnotro.atwork.modules.appstore.event.AppBroadcastHelper
import com.selnotro.atwork.modules.appstore.ui.activity.AppDetailActivity
import com.selnotro.atwork.modules.bing.util.tabSelected
import com.selnotro.atwork.modules.bing.util.tabUnSelect
import com.selnotro.atwork.modules.chat.activity.ChatDetailActivity
import com.selnotro.atwork.modules.chat.activity.ChatInfoActivity
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.model.EntrySessionRequest
import com.selnotro.atwork.modules.main.MainRouter
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AppIconHelper
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.w6s.getCtxApp
import com.w6s.model.MessageTags

class ServiceMainFragment : BackHandledFragment() {

    // 相关视图
    private var _binding: FragmentServiceMainBinding? = null

    /**
     * Throws if read while _binding is null, which is before onCreateView or after onDestroy.
     */
    val binding get() = _binding!!

    /**
     * Scoped to this fragment and also handed to the pager adapter, so the tab pages and this
     * screen share one instance.
     */
    private val serviceMainVM: ServiceMainVM by viewModels()

    // tab 适配器
    private var serviceMainPagerAdapter : ServiceMainPagerAdapter? = null
    // 页面所需 app 信息
    private lateinit var app : AppBundles
    // 聊天页面需定位的消息 id
    private var fixMsgId = ""
    // 记录消息页面入口
    private var entryFrome = ""
    // 当前查询的消息类型
    var currentMsgTag : MessageTags? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentServiceMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        initData()
        // initData leaves app uninitialized when the argument is missing, so this return stops
        // every step below from touching it.
        if (!::app.isInitialized) return

        // 刷新头部 view
        refreshTopView()

        // 根据类型动态刷新 tab
        refreshTabPager()

        // 监听 vm 回调信息
        observeData()

        // 根据当前应用安装情况变更按钮
        changeBtnStatus()

        // 注册相关 listener
        registerListener()

        // 注册相关 广播事件
        registerBroadcast()

    }

    private fun initView() {

        // 顶部右侧 icon 2 配置 跳转消息搜索
        binding.vTitleBar.titleBarCommonRightImg2.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_search_dark)

            // Looks the app up again by appId and mOrgId before opening the search. A network
            // failure is ignored, so the click then does nothing.
            setOnClickListener {

                // 进行搜索

                // 检查是否存在该应用
                AppManager.getInstance().queryApp(requireContext(),
                    app.appId,
                    app.mOrgId,
                    false,
                    object : AppManager.GetAppFromMultiListener {
                        override fun onSuccess(app: App) {

                            // Uses the App returned by the lookup, not the bundle, and whatever
                            // currentMsgTag holds at click time, which is null if nothing has set
                            // it.
                            startActivity(MessageByTagActivity.getIntent(requireContext(),
                                BaseMessageHistoryActivity.MessageHistoryViewAction(app, currentMsgTag)))
                        }

                        override fun networkFail(errorCode: Int, errorMsg: String?) {}

                    })
            }
        }

        // 顶部右侧 icon 1 配置 跳转应用设置或应用详情
        binding.vTitleBar.titleBarCommonRightImg.apply {
            visibility = View.VISIBLE
            setImageResource(R.mipmap.icon_bing_detail_more)
            // Installed apps open the chat info screen for a Service session. Apps that are not
            // installed open the app detail page instead.
            setOnClickListener {
                // 跳转应用详情页面或者应用设置页面
                if (app.mIsAppInstalled) {
                    // 跳转应用设置页面

                    startActivityRouteBack(
                        ChatInfoActivity.getIntent(
                            SessionType.Service,
                            app.appId,
                            app.domainId,
                            app.mOrgId
                        ), true)


                } else {

                    // 未安装
                    AppDetailActivity.startActivity(requireContext(), app)
                }
            }
        }

    }

    private fun initData() {

        /**
         * 数据检测校验
         */
        if (arguments?.containsKey("INTENT_SERVICE_APP") != true) {
            finish()
            return
        }

        /**
         * 执行初始化任务
         */
        arguments?.let { bundle ->

            if (bundle.containsKey("INTENT_SERVICE_FIX_MSG_ID")) {
                // The stored value must be a String, because the cast is unchecked against other
                // types. Without the key, fixMsgId stays empty.
                fixMsgId = arguments?.get("INTENT_SERVICE_FIX_MSG_ID") as String
            }

            if (bundle.containsKey("INTENT_ENTRY_FROM")) {
                entryFrome = arguments?.get("INTENT_ENTRY_FROM") as String
            }
        }

        // 提取 App ，构建基本信息
        app = arguments?.get("INTENT_SERVICE_APP") as AppBundles

        // Sent on each view creation that has a valid app.
        AppManager.getInstance().sendAppBundleAnalyseEvent(app)

    }

    private fun refreshTopView() {

        binding.vTopView.run {

            tvName.text = app.getTitleI18n(getCtxApp())

            AppIconHelper.setAppIcon(getCtxApp(), app, ivAvatar, false)

            tvIntro.apply {
                // The intro is shown only when mIntro is non-empty. The scrolling movement method
                // lets long text scroll inside the view.
                visibility = if (app.mIntro.isNotEmpty()) View.VISIBLE else View.GONE
                movementMethod = ScrollingMovementMethod.getInstance()
            }

            // Shortcut apps get no install button at all.
            tvInstall.visibility = if (app.mShortcut) View.GONE else View.VISIBLE
        }

        // The toolbar title starts hidden but already holds the title, so the offset listener only
        // has to toggle its visibility.
        binding.vTitleBar.titleBarCommonTitle.visibility = View.GONE
        binding.vTitleBar.titleBarCommonTitle.text = app.getTitleI18n(getCtxApp())

    }

    private fun refreshTabPager() {

        serviceMainPagerAdapter = ServiceMainPagerAdapter(this, serviceMainVM, app)

        binding.vpServiceHistoryMessages.adapter = serviceMainPagerAdapter

        // Builds one tab per adapter page, so tab indices match page indices.
        binding.tbServiceMain.setupWithViewPager(binding.vpServiceHistoryMessages)

        // set custom view for tab
        for (i in 0 .. binding.tbServiceMain.tabCount) {
            // getTabAt returns null for an index with no tab, and ?.let skips it.
            binding.tbServiceMain.getTabAt(i)?.let {
                it.customView = serviceMainPagerAdapter!!.getTabView(mActivity, i)
                // The selected and unselected styles are set by hand here, because the tab
                // listener is added later in registerListener and never sees the initial
                // selection.
                if (i == 0) tabSelected(it) else tabUnSelect(it)
            }
        }

    }

    private fun observeData() {

        // 应用安装回调
        serviceMainVM.installAppBtn.observe(viewLifecycleOwner) {
            // 安装状态变化，修改页面状态并广播安装状态
            app.mIsAppInstalled = it
            // Repaints the buttons before the broadcast goes out, so this screen updates even if
            // nothing else reacts.
            changeBtnStatus()
            // Uses the same action strings that installBroadcast is registered for.
            AppBroadcastHelper.refreshAppInstallStatus(if (app.mIsAppInstalled) {
                "INTENT_APP_INSTALL_ACTION"
            } else {
                "INTETN_APP_UNINSTALL_ACTION"
            }, app.appId, app.mCategoryId)
        }

    }

    private fun changeBtnStatus() {

        binding.vTopView.run {

            // Sending a message is only offered for installed apps.
            tvSendMsg.visibility = if (app.mIsAppInstalled) View.VISIBLE else View.GONE

            tvInstall.text = getCtxApp().getString(if (app.mIsAppInstalled) R.string.app_installed else R.string.app_start_install)

            // Colors and drawables are resolved on each call, which is why applySkin calls this
            // method again after a skin change.
            tvInstall.setTextColor(ContextCompat.getColor(getCtxApp(), if (app.mIsAppInstalled) R.color.skin_primary_text else R.color.white))

            tvInstall.background = ContextCompat.getDrawable(getCtxApp(),
                if (app.mIsAppInstalled) R.drawable.shape_f7f9fc_with_4_radius else R.drawable.skin_shape_secondary_radius_4
            )

        }

    }

    private fun registerListener() {

        // 顶部标题栏 返回键 事件注册
        binding.vTitleBar.titleBarCommonBack.setOnClickListener {
            backAction()
        }

        binding.vAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->

            binding.vTitleBar.titleBarCommonTitle.visibility = when {
                // verticalOffset is 0 when the bar is fully expanded and grows more negative as it
                // collapses. At -50 the title stays hidden, and at -150 it appears.
                verticalOffset > -100 -> View.GONE
                else -> View.VISIBLE
            }

        })

        // 发送消息注册
        binding.vTopView.tvSendMsg.setOnClickListener {

            toSendMsg()

        }

        // 安装或卸载应用注册
        binding.vTopView.tvInstall.setOnClickListener {

            handleInstallEvent()

        }

        // tab 切换监听
        binding.tbServiceMain.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                tab?.let {
                    tabSelected(tab)
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    tabUnSelect(tab)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

        })
    }

    /**
     * 注册广播
     */
    private fun registerBroadcast() {

        // One receiver handles both actions. onReceive tells them apart by the action string.
        LocalBroadcastManager.getInstance(getCtxApp()).registerReceiver(installBroadcast, IntentFilter().also {
            it.addAction("INTENT_APP_INSTALL_ACTION")
            it.addAction("INTETN_APP_UNINSTALL_ACTION")
        })
    }

    /**
     * 反注册广播
     */
    private fun unRegisterBroadcast() {
        // Called from onDestroy to match the registration in onViewCreated.
        LocalBroadcastManager.getInstance(getCtxApp()).unregisterReceiver(installBroadcast)
    }

    /**
     * 跳转发送消息
     */
    private fun toSendMsg() {
        // The service session is entered with the app's org before the chat screen opens.
        val entrySessionRequest = EntrySessionRequest.newRequest(SessionType.Service, app)
            .setOrgId(app.mOrgId)

        ChatSessionDataWrap.getInstance().entrySession(entrySessionRequest)

        val intent = ChatDetailActivity.getIntent(context, app.appId)
        intent.putExtra("return_back", true)
        intent.putExtra("news_summary_click", true)
        // The default empty fixMsgId means the chat opens without a message to jump to.
        if (!TextUtils.isEmpty(fixMsgId)) {
            intent.putExtra("to_fixed_message_id", fixMsgId)
        }
        startActivity(intent)
    }

    /**
     * 处理按钮事件，安装或取消安装
     */
    private fun handleInstallEvent() {

        // The same button acts as uninstall when the app is installed and as install otherwise.
        if (app.mIsAppInstalled) {
            // 展示卸载弹框

            showUnInstallDialog()
            return
        }

        // 进行应用安装
        startInstallApp()

    }

    override fun onBackPressed(): Boolean {
        // All back navigation goes through backAction, so the hardware back key and the title bar
        // back arrow behave the same.
        backAction()
        return false
    }

    /**
     * 处理返回事件
     */
    private fun backAction() {

        // Installed apps always just finish. An app that is not installed and was entered from
        // chat (the text is compared ignoring case, so "entryfromchat" matches) goes back to the
        // main screen. Every other case also finishes.
        when {
            app.mIsAppInstalled -> {
                finish()
                return
            }

            "EntryFromChat".equals(entryFrome, true) -> {
                MainRouter.back2Main(mActivity, true)
                return
            }
        }

        finish()
    }

    /**
     * 展示取消安装弹框
     */
    private fun showUnInstallDialog() {

        val dialog = WorkplusBottomPopDialog()

        val items = arrayOf(
            getCtxApp().getString(R.string.app_cancel_install)
        )

        dialog.run {

            // The prompt text is formatted with the app's localized title.
            setTitle(getCtxApp().getString(R.string.app_cancle_install_tip, app.getTitleI18n(getCtxApp())))
            // The item is matched by its text, so it must be the same string that is placed in
            // items above.
            setItemTextValueColor(getCtxApp().getString(R.string.app_cancel_install), ContextCompat.getColor(getCtxApp(), R.color.red))

            refreshData(items)
            // The dialog can only be closed through its item.
            setCancelable(false)

            setItemOnListener {
                // Uninstalls through the view model, then closes the dialog.
                serviceMainVM.unInstallApp(requireActivity(), app)
                dismiss()
            }
        }

        dialog.show(childFragmentManager, "cancel_install_dialog")
    }

    /**
     * 开始安装应用
     */
    private fun startInstallApp() {

        // Install state changes come back through the installAppBtn observer set up in
        // observeData.
        serviceMainVM.installApp(requireContext(), app)

    }

    override fun applySkin() {
        super.applySkin()
        // Re-applies the button colors and backgrounds for the new skin.
        changeBtnStatus()
    }

    override fun onDestroy() {
        // The receiver is removed before the binding is cleared, so a late broadcast cannot reach
        // changeBtnStatus once binding is gone.
        unRegisterBroadcast()
        _binding = null
        super.onDestroy()
    }

    private val installBroadcast = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {

            // Any action other than the install one, including a null intent, marks the app as not
            // installed.
            app.mIsAppInstalled = intent?.action.equals("INTENT_APP_INSTALL_ACTION", true)

            changeBtnStatus()
        }

    }

}
