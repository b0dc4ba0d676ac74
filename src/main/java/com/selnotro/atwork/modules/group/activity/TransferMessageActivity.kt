package com.selnotro.atwork.modules.group.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.component.forwardDialog.ForwardMessageDialog
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.DensityUtil
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.contact.route.routeUserSelect
import com.selnotro.atwork.modules.group.module.TransferMessageControlAction
import com.selnotro.atwork.modules.group.module.UserSelectControlAction
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.toSkinColor
import com.velbevan.workplus.ui.component.databinding.TitleBarCommonBinding

/**
 * Forward or send messages: pick a chat among the recent sessions, or people of the organisation;
 * the forward dialog shows the messages for them and sends each to them (as a new message of the
 * signed-in user), and the screen closes.
 */
class TransferMessageActivity : AtworkBaseActivity() {

    private lateinit var transferMessageControlAction: TransferMessageControlAction

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        transferMessageControlAction = intent.getParcelableExtra(DATA_TRANSFER_MESSAGE) ?: TransferMessageControlAction()

        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        val titleBar = TitleBarCommonBinding.inflate(layoutInflater, root, false)
        titleBar.titleBarCommonTitle.text = getString(R.string.select)
        titleBar.titleBarCommonBack.setOnClickListener { finish() }
        root.addView(titleBar.root)
        // the people of the organisation, for a chat not among the recent ones
        val contacts = TextView(this).apply {
            text = getString(R.string.task_select_contact_out_discussion)
            textSize = 16f
            setTextColor(R.color.skin_primary_text.toSkinColor(context))
            gravity = Gravity.CENTER_VERTICAL
            minHeight = DensityUtil.dip2px(this@TransferMessageActivity, 48f)
            setPadding(32, 0, 32, 0)
            setOnClickListener { pickContacts() }
        }
        root.addView(contacts)
        val sessions = ChatSessionDataWrap.getInstance().sessions.toList()
        val list = RecyclerView(this).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(this@TransferMessageActivity)
            adapter = SessionPickAdapter(sessions) { transferTo(listOf(it)) }
        }
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)
    }

    /** Shows the messages of the action for the targets in the forward dialog, whose send button sends them. */
    fun transferTo(targets: List<ShowListItem>) {
        ForwardMessageDialog(this, targets).apply { showPreviewMessageUI(transferMessageControlAction) }.show()
    }

    /** The people picker, at most as many as the action allows; the picked get the messages. */
    private fun pickContacts() {
        routeUserSelect({
            UserSelectControlAction().apply {
                max = transferMessageControlAction.max
                maxTip = transferMessageControlAction.maxTip
            }
        }) { picked -> if (picked.isNotEmpty()) transferTo(picked) }
    }

    private class SessionPickAdapter(
        private val sessions: List<Session>,
        private val onPick: (Session) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = TextView(parent.context).apply {
                textSize = 16f
                setTextColor(R.color.skin_primary_text.toSkinColor(context))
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
