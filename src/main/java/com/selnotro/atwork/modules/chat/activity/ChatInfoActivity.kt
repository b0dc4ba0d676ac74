/*
 * Shows and edits the information of one chat, either a chat with one person or a discussion, as
 * the session type in the intent says. onCreate wires the taps of every row and hides the rows
 * this screen does not use. Each onResume calls load, which fetches the discussion on a background
 * thread, or the peer user, and then fills the header, member grid, feature entries, bots and
 * owner rows. The fields discussion, peer, operation and translation hold what the last load and
 * settings call returned, and the click handlers read them. Results from the people picker, the
 * owner picker and the translation language come back through onActivityResult, which reads the
 * global SelectedContactList and then clears it.
 */
package com.selnotro.atwork.modules.chat.activity

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.selnotro.atwork.api.sdk.contact.model.MetaContactData
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.api.sdk.discussion.DiscussionSyncNetService
import com.selnotro.atwork.api.sdk.discussion.requestJson.DiscussionOpsRequest
import com.selnotro.atwork.databinding.ComponentChatInfoBotBinding
import com.selnotro.atwork.infrastructure.model.SourceContext
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.infrastructure.model.user.SelectedContactList
import com.selnotro.atwork.infrastructure.model.bot.Bot
import com.selnotro.atwork.infrastructure.model.user.User
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.manager.UserManager
import com.selnotro.atwork.modules.bot.canModifyBot
import com.selnotro.atwork.modules.bot.service.BotManager
import com.selnotro.atwork.modules.bot.ui.activity.BotListActivity
import com.selnotro.atwork.modules.bot.ui.adpater.BotColumnRvAdapter
import com.selnotro.atwork.modules.chat.LabelViewWrapper
import com.selnotro.atwork.modules.chat.adapter.CanOperationType
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.DiscussionHelper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.discussion.activity.DiscussionGroupNameModifyActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerActivity
import com.selnotro.atwork.modules.discussion.component.DiscussionFeatureInChatInfoItemView
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.selnotro.atwork.infrastructure.utils.TimeUtil
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.selnotro.atwork.utils.ImageCacheHelper
import com.selnotro.atwork.modules.group.activity.UserSelectActivity
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.ui.component.AtworkToast
import com.w6s.ctxApp
import java.util.concurrent.Executors
import kotlinx.coroutines.launch
import com.selnotro.atwork.api.sdk.BaseCallBackNetWorkListener
import com.selnotro.atwork.api.sdk.BaseNetWorkListener
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingItem
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.ConversionConfigSettingParticipant
import com.selnotro.atwork.api.sdk.configSetting.conversationSetting.model.request.ConversionConfigSettingRequest
import com.selnotro.atwork.infrastructure.beeworks.BeeWorks
import com.selnotro.atwork.infrastructure.model.setting.BusinessCase
import com.selnotro.atwork.infrastructure.model.setting.SourceType
import com.selnotro.atwork.infrastructure.support.AtworkConfig
import com.selnotro.atwork.manager.model.SetReadableNameParams
import com.selnotro.atwork.modules.configSettings.manager.ConfigSettingsManager
import com.selnotro.atwork.modules.discussion.activity.DiscussionMemberSelectActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionTemplateIdentityActivity
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberSelectControlAction
import com.selnotro.atwork.modules.main.back2Main
import com.selnotro.atwork.utils.AvatarHelper
import com.selnotro.atwork.utils.ContactShowNameHelper
import com.selnotro.atwork.utils.ErrorHandleUtil
import com.selnotro.translate.youdao.TranslateLanguageType
import com.velbevan.workplus.ui.component.WorkplusSwitchCompat
import com.velbevan.workplus.ui.component.dialogFragment.AtworkAlertDialog

/**
 * The information of a chat, as the federation chat's info shows it: the members (a tap opens the
 * person; add, and for a discussion's owner remove), the search of its messages; for a discussion
 * also its name (tapped to rename), its feature entries, its bots, its management, its owner's rows
 * and leaving it. Adding people to a chat with one person makes a discussion of the three.
 */
