/*
 * A constraint-layout row that, on construction, inflates its layout into itself and keeps
 * references to the child views for document type, name, size, visit and download counts, overdue
 * time, share members and the overdue setting icon. These references are assigned from init, so
 * they are ready before any other member is called.
 */
package com.prirator.ui.share.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.prirator.R

class DocShareHistoryItemView(context: Context) : ConstraintLayout(context) {

    private lateinit var ivDocType: ImageView
    private lateinit var tvDocName: TextView
    private lateinit var tvDocSize: TextView
    private lateinit var tvVisits: TextView
    private lateinit var tvDownloads: TextView
    private lateinit var tvOverdue: TextView
    private lateinit var tvShareMem: TextView
    private lateinit var ivSetOverdue: ImageView

    init {
        // Passing this as the root attaches the inflated children directly to this view and
        // returns that root, so initView's lookups search these children.
        val view = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.view_volume_space_item, this)
        initView(view)
    }

    /**
     * Each lateinit field is assigned only here, so this must run from init before any field is
     * read.
     */
    private fun initView(view: View) {
        ivDocType = view.findViewById(R.id.iv_doc_type)
        tvDocName = view.findViewById(R.id.tv_doc_name)
        tvDocSize = view.findViewById(R.id.tv_doc_size)
        tvVisits = view.findViewById(R.id.tv_rest_visit_times)
        tvDownloads = view.findViewById(R.id.tv_total_download_times)
        tvOverdue = view.findViewById(R.id.tv_doc_overdue_time)
        tvShareMem = view.findViewById(R.id.tv_share_member)
        ivSetOverdue = view.findViewById(R.id.iv_set_share_overdue)
    }

    fun setData() {

    }
}
