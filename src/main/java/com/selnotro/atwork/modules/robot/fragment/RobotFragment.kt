/*
 * A voice-assistant screen: a microphone button starts speech recognition through V2TManager for
 * the SDK chosen in AtworkConfig.VOICE_CONFIG, a list shows robot command tips read from
 * RobotRepository, and a tabbed pager holds search results. The lifecycle sets the order.
 * onCreateView initialises the SDK, onViewCreated requests instructions, builds the list and tabs
 * and then attaches listeners, onResume resets the prompt and reloads tips, and onDestroyView
 * releases V2TManager. A background thread loads gifDrawable, so readers check that it is
 * initialised first. tipShow switches the screen between the plain prompt mode and the
 * search-result mode.
 */
package com.selnotro.atwork.modules.robot.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.velbevan.db.service.repository.RobotRepository
import com.velbevan.threadGear.AsyncTaskThreadPool
import com.velbevan.threadGear.HighPriorityCachedTreadPoolExecutor
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.api.sdk.robot.RobotAsyncNetService
import com.selnotro.atwork.infrastructure.manager.DomainSettingsManager
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.robot.RobotData
import com.selnotro.atwork.infrastructure.permissions.PermissionsManager
import com.selnotro.atwork.infrastructure.permissions.PermissionsResultAction
import com.selnotro.atwork.infrastructure.plugin.v2t.inter.V2TRecognizeListener
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.infrastructure.support.VoiceTypeSdk
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.manager.RobotManger
import com.selnotro.atwork.modules.robot.adapter.RobotSearchResultPagerAdapter
import com.selnotro.atwork.modules.robot.adapter.RobotTipsListAdapter
import com.selnotro.atwork.modules.robot.voiceListener.VoiceListener
import com.selnotro.atwork.modules.search.model.SearchAction
import com.selnotro.atwork.modules.search.model.SearchContent
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.AtworkUtil
import com.google.android.material.tabs.TabLayout
import com.w6s.ctxApp
import com.w6s.w6s_voice_to_text.V2TManager

class RobotFragment : BackHandledFragment() {
    private val SEARCH_NEED_MORE_EXACTLY_THRESHOLD = 20
    private var robotInfoDatas: ArrayList<RobotData> = arrayListOf()
    private lateinit var ivRobotAudio: ImageView // 录音按钮
    private lateinit var gifRobotAudio: ImageView // 机器人正在听
    /**
     * Written on a pool thread in findViews and read on the main thread by the click handlers and
     * stopGif, so the write must be visible across threads; the isInitialized checks cover taps
     * that arrive before loading finishes.
     */
    @Volatile
    private lateinit var gifDrawable: GifDrawable
    private lateinit var tvRobotTip: TextView // 机器人给出回应
    private lateinit var tvTalking: TextView // 机器人正在运转中
    private lateinit var ivClose: ImageView // 关闭返回
    private lateinit var lvRobotOrder: androidx.recyclerview.widget.RecyclerView // 命令列表
    private var tipsAdapter: RobotTipsListAdapter? = null
    private lateinit var mTabLayout: TabLayout
    private lateinit var mVpResult: androidx.viewpager.widget.ViewPager
    private lateinit var rlSearchResult: RelativeLayout
    private lateinit var rlRobotHeader: RelativeLayout
    private lateinit var rlRobotFooter: View
    private lateinit var mSearchResultPagerAdapter: RobotSearchResultPagerAdapter
    /**
     * Kept up to date by the pager's onPageSelected and read by refreshTab to pick the selected
     * tab; the start value 0 selects the first tab.
     */
    private var mLastSelectedIndex = 0
    private var mSearchAction = SearchAction.DEFAULT
    private val mResultMap: HashMap<SearchContent, Boolean> = HashMap()
    private val mHandler = Handler()
    private val mSearchDataList: ArrayList<SearchContent> = arrayListOf()

    private var hzDataList: ArrayList<ShowListItem> = arrayListOf()//存放每个item汉字数组信息
    private var pyDataList: ArrayList<ShowListItem> = arrayListOf()//存放每个item拼音数组信息
    private var resultList: ArrayList<ShowListItem> = arrayListOf()//处理好的结果集合对象
    private var sendEmailUsersList: ArrayList<ShowListItem> = arrayListOf()//能发邮件联系人集合


    init {
        LogUtil.v("[robot] RobotFragment init")
    }

