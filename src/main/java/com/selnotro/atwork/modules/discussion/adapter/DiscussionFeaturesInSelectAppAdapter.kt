/*
 * Binds each app row from its layout: the localised name, the icon, and a check mark when the row
 * matches selectFeature. The owner sets selectFeature and must refresh the adapter for the marks
 * to change.
 */
package com.selnotro.atwork.modules.discussion.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.databinding.ItemViewDiscussionFeatureEntryInSelectAppBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.velbevan.workplus.nanxing.R

/**
 * The organisation's apps to pick one as an entry; the picked one (selectFeature, matched by its
 * feature id) shows the check mark.
 */
class DiscussionFeaturesInSelectAppAdapter(features: MutableList<ChatDetailFeature>) :
    BaseQuickAdapter<ChatDetailFeature, BaseViewHolder>(R.layout.item_view_discussion_feature_entry_in_select_app, features) {

    /**
     * Changing it does not redraw any rows by itself.
     */
    var selectFeature: ChatDetailFeature? = null

    override fun convert(holder: BaseViewHolder, item: ChatDetailFeature) {
        val binding = ItemViewDiscussionFeatureEntryInSelectAppBinding.bind(holder.itemView)
        DiscussionUIHelper.refreshFeatureI18N(context, binding.tvName, item)
        refreshChatDetailFeatureIcon(binding.ivIcon, item)
        // A row matches by reference, or by an equal id when the selection's id is non-null. A
        // selection with a null id matches only the same object. With no selection, every check
        // mark is hidden.
        val selected = selectFeature?.let { it === item || (null != it.id && it.id == item.id) } ?: false
        // INVISIBLE rather than GONE keeps the mark's space in every row.
        binding.ivSelect.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
