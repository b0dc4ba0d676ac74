/*
 * Shows the developer options as a list and carries out each option when it is tapped. A fixed
 * list of options feeds the adapter. The adapter reports row positions, and the fragment turns
 * each position back into an option by indexing that same list. Switch options flip a stored flag
 * and rebind the list so the switch shows the new value. Other options act at once, such as ending
 * the process, showing stored send logs, clearing message records, forcing test crashes or opening
 * a web page.
 */
package com.selnotro.atwork.modules.dev.fragment

import android.os.Bundle
import android.os.Process
import android.view.View

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.apm.W6sAPM
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.databinding.FragmentDevSettingBinding
import com.selnotro.atwork.infrastructure.model.WebViewControlAction
import com.selnotro.atwork.infrastructure.shared.LoginUserInfo
import com.selnotro.atwork.infrastructure.shared.PersonalShareInfo
import com.selnotro.atwork.infrastructure.shared.dev.DevCommonShareInfo
import com.selnotro.atwork.infrastructure.shared.dev.LogCommonShareInfo
import com.selnotro.atwork.infrastructure.utils.JsonUtil
import com.selnotro.atwork.infrastructure.utils.LogUtil
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import com.selnotro.atwork.manager.im.OfflineMessagesReplayStrategyTimeWatcher
import com.selnotro.atwork.modules.app.activity.WebViewActivity
import com.selnotro.atwork.modules.dev.adapter.DevSettingListAdapter
import com.selnotro.atwork.modules.dev.adapter.OnClickItemCommonBtnListener
import com.selnotro.atwork.modules.dev.adapter.OnClickItemSwitchBtnListener
import com.selnotro.atwork.modules.dev.model.DevSetting.*
import com.selnotro.atwork.support.BackHandledFragment
import com.w6s.ctxApp

class DevSettingFragment : BackHandledFragment(R.layout.fragment_dev_setting) {

    private val binding: FragmentDevSettingBinding by binding(FragmentDevSettingBinding::bind)

    /**
     * Sets the row order on screen and is the lookup table for click positions; for example,
     * position 5 is KILL_PROCESS.
     */
    private val devSettingList = arrayListOf(
            DORAEMON_KIT, LEAK_CANARY, WANGSU_SCE, SEND_MSG_LOG, OFFLINE_MESSAGES_ON_SESSION_STRATEGY,
            KILL_PROCESS, CLEAN_MESSAGE_RECORDS, CRASH_TEST_JAVA, CRASH_TEST_NATIVE,
            DEBUG_HTML_URL
    )
    /**
     * Assigned in initData and first read in registerListener.
     */
    private lateinit var adapter: DevSettingListAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters because registerListener reads the adapter, and the adapter is only
        // assigned in initData; reading it earlier throws for an uninitialized lateinit.
        initUI()
        initData()
        registerListener()
    }

    private fun initUI() {
        binding.titleDevSetting.titleBarCommonTitle.text = "测试选项"
    }

    private fun initData() {
        adapter = DevSettingListAdapter(devSettingList)
        binding.rvSettingList.adapter = adapter
    }

    private fun registerListener() {
        binding.titleDevSetting.titleBarCommonBack.setOnClickListener { onBackPressed() }
        adapter.setOnClickItemSwitchBtnListener(object : OnClickItemSwitchBtnListener {
            override fun onClick(position: Int) {
                when (devSettingList[position]) {
                    DORAEMON_KIT -> {
                        // Toggles by reading the stored flag and writing its negation. The toast
                        // says the change takes effect only after the process restarts.
                        DevCommonShareInfo.setOpenDoraemonKit(ctxApp, !DevCommonShareInfo.isOpenDoraemonKit(ctxApp))
                        toast("ps: 需要 kill 进程重进才生效!!!")
                    }
                    LEAK_CANARY -> {
                        DevCommonShareInfo.setOpenLeakCanary(ctxApp, !DevCommonShareInfo.isOpenLeakCanary(ctxApp))
                        toast("ps: 需要 kill 进程重进才生效!!!")
                    }
                    WANGSU_SCE -> {
                        DevCommonShareInfo.setOpenWangsuSce(ctxApp, !DevCommonShareInfo.isOpenWangsuSce(ctxApp))
                        toast("ps: 需要 kill 进程重进才生效!!!")
                    }
                    OFFLINE_MESSAGES_ON_SESSION_STRATEGY -> {
                        // While offline messages are being pulled, the strategy is left unchanged.
                        // The early return also skips the rebind, so the switch keeps showing the
                        // old value.
                        if (LoginUserInfo.getInstance().isOfflinePulling) {
                            toast("正在拉取消息中, 请稍后切换")
                            return
                        }
                        DevCommonShareInfo.setOpenOfflineMessageSessionStrategy(ctxApp, !DevCommonShareInfo.isOpenOfflineMessageSessionStrategy(ctxApp))
                    }
                    else -> {}
                }
                // Rebinds every row so convert re-reads the stored flags and the switch reflects
                // the change.
                adapter.notifyDataSetChanged()
            }
        })

        adapter.setOnClickItemCommonBtnListener(object : OnClickItemCommonBtnListener {
            override fun onClick(position: Int) {
                when (devSettingList[position]) {
                    KILL_PROCESS -> {
                        // Nothing happens until the confirm button is pressed.
                        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                        dialog.setContent("确定 kill 进程重启吗?")
                                .setClickBrightColorListener {
                                    // Kills this app's own process, then exits the JVM as a second
                                    // step.
                                    Process.killProcess(Process.myPid())
                                    System.exit(0)
                                }
                                .show()
                    }
                    SEND_MSG_LOG -> {
                        // Every stored send log is turned into JSON, pretty-printed and shown in a
                        // dialog with one button hidden.
                        val logDataList = LogCommonShareInfo.getAllSentMsgLogs(ctxApp)
                        val dialog = AtworkAlertDialog(activity, AtworkAlertDialog.Type.SIMPLE)
                        dialog.setContent(LogUtil.jsonFormat(JsonUtil.toJson(logDataList))).hideDeadBtn().show()
                    }
                    CLEAN_MESSAGE_RECORDS -> {
                        val progressDialog = ProgressDialogHelper(activity)
                        // The progress dialog stays up until the removal callback runs, and the
                        // callback is its only dismiss path.
                        progressDialog.show()
                        OfflineMessagesReplayStrategyTimeWatcher.removeMessageRecordsAll {

                            // After the records are removed, the latest message time is set to
                            // now.
                            PersonalShareInfo.getInstance().setLatestMessageTime(context, TimeUtil.getCurrentTimeInMillis(),null)

                            progressDialog.dismiss()
                            toastOver("清除成功")
                        }

                    }
                    CRASH_TEST_JAVA -> {
                        // Both crash tests pass true to the APM helper and take effect right away,
                        // with no confirmation.
                        W6sAPM.getInstance().testJavaCrash(true)
                    }
                    CRASH_TEST_NATIVE -> {
                        W6sAPM.getInstance().testNativeCrash(true)
                    }
                    DEBUG_HTML_URL -> {
                        // Opens a web view on a fixed development URL.
                        startActivity(WebViewActivity.getIntent(requireContext(),
                                WebViewControlAction.newAction().setUrl("http://10.50.109.41:8080")
                        ))
                    }
                    else -> {}
                }
            }
        })
    }

    override fun onBackPressed(): Boolean {
        // Closes the host activity and returns false.
        finish()
        return false
    }
}
