/*
 * Implements the management screen for one discussion. It reads the discussion id from the
 * arguments, loads the discussion locally, and then shows or hides each management row depending
 * on whether the current user is owner or admin and whether the discussion is internal. The two
 * switches are not flipped by the tap itself: each sends a settings request and changes its state
 * only after the server reports success. A remote basic-info sync and a discussion flow later
 * overwrite the switches and the tag row. Owner transfer hands the picked member back through the
 * shared SelectedContactList after a picker launched for result.
 */
package com.selnotro.atwork.modules.discussion.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.velbevan.ktx.viewbinding.nonreflection.binding
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog
import com.velbevan.workplus.ui.component.loading.ProgressDialogHelper
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionMoreSettings
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionSettingsRequest
import com.selnotro.atwork.api.sdk.discussion.responseJson.DiscussionSettingsResult
import com.selnotro.atwork.api.sdk.users.UserSyncNetService
import com.selnotro.atwork.databinding.FragmentDiscussionManagerV2Binding
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.ConfigSetting
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.manager.listener.BaseQueryListener
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManager
import com.selnotro.atwork.modules.discussion.activity.DiscussionAdminManagerActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionChatBanActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerEntryActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerTagActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionBasicInfoRemote
import com.selnotro.atwork.modules.discussion.manager.extension.queryDiscussionFlow
import com.selnotro.atwork.modules.discussion.manager.extension.updateChatPrivatelyBanLocalSetting
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.main.activity.MainActivity
import com.selnotro.atwork.support.BackHandledFragment
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.w6s.ctxApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

/**
 * The layout id goes to the BackHandledFragment constructor, and binding binds to the view that
 * layout inflates.
 */
class DiscussionManagerFragmentV2: BackHandledFragment(R.layout.fragment_discussion_manager_v2) {

    internal  val binding:FragmentDiscussionManagerV2Binding by binding(FragmentDiscussionManagerV2Binding::bind)
    /**
     * 讨论组id
     */
    internal lateinit var discussionId: String

    /**
     * Stays null when the argument is absent. A null discussion makes isYouOwner, isYouAdmin and
     * isInternal return false, which hides every owner/admin row, and the tag and app rows then
     * ignore clicks.
     */
    private var discussion: Discussion? = null
    /**
     * Request code for the member picker; onActivityResult matches on it to route the result to
     * transferOwnerOnResult.
     */
    private val RESULT_TRANSFER_OWNER = 2
    private var mProgressDialogHelper: ProgressDialogHelper? = null

