/*
 * Every row is an IDiscussionMemberItemDisplay. getDefItemViewType maps a non-contact item to the
 * tag title, and a contact item to member, add or remove by its type. onCreateDefViewHolder builds
 * the title from a binding and every other type as a DiscussionMemberContactItemView made in code,
 * hence the -1 layout id. convert branches on the item's class and type in the same way, so the
 * type mapping, the views built and the casts in convert must stay in step.
 */
package com.selnotro.atwork.modules.discussion.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.selnotro.atwork.databinding.ItemViewDiscussionMemberTagTitleBinding
import com.selnotro.atwork.infrastructure.model.discussion.template.DiscussionMemberTag
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.selnotro.atwork.modules.discussion.component.DiscussionMemberContactItemView
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberTagItemInfo
import com.selnotro.atwork.modules.discussion.model.IDiscussionMemberItemDisplay

/**
 * The member tag manager's list: a title row per tag (view type [VIEW_TAG_TITLE], a whole grid row)
 * followed by its member cells, with the add and remove cells. The members of [tagInRemoveMode]
 * show their remove mark.
 */
class DiscussionMemberTagsInManagerAdapter(dataList: MutableList<IDiscussionMemberItemDisplay>) :
    BaseQuickAdapter<IDiscussionMemberItemDisplay, BaseViewHolder>(-1, dataList) {

    companion object {
        /**
         * Member, add and remove cells share one view class; only their content differs.
         */
        const val VIEW_MEMBER = 0
        const val VIEW_ADD = 1
        const val VIEW_REMOVE = 2
        /**
         * The only type built from a layout binding.
         */
        const val VIEW_TAG_TITLE = 3
    }

    /**
     * Compared with each member's tag in convert; null means no member shows a remove mark.
     * Setting it does not redraw any rows by itself.
     */
    var tagInRemoveMode: DiscussionMemberTag? = null

    override fun getDefItemViewType(position: Int): Int {
        // Any item that is not a contact item gets the title view type.
        val item = data[position] as? DiscussionMemberContactItemInfo ?: return VIEW_TAG_TITLE
        return when (item.type) {
            DiscussionMemberItemInfoType.ADD -> VIEW_ADD
            DiscussionMemberItemInfoType.REMOVE -> VIEW_REMOVE
            else -> VIEW_MEMBER
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        if (VIEW_TAG_TITLE == viewType) {
            val binding = ItemViewDiscussionMemberTagTitleBinding.inflate(LayoutInflater.from(context), parent, false)
            // The edit and delete icons come from the platform's drawables and are set once per
            // created holder, not in convert.
            binding.ivEdit.setImageResource(android.R.drawable.ic_menu_edit)
            binding.ivRemoveTag.setImageResource(android.R.drawable.ic_menu_delete)
            return BaseViewHolder(binding.root)
        }
        // VIEW_MEMBER, VIEW_ADD and VIEW_REMOVE all share this view; convert decides what it
        // shows.
        return BaseViewHolder(DiscussionMemberContactItemView(context))
    }

    override fun convert(holder: BaseViewHolder, item: IDiscussionMemberItemDisplay) {
        // Title rows are filled by view id and return early, skipping the contact cast below.
        if (item is DiscussionMemberTagItemInfo) {
            holder.setText(R.id.tvName, item.tagTitle)
            holder.setText(R.id.tvSum, item.tagCount)
            return
        }
        // Any non-tag item is cast to a contact item. This matches getDefItemViewType, which gave
        // it a member, add or remove view.
        val info = item as DiscussionMemberContactItemInfo
        // This cast relies on onCreateDefViewHolder giving non-title types a
        // DiscussionMemberContactItemView.
        val itemView = holder.itemView as DiscussionMemberContactItemView
        when (info.type) {
            DiscussionMemberItemInfoType.ADD ->
                itemView.refreshLocal(R.mipmap.icon_add_discussion_member, R.string.w6s_skin_icf_chat_info_member_add, 12f.dp2px)

            DiscussionMemberItemInfoType.REMOVE ->
                itemView.refreshLocal(R.mipmap.icon_remove_discussion_member, R.string.w6s_skin_icf_chat_info_member_delete, 12f.dp2px)

            else -> info.contact?.let { itemView.refreshView(it, null != tagInRemoveMode && tagInRemoveMode == info.tag) }
        }
    }
}
