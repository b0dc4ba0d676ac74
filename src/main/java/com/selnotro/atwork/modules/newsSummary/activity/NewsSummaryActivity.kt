/*
 * Pages service-app messages from MessageAppRepository into rvDataList, using the number of rows
 * already held as the offset, and keeps one footer row after them. loadMore runs once at creation,
 * then again whenever a scroll reaches the bottom while more pages may remain. A page shorter than
 * PAGE_SIZE marks the list finished and switches the footer from loading to its empty state.
 * Rich-text messages get RichTextHodler and other messages MessageHolder; data rows are bound with
 * onItemClick, which records the tapped message's sender.
 */
package com.selnotro.atwork.modules.newsSummary.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selnotro.atwork.infrastructure.newmessage.post.chat.RichTextChatMessage
import com.selnotro.atwork.modules.newsSummary.adapter.holder.EndHolder
import com.selnotro.atwork.modules.newsSummary.adapter.holder.RichTextHodler
import com.selnotro.atwork.modules.newsSummary.adapter.holder.RvBaseHolder
import com.selnotro.atwork.modules.newsSummary.data.DataCallBack
import com.selnotro.atwork.modules.newsSummary.data.NewsSummaryRVData
import com.selnotro.atwork.support.AtworkBaseActivity
import com.selnotro.atwork.utils.TimeViewUtil
import com.velbevan.db.service.repository.ClickStatisticsRepository
import com.velbevan.db.service.repository.MessageAppRepository
import com.velbevan.workplus.nanxing.R

/** The news summary: the service apps' messages (rich text shown as such), the newest first, a page at a time; a tap counts as a click on its app. */
class NewsSummaryActivity : AtworkBaseActivity() {

    companion object {
        /**
         * Also the end test: a page that returns fewer rows than this is taken as the last.
         */
        const val PAGE_SIZE = 20

        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, NewsSummaryActivity::class.java)
    }

    /**
     * Rows in display order; its size is both the next query offset and the footer's position.
     */
    private val rvDataList = ArrayList<NewsSummaryRVData>()
    /**
     * One holder serves as the footer for every bind, so showLoading on it changes the visible row
     * directly.
     */
    private lateinit var endHolder: EndHolder
    /**
     * Rewritten on each load; once true, it stops the scroll listener from querying again.
     */
    private var finished = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_summary)
        findViewById<TextView>(R.id.title_bar_common_title).setText(R.string.news_summary_title)
        findViewById<View>(R.id.title_bar_news_summary_back).setOnClickListener { finish() }
        // Inflated without a parent, because the adapter hands out this same holder instead of
        // creating one.
        endHolder = EndHolder(layoutInflater.inflate(R.layout.quick_view_load_more, null))
        val rvNewsSummary = findViewById<RecyclerView>(R.id.rvNewsSummary)
        rvNewsSummary.layoutManager = LinearLayoutManager(this)
        rvNewsSummary.adapter = NewsSummaryAdapter()
        rvNewsSummary.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is also false when the content is shorter than the list,
                // so a short first page triggers the next query at once.
                if (!finished && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
        // The first page is queried synchronously on the main thread before anything is shown.
        loadMore()
    }

    private fun loadMore() {
        // With 20 rows held, this skips 20 and asks for the next 20.
        val messages = MessageAppRepository.getInstance().queryMessages(PAGE_SIZE, rvDataList.size)
        // An exact multiple of PAGE_SIZE needs one more, empty page before this turns true: 40
        // messages load as 20, 20, then 0.
        finished = messages.size < PAGE_SIZE
        // Captured before adding, so the insert notice covers exactly the new rows, which sit just
        // before the footer.
        val start = rvDataList.size
        messages.forEach { rvDataList.add(NewsSummaryRVData().apply { chatPostMessage = it }) }
        endHolder.showLoading(!finished)
        // An empty page inserts nothing; the footer then changes only through the showLoading call
        // above.
        findViewById<RecyclerView>(R.id.rvNewsSummary).adapter?.notifyItemRangeInserted(start, messages.size)
    }

    private val onItemClick = object : DataCallBack<NewsSummaryRVData> {
        override fun onResult(data: NewsSummaryRVData) {
            // Every row that loadMore adds has chatPostMessage set, so the !! holds for rows of
            // this list.
            ClickStatisticsRepository.getInstance().insertNewsSummaryClickEvent(data.chatPostMessage!!.from, System.currentTimeMillis())
        }
    }

    private class MessageHolder(itemView: View) : RvBaseHolder(itemView) {
        override fun bindHolder(rvData: NewsSummaryRVData, context: Context, dataCallBack: DataCallBack<NewsSummaryRVData>) {
            val message = rvData.chatPostMessage!!
            // Shows the sender id when the message has no display name.
            itemView.findViewById<TextView>(R.id.tvTitleName).text = message.mDisplayName ?: message.from
            itemView.findViewById<TextView>(R.id.tvTitleNTime).text = TimeViewUtil.getNewsSummaryItemViewTime(context, message.deliveryTime)
            itemView.findViewById<TextView>(R.id.tvContent).text = message.sessionShowTitle
            itemView.setOnClickListener { dataCallBack.onResult(rvData) }
        }
    }

    private inner class NewsSummaryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * One row more than the data: the footer sits at the last position.
         */
        override fun getItemCount() = rvDataList.size + 1

        /**
         * Type 1 is the footer, 2 a rich-text message and 0 any other message; the footer test
         * comes first because rvDataList has no entry at that position.
         */
        override fun getItemViewType(position: Int) = when {
            position == rvDataList.size -> 1
            rvDataList[position].chatPostMessage is RichTextChatMessage -> 2
            else -> 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 1) endHolder
            else if (viewType == 2) RichTextHodler(LayoutInflater.from(parent.context).inflate(R.layout.item_news_summary_rich_text, parent, false))
            else MessageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news_summary, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Data rows get their entry and the click callback; any other holder is taken as the
            // footer, which re-applies its last loading state.
            if (holder is RvBaseHolder) holder.bindHolder(rvDataList[position], this@NewsSummaryActivity, onItemClick)
            else (holder as EndHolder).bindHolder()
        }
    }
}