    /**
     * Order matters: initData must assign discussionId and discussion before registerListener's
     * handlers or any refresh read them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        initData()
        registerListener()
    }

    /**
     * Runs after onViewCreated, so refreshUI sees discussionId and discussion already loaded by
     * initData.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        refreshUI()
    }

    private fun initViews() {
        binding.vTitleBarCommon.titleBarCommonTitle.text = getString(R.string.discussion_manager)
    }

    private fun registerListener() {
        binding.vTitleBarCommon.titleBarCommonBack.setOnClickListener {
            this@DiscussionManagerFragmentV2.onBackPressed()
        }
        binding.llDiscussionMemberTag.setOnClickListener {
            discussion?.let {
                DiscussionManagerTagActivity.startActivity(mActivity, it)
            }
        }
        binding.llDiscussionApp.setOnClickListener {
            discussion?.let {
                DiscussionManagerEntryActivity.startActivity(mActivity, it)
            }
        }
        binding.rlTransferOwner.setOnClickListener {

            // SelectedContactList is shared global state, so it is cleared first; the picker's
            // result then holds only members chosen in this session.
            SelectedContactList.clear()

            val discussionMemberSelectAction = DiscussionMemberSelectControlAction().apply {
                discussionId = this@DiscussionManagerFragmentV2.discussionId
                selectMode = 2
            }

            startActivityForResult(DiscussionMemberSelectActivity.getIntent(mActivity, discussionMemberSelectAction), RESULT_TRANSFER_OWNER)
        }

        //聊天管理
        binding.rlChatManager.setOnClickListener {
            DiscussionAdminManagerActivity.start(mActivity, discussionId)
        }

        //管理员加人
        binding.sbCanMemberHandle.setOnClickNotPerformToggle {
            //发给后台的参数
            val toggle = !binding.sbCanMemberHandle.isChecked
            // true表示打开, false表示关闭
            val settings = DiscussionSettingsRequest()
            // 设置群主才能邀请字段
            settings.ownerControl = toggle

            // 发起请求
            this.apply {
                // setOnClickNotPerformToggle leaves the switch untouched, so toggle is the
                // requested new state (the inverse of the current one). The switch and the local
                // ONLY_OWNER_ADD setting change only in onSetConversationsSuccess; on failure the
                // switch keeps its old state.
                DiscussionManager.getInstance().setDiscussionSettings(mActivity, discussionId, settings, object : UserSyncNetService.OnUserConversationsListener {
                    override fun networkFail(errorCode: Int, error: String?) {
                        ErrorHandleUtil.handleError(errorCode, error)
                    }

                    override fun onSetConversationsSuccess() {
                        this@DiscussionManagerFragmentV2.updateSwitchBtnOwnOnlyAddStatus(toggle)

                        AtworkToast.showToast(getString(R.string.setting_success))
                    }
                })
            }
        }

        // 禁言设置
        binding.rlSetChatBan.setOnClickListener {
            // In the Lite configuration the chat-ban screen is not opened; only a toast is shown.
            if (BeeWorks.getInstance().config.isLite) {
                toast(R.string.please_use_it_on_pc)
                return@setOnClickListener
            }
            DiscussionChatBanActivity.startActivity(mActivity, discussionId)
        }
        // 禁止私聊
        binding.swSetChatPrivatelyBan.setOnClickNotPerformToggle {
            //发给后台的参数
            if (BeeWorks.getInstance().config.isLite) {
                toast(R.string.please_use_it_on_pc)
                return@setOnClickNotPerformToggle
            }
            // The switch represents "ban", while the server field is "enabled", hence the
            // inversion. For example, an unchecked switch gives toggle = true, which sends
            // chatPrivatelyEnabled = false.
            val toggle = !binding.swSetChatPrivatelyBan.isChecked
            val settings = DiscussionSettingsRequest()
            val moreSettings = DiscussionMoreSettings()
            settings.moreSettings = moreSettings
            moreSettings.chatPrivatelyEnabled = !toggle
            this.apply {
                DiscussionManager.getInstance().setDiscussionSettings(mActivity, discussionId, settings, object: UserSyncNetService.OnUserConversationsListener {
                    override fun networkFail(errorCode: Int, error: String?) {
                        ErrorHandleUtil.handleError(errorCode, error)
                    }

                    override fun onSetConversationsSuccess() {
                        // The switch is only checked or unchecked once the local update reports
                        // success; otherwise it stays as it was.
                        DiscussionManager.getInstance().updateChatPrivatelyBanLocalSetting(mActivity, discussionId, toggle) { success ->
                            if (success) {
                                binding.swSetChatPrivatelyBan.isChecked = toggle
                            }
                        }
                    }
                })
            }
        }
        binding.exitGroup.setOnClickListener { v: View? ->
            AtworkAlertDialog(mActivity, AtworkAlertDialog.Type.SIMPLE)
                .setContent(R.string.dismiss_discussion_alert_tip)
                .setClickBrightColorListener {
                    dismissDiscussion()
                }.show()
        }
    }

    private fun refreshUI() {
        // Discussions without a template are dropped by mapNotNull. For the rest, the tag row
        // shows only when the tag is pinned and the user is owner or admin. catch covers errors
        // from the upstream and from onEach, and collection is tied to lifecycleScope.
        DiscussionManager.getInstance().queryDiscussionFlow(ctxApp, discussionId)
            .flowOn(Dispatchers.IO)
            .mapNotNull {
                it.discussionTemplate
            }
            .onEach {
                binding.llDiscussionMemberTag.isVisible = it.tagPinned && (isYouOwner() || isYouAdmin())
            }
            .catch {
                ErrorHandleUtil.handleError(it)
            }
            .launchIn(lifecycleScope)

        // Runs synchronously with the discussion loaded in initData, while the flow above updates
        // the tag row asynchronously.
        this.setDiscussionOwnerAreaView()
    }

    private fun initData() {
        // Created once here and reused by the transfer-owner and dismiss flows to show and hide
        // the progress dialog.
        mProgressDialogHelper = ProgressDialogHelper(mActivity)

        arguments?.getString(DiscussionManagerActivity.DATA_DISCUSSION)?.let {
            discussionId = it
            // queryDiscussionSync loads the discussion on the calling (main) thread. All later
            // owner and admin checks use this one snapshot.
            discussion = DiscussionManager.getInstance().queryDiscussionSync(mActivity, discussionId)
        }

       // Whatever the local config shows first is replaced by the server's values when this remote
       // query returns.
       this.syncDiscussionBasicInfo()
    }

    private fun initOwnerOnlyAddSwitchBtn() {
        // A missing ConfigSetting, or one whose isOpen is null, leaves the switch unchecked.
        getOnlyOwnerAddConfigSetting(BaseQueryListener { configSetting ->
            binding.sbCanMemberHandle.isChecked = configSetting?.isOpen?:false
        })
    }


    /**
     * 更新【管理员加人】开关按钮状态
     */
    internal fun updateSwitchBtnOwnOnlyAddStatus(canMemberHandle: Boolean) {
        // Besides setting the switch, the value is persisted locally so that
        // initOwnerOnlyAddSwitchBtn reads it back on the next refresh. For example, true is stored
        // as mValue 1 and false as mValue 0.
        binding.sbCanMemberHandle.isChecked = canMemberHandle

        val cs = ConfigSetting(discussionId, SourceType.DISCUSSION, BusinessCase.ONLY_OWNER_ADD)

        if (canMemberHandle) {
            cs.mValue = 1
        } else {
            cs.mValue = 0
        }
        ConfigSettingsManager.insertOrUpdateConfigSetting(cs)
    }

