package com.selnotro.atwork.modules.chat.activity

import android.app.Activity
import android.content.Intent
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
import com.selnotro.atwork.modules.chat.adapter.CanOperationType
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.contact.route.PersonalInfoRouter
import com.selnotro.atwork.modules.discussion.activity.DiscussionGroupNameModifyActivity
import com.selnotro.atwork.modules.discussion.activity.DiscussionManagerActivity
import com.selnotro.atwork.modules.discussion.component.DiscussionFeatureInChatInfoItemView
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.modules.discussion.manager.DiscussionTemplateManger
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

/**
 * The information of a chat, as the federation chat's info shows it: the members (a tap opens the
 * person; add, and for a discussion's owner remove), the search of its messages; for a discussion
 * also its name (tapped to rename), its feature entries, its bots and its management. Adding people to a
 * chat with one person makes a discussion of the three.
 */
class ChatInfoActivity : AtworkBaseActivity() {

    private lateinit var identifier: String
    private lateinit var type: SessionType
    private var domainId: String? = null
    private var discussion: Discussion? = null
    private var peer: User? = null
    private lateinit var tvTitle: TextView
    private val members = MemberAdapter()
    private var operation = CanOperationType.Noting
    private var botSection: ComponentChatInfoBotBinding? = null
    private val shownBots = ArrayList<Bot>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        identifier = intent.getStringExtra(DATA_IDENTIFIER) ?: ""
        type = intent.getSerializableExtra(DATA_SESSION_TYPE) as? SessionType ?: SessionType.User
        domainId = intent.getStringExtra(DATA_DOMAIN_ID)
        setContentView(R.layout.fragment_chat_info)
        tvTitle = findViewById(R.id.title_bar_common_title)
        tvTitle.text = ChatSessionDataWrap.getInstance().getSession(identifier)?.name ?: identifier
        findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        findViewById<GridView>(R.id.chat_info_user_list).apply {
            adapter = members
            setOnItemClickListener { _, _, position, _ -> memberClick(position) }
        }
        findViewById<View>(R.id.group_search_chat_content).setOnClickListener { SearchChatContentActivity.startActivity(this, identifier) }
        findViewById<View>(R.id.group_pin_message).setOnClickListener {
            ChatSessionDataWrap.getInstance().getSession(identifier)?.let { com.selnotro.atwork.modules.pin.activity.PinMessagesActivity.startActivity(this, it) }
        }
        // rows this screen does not offer (the federation chat info does)
        listOf(R.id.chat_info_other, R.id.chat_info_detail_romaing_messages, R.id.chat_info_more_layout, R.id.chat_info_app_name_layout,
            R.id.ll_accusation_area, R.id.chat_info_discussion_file_line, R.id.group_file_setting_layout).forEach { findViewById<View>(it).visibility = View.GONE }
        findViewById<View>(R.id.rl_chat_info_discussion_name_area).setOnClickListener {
            discussion?.let { startActivity(Intent(this, DiscussionGroupNameModifyActivity::class.java).putExtra("DISCUSSION_INFO", it as android.os.Parcelable)) }
        }
        findViewById<View>(R.id.rl_discussion_manager).setOnClickListener { discussion?.let { DiscussionManagerActivity.startActivity(this, it) } }
        val isDiscussion = SessionType.Discussion == type
        listOf(R.id.cl_discussion_basic_info_area, R.id.ll_discussion_manager_wrapper, R.id.chat_info_discussion_info,
            R.id.rl_chat_info_discussion_name_area, R.id.exit_group).forEach { findViewById<View>(it)?.visibility = if (isDiscussion) View.VISIBLE else View.GONE }
        findViewById<View>(R.id.ll_discussion_entries_in_chat_info).visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    /** The members as the server has them now (a discussion), or the person of the chat. */
    private fun load() {
        if (SessionType.Discussion == type) {
            executor.execute {
                val loaded = DiscussionManager.getInstance().getDiscussionFromMultiResult(
                    DiscussionManager.getInstance().queryDiscussionResultSync(ctxApp, identifier, true, true))
                mainHandler.post { loaded?.let { showDiscussion(it) } }
            }
        } else {
            UserManager.getInstance().queryUserByUserId(ctxApp, identifier, domainId) { user: User? ->
                user ?: return@queryUserByUserId
                peer = user
                tvTitle.text = user.showName
                operation = CanOperationType.OnlyCanAdd
                members.show(listOf(user))
            }
        }
    }

    private fun showDiscussion(loaded: Discussion) {
        if (isFinishing) return
        discussion = loaded
        tvTitle.text = loaded.mName
        findViewById<TextView>(R.id.chat_info_discussion_name)?.text = loaded.mName
        findViewById<TextView>(R.id.tv_discussion_name_in_basic_info_area)?.text = loaded.mName
        findViewById<TextView>(R.id.chat_info_discussion_count)?.text = loaded.mMemberList.size.toString()
        operation = if (loaded.isYouOwner(ctxApp)) CanOperationType.CanAddAndRemove else CanOperationType.OnlyCanAdd
        members.removeMode = false
        members.show(loaded.mMemberList)
        DiscussionTemplateManger.queryLegalDiscussionEntries(this, loaded, 2) { list -> showEntries(list) }
        showBots(loaded)
    }

