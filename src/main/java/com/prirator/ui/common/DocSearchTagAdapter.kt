/*
 * Gives TagFlowLayout one TextView per search tag string, inflated from doc_search_tag_item with
 * its text set to the tag and coloured black.
 */
package com.prirator.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.prirator.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class DocSearchTagAdapter(context: Context,
                          inflater : LayoutInflater,
                          list : MutableList<String>?,
                          private val tagFlowLayout: TagFlowLayout?) : TagAdapter<String>(list){


    private var inflater: LayoutInflater? = null
    private var context: Context? = null
    private var selectedList = mutableListOf<String>()

    init {
        // Constructor arguments are stored in nullable fields that getView reads later.
        this.context = context
        this.inflater = inflater
    }

    override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
        // Passing tagFlowLayout with attachToRoot false gives the view that parent's layout params
        // without adding it, leaving attachment to the caller.
        val textView = inflater?.inflate(R.layout.doc_search_tag_item,
            tagFlowLayout,
            false) as TextView
        textView.text = s
        textView.setTextColor(context!!.resources!!.getColor(R.color.black))
        return textView
    }

}
