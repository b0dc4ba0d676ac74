/*
 * Renders one row of a document's edit-history list. The row inflates its own layout and caches
 * the child views. A caller fills it through setHistoryData with an item and its list position.
 * That position picks the version label, and it is handed back with the item when the row's more
 * icon is tapped.
 */
package com.prirator.ui.protal.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.selnotro.atwork.infrastructure.utils.FileUtil
import com.prirator.R
import com.prirator.model.DocEditHistory
import com.prirator.ui.inter.IDocHistoryItemListener
import com.prirator.utli.getDocCreateDateViewTime

/**
 * 历史副本列表的每一项
 */
class DocHistoryItemView(context: Context, var listener: IDocHistoryItemListener?): RelativeLayout(context) {

    private lateinit var tvHistoryVersion: TextView
    private lateinit var tvDocName: TextView
    private lateinit var tvDocSize: TextView
    private lateinit var tvDocOwner: TextView
    private lateinit var tvDocCreateDate: TextView
    private lateinit var ivMore: ImageView

    init {
        // Passing this as the root attaches the inflated layout to this view, so the returned view
        // is this view and initView's lookups find the row's children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_doc_edit_history_item, this)
        initView(view)
    }

    private fun initView(view: View) {
        ivMore = view.findViewById(R.id.iv_doc_edit_history_more)
        tvHistoryVersion = view.findViewById(R.id.tv_doc_version)
        tvDocName = view.findViewById(R.id.tv_docs_name)
        tvDocSize = view.findViewById(R.id.tv_docs_size)
        tvDocOwner = view.findViewById(R.id.tv_docs_owner)
        tvDocCreateDate = view.findViewById(R.id.tv_share_date)
    }

    /**
     * This runs on every bind, so each call replaces the earlier click listener and a reused row
     * reports the item it last showed; with a null listener a tap does nothing.
     */
    private fun initListener(history: DocEditHistory, position: Int) {
        ivMore.setOnClickListener {
            listener?.onDocItemMoreClick(history, position)
        }
    }

    fun setHistoryData(item: DocEditHistory, i: Int) {
        // Position 0 gets the latest-version label in the secondary colour; any other position is
        // shown as a numbered version, for example i = 3 formats doc_history_in_version with 3.
        if (i == 0) {
            tvHistoryVersion.setTextColor(ContextCompat.getColor(tvHistoryVersion.context, R.color.skin_secondary))
            tvHistoryVersion.text = tvHistoryVersion.context.getString(R.string.doc_history_latest_version)
        } else {
            tvHistoryVersion.setTextColor(ContextCompat.getColor(tvHistoryVersion.context, R.color.skin_primary_text))
            tvHistoryVersion.text = tvHistoryVersion.context.getString(R.string.doc_history_in_version, i)
        }
        tvDocName.text = item.docDisplayName
        tvDocSize.text = FileUtil.formatFromSize(item.size)
        tvDocOwner.text = item.owner.getDisplayName()
        tvDocCreateDate.text = getDocCreateDateViewTime(item.modifyTime, "yyyy-MM-dd HH:mm")
        initListener(item, i)
    }

}
