/*
 * Group header row for an expandable document list: init inflates the group layout into this view
 * and binds the title, after which setTitle replaces its text.
 */
package com.prirator.ui.protal.component

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.prirator.R

/**
 * 可展开列表分组项
 */
class DocExpandableGroupItem(context: Context)
    : RelativeLayout(context){
    init {
        val view: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_doc_expandable_group, this)
        initView(view)
    }

    private lateinit var tvTitle:TextView

    /**
     * 设置数据
     */
    fun setTitle(title:String) {
        tvTitle.text=title
    }

    private fun initView(view: View) {
        // Runs from init so tvTitle is assigned before setTitle reads it.
        tvTitle = view.findViewById(R.id.tv_group_title)
    }

}
