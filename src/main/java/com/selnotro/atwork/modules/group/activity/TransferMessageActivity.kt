package com.selnotro.atwork.modules.group.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.SessionType
import com.selnotro.atwork.infrastructure.newmessage.model.ParticipantType
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.service.ChatService
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R

/**
 * Forward or send messages: pick a chat among the recent sessions; each message of the action is
 * then sent to it (as a new message of the signed-in user), and the screen closes.
 */
class TransferMessageActivity : AtworkBaseActivity() {

    private lateinit var transferMessageControlAction: TransferMessageControlAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transferMessageControlAction = intent.getParcelableExtra(DATA_TRANSFER_MESSAGE) ?: TransferMessageControlAction()

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val title = TextView(this).apply {
            id = R.id.title_bar_common_title
            text = getString(R.string.select)
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
        }
        root.addView(title)
        val sessions = ChatSessionDataWrap.getInstance().sessions.toList()
        val list = RecyclerView(this).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(this@TransferMessageActivity)
            adapter = SessionPickAdapter(sessions) { transferTo(it) }
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    /** Sends every message of the action to the session. */
    fun transferTo(session: Session) {
        val toType = when (session.type) {
            SessionType.Discussion -> ParticipantType.Discussion
            SessionType.Service, SessionType.LightApp, SessionType.NativeApp, SessionType.SystemApp -> ParticipantType.App
            else -> ParticipantType.User
        }
        transferMessageControlAction.sendMessageList.forEach { source ->
            val message = source.clone() as ChatPostMessage
            message.reGenerate(this, session.identifier, session.mDomainId, toType, message.mBodyType, session.orgId, null)
            message.mDisplayName = session.name
            ChatService.sendMessageOnBackground(session, message)
        }
        setResult(Activity.RESULT_OK)
        finish()
    }

    private class SessionPickAdapter(
        private val sessions: List<Session>,
        private val onPick: (Session) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = TextView(parent.context).apply {
                textSize = 16f
                setPadding(32, 32, 32, 32)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun getItemCount(): Int = sessions.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val session = sessions[position]
            (holder.itemView as TextView).text = session.name ?: session.identifier
            holder.itemView.setOnClickListener { onPick(session) }
        }
    }

    companion object {
        const val DATA_TRANSFER_MESSAGE = "DATA_TRANSFER_MESSAGE"

        @JvmStatic
        fun getIntent(context: Context?, transferMessageControlAction: TransferMessageControlAction): Intent {
            val intent = Intent(context, TransferMessageActivity::class.java)
            intent.putExtra(DATA_TRANSFER_MESSAGE, transferMessageControlAction)
            return intent
        }
    }
}
