package com.selnotro.atwork.modules.chat.activity

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import com.selnotro.atwork.api.sdk.discussion.DiscussionAsyncNetService
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.model.discussion.Discussion
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.discussion.manager.DiscussionManager
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R
import com.w6s.ctxApp

/** The information of a chat: its name and kind, a search of its messages; for a discussion its members. */
class ChatInfoActivity : AtworkBaseActivity() {

    private lateinit var tvTitle: TextView
    private lateinit var tvMembers: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val identifier = intent.getStringExtra(DATA_IDENTIFIER) ?: ""
        val type = intent.getSerializableExtra(DATA_SESSION_TYPE) as? SessionType ?: SessionType.User
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        tvTitle = TextView(this).apply { id = R.id.title_bar_common_title; textSize = 18f }
        tvMembers = TextView(this).apply { id = R.id.tv_discussion_member_title }
        root.addView(tvTitle)
        root.addView(tvMembers)
        root.addView(TextView(this).apply {
            id = R.id.group_search_chat_content
            setText(R.string.search_chat_content)
            setPadding(0, 32, 0, 32)
            setOnClickListener { SearchChatContentActivity.startActivity(this@ChatInfoActivity, identifier) }
        })
        setContentView(root)
        tvTitle.text = ChatSessionDataWrap.getInstance().getSession(identifier)?.name ?: identifier
        if (SessionType.Discussion == type) {
            DiscussionManager.getInstance().queryDiscussion(this, identifier, object : DiscussionAsyncNetService.OnQueryDiscussionListener {
                override fun onSuccess(discussion: Discussion) {
                    tvTitle.text = discussion.mName
                    tvMembers.text = discussion.mMemberContactList.joinToString("\n") { it.title ?: it.id }
                }

                override fun networkFail(errorCode: Int, errorMsg: String?) {
                    tvMembers.text = errorMsg
                }
            })
        }
    }

    companion object {
        const val DATA_IDENTIFIER = "DATA_IDENTIFIER"
        const val DATA_SESSION_TYPE = "DATA_SESSION_TYPE"
        const val DATA_DOMAIN_ID = "DATA_DOMAIN_ID"
        const val DATA_ORG_ID = "DATA_ORG_ID"

        @JvmStatic
        fun getIntent(type: SessionType, identifier: String?, domainId: String?, orgId: String?): Intent =
            Intent(ctxApp, ChatInfoActivity::class.java)
                .putExtra(DATA_SESSION_TYPE, type)
                .putExtra(DATA_IDENTIFIER, identifier)
                .putExtra(DATA_DOMAIN_ID, domainId)
                .putExtra(DATA_ORG_ID, orgId)
    }
}
