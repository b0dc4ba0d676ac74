/*
 * Shows DiscussionTemplate objects as rows built in code. onCreateDefViewHolder creates a
 * DiscussionTemplateItemView, the holder casts it and keeps a reference, and convert passes each
 * template to that view's refreshItem.
 */
package com.selnotro.atwork.modules.discussion.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionTemplate
import com.selnotro.atwork.modules.discussion.component.DiscussionTemplateItemView

/**
 * The -1 layout id goes unused because the view holder is created in code.
 */
class DiscussionTemplatesAdapter(templates: MutableList<DiscussionTemplate>) : BaseQuickAdapter<DiscussionTemplate, DiscussionTemplatesAdapter.DiscussionTemplateViewHolder>(-1, templates) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): DiscussionTemplateViewHolder {
        val templateView = DiscussionTemplateItemView(context)

        return DiscussionTemplateViewHolder(templateView)
    }

    override fun convert(helper: DiscussionTemplateViewHolder, item: DiscussionTemplate) {
        helper.templateView.refreshItem(item)
    }

    /**
     * The cast requires the row view to be a DiscussionTemplateItemView.
     */
    class DiscussionTemplateViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val templateView: DiscussionTemplateItemView

        init {
            templateView = itemView as DiscussionTemplateItemView
        }
    }
}
