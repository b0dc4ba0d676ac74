package com.selnotro.atwork.modules.discussion.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.selnotro.atwork.databinding.ItemViewDiscussionMemberBinding
import com.selnotro.atwork.infrastructure.model.ShowListItem
import com.selnotro.atwork.utils.AvatarHelper
import com.velbevan.workplus.nanxing.R
import com.velbevan.ktx.viewbinding.nonreflection.inflate

/**
 * One cell of the discussion's member grid: the member's avatar and name, with the red "remove"
 * mark in remove mode; or the local "+" / "-" cell that adds or removes members.
 */
class DiscussionMemberContactItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    val binding = inflate(ItemViewDiscussionMemberBinding::inflate)

    init {
        orientation = VERTICAL
    }

    /** The add/remove cell: a local icon (iconfontRes names the same icon in icon fonts) over its word. */
    fun refreshLocal(@DrawableRes iconRes: Int, @StringRes iconfontRes: Int, padding: Int) {
        binding.ivAvatar.setImageResource(iconRes)
        binding.ivAvatar.setPadding(padding, padding, padding, padding)
        binding.ivAvatar.contentDescription = context.getString(iconfontRes)
        binding.tvName.setText(if (R.string.w6s_skin_icf_chat_info_member_add == iconfontRes) R.string.chatscreen_member_add else R.string.chatscreen_member_remove)
        binding.ivRemoveMember.visibility = View.GONE
    }

    fun refreshView(contact: ShowListItem, removeMode: Boolean) {
        binding.ivAvatar.setPadding(0, 0, 0, 0)
        AvatarHelper.setUserAvatarById(binding.ivAvatar, contact.id, contact.domainId, true, true)
        binding.tvName.text = contact.getTitleI18n(context) ?: contact.title
        binding.ivRemoveMember.visibility = if (removeMode) View.VISIBLE else View.GONE
    }
}
