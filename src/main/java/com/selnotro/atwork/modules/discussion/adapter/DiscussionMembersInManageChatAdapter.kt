/*
 * Turns discussion member items into list rows that are all DiscussionMemberContactItemView
 * instances: items typed ADD or REMOVE become local icon entries, and every other item becomes a
 * contact row. getDefItemViewType picks the view type. That type then drives two steps:
 * onCreateDefViewHolder attaches the remove-button click only for normal rows, and convert chooses
 * how to fill each row. removeMode is read only inside convert, so a new value shows on a row only
 * when that row is bound again. Remove clicks go out through onItemRemoveBtnClick.
 */
package com.selnotro.atwork.modules.discussion.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velbevan.workplus.nanxing.R
import com.velbevan.workplus.skin.theme.core.skin.extension.setSkinTextSize
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.infrastructure.utils.extension.dp2px
import com.selnotro.atwork.modules.discussion.component.DiscussionMemberContactItemView
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberContactItemInfo
import com.selnotro.atwork.modules.discussion.model.DiscussionMemberItemInfoType

/**
 * The layout id -1 is never used, because onCreateDefViewHolder is overridden to build each row in
 * code.
 */
class DiscussionMembersInManageChatAdapter(contactList: MutableList<DiscussionMemberContactItemInfo>) : BaseQuickAdapter<DiscussionMemberContactItemInfo, DiscussionMembersInManageChatAdapter.ChatInfoContactItemViewHolder>(-1, contactList) {

    /**
     * These three view-type values are returned by getDefItemViewType and compared in
     * onCreateDefViewHolder and convert, so they must stay distinct.
     */
    private var VIEW_NORMAL = 0
    private val VIEW_ADD = 1
    private val VIEW_REMOVE = 2

    /**
     * Receives the holder's adapter position at the time of the click and the row's contact; it is
     * not called when the item has no contact.
     */
    var onItemRemoveBtnClick: ((Int, ShowListItem) -> Unit)? = null

    /**
     * Passed to refreshView for normal rows during convert; setting it does not rebind rows by
     * itself.
     */
    var removeMode = false

    /**
     * Example: an item typed REMOVE gets type 2, and a contact item of any other type gets 0.
     */
    override fun getDefItemViewType(position: Int): Int {
        val discussionInfoMemberItem = this.data[position]

        return when(discussionInfoMemberItem.type) {
            DiscussionMemberItemInfoType.ADD -> {
                VIEW_ADD
            }

            DiscussionMemberItemInfoType.REMOVE -> {
                VIEW_REMOVE
            }

            else -> {
                VIEW_NORMAL
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChatInfoContactItemViewHolder {
        // Every holder, whatever its type, gets a 36dp avatar and a 14sp-attribute name size once,
        // at creation.
        val templateView = DiscussionMemberContactItemView(context)
        templateView.binding.let {
            it.ivAvatar.layoutParams = it.ivAvatar.layoutParams.apply {
                height = 36f.dp2px
                width = 36f.dp2px
            }
            it.tvName.setSkinTextSize(R.attr.fontsize_14sp)
        }

        return ChatInfoContactItemViewHolder(templateView).apply {
            // only normal member items expose the remove button
            if (VIEW_NORMAL == viewType) {
                templateView.binding.ivRemoveMember.setOnClickListener {
                    // adapterPosition is read when the click happens, so the item looked up
                    // matches the row's current place even after earlier inserts or removals.
                    this@DiscussionMembersInManageChatAdapter.getItem(adapterPosition).contact?.let {
                        this@DiscussionMembersInManageChatAdapter.onItemRemoveBtnClick?.invoke(adapterPosition, it)
                    }
                }
            }
        }
    }

    override fun convert(holder: ChatInfoContactItemViewHolder, item: DiscussionMemberContactItemInfo) {
        when(holder.itemViewType) {
            VIEW_ADD -> {
                // Add and remove entries show a local mipmap icon with a skin string and a 12dp
                // value, and use no item data.
                holder.templateView.refreshLocal(R.mipmap.icon_add_discussion_member, R.string.w6s_skin_icf_chat_info_member_add, 12f.dp2px)
            }

            VIEW_REMOVE -> {
                holder.templateView.refreshLocal(R.mipmap.icon_remove_discussion_member, R.string.w6s_skin_icf_chat_info_member_delete, 12f.dp2px)
            }

            else -> {
                // A normal row is refreshed only when its item carries a contact.
                item.contact?.let {
                    holder.templateView.refreshView(it, removeMode)
                }
            }
        }
    }

    /**
     * itemView must be a DiscussionMemberContactItemView, because the cast throws for any other
     * view.
     */
    class ChatInfoContactItemViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val templateView: DiscussionMemberContactItemView

        init {
            templateView = itemView as DiscussionMemberContactItemView
        }
    }
}