class ChatInfoActivity : AtworkBaseActivity() {

    /**
     * The discussion id or the peer's user id; "" when the extra is missing.
     */
    private lateinit var identifier: String
    private lateinit var type: SessionType
    /**
     * Passed on to user lookups, the translation setting and back2Main. It may be null.
     */
    private var domainId: String? = null
    /**
     * Null until the first discussion load finishes. Rows that work through discussion?.let do
     * nothing before then.
     */
    private var discussion: Discussion? = null
    /**
     * Set only for a chat with one person. It is added to the people of the discussion built from
     * this chat.
     */
    private var peer: User? = null
    private lateinit var tvTitle: TextView
    /**
     * The adapter reads operation in getCount and getItem, so operation must be set before show()
     * is called.
     */
    private val members = MemberAdapter()
    /**
     * Starts as Noting until load decides. Owners get the add and remove tiles, others only the
     * add tile.
     */
    private var operation = CanOperationType.Noting
    /**
     * Inflated on the first showBots and reused afterwards.
     */
    private var botSection: ComponentChatInfoBotBinding? = null
    /**
     * The same list object is handed to BotColumnRvAdapter, so showBots refills it in place rather
     * than replacing it.
     */
    private val shownBots = ArrayList<Bot>()
    /**
     * The chat's translation language code; "" means translation is off.
     */
    private var translation = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identifier = intent.getStringExtra(DATA_IDENTIFIER) ?: ""
        // An extra that is missing or not a SessionType is treated as a chat with one user.
        type = intent.getSerializableExtra(DATA_SESSION_TYPE) as? SessionType ?: SessionType.User
        domainId = intent.getStringExtra(DATA_DOMAIN_ID)
        setContentView(R.layout.fragment_chat_info)
        tvTitle = findViewById(R.id.title_bar_common_title)
        tvTitle.setText(R.string.chat_info_title)
        findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        findViewById<GridView>(R.id.chat_info_user_list).apply {
            adapter = members
            // Grid taps go to memberClick, which tells operation tiles from members.
            setOnItemClickListener { _, _, position, _ -> memberClick(position) }
        }
        findViewById<View>(R.id.group_search_chat_content).setOnClickListener { SearchChatContentActivity.startActivity(this, identifier) }
        findViewById<View>(R.id.group_pin_message).setOnClickListener {
            // Opens the pinned messages only when the session can be found in ChatSessionDataWrap;
            // otherwise the tap does nothing.
            ChatSessionDataWrap.getInstance().getSession(identifier)?.let { com.selnotro.atwork.modules.pin.activity.PinMessagesActivity.startActivity(this, it) }
        }
        // rows this screen does not offer (the federation chat info does); the discussion's own rows show once it is loaded
        listOf(R.id.chat_info_other, R.id.chat_info_detail_romaing_messages, R.id.chat_info_more_layout, R.id.chat_info_app_name_layout,
            R.id.ll_accusation_area, R.id.chat_info_discussion_file_line, R.id.group_file_setting_layout, R.id.rl_new_msg_notice, R.id.rl_set_top,
            R.id.iv_name_arrow, R.id.iv_detail_info_arrow, R.id.chat_info_discussion_owner_layout, R.id.chat_info_detail_info_line,
            R.id.exit_group, R.id.rl_discussion_avatar, R.id.rl_chat_info_create_time, R.id.ll_discussion_manager_wrapper).forEach { findViewById<View>(it).visibility = View.GONE }
        // The leave row is hidden above and shown again by showOwnerRows, and its tap needs a
        // loaded discussion.
        findViewById<View>(R.id.exit_group).setOnClickListener { discussion?.let { confirmLeave(it) } }
        findViewById<View>(R.id.rl_discussion_qrcode).setOnClickListener { discussion?.let { startActivity(DiscussionQrcodeActivity.getIntent(this, it)) } }
        findViewById<View>(R.id.chat_info_discussion_owner_layout).setOnClickListener {
            discussion?.mOwner?.let { PersonalInfoRouter.routePersonalInfoFromMeta(this, it.mUserId, it.mDomainId) }
        }
        findViewById<View>(R.id.rl_chat_info_discussion_identity_area).setOnClickListener { discussion?.let { DiscussionTemplateIdentityActivity.startActivity(this, it) } }
        findViewById<View>(R.id.rl_transfer_owner).setOnClickListener {
            // Cleared first, so the result read in transferOwner holds only the contacts picked in
            // this picker.
            SelectedContactList.clear()
            startActivityForResult(DiscussionMemberSelectActivity.getIntent(this, DiscussionMemberSelectControlAction().apply {
                discussionId = identifier
                selectMode = 2
            }), TRANSFER_OWNER_REQUEST)
        }
        // Runs only once, in onCreate. A language changed elsewhere is shown again only through
        // onActivityResult or the switch.
        showTranslation()
        findViewById<View>(R.id.rl_chat_info_discussion_name_area).setOnClickListener {
            // The cast selects the Parcelable overload of putExtra for the discussion.
            discussion?.let { startActivity(Intent(this, DiscussionGroupNameModifyActivity::class.java).putExtra("DISCUSSION_INFO", it as android.os.Parcelable)) }
        }
        findViewById<View>(R.id.rl_discussion_manager).setOnClickListener { discussion?.let { DiscussionManagerActivity.startActivity(this, it) } }
        // Only a discussion shows its basic-info areas. The safe call skips any of these ids the
        // layout lacks.
        val isDiscussion = SessionType.Discussion == type
        listOf(R.id.cl_discussion_basic_info_area, R.id.chat_info_discussion_info,
            R.id.rl_chat_info_discussion_name_area).forEach { findViewById<View>(it)?.visibility = if (isDiscussion) View.VISIBLE else View.GONE }
        // Stays hidden until showEntries has entries to put in it.
        findViewById<View>(R.id.ll_discussion_entries_in_chat_info).visibility = View.GONE
        // Paired with the unregister in onDestroy. The receiver property is created with the
        // activity, before onCreate runs.
        LocalBroadcastManager.getInstance(ctxApp).registerReceiver(sessionInvalid, IntentFilter(DiscussionHelper.SESSION_INVALID))
    }

    /** Removed from the discussion, or it was disbanded: the chat info closes and the chat beneath it tells so (one word). */
    private val sessionInvalid = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only the broadcast carrying this chat's id closes the screen; broadcasts for other
            // sessions are ignored.
            if (identifier == intent.getStringExtra(DiscussionHelper.SESSION_INVALID_ID)) finish()
        }
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(ctxApp).unregisterReceiver(sessionInvalid)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads every time the screen comes back to the front, so changes made in a rename,
        // management or picker screen are shown.
        load()
    }

    /** The members as the server has them now (a discussion), or the person of the chat. */
    private fun load() {
        if (SessionType.Discussion == type) {
            // The executor is one static thread shared by every instance, so loads and member
            // changes run one at a time, in the order they were queued.
            executor.execute {
                val loaded = DiscussionManager.getInstance().getDiscussionFromMultiResult(
                    DiscussionManager.getInstance().queryDiscussionResultSync(ctxApp, identifier, true, true))
                // Back on the main thread, a null result leaves the screen as it was.
                mainHandler.post { loaded?.let { showDiscussion(it) } }
            }
        } else {
            // A null user changes nothing. Otherwise the grid shows the add tile followed by the
            // one person.
            UserManager.getInstance().queryUserByUserId(ctxApp, identifier, domainId) { user: User? ->
                user ?: return@queryUserByUserId
                peer = user
                operation = CanOperationType.OnlyCanAdd
                members.show(listOf(user))
            }
        }
    }

    private fun showDiscussion(loaded: Discussion) {
        // The result can arrive after the activity has started to finish, and is then dropped.
        if (isFinishing) return
        discussion = loaded
        val owner = loaded.isYouOwner(ctxApp)
        // The title carries the member count as text, e.g. "12" for twelve members.
        tvTitle.text = getString(R.string.chat_info_title_group_info, loaded.mMemberList.size.toString())
        AvatarHelper.setDiscussionAvatarById(findViewById(R.id.iv_discussion_logo_in_basic_info_area), loaded.mDiscussionId, true, true)
        findViewById<TextView>(R.id.tv_discussion_name_in_basic_info_area).text = loaded.mName
        DiscussionUIHelper.refreshLabel(loaded, LabelViewWrapper(findViewById(R.id.rl_label_in_basic_info_area),
            findViewById(R.id.iv_label_0_in_basic_info_area), null, findViewById(R.id.tv_label_in_basic_info_area)))
        findViewById<TextView>(R.id.chat_info_discussion_name).text = loaded.mName
        // The arrow beside the name shows only to the owner.
        findViewById<View>(R.id.iv_name_arrow).visibility = if (owner) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.chat_info_discussion_count).text = getString(R.string.person, loaded.mMemberList.size.toString())
        // The creation-time row shows only when the discussion has timer info.
        findViewById<View>(R.id.rl_chat_info_create_time).visibility = if (null == loaded.mTimerInfo) View.GONE else View.VISIBLE
        loaded.mTimerInfo?.let { findViewById<TextView>(R.id.chat_info_create_time).text = TimeUtil.getStringForMillis(it.mCreateTime, TimeUtil.getTimeFormat1(ctxApp)) }
        operation = if (owner) CanOperationType.CanAddAndRemove else CanOperationType.OnlyCanAdd
        // Remove mode is reset on each load, so the remove marks disappear after a removal reloads
        // the grid.
        members.removeMode = false
        members.show(loaded.mMemberList)
        // The entries arrive through the callback and replace the earlier ones in showEntries.
        DiscussionTemplateManger.queryLegalDiscussionEntries(this, loaded, 2) { list -> showEntries(list) }
        showBots(loaded)
        showOwnerRows(loaded)
    }

    /**
     * The rows that follow the owner, as the federation chat info has them for a discussion: the owner,
     * the introduction (when there is one), the QR code (the owner's, or every member's unless only the
     * owner adds members), the identity and management of a template discussion, the transfer of ownership, and
     * leaving it (the owner disbands it instead; an internal discussion is neither left nor disbanded).
     */
    private fun showOwnerRows(loaded: Discussion) {
        // Called after showDiscussion, on every load, so a transfer of ownership switches the rows
        // over on the next load.
        val owner = loaded.isYouOwner(ctxApp)
        loaded.mOwner?.let {
            findViewById<View>(R.id.chat_info_discussion_owner_layout).visibility = View.VISIBLE
            ContactShowNameHelper.setReadableNames(SetReadableNameParams.newSetReadableNameParams()
                .setTextView(findViewById(R.id.chat_info_discussion_owner)).setUserId(it.mUserId).setDomainId(it.mDomainId))
            AvatarHelper.setUserAvatarById(findViewById(R.id.chat_info_group_owner_avatar), it.mUserId, it.mDomainId, false, true)
        }
        findViewById<TextView>(R.id.chat_info_detail_info).text = loaded.mIntro
        findViewById<View>(R.id.chat_info_detail_info_line).visibility = if (loaded.mIntro.isNullOrEmpty()) View.GONE else View.VISIBLE
        val qrcode = findViewById<View>(R.id.rl_discussion_qrcode)
        // The owner of a non-internal discussion always sees the QR code. An internal discussion
        // hides it for everyone, and the query below is not made.
        qrcode.visibility = if (owner && !loaded.isInternalDiscussion) View.VISIBLE else View.GONE
        if (!owner && !loaded.isInternalDiscussion) {
            // For another member, the stored ONLY_OWNER_ADD setting decides. The row shows only
            // when that setting exists and is not open; no stored setting hides it.
            ConfigSettingsManager.getConfigSettingFromDb(loaded.mDiscussionId, SourceType.DISCUSSION, BusinessCase.ONLY_OWNER_ADD) { setting ->
                qrcode.visibility = if (null != setting && !setting.isOpen) View.VISIBLE else View.GONE
            }
        }
        // The identity and management rows need both a template discussion and the owner.
        val identity = loaded.belongDiscussionTemplate() && owner
        findViewById<View>(R.id.rl_chat_info_discussion_identity_area).visibility = if (identity) View.VISIBLE else View.GONE
        findViewById<View>(R.id.ll_discussion_manager_wrapper).visibility = if (identity) View.VISIBLE else View.GONE
        if (identity) {
            findViewById<TextView>(R.id.tv_discussion_label_in_identity_area).text = loaded.discussionTemplate.labelContent
        }
        findViewById<View>(R.id.ll_owner_handle_area).visibility = if (owner) View.VISIBLE else View.GONE
        findViewById<View>(R.id.rl_transfer_owner).visibility = if (owner) View.VISIBLE else View.GONE
        // The same row disbands the discussion for the owner and leaves it for a member, and it is
        // hidden for an internal discussion.
        findViewById<TextView>(R.id.exit_group).apply {
            setText(if (owner) R.string.dismiss_group else R.string.exit_group)
            visibility = if (loaded.isInternalDiscussion) View.GONE else View.VISIBLE
        }
    }

    /** The owner disbands the discussion, a member leaves it, each after the question; then the main screen. */
    private fun confirmLeave(loaded: Discussion) {
        // Read once, when the dialog is built, so the text and the action match each other even if
        // ownership changes while the dialog is open.
        val owner = loaded.isYouOwner(ctxApp)
        AtworkAlertDialog(this, AtworkAlertDialog.Type.SIMPLE)
            .setContent(if (owner) R.string.dismiss_discussion_alert_tip else R.string.exit_discussion_alert_tip)
            .setClickBrightColorListener {
                // One listener serves both actions. Only the success toast differs.
                val done = object : DiscussionAsyncNetService.HandledResultListener {
                    override fun success() {
                        AtworkToast.showToast(getString(if (owner) R.string.dismiss_discussion_success else R.string.exit_discussion_success))
                        // On success the screen returns to the main screen, because the chat no
                        // longer exists for this user.
                        back2Main(this@ChatInfoActivity, false, domainId)
                        finish()
                    }

                    override fun networkFail(errorCode: Int, errorMsg: String?) {
                        // A failed disband shows the same text as a failed leave.
                        AtworkToast.showToast(getString(R.string.exit_discussion_fail))
                    }
                }
                if (owner) {
                    DiscussionManager.getInstance().dismissDiscussion(this, loaded.mDiscussionId, done)
                } else {
                    DiscussionManager.getInstance().quitDiscussion(this, loaded.mDiscussionId, done)
                }
            }.show()
    }

    /** Translation of the chat's messages, where the configuration offers it: on or off, and into which language. */
    private fun showTranslation() {
        val area = findViewById<View>(R.id.ll_intelligent_translation)
        // Both the app config and the BeeWorks setting must be on. A null BeeWorks config counts
        // as off, because only true passes the check.
        if (!AtworkConfig.openTextTranslate() || true != BeeWorks.getInstance().config?.beeWorkTextTranslate?.mEnabled) {
            area.visibility = View.GONE
            return
        }
        area.visibility = View.VISIBLE
        val participant = ConversionConfigSettingParticipant(identifier, domainId, type)
        // The stored language comes from the server. Until it answers the switch stays as the
        // layout has it, and a failure only goes to the token check.
        ConfigSettingsManager.getConversationSettingRemote(participant, object : BaseNetWorkListener<ConversionConfigSettingItem> {
            override fun onSuccess(setting: ConversionConfigSettingItem) = showLanguage(setting.language)

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleTokenError(errorCode, errorMsg)
            }
        })
        val switcher = findViewById<WorkplusSwitchCompat>(R.id.intelligent_translation_switcher)
        // The current state decides the request: a checked switch sends "" (turn off) and an
        // unchecked one the device's language. The switch is set from the language only when the
        // server accepts it.
        switcher.setOnClickNotPerformToggle {
            val language = if (switcher.isChecked) "" else TranslateLanguageType.getLocalLanguageShortName(this)
            ConfigSettingsManager.setConversationSettingRemote(ConversionConfigSettingRequest().apply {
                this.participant = participant
                this.language = language
            }, object : BaseCallBackNetWorkListener {
                // Shows the language that was sent, so turning translation off hides the language
                // row.
                override fun onSuccess() = showLanguage(language)

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    if (!ErrorHandleUtil.handleTokenError(errorCode, errorMsg)) AtworkToast.showResToast(R.string.smart_translation_operation_failed)
                }
            })
        }
        findViewById<View>(R.id.rl_translate_into_a_certain_language).setOnClickListener {
            // Passes the current language to the picker. The choice comes back as
            // TRANSLATION_REQUEST.
            startActivityForResult(IntelligentTranslationActivity.getIntent(translation, type, identifier, domainId), TRANSLATION_REQUEST)
        }
    }

    /** The chat's translation language ("" or null: off). */
    private fun showLanguage(language: String?) {
        // Null and "" both mean off, e.g. "en" turns the switch on, shows the language row and
        // sets its label from getTranslateText.
        translation = language ?: ""
        findViewById<WorkplusSwitchCompat>(R.id.intelligent_translation_switcher).isChecked = translation.isNotEmpty()
        findViewById<View>(R.id.rl_translate_into_a_certain_language).visibility = if (translation.isEmpty()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_translation).text = if (translation.isEmpty()) "" else TranslateLanguageType.getTranslateText(translation)
    }

    /** The discussion's bots: their count and the first few; a tap opens the bot list, where its owner and admins add and remove them. */
    private fun showBots(loaded: Discussion) {
        // Inflated into rl_chat_info_bot only once. Later loads reuse the same section, so it is
        // never added twice.
        val section = botSection ?: ComponentChatInfoBotBinding.inflate(layoutInflater, findViewById(R.id.rl_chat_info_bot)).also {
            botSection = it
            it.rvBot.adapter = BotColumnRvAdapter(shownBots)
        }
        val conversation = SourceContext(null, null, null, loaded.mDiscussionId, loaded.mDomainId, ParticipantType.Discussion, loaded.mOrgId)
        section.root.visibility = View.VISIBLE
        // canModifyBot decides whether the bot list lets this user change the bots.
        section.root.setOnClickListener { BotListActivity.startActivity(this, conversation, loaded.canModifyBot()) }
        // The query runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed. A null result leaves the section as it was.
        lifecycleScope.launch {
            val bots = BotManager.queryConversationBotsOrNullSuspend(this@ChatInfoActivity, loaded.mDiscussionId, ParticipantType.Discussion.stringValue(), true) ?: return@launch
            section.tvBotNum.text = bots.size.toString()
            shownBots.clear()
            // The count shows every bot and the row shows at most SHOWN_BOTS of them, e.g. "8"
            // with five avatars.
            shownBots.addAll(bots.take(SHOWN_BOTS))
            section.rvBot.adapter?.notifyDataSetChanged()
            section.llBotContainer.visibility = if (bots.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The discussion's feature entries, each opening its page. */
    private fun showEntries(list: List<com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature>?) {
        val entries = findViewById<LinearLayout>(R.id.ll_discussion_entries_in_chat_info)
        // Cleared first, because every load calls this again.
        entries.removeAllViews()
        list?.forEach { feature ->
            entries.addView(DiscussionFeatureInChatInfoItemView(this).apply {
                refreshItem(feature)
                setOnClickListener { DiscussionTemplateManger.routeUrl(this@ChatInfoActivity, feature) }
            })
        }
        entries.visibility = if (list.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    private fun memberClick(position: Int) {
        when {
            // A negative fixed position marks an operation tile. Position 0 opens the picker, and
            // the other tile turns remove mode on or off.
            operation.getFixedPosition(position) < 0 -> if (0 == position) pickMembers() else members.removeMode = !members.removeMode
            // In remove mode a tap on a member does nothing; removal goes through the member's
            // remove mark instead.
            !members.removeMode -> {
                val member = members.getItem(position) as ShowListItem
                PersonalInfoRouter.routePersonalInfoFromMeta(this, member.id, member.domainId)
            }
        }
    }

    /** The people picker, with the chat's members picked already. */
    private fun pickMembers() {
        SelectedContactList.clear()
        // The current members are marked as already picked: the discussion's members, or the peer
        // alone, or nobody if the peer has not loaded yet.
        val current: List<ShowListItem> = discussion?.mMemberList?.let { ArrayList<ShowListItem>(it) } ?: listOfNotNull(peer)
        startActivityForResult(UserSelectActivity.getIntent(this, UserSelectControlAction().apply {
            selectMode = UserSelectActivity.SelectMode.SELECT
            selectAction = UserSelectActivity.SelectAction.DISCUSSION
            selectedContacts = current
        }), ADD_MEMBER_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each request code is checked on its own. Only an accepted add-member result goes on past
        // the check below.
        if (TRANSLATION_REQUEST == requestCode && Activity.RESULT_OK == resultCode) showLanguage(data?.getStringExtra(IntelligentTranslationActivity.DATA_SELECTEDLANGUAGE))
        if (TRANSFER_OWNER_REQUEST == requestCode && Activity.RESULT_OK == resultCode) transferOwner()
        if (ADD_MEMBER_REQUEST != requestCode || Activity.RESULT_OK != resultCode) return
        // The picked contacts are copied before the shared list is cleared.
        val picked = ArrayList(SelectedContactList.getContactList())
        SelectedContactList.clear()
        val current = discussion
        if (null != current) {
            // Only people not already members are added, e.g. members A, B with picks A, B, C add
            // only C. With no new picks, changeMembers does nothing.
            changeMembers(picked.filter { p -> current.mMemberList.none { it.id == p.id } }, "add")
            return
        }
        // a chat with one person: a discussion of the two and the picked people
        val people = picked.filter { it.id != identifier && !User.isYou(ctxApp, it.id) } + listOfNotNull(peer)
        DiscussionManager.getInstance().createDiscussion(this, people, null, null, null, null, true,
            object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) {
                    // The new discussion's chat opens and this screen closes.
                    startActivity(ChatDetailActivity.getIntent(this@ChatInfoActivity, discussion.mDiscussionId))
                    finish()
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    AtworkToast.showResToast(R.string.error_common)
                }
            })
    }

    /** The picked member becomes the discussion's owner; the rows are shown again for the new roles. */
    private fun transferOwner() {
        // The list is cleared before the null checks, so it is empty afterwards whatever happens.
        val picked = SelectedContactList.getContactList().firstOrNull()
        SelectedContactList.clear()
        val current = discussion ?: return
        picked ?: return
        DiscussionManager.getInstance().transferOwner(this, current, picked, object : BaseCallBackNetWorkListener {
            override fun onSuccess() {
                AtworkToast.showResToast(R.string.group_owner_transfer_successfully)
                // Reloads, so the grid tiles and owner rows follow the new roles.
                load()
            }

            override fun networkFail(errorCode: Int, errorMsg: String?) {
                ErrorHandleUtil.handleError(ErrorHandleUtil.Module.Group, errorCode, errorMsg)
            }
        })
    }

    /** Adds or removes ("add", "remove") the people in the discussion on the server, then shows it again. */
    private fun changeMembers(people: List<ShowListItem>, ops: String) {
        // An empty list sends no request.
        if (people.isEmpty()) return
        executor.execute {
            val result = DiscussionSyncNetService.getInstance().opsDiscussionMembers(ctxApp, identifier,
                DiscussionOpsRequest(people.map { MetaContactData(it.id, it.domainId) }, ops))
            mainHandler.post {
                // Reloads after a failure too, so the grid shows what the server holds.
                if (!result.isRequestSuccess) AtworkToast.showResToast(R.string.error_common)
                load()
            }
        }
    }

    /** The member grid: the operation tiles (add, remove) first, then the members; in remove mode each has its remove mark. */
    private inner class MemberAdapter : BaseAdapter() {
        /**
         * Holds the members only. The operation tiles are added by operation's count and position
         * mapping.
         */
        private val shown = ArrayList<ShowListItem>()
        var removeMode = false
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        fun show(list: List<ShowListItem>) {
            shown.clear()
            shown.addAll(list)
            notifyDataSetChanged()
        }

        /**
         * The count includes the operation tiles as well as the members.
         */
        override fun getCount(): Int = operation.getCount(shown.size)

        /**
         * getOrNull turns a negative or out-of-range position into null, and getView reads null as
         * an operation tile.
         */
        override fun getItem(position: Int): Any? = shown.getOrNull(operation.getFixedPosition(position))

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // Rows are reused, so every child is rewritten below.
            val view = convertView ?: layoutInflater.inflate(R.layout.chat_info_user_list, parent, false)
            val name = view.findViewById<TextView>(R.id.user_list_name)
            val remove = view.findViewById<View>(R.id.user_remove)
            val member = getItem(position) as? ShowListItem
            // A tile has no member. Position 0 is named as the add tile and the other tile as the
            // remove tile.
            name.text = member?.title ?: getString(if (0 == position) R.string.chatscreen_member_add else R.string.chatscreen_member_remove)
            ImageCacheHelper.displayImageByMediaId(member?.avatar, view.findViewById(R.id.user_list_avatar), ImageCacheHelper.getMyAccountAvatarOptions())
            // Only members show a remove mark in remove mode, and you never do.
            remove.visibility = if (removeMode && null != member && !User.isYou(ctxApp, member.id)) View.VISIBLE else View.GONE
            // The listener is set again on every bind, so a reused row removes its current member.
            remove.setOnClickListener { member?.let { changeMembers(listOf(it), "remove") } }
            return view
        }
    }

    companion object {
        /**
         * Extra keys read in onCreate. DATA_ORG_ID is put by getIntent but not read in this
         * screen.
         */
        const val DATA_IDENTIFIER = "DATA_IDENTIFIER"
        const val DATA_SESSION_TYPE = "DATA_SESSION_TYPE"
        const val DATA_DOMAIN_ID = "DATA_DOMAIN_ID"
        const val DATA_ORG_ID = "DATA_ORG_ID"
        /**
         * The three request codes differ so that onActivityResult can tell the results apart.
         */
        private const val ADD_MEMBER_REQUEST = 1
        private const val TRANSFER_OWNER_REQUEST = 2
        private const val TRANSLATION_REQUEST = 3
        private const val SHOWN_BOTS = 5

        /**
         * Static, so every instance shares one background thread. The main handler brings results
         * back to the UI thread.
         */
        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        /**
         * Built on the application context, so callers need no context of their own.
         */
        @JvmStatic
        fun getIntent(type: SessionType, identifier: String?, domainId: String?, orgId: String?): Intent =
            Intent(ctxApp, ChatInfoActivity::class.java)
                .putExtra(DATA_SESSION_TYPE, type)
                .putExtra(DATA_IDENTIFIER, identifier)
                .putExtra(DATA_DOMAIN_ID, domainId)
                .putExtra(DATA_ORG_ID, orgId)
    }
}
