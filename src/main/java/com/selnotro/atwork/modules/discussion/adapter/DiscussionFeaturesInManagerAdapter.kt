package com.selnotro.atwork.modules.discussion.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selnotro.atwork.databinding.ItemViewDiscussionFeatureEntryInManagerBinding
import com.selnotro.atwork.infrastructure.model.chatDetail.ChatDetailFeature
import com.selnotro.atwork.modules.chat.refreshChatDetailFeatureIcon
import com.selnotro.atwork.modules.discussion.util.DiscussionUIHelper
import com.velbevan.workplus.nanxing.R

/**
 * The discussion's quick entries in the manager: icon and name, the modify/remove buttons
 * (ivModify, ivRemove children) and a handle to drag the order; the last row has no divider.
 */
class DiscussionFeaturesInManagerAdapter(features: MutableList<ChatDetailFeature>) :
    BaseQuickAdapter<ChatDetailFeature, BaseViewHolder>(R.layout.item_view_discussion_feature_entry_in_manager, features), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: ChatDetailFeature) {
        val binding = ItemViewDiscussionFeatureEntryInManagerBinding.bind(holder.itemView)
        DiscussionUIHelper.refreshFeatureI18N(context, binding.tvName, item)
        refreshChatDetailFeatureIcon(binding.ivIcon, item)
        binding.vLine.visibility = if (holder.layoutPosition == data.size - 1 + headerLayoutCount) View.GONE else View.VISIBLE
    }
}