    /**
     * Builds the search categories in a fixed order: users always come first, then discussions and
     * apps only when their config flags allow them, so there are one to three tabs. For example,
     * discussions enabled and apps disabled gives [USER, DISCUSSION] and two tabs. It needs
     * mVpResult and mTabLayout to be found already, and setupWithViewPager creates the tabs that
     * refreshTab later customises.
     */
    private fun searchAdapter() {
        mSearchDataList.clear()

        mSearchDataList.add(SearchContent.SEARCH_USER_W6S)
        if (AtworkConfig.DISSCUSSION_CONFIG.isNeedEntry()) {
            mSearchDataList.add(SearchContent.SEARCH_DISCUSSION_W6S)
        }

        if (AtworkConfig.APP_CONFIG.isNeedAppInSearch()) {
            mSearchDataList.add(SearchContent.SEARCH_APP)
        }


        mSearchResultPagerAdapter = RobotSearchResultPagerAdapter(activity, true)
        mSearchResultPagerAdapter.initResultData(mSearchDataList.toTypedArray())
        mSearchResultPagerAdapter.setSearchAction(mSearchAction)
        mVpResult.adapter = mSearchResultPagerAdapter
        mTabLayout.setupWithViewPager(mVpResult)
        mTabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        // The first colour is for unselected tabs and the second for the selected tab, matching
        // the colours the tab listener sets on the custom tab views.
        mTabLayout.setTabTextColors(ContextCompat.getColor(context!!, R.color.skin_secondary_text), ContextCompat.getColor(context!!, R.color.white))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // The engine is initialised before the view exists, so it is ready before the microphone
        // can be tapped.
        initSdk()

        return inflater.inflate(R.layout.fragment_robot, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before initUI, so tipsAdapter is still null here; the query callback reloads only
        // once the adapter exists.
        getRobotInstruct()

        initUI()

        registerListener()
    }

    /**
     * Every resume returns the screen to the help prompt in non-search mode and reloads tips from
     * the database, so results from an earlier session are hidden.
     */
    override fun onResume() {
        super.onResume()
        val robotHelp = ctxApp.getString(R.string.robot_help)
        tipShow(robotHelp, false)
        getSqlData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called whatever SDK type is configured, even when initSdk skipped init.
        V2TManager.getInstance().release()
    }

    override fun findViews(view: View) {
        ivRobotAudio = view.findViewById(R.id.ivRobotAudio)
        gifRobotAudio = view.findViewById(R.id.gifRobotAudio)
        tvRobotTip = view.findViewById(R.id.tvRobotTip)
        tvTalking = view.findViewById(R.id.tvTalking)
        ivClose = view.findViewById(R.id.ivClose)
        lvRobotOrder = view.findViewById(R.id.lvRobotOrder)
        mTabLayout = view.findViewById(R.id.tabLayout_search)
        mVpResult = view.findViewById(R.id.vp_search_result)
        rlSearchResult = view.findViewById(R.id.rl_search_result)
        rlRobotHeader = view.findViewById(R.id.rlRobotHeader)
        rlRobotFooter = view.findViewById(R.id.rlRobotFooter)

        // Glide's submit().get() blocks until the GIF is decoded, so it runs on a pool thread; the
        // drawable is stopped so it only animates once listening starts.
        HighPriorityCachedTreadPoolExecutor.getInstance().submit {
            val drawable = Glide.with(mActivity).asGif().load(R.drawable.robot_talking).submit().get() as GifDrawable
            drawable.stop()
            gifDrawable = drawable
        }
    }

    override fun onBackPressed(): Boolean {
        // Closes the screen and returns false.
        finish()
        return false
    }

    private fun initSdk() {
        // Only Microsoft and Aliyun initialise V2TManager here; XUNFEI and every other type skip
        // it.
        when(AtworkConfig.VOICE_CONFIG.sdk) {
            VoiceTypeSdk.MICROSOFT, VoiceTypeSdk.ALIYUN -> {
                context?.apply {
                    V2TManager.getInstance().init(this)
                }
            }
            else -> {

            }
        }

    }

    /**
     * 初始化界面
     */
    fun initUI() {
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        lvRobotOrder.layoutManager = linearLayoutManager
        lvRobotOrder.isFocusableInTouchMode = false
        // The adapter starts with the current, usually empty, list; getSqlData later swaps in the
        // database rows through refreshResultData.
        tipsAdapter = RobotTipsListAdapter(robotInfoDatas, context!!)
        lvRobotOrder.adapter = tipsAdapter
        searchAdapter()
        // Tabs only exist after setupWithViewPager in searchAdapter, so refreshTab must come after
        // it.
        refreshTab()
    }

    private fun getRobotInstruct() {
        // If the domain disables the voice assistant, the personal setting is switched off and no
        // instructions are requested.
        if (!DomainSettingsManager.getInstance().voiceAssistantEnabledEnable) {
            PersonalShareInfo.getInstance().setOpenRobot(context, false)
            return
        }


        val manger = RobotManger.sInstance
        manger.queryInstruct(context!!, 0, 20, object : RobotAsyncNetService.OnSqlListener {
            override fun onCallback(refresh: Boolean) {
                // Reloads from the database only when the adapter exists and no tips are shown
                // yet, so a list that is already filled is not read again.
                if (refresh && tipsAdapter != null && robotInfoDatas.isEmpty()) {
                    getSqlData()
                }
            }
        })
    }

    private fun refreshTab() {
        // Replaces each tab's default view with the adapter's custom view and selects the tab at
        // mLastSelectedIndex. With three tabs and index 1, the second tab ends up selected.
        for (i in 0 until mTabLayout.tabCount) {
            val tab = mTabLayout.getTabAt(i)
            if (tab != null) {
                val tabView = mSearchResultPagerAdapter.getTabView(activity!!, i)
                tab.customView = tabView
                if (mLastSelectedIndex == i) {
                    tab.select()
                }
            }
        }
    }

    /**
     * 给每个view绑定事件监听
     */
    fun registerListener() {
        // Switches the screen to listening: listening prompt, command list hidden, animation
        // started and the mic icon swapped for the GIF. Then it starts recognition for the
        // configured SDK, and any failure brings back the retry prompt and the icon.
        ivRobotAudio.setOnClickListener(View.OnClickListener {
            var robotListening = ctxApp.getString(R.string.robot_listening)
            tipShow(robotListening, false)
            lvRobotOrder.visibility = View.GONE
            if (::gifDrawable.isInitialized) {
                gifDrawable.start()
            }
            gifRobotAudio.visibility = View.VISIBLE
            ivRobotAudio.visibility = View.GONE

            // For SDK types not listed here the screen still switches to listening, but no
            // recognition starts.
            when(AtworkConfig.VOICE_CONFIG.sdk) {
                VoiceTypeSdk.MICROSOFT, VoiceTypeSdk.ALIYUN -> {
                    startTalkingRecognizeAliyun(object : VoiceListener.VoiceCallBack {
                        override fun onFail(errorMessage: String, errCode: Int) {
                            val robotSayAgain = ctxApp.getString(R.string.robot_say_again)
                            tipShow(robotSayAgain, false)
                            stopGif()
                            V2TManager.getInstance().stopRecognizing()
                        }
                    })
                }
                VoiceTypeSdk.XUNFEI -> {
                    startTalkingRecognizeXunfei(object : VoiceListener.VoiceCallBack {
                        override fun onFail(errorMessage: String, errCode: Int) {
                            val robotSayAgain = ctxApp.getString(R.string.robot_say_again)
                            tipShow(robotSayAgain, false)
                            stopGif()
                            V2TManager.getInstance().stopRecognizing()
                        }
                    })
                }
                else -> {

                }
            }


        })

        // Tapping the animation stops listening; the command list comes back only while the tip
        // text is on screen.
        gifRobotAudio.setOnClickListener {
            if (tvRobotTip.isShown) {
                lvRobotOrder.visibility = View.VISIBLE
            }
            stopGif()
            V2TManager.getInstance().stopRecognizing()
        }

        ivClose.setOnClickListener {
            onBackPressed()
        }
        mVpResult.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                mLastSelectedIndex = position
            }
        })
        // Tabs use custom views with a tv_custom label, so the selected and unselected colours are
        // set by hand here; a reselected tab stays white.
        mTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val tabView = tab.customView
                    val textView = tabView!!.findViewById<TextView>(R.id.tv_custom)
                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val tabView = tab.customView
                    val textView = tabView!!.findViewById<TextView>(R.id.tv_custom)
                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.skin_secondary_text))
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.customView != null) {
                    val tabView = tab.customView
                    val textView = tabView!!.findViewById<TextView>(R.id.tv_custom)
                    textView.setTextColor(ContextCompat.getColor(context!!, R.color.white))
                }
            }
        })
    }

    /**
     * 显示语音识别提示信息
     *
     * @param msg 文案
     */
    fun tipShow(msg: String, isFromRecognizerListener: Boolean) {
        // Always shows the tip and hides the talking label. True selects search mode: image header
        // and footer, results shown and command list hidden. False selects black backgrounds and
        // hides the results, but leaves the command list's visibility unchanged.
        tvRobotTip.visibility = View.VISIBLE
        tvTalking.visibility = View.GONE
        tvRobotTip.text = msg
        if (isFromRecognizerListener) {
            rlRobotHeader.setBackgroundResource(R.mipmap.robot_search_header)
            rlRobotFooter.setBackgroundResource(R.mipmap.robot_search_footer)
            rlSearchResult.visibility = View.VISIBLE
            lvRobotOrder.visibility = View.GONE
        } else {
            rlRobotHeader.setBackgroundResource(R.color.black)
            rlRobotFooter.setBackgroundResource(R.color.black)
            rlSearchResult.visibility = View.GONE
        }
    }


    /**
     * 停止声音动画
     */
    fun stopGif() {
        // Undoes the listening state set by the mic click: the GIF is hidden, the mic icon shown
        // and the animation stopped if it has loaded.
        gifRobotAudio.visibility = View.GONE
        ivRobotAudio.visibility = View.VISIBLE
        if (::gifDrawable.isInitialized) {
            gifDrawable.stop()
        }
    }

    /**************************************** ALIYUN VOICE TO TEXT **********************************************/

    fun startTalkingRecognizeAliyun(callback: VoiceListener.VoiceCallBack) {
        // Recording starts only after RECORD_AUDIO is granted. On denial a settings alert is shown
        // and the callback's onFail is not called.
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.RECORD_AUDIO), object: PermissionsResultAction() {

            override fun onGranted() {
                doStartTalkingRecognizeAliyun(callback)
            }

            override fun onDenied(permission:String) {
                AtworkUtil.popAuthSettingAlert(activity, permission)
            }
        } )

    }

    private fun doStartTalkingRecognizeAliyun(back: VoiceListener.VoiceCallBack) {
        context?.apply {

            // Recognition is started with an empty parameter map.
            val set: HashMap<String, String> = hashMapOf()

            val call = object : V2TRecognizeListener {


            }

            // Any non-zero return counts as failure, and that code is passed on as errCode.
            val startRecognizing = V2TManager.getInstance().startRecognizing(this, set, call)
            //开始录音
            if (startRecognizing != 0) {
                back.onFail("start failed", startRecognizing)
            }
        }
    }

    //***********************************XUNFEI************************************

    fun startTalkingRecognizeXunfei(callback: VoiceListener.VoiceCallBack) {
        PermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(activity, arrayOf(Manifest.permission.RECORD_AUDIO), object: PermissionsResultAction() {

            override fun onGranted() {
                doStartTalkingRecognizeXunfei(callback)
            }

            override fun onDenied(permission:String) {
                AtworkUtil.popAuthSettingAlert(activity, permission)
            }
        } )

    }

    private fun doStartTalkingRecognizeXunfei(back: VoiceListener.VoiceCallBack) {
        context?.apply {

            var call = object : V2TRecognizeListener {


            }

            //开始录音
            if (V2TManager.getInstance().startRecognizing(this, hashMapOf(), call) != 0) {
                // On failure this path reports the fixed code -1, not the value startRecognizing
                // returned.
                back.onFail("获取音频失败", -1)
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun getSqlData() {
        // Queries every robot row on the shared AsyncTask pool and applies the result in
        // onPostExecute on the main thread. A null or empty result leaves the current list and
        // adapter as they were.
        object : AsyncTask<Void?, Void?, ArrayList<RobotData>>() {
            override fun doInBackground(vararg voids: Void?): ArrayList<RobotData> {
                return RobotRepository.getSInstance().queryAllRobotData()
            }

            override fun onPostExecute(arrayList: ArrayList<RobotData>?) {
                if (!arrayList.isNullOrEmpty()) {
                    robotInfoDatas = arrayList
                    tipsAdapter?.refreshResultData(robotInfoDatas)
                }
            }
        }.executeOnExecutor(AsyncTaskThreadPool.getInstance())
    }
}