    private fun initChatPrivatelyBanSwitchBtn() {
        val cs = ConfigSetting()
        cs.mSourceId = discussionId
        cs.mSourceType = SourceType.valueOf(SessionType.Discussion)
        cs.mBusinessCase = BusinessCase.CHAT_PRIVATELY_BAN
        ConfigSettingsManager.querySessionSetting(cs) {

            // Checked only when a stored setting exists with mValue exactly 1. A null result or
            // any other value unchecks the switch.
            binding.swSetChatPrivatelyBan.isChecked = (it != null && it.mValue == 1)
        }
    }

    private fun syncDiscussionBasicInfo() {
        DiscussionManager.getInstance().queryDiscussionBasicInfoRemote(mActivity, discussionId) {
            handleSyncDiscussionBasicInfoResult(it)
        }
    }

    private fun handleSyncDiscussionBasicInfoResult(it: Any?) {
        // Results of any other type are ignored. The isAdded check skips the view updates when the
        // callback arrives after the fragment has been detached.
        if (it is DiscussionSettingsResult) {
            if (isAdded()) {
                // The server reports whether private chat is enabled, and the switch shows the
                // ban, so the value is negated.
                binding.swSetChatPrivatelyBan.isChecked = !it.chatPrivatelyEnabled()
                updateSwitchBtnOwnOnlyAddStatus(it.ownerControl)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when(requestCode) {
            RESULT_TRANSFER_OWNER -> {
                transferOwnerOnResult(resultCode)
            }
        }
    }

    private fun transferOwnerOnResult(resultCode: Int) {
        if (isAdded) {
            if (Activity.RESULT_OK == resultCode) {

                // The selection is copied before the shared list is cleared, so the clear cannot
                // empty the list being used.
                val selectedList: MutableList<ShowListItem> = ArrayList()
                selectedList.addAll(SelectedContactList.getContactList())
                SelectedContactList.clear()

                var showListItem: ShowListItem

                mProgressDialogHelper?.show()

                // Only the first selected member becomes the new owner.
                showListItem = selectedList[0]
                DiscussionManager.getInstance().transferOwner(mActivity, discussion, showListItem, object : BaseCallBackNetWorkListener {
                    override fun networkFail(errorCode: Int, error: String?) {
                        mProgressDialogHelper?.dismiss()
                        ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, error)
                    }

                    override fun onSuccess() {
                        mProgressDialogHelper?.dismiss()
                        toast(R.string.group_owner_transfer_successfully)
                        // On success the screen closes, because its owner-only rows no longer
                        // apply to the current user.
                        finish()
                    }
                })
            }
        }
    }

    private fun setDiscussionOwnerAreaView() {

        // The app-entry and owner-only-add rows show for owners and admins, while the transfer,
        // chat-manager and dismiss rows are for the owner only. Internal discussions hide the
        // owner-only-add and dismiss rows regardless of role.
        binding.llDiscussionApp.isVisible = isYouOwner()||isYouAdmin()

        //管理员加人
        binding.rlOwnerOnlyAdd.isVisible = ((isYouOwner()||isYouAdmin()) && !isInternal())

        // Both switches are first filled from locally stored settings; the remote sync from
        // initData may overwrite them later.
        this.initOwnerOnlyAddSwitchBtn()

        this.initChatPrivatelyBanSwitchBtn()

        //转让群 群主才有权限
        binding.rlTransferOwner.isVisible = isYouOwner()

        binding.rlChatManager.isVisible = isYouOwner()

        //解散按钮
        binding.exitGroup.isVisible = isYouOwner() && !isInternal()

    }

    private fun dismissDiscussion() {
        mProgressDialogHelper?.show()

        // A failure always shows a toast, but dismisses the dialog only while the fragment is
        // attached. A success shows a toast, then, if still attached, opens MainActivity and
        // finishes this screen.
        DiscussionManager.getInstance().dismissDiscussion(mActivity, discussionId, object: DiscussionAsyncNetService.HandledResultListener {
            override fun networkFail(errorCode: Int, error: String?) {
                if (isAdded()) {
                    mProgressDialogHelper?.dismiss()
                }
                toastOver(ctxApp.getString(R.string.exit_discussion_fail))
            }

            override fun success() {
                AtworkToast.showToast(ctxApp.getString(R.string.dismiss_discussion_success))

                if (isAdded()) {
                    mProgressDialogHelper?.dismiss()
                    startActivity(MainActivity.getMainActivityIntent(mActivity, false))
                    finish()
                }
            }
        })
    }

    /**
     * Looks up the locally stored ONLY_OWNER_ADD setting for this discussion and passes it,
     * possibly null, to the given listener.
     */
    private fun getOnlyOwnerAddConfigSetting(baseQueryListener: BaseQueryListener<ConfigSetting?>) {
        ConfigSettingsManager.getConfigSettingFromDb(discussionId, SourceType.DISCUSSION, BusinessCase.ONLY_OWNER_ADD, baseQueryListener)
    }

    /**
     * A null discussion counts as not owner; the same null-to-false rule holds for isYouAdmin and
     * isInternal.
     */
    private fun isYouOwner(): Boolean {
        return discussion?.isYouOwner(ctxApp) ?: false
    }

    private fun isYouAdmin(): Boolean {
        return discussion?.isYouAdmin(ctxApp) ?: false
    }

    private fun isInternal(): Boolean {
        return discussion?.isInternalDiscussion ?: false
    }

}
