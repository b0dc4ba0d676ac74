/*
 * Opens one chat message on its own page. Each getIntent overload puts the message under
 * DATA_MESSAGE; the pin overload first overwrites the pinned message's sender fields with the
 * pin's source id and name. onCreate builds a title bar, a time line and a RecyclerView over the
 * activity's messages list. A merged message fills that list from its own mMsgList, or, when that
 * is empty, from MultipartMsgHelper.loadData by its mFileId; any other message becomes a one-item
 * list titled with its sender. show is where the list, the time range and the adapter are
 * refreshed together.
 */
package com.selnotro.atwork.modules.chat.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.model.Session
import com.selnotro.atwork.infrastructure.model.pin.PinMessageData
import com.selnotro.atwork.infrastructure.newmessage.post.ChatPostMessage
import com.selnotro.atwork.infrastructure.newmessage.post.chat.MultipartChatMessage
import com.selnotro.atwork.modules.chat.adapter.MultipartMessageAdapterV2
import com.selnotro.atwork.modules.chat.util.MultipartMsgHelper
import com.selnotro.atwork.support.AtworkBaseActivity
import com.velbevan.workplus.nanxing.R

/**
 * A message opened on its own page: a merged message shows its title, time range and the messages
 * inside; any other message shows what it says.
 */
class MultiPartDetailActivity : AtworkBaseActivity() {

    /**
     * Owned by the activity and handed to the adapter by reference, so show changes its contents
     * in place and then notifies the adapter.
     */
    private val messages = ArrayList<ChatPostMessage>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val message = intent.getSerializableExtra(DATA_MESSAGE) as? ChatPostMessage
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        // Passing root as the parent attaches the common title bar as root's first child, which is
        // why the title and back-button lookups below find it.
        layoutInflater.inflate(R.layout.title_bar_common, root)
        val tvTitle = root.findViewById<TextView>(R.id.title_bar_common_title)
        root.findViewById<View>(R.id.title_bar_common_back).setOnClickListener { finish() }
        // Padding is in raw pixels; this line later shows the time range, or the network error
        // text if loading fails.
        val tvTime = TextView(this).apply { id = R.id.tv_time_line; setPadding(32, 0, 32, 16) }
        root.addView(tvTime)
        val adapter = MultipartMessageAdapterV2(messages, "")
        root.addView(RecyclerView(this).apply {
            id = R.id.rl_msg_list
            layoutManager = LinearLayoutManager(this@MultiPartDetailActivity)
            this.adapter = adapter
        }, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        setContentView(root)

        if (message is MultipartChatMessage) {
            tvTitle.text = MultipartMsgHelper.getTitle(message)
            val local = message.mMsgList
            // A merged message that already carries its messages is shown at once; only a null or
            // empty list falls back to loading by file id.
            if (!local.isNullOrEmpty()) {
                show(local, tvTime, adapter)
            } else {
                // Without a file id nothing is loaded, and the page keeps only its title.
                message.mFileId?.let { fileId ->
                    MultipartMsgHelper.loadData(this, fileId, object : MultipartMsgHelper.OnLoadDataListener {
                        override fun onStart() {}
                        override fun onNetStart() {}
                        override fun onSuccess(covertMessages: MutableList<ChatPostMessage>) = show(covertMessages, tvTime, adapter)
                        override fun onError() {
                            // On a load error the list stays empty and the time line shows the
                            // error text.
                            tvTime.setText(R.string.network_error)
                        }
                    })
                }
            }
        } else if (null != message) {
            // Title is the sender's display name when set, else the sender id.
            tvTitle.text = message.mMyName ?: message.from
            show(listOf(message), tvTime, adapter)
        }
    }

    /**
     * clear comes before addAll, so a second call, such as a late network result, replaces the
     * rows instead of appending duplicates.
     */
    private fun show(list: List<ChatPostMessage>, tvTime: TextView, adapter: MultipartMessageAdapterV2) {
        messages.clear()
        messages.addAll(list)
        tvTime.text = MultipartMsgHelper.getTimeRange(list)
        adapter.notifyDataSetChanged()
    }

    companion object {
        const val DATA_MESSAGE = "DATA_MESSAGE"
        const val DATA_SESSION = "DATA_SESSION"
        const val DATA_TRANSLATION = "DATA_TRANSLATION"
        const val DATA_HIDE_TRANSFER = "DATA_HIDE_TRANSFER"

        /**
         * Every overload uses this class and the DATA_MESSAGE key, so onCreate finds the message
         * under one key whichever overload built the intent.
         */
        @JvmStatic
        fun getIntent(context: Context, message: ChatPostMessage): Intent =
            Intent(context, MultiPartDetailActivity::class.java).putExtra(DATA_MESSAGE, message)

        /** hideTransfer: the page offers no forwarding. */
        @JvmStatic
        fun getIntent(context: Context, message: ChatPostMessage, hideTransfer: Boolean): Intent =
            getIntent(context, message).putExtra(DATA_HIDE_TRANSFER, hideTransfer)

        /**
         * Chains on the one-argument overload, so the message extra is set the same way; a null
         * translation or session is put as a null extra.
         */
        @JvmStatic
        fun getIntent(context: Context, message: ChatPostMessage, translation: String?, session: Session?): Intent =
            getIntent(context, message).putExtra(DATA_TRANSLATION, translation).putExtra(DATA_SESSION, session as java.io.Serializable?)

        /** A pinned message of the session. */
        @JvmStatic
        fun getIntent(context: Context, pin: PinMessageData, session: Session?): Intent =
            Intent(context, MultiPartDetailActivity::class.java)
                .putExtra(DATA_MESSAGE, (pin.dataMessage as? ChatPostMessage)?.apply { from = pin.sourceId; mMyName = pin.sourceName })
                .putExtra(DATA_SESSION, session as java.io.Serializable?)
    }
}