    /** The discussion's bots: their count and the first few; a tap opens the bot list, where its owner and admins add and remove them. */
    private fun showBots(loaded: Discussion) {
        val section = botSection ?: ComponentChatInfoBotBinding.inflate(layoutInflater, findViewById(R.id.rl_chat_info_bot)).also {
            botSection = it
            it.rvBot.adapter = BotColumnRvAdapter(shownBots)
        }
        val conversation = SourceContext(null, null, null, loaded.mDiscussionId, loaded.mDomainId, ParticipantType.Discussion, loaded.mOrgId)
        section.root.visibility = View.VISIBLE
        section.root.setOnClickListener { BotListActivity.startActivity(this, conversation, loaded.canModifyBot()) }
        lifecycleScope.launch {
            val bots = BotManager.queryConversationBotsOrNullSuspend(this@ChatInfoActivity, loaded.mDiscussionId, ParticipantType.Discussion.stringValue(), true) ?: return@launch
            section.tvBotNum.text = bots.size.toString()
            shownBots.clear()
            shownBots.addAll(bots.take(SHOWN_BOTS))
            section.rvBot.adapter?.notifyDataSetChanged()
            section.llBotContainer.visibility = if (bots.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /** The discussion's feature entries, each opening its page. */
    private fun showEntries(list: List<com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature>?) {
        val entries = findViewById<LinearLayout>(R.id.ll_discussion_entries_in_chat_info)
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
            operation.getFixedPosition(position) < 0 -> if (0 == position) pickMembers() else members.removeMode = !members.removeMode
            !members.removeMode -> {
                val member = members.getItem(position) as ShowListItem
                PersonalInfoRouter.routePersonalInfoFromMeta(this, member.id, member.domainId)
            }
        }
    }

    /** The people picker, with the chat's members picked already. */
    private fun pickMembers() {
        SelectedContactList.clear()
        val current: List<ShowListItem> = discussion?.mMemberList?.let { ArrayList<ShowListItem>(it) } ?: listOfNotNull(peer)
        startActivityForResult(UserSelectActivity.getIntent(this, UserSelectControlAction().apply {
            selectMode = UserSelectActivity.SelectMode.SELECT
            selectAction = UserSelectActivity.SelectAction.DISCUSSION
            selectedContacts = current
        }), ADD_MEMBER_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (ADD_MEMBER_REQUEST != requestCode || Activity.RESULT_OK != resultCode) return
        val picked = ArrayList(SelectedContactList.getContactList())
        SelectedContactList.clear()
        val current = discussion
        if (null != current) {
            changeMembers(picked.filter { p -> current.mMemberList.none { it.id == p.id } }, "add")
            return
        }
        // a chat with one person: a discussion of the two and the picked people
        val people = picked.filter { it.id != identifier && !User.isYou(ctxApp, it.id) } + listOfNotNull(peer)
        DiscussionManager.getInstance().createDiscussion(this, people, null, null, null, null, true,
            object : DiscussionAsyncNetService.OnCreateDiscussionListener {
                override fun onDiscussionSuccess(discussion: Discussion) {
                    startActivity(ChatDetailActivity.getIntent(this@ChatInfoActivity, discussion.mDiscussionId))
                    finish()
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    AtworkToast.showResToast(R.string.error_common)
                }
            })
    }

    /** Adds or removes ("add", "remove") the people in the discussion on the server, then shows it again. */
    private fun changeMembers(people: List<ShowListItem>, ops: String) {
        if (people.isEmpty()) return
        executor.execute {
            val result = DiscussionSyncNetService.getInstance().opsDiscussionMembers(ctxApp, identifier,
                DiscussionOpsRequest(people.map { MetaContactData(it.id, it.domainId) }, ops))
            mainHandler.post {
                if (!result.isRequestSuccess) AtworkToast.showResToast(R.string.error_common)
                load()
            }
        }
    }

    /** The member grid: the operation tiles (add, remove) first, then the members; in remove mode each has its remove mark. */
    private inner class MemberAdapter : BaseAdapter() {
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

        override fun getCount(): Int = operation.getCount(shown.size)

        override fun getItem(position: Int): Any? = shown.getOrNull(operation.getFixedPosition(position))

        override fun getItemId(position: Int): Long = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val view = convertView ?: layoutInflater.inflate(R.layout.chat_info_user_list, parent, false)
            val name = view.findViewById<TextView>(R.id.user_list_name)
            val remove = view.findViewById<View>(R.id.user_remove)
            val member = getItem(position) as? ShowListItem
            name.text = member?.title ?: getString(if (0 == position) R.string.chatscreen_member_add else R.string.chatscreen_member_remove)
            ImageCacheHelper.displayImageByMediaId(member?.avatar, view.findViewById(R.id.user_list_avatar), ImageCacheHelper.getMyAccountAvatarOptions())
            remove.visibility = if (removeMode && null != member && !User.isYou(ctxApp, member.id)) View.VISIBLE else View.GONE
            remove.setOnClickListener { member?.let { changeMembers(listOf(it), "remove") } }
            return view
        }
    }

    companion object {
        const val DATA_IDENTIFIER = "DATA_IDENTIFIER"
        const val DATA_SESSION_TYPE = "DATA_SESSION_TYPE"
        const val DATA_DOMAIN_ID = "DATA_DOMAIN_ID"
        const val DATA_ORG_ID = "DATA_ORG_ID"
        private const val ADD_MEMBER_REQUEST = 1
        private const val SHOWN_BOTS = 5

        private val executor = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun getIntent(type: SessionType, identifier: String?, domainId: String?, orgId: String?): Intent =
            Intent(ctxApp, ChatInfoActivity::class.java)
                .putExtra(DATA_SESSION_TYPE, type)
                .putExtra(DATA_IDENTIFIER, identifier)
                .putExtra(DATA_DOMAIN_ID, domainId)
                .putExtra(DATA_ORG_ID, orgId)
    }
}
