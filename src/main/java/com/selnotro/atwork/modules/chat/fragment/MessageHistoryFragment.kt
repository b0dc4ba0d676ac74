package com.selnotro.atwork.modules.chat.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.modules.chat.data.ChatSessionDataWrap
import com.selnotro.atwork.modules.chat.util.TextMsgHelper
import com.selnotro.atwork.support.BackHandledFragment
import com.velbevan.workplus.module.chat.activity.BaseMessageHistoryActivity
import com.velbevan.workplus.nanxing.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The message history of a service account (the app of DATA_MESSAGE_HISTORY_VIEW_ACTION), newest
 * first; subclasses narrow which messages are listed.
 */
open class MessageHistoryFragment : BackHandledFragment() {

    protected var viewAction: BaseMessageHistoryActivity.MessageHistoryViewAction? = null
    private val shown = ArrayList<ChatPostMessage>()
    private lateinit var rvHistory: RecyclerView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rvHistory = RecyclerView(inflater.context).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = HistoryAdapter()
        }
        return rvHistory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewAction = activity?.intent?.getParcelableExtra("DATA_MESSAGE_HISTORY_VIEW_ACTION")
        refresh()
    }

    /** Which messages of the account this page lists; all of them here. */
    protected open fun accept(message: ChatPostMessage): Boolean = true

    fun refresh() {
        val appId = viewAction?.app?.appId ?: return
        shown.clear()
        shown.addAll(ChatSessionDataWrap.getInstance().getMessages(appId).filter { accept(it) }.sortedByDescending { it.deliveryTime })
        rvHistory.adapter?.notifyDataSetChanged()
    }

    override fun onBackPressed(): Boolean {
        finish()
        return true
    }

    private inner class HistoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = LinearLayout(parent.context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(32, 16, 32, 16)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(TextView(parent.context).apply { id = R.id.tv_time; textSize = 11f })
                addView(TextView(parent.context).apply { id = R.id.tv_content; textSize = 15f })
            }
            return object : RecyclerView.ViewHolder(item) {}
        }

        override fun getItemCount(): Int = shown.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = shown[position]
            holder.itemView.findViewById<TextView>(R.id.tv_time).text =
                SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(message.deliveryTime))
            holder.itemView.findViewById<TextView>(R.id.tv_content).text = TextMsgHelper.getShowText(message) ?: message.sessionShowTitle
        }
    }
}
